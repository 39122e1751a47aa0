/*
 * Tests the catalogue search screen in both of its modes. In browsing mode a picked product opens
 * its detail; in picking mode a stashed product goes back to the caller as the result. The search
 * helper launches the screen from a bare caller with the returnResult flag and types the query
 * into the input layout. Results are awaited because they appear only after the text changes.
 */
package com.talvafen.screens.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.talvafen.R;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.products.detail.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest extends SignedInTest {

    private SkinCareProductsSearchActivity search(boolean returnResult, String text) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.showSkincareProductsSearchScreen(caller, returnResult);
        SkinCareProductsSearchActivity search = launch(SkinCareProductsSearchActivity.class, nextStarted());
        ((TextInputLayout) search.findViewById(R.id.skin_care_products_search_inputLayout)).getEditText().setText(text);
        return search;
    }

    /** A search lists the matching catalogue products, and a picked one opens its details. */
    @Test public void searchOpensDetails() {
        SkinCareProductsSearchActivity search = search(false, "toner");
        RecyclerView results = search.findViewById(R.id.skin_care_products_search_rvList);
        // The query "toner" is expected to match three catalogue products.
        waitFor(() -> results.getAdapter().getItemCount() == 3);
        tap(rowWithText(results, "Exfoliating AHA Toner"));
        Intent detail = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The AHA toner is catalogue product 4. The 0 default makes a missing extra fail.
        assertEquals(4, detail.getIntExtra(ProductDetailActivity.EXTRA_SKIN_CARE_PRODUCT_ID, 0));
    }

    /** As the routine's step picker: a stashed product found by name goes back to the caller. */
    @Test public void searchReturnsStashedProduct() {
        stash(7, null);
        SkinCareProductsSearchActivity search = search(true, "serum");
        RecyclerView results = search.findViewById(R.id.skin_care_products_search_rvList);
        // The stash section header appearing shows that the stashed serum has been listed before
        // it is tapped.
        waitFor(() -> rowWithText(results, search.getString(R.string.stash_products)) != null);
        tap(rowWithText(results, "Vitamin C Brightening Serum"));
        waitFor(search::isFinishing);
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The product type is compared by ordinal, and the -1 default fails the check when the
        // extra is missing.
        assertEquals(StashProductType.SKIN_CARE_PRODUCT.ordinal(), result.getIntExtra(SkinCareProductsSearchActivity.EXTRA_RESULT_PRODUCT_TYPE, -1));
        // The product comes back as a JSON string, which Parser turns back into an object whose id
        // is checked against the stashed 7.
        assertEquals(7, (int) Parser.getInstance().parseSkinCareProduct(result.getStringExtra(SkinCareProductsSearchActivity.EXTRA_SKIN_CARE_PRODUCT)).id);
    }

    /** A brand found by name lists its products, and one of them is wish-listed there. */
    @Test public void brandProductsAndWishlist() {
        SkinCareProductsSearchActivity search = search(false, "lumea");
        RecyclerView results = search.findViewById(R.id.skin_care_products_search_rvList);
        waitFor(() -> rowWithText(results, "Lumea") != null);
        // Tapping the brand row opens a second list, the brand's products, in a different
        // RecyclerView.
        tap(rowWithText(results, "Lumea"));
        waitFor(() -> search.findViewById(R.id.skin_care_products_search_results_rvList) != null);
        RecyclerView products = search.findViewById(R.id.skin_care_products_search_results_rvList);
        waitFor(() -> rowWithText(products, "Oil-Free Water Gel") != null);
        // The tap targets the row's wish-list control, not the row, and the server then holds one
        // entry for product 6.
        tap(rowWithText(products, "Oil-Free Water Gel").findViewById(R.id.item_skin_care_product_tvWishlist));
        waitFor(() -> server("wishList").size() == 1);
        assertEquals(6, server("wishList").get(0).getAsJsonObject().get("skinCareProductId").getAsInt());
    }
}
