/*
 * Tests the catalogue product detail screen in four cases: wish-listing and sharing, adding to the
 * stash with an open date and a period after opening, editing and then removing a stashed product,
 * and the stash button switching back once the stash entry is gone. All four tests open the screen
 * through openDetail, which waits for the header name view before returning.
 */
package com.talvafen.screens.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.products.detail.ProductDetailActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;


@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends SignedInTest {

    /**
     * Navigator builds the detail intent from a bare caller, and nextStarted passes that intent to
     * launch, so the screen starts from the same intent the app builds.
     */
    private ProductDetailActivity openDetail(int productId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.showProductDetailScreen(caller, productId);
        ProductDetailActivity detail = launch(ProductDetailActivity.class, nextStarted());
        waitFor(() -> detail.findViewById(R.id.product_detail_header_tvProductName) != null);
        return detail;
    }

    /** The detail shows the catalogue product, wish-lists it and shares a link to it. */
    @Test public void detailWishlistAndShare() {
        ProductDetailActivity detail = openDetail(3);
        assertEquals("Hydrating Rose Toner", ((TextView) detail.findViewById(R.id.product_detail_header_tvProductName)).getText().toString());

        // After the click, the server's wishList receives one entry for product 3 and the label
        // turns to wishlisted.
        detail.findViewById(R.id.product_detail_tvWishlist).performClick();
        waitFor(() -> server("wishList").size() == 1);
        assertEquals(3, server("wishList").get(0).getAsJsonObject().get("skinCareProductId").getAsInt());
        waitFor(() -> ((TextView) detail.findViewById(R.id.product_detail_tvWishlist)).getText().toString().equals(detail.getString(R.string.wishlisted)));

        detail.findViewById(R.id.header_bar_ivRightButton).performClick();
        Intent chooser = nextStarted();
        // The share action starts a chooser. The shared text sits in the wrapped intent under
        // EXTRA_INTENT, not in the chooser intent itself.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("https://links.app.example/"));
    }

    /** Adding a catalogue product to the stash with open date and PAO fills in the expiry date and schedules its reminder. */
    @Test public void addToStashWithExpiry() throws Exception {
        ProductDetailActivity detail = openDetail(1);
        TextView stashTitle = detail.findViewById(R.id.add_to_stash_btnAdd).findViewById(R.id.cta_button_tvTitle);
        // Waiting for the add-to-stash title makes sure the tap below starts adding the product
        // rather than editing an existing entry.
        waitFor(() -> stashTitle.getText().toString().equals(detail.getString(R.string.add_product_to_stash)));
        tap(detail.findViewById(R.id.add_to_stash_btnAdd));
        EditProductActivity edit = launch(EditProductActivity.class, nextStarted());
        RecyclerView rows = edit.findViewById(R.id.add_product_rvList);

        LocalDate opened = LocalDate.now().minusMonths(1);
        row(rows, 3).findViewById(R.id.item_product_datetime_tvDate).performClick();
        // The date picker is a fragment that appears later, so the test polls for it before
        // fetching it.
        waitFor(() -> edit.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DatePickerDialog));
        DatePickerDialog picker = (DatePickerDialog) edit.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DatePickerDialog).findFirst().get();
        // The picker takes a zero-based month, hence the minus one. notifyOnDateListener then
        // delivers the date as a confirmed pick would.
        picker.onDayOfMonthSelected(opened.getYear(), opened.getMonthOfYear() - 1, opened.getDayOfMonth());
        picker.notifyOnDateListener();
        ((EditText) row(rows, 4).findViewById(R.id.item_product_property_etContent)).setText("12");

        tap(edit.findViewById(R.id.add_product_btnAdd));
        waitFor(() -> server("stash").size() == 1);
        JsonObject saved = server("stash").get(0).getAsJsonObject();
        assertEquals(1, saved.get("skinCareProductId").getAsInt());
        // The product was opened one month ago and row 4 holds 12, so the expiry is the open date
        // plus 12 months, eleven months from today. Only the first ten characters, the yyyy-MM-dd
        // part, are compared.
        assertEquals(opened.plusMonths(12).toString(), saved.get("expiryDate").getAsString().substring(0, 10));
        // The reminder's work name carries the id the server gave the new stash entry.
        waitFor(() -> pendingWork("StashProductExpiryAlarmWorker_skin_care_product_" + saved.get("id").getAsInt()) != null);
        waitFor(edit::isFinishing);
    }

    /** The "In my stash" button of a stashed product opens its edit screen, where it is edited, then removed from the stash. */
    @Test public void editAndRemoveStashProduct() {
        // The product is stashed before the detail opens, so its button reads my-stash and opens
        // the edit screen with that stash id.
        int stashId = stash(5, null).id;
        ProductDetailActivity detail = openDetail(5);
        TextView stashTitle = detail.findViewById(R.id.add_to_stash_btnAdd).findViewById(R.id.cta_button_tvTitle);
        waitFor(() -> stashTitle.getText().toString().equals(detail.getString(R.string.my_stash)));
        tap(detail.findViewById(R.id.add_to_stash_btnAdd));
        Intent opened = nextStarted();
        assertEquals(EditProductActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(stashId, opened.getIntExtra(EditProductActivity.EXTRA_STASH_PRODUCT_ID, 0));
        EditProductActivity edit = launch(EditProductActivity.class, opened);
        waitFor(() -> edit.findViewById(R.id.add_product_rvList) != null);
        // The right header icon is tapped before row 6, the purchase place, is typed. The right
        // header button then sends the edit.
        tap(edit.findViewById(R.id.header_bar_ivRightButton));
        ((EditText) row(edit.findViewById(R.id.add_product_rvList), 6).findViewById(R.id.item_product_property_etContent)).setText("Pharmacy");
        tap(edit.findViewById(R.id.header_bar_btnRightButton));
        // Waiting for purchasePlace to appear marks the point where the edit has reached the
        // server.
        waitFor(() -> server("stash").get(0).getAsJsonObject().has("purchasePlace"));
        assertEquals("Pharmacy", server("stash").get(0).getAsJsonObject().get("purchasePlace").getAsString());

        tap(edit.findViewById(R.id.add_product_btnAdd));
        // On a stashed product the add button leads to a dialog whose left button removes the
        // product, after which the server's stash empties.
        tap(dialogView(R.id.dialog_two_buttons_btnLeft));
        waitFor(() -> server("stash").size() == 0);
        waitFor(edit::isFinishing);
    }

    /** Once a stashed product leaves the stash, its detail offers to stash it again. */
    @Test public void removedStashProductCanBeStashedAgain() {
        UserStashProduct stashed = stash(5, null);
        ProductDetailActivity detail = openDetail(5);
        TextView stashTitle = detail.findViewById(R.id.add_to_stash_btnAdd).findViewById(R.id.cta_button_tvTitle);
        waitFor(() -> stashTitle.getText().toString().equals(detail.getString(R.string.my_stash)));

        // Removing the entry through the repository rather than the screen checks that the open
        // detail follows the stash change on its own.
        Repositories.getInstance().stashProductRepository.removeAll(Collections.singletonList(stashed)).blockingAwait();
        waitFor(() -> stashTitle.getText().toString().equals(detail.getString(R.string.add_product_to_stash)));
        tap(detail.findViewById(R.id.add_to_stash_btnAdd));
        // With no stash entry, the edit intent carries no stash id, so the 0 default comes back.
        assertEquals(0, nextStarted().getIntExtra(EditProductActivity.EXTRA_STASH_PRODUCT_ID, 0));
    }
}
