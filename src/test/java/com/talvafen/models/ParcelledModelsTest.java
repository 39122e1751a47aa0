/*
 * Checks that Parceler-wrapped models survive being written to an Android Parcel and read back:
 * notification data keeps whichever of order id and survey id it was given, a notification without
 * data keeps null, and the product filter keeps its price range, lists, nulls and sort order. One
 * generic helper does each round trip through the wrapper's CREATOR.
 */
package com.talvafen.models;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.talvafen.models.products.FilterPriceRange;
import com.talvafen.models.products.ProductType;
import com.talvafen.utils.Constants;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelledModelsTest {

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T value) {
        // Parcels.wrap gives a Parcelable wrapper for the model; the model itself is not
        // Parcelable.
        Parcelable wrapped = Parcels.wrap(value);
        Parcel parcel = Parcel.obtain();
        wrapped.writeToParcel(parcel, 0);
        // Reading must start where writing began; without rewinding, createFromParcel would start
        // reading after the written data.
        parcel.setDataPosition(0);
        try {
            // CREATOR is looked up by reflection because the wrapper's concrete class is known
            // only at run time.
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) wrapped.getClass().getField("CREATOR").get(null);
            return Parcels.unwrap((Parcelable) creator.createFromParcel(parcel));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void notificationDataKeepsOrderId() {
        // The JSON key order_id fills the value that getOrderId returns.
        NotificationData data = new Gson().fromJson("{\"order_id\":5}", NotificationData.class);
        Notification n = new Notification(3, 9L, "t", "b", null, null, null, true, data, null, null, null);
        Notification back = roundTrip(n);
        assertEquals(Integer.valueOf(5), back.getData().getOrderId());
        assertEquals(null, back.getData().getSurveyId());
        NotificationData s = roundTrip(new Gson().fromJson("{\"surveyId\":7}", NotificationData.class));
        assertEquals(Integer.valueOf(7), s.getSurveyId());
        assertEquals(null, s.getOrderId());
        // A notification built without data must come back with data still null, not an empty
        // object.
        assertEquals(null, roundTrip(new Notification(0, "t", "b", null, null, null, null, null)).getData());
    }

    @Test
    public void filterKeepsChoices() {
        ProductFilterData f = new ProductFilterData();
        f.priceRange = new FilterPriceRange("Rp", 1f, 2f);
        f.brands.add("Acme");
        f.filteredCategories = Arrays.asList(ProductType.TREATMENT);
        // A null inside the brand list must come back as an element rather than being dropped.
        f.filteredBrands = Arrays.asList("Acme", null);
        f.filteredPriceRange = f.priceRange;
        f.sortBy = Constants.ProductSortBy.POPULARITY;
        ProductFilterData back = roundTrip(f);
        assertEquals(2f, back.priceRange.getMax(), 0f);
        assertEquals("Rp", back.priceRange.getCurrency());
        // categories was never set and comes back as every ProductType, so a new filter starts
        // with all types.
        assertEquals(Arrays.asList(ProductType.values()), back.categories);
        assertEquals(Arrays.asList("Acme"), back.brands);
        assertEquals(Arrays.asList(ProductType.TREATMENT), back.filteredCategories);
        assertEquals(Arrays.asList("Acme", null), back.filteredBrands);
        // Both range fields held the same object; after the round trip they must still compare
        // equal.
        assertEquals(back.priceRange, back.filteredPriceRange);
        assertEquals(Constants.ProductSortBy.POPULARITY, back.sortBy);
        ProductFilterData empty = new ProductFilterData();
        // categories and sortBy have defaults, so they are set to null by hand to check that null,
        // not the default, is restored.
        empty.categories = null;
        empty.sortBy = null;
        ProductFilterData emptyBack = roundTrip(empty);
        assertEquals(null, emptyBack.categories);
        assertEquals(null, emptyBack.sortBy);
        // filteredBrands and priceRange were never set on this filter and stay null.
        assertEquals(null, emptyBack.filteredBrands);
        assertEquals(null, emptyBack.priceRange);
    }
}
