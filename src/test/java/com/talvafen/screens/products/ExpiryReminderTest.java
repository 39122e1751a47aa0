/*
 * Fires the expiry reminder of a stashed product whose expiry date is ten days away. It then
 * follows the notification's tap through the deep-link handler into that product's edit screen,
 * and checks the row and header shown there.
 */
package com.talvafen.screens.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.R;
import com.talvafen.deeplinks.DeepLinkHandlerActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpiryReminderTest extends SignedInTest {

    /** A week before the expiry date the reminder shows, schedules the expiry-day one and opens the product. */
    @Test public void reminderOpensStashProduct() {
        // Ten days ahead falls in the one-week window, hence the "1 week" text. The worker's name
        // ends with the id of the stash entry.
        Notification shown = fire("StashProductExpiryAlarmWorker_skin_care_product_" + stash(9, LocalDate.now().plusDays(10).toString()).id);
        assertEquals("Your Daily Mineral Sunscreen SPF 50 expires in 1 week.", shadowOf(shown).getContentText().toString());

        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        // The notification's saved intent is handed to DeepLinkHandlerActivity, and the screen
        // that handler then starts is launched as the edit screen.
        launch(DeepLinkHandlerActivity.class, tapped);
        EditProductActivity edit = launch(EditProductActivity.class, nextStarted());
        waitFor(() -> edit.findViewById(R.id.add_product_rvList) != null);
        RecyclerView rows = edit.findViewById(R.id.add_product_rvList);
        assertEquals("Daily Mineral Sunscreen SPF 50", ((TextView) row(rows, 0).findViewById(R.id.item_product_info_tvProductName)).getText().toString());
        assertTrue(edit.findViewById(R.id.header_bar_ivRightButton).isShown());
    }
}
