/*
 * Wishlists a product from an analysed report's recommended list and then removes it again. The
 * test finds the first row with a wishlist button and the adapter item behind that row. It taps
 * twice and follows the backend's wish list count, 0 then 1 then 0, checking also that the item
 * now holds a wishlist id.
 */
package com.talvafen.screens.analysis;

import static com.talvafen.screens.Screens.held;
import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.tap;
import static com.talvafen.screens.Screens.waitUntil;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.R;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.ui.listitems.SkinCareProductItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class RecommendedProductsActivityTest {

    @Test
    public void aRecommendedProductIsWishlistedAndUnwishlisted() {
        Screens.signIn("recommended@example.com");
        SkinAnalysisReport report = Screens.analysedReport();

        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showRecommendedProductsScreen(host, report.recommendedProducts);
        RecommendedProductsActivity products = Robolectric.buildActivity(RecommendedProductsActivity.class, started(host)).setup().get();
        RecyclerView list = products.findViewById(R.id.recommended_products_rvList);
        waitUntil(() -> wishlistButton(list) != null);
        View button = wishlistButton(list);
        RecyclerView.ViewHolder row = list.findContainingViewHolder(button);
        // The adapter item behind the tapped row is kept so the wishlist id that the product holds
        // can be checked after the first tap.
        SkinCareProductItem item = (SkinCareProductItem) ((FlexibleAdapter<?>) list.getAdapter()).getItem(row.getAdapterPosition());
        tap(button);
        // Both conditions must hold: the server has one entry and the row's product has a nonzero
        // wishlistProductId.
        waitUntil(() -> held("wishList") == 1 && item.getProduct().wishlistProductId != 0);
        // The same button is tapped again, which must remove the entry and bring the server count
        // back to 0.
        tap(button);
        waitUntil(() -> held("wishList") == 0);
    }

    private static View wishlistButton(RecyclerView list) {
        // Measuring with spec 0 means unspecified, and the fixed 1080 by 8000 layout gives the
        // list room to bind many rows before they are searched.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Not every row has this button, so the first child that has one is used.
            View button = list.getChildAt(i).findViewById(R.id.item_skin_care_product_tvWishlist2);
            if (button != null) return button;
        }
        return null;
    }
}
