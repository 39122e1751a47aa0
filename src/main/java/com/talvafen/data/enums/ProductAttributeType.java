/*
 * Product attributes that Gson maps from wire names such as "fungal_acne_safe"; each constant
 * pairs an icon drawable with a title string, both kept as resource ids and exposed through the
 * two getters.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;
import com.talvafen.R;

public enum ProductAttributeType {
    @SerializedName("alcohol_free")
    ALCOHOL_FREE(R.drawable.ic_alcohol_free, R.string.title_alcohol_free),
    @SerializedName("paraben_free")
    PARABEN_FREE(R.drawable.ic_paraben_free, R.string.title_paraben_free),
    @SerializedName("silicone_free")
    SILICONE_FREE(R.drawable.ic_silicon_free, R.string.title_silicon_free),
    @SerializedName("sulfate_free")
    SULFATE_FREE(R.drawable.ic_sulfate_free, R.string.title_sulfate_free),
    @SerializedName("allergen_free")
    ALLERGEN_FREE(R.drawable.ic_allergen_free, R.string.title_allerge_free),
    @SerializedName("cruelty_free")
    CRUELTY_FREE(R.drawable.ic_cruelty_free, R.string.title_cruelty_free),
    @SerializedName("fragrance_free")
    FRAGRANCE_FREE(R.drawable.ic_fragrance_free, R.string.title_fragrance_free),
    @SerializedName("vegan")
    VEGAN(R.drawable.ic_vegan, R.string.title_vegan),
    @SerializedName("pregnancy_friendly")
    PREGNANCY_FRIENDLY(R.drawable.ic_pregnancy_friendly, R.string.title_pregnancy_friendly),
    @SerializedName("non_comedogenic")
    NON_COMEDOGENIC(R.drawable.ic_non_comedogenic, R.string.title_non_comedogenic),
    @SerializedName("oil_free")
    OIL_FREE(R.drawable.ic_oily_free, R.string.title_oil_free),
    @SerializedName("fungal_acne_safe")
    FUNGAL_ACNE_SAFE(R.drawable.ic_fungal_acne_safe, R.string.title_fungal_acne_free),
    @SerializedName("eczema_safe")
    ECZEMA_SAFE(R.drawable.ic_eczema_safe, R.string.title_eczema_free);

    private int displayImageResId;
    private int displayTextResId;

    /**
     * Both ids are kept as given; the enum does not resolve them, so callers need a Context's
     * resources to get the icon and the text.
     */
    ProductAttributeType(final int displayImageRes, final int displayTextRes) {
        this.displayImageResId = displayImageRes;
        this.displayTextResId = displayTextRes;
    }

    public int getDisplayImageResId() {
        return displayImageResId;
    }

    public int getDisplayTextResId() {
        return displayTextResId;
    }
}
