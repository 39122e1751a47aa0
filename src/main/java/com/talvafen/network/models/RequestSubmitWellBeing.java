/*
 * Builds the body for submitting a WellBeing entry: it copies the image URL and the old and new
 * product id lists, and unless skipWellBeing is set, copies feeling, sleep, skin, period and notes
 * into a nested RequestSubmitWellBeingData.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvafen.models.wellbeing.WellBeing;

import io.realm.RealmList;

public class RequestSubmitWellBeing {

    @Expose
    @SerializedName("wellbeing")
    private RequestSubmitWellBeingData wellBeingData;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("old_user_product_ids")
    private RealmList<Integer> oldProducts;

    @Expose
    @SerializedName("new_user_product_ids")
    private RealmList<Integer> newProducts;

    public RequestSubmitWellBeing(WellBeing wellBeing, boolean skipWellBeing) {
        // With skipWellBeing true, wellBeingData stays null and Gson omits the wellbeing key by
        // default, while the image and product lists are still sent.
        if (!skipWellBeing) {
            RequestSubmitWellBeingData dataRequest = new RequestSubmitWellBeingData();
            dataRequest.setFeeling(wellBeing.getWellBeingData().getFeeling());
            dataRequest.setSleep(wellBeing.getWellBeingData().getSleep());
            dataRequest.setSkin(wellBeing.getWellBeingData().getSkin());
            dataRequest.setPeriod(wellBeing.getWellBeingData().getPeriod());
            // Empty notes become null so the notes key is left out rather than sent as ""; notes
            // must be non-null, since isEmpty is called on it.
            dataRequest.setNotes(wellBeing.getWellBeingData().getNotes().isEmpty() ? null
                    : wellBeing.getWellBeingData().getNotes());

            this.wellBeingData = dataRequest;
        }
        this.imageUrl = wellBeing.getImageUrl();
        // These are the WellBeing's own RealmList objects, not copies.
        this.oldProducts = wellBeing.getOldProducts();
        this.newProducts = wellBeing.getNewProducts();
    }
}
