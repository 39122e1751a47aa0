package com.talvafen.screens.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import com.talvafen.R;
import com.talvafen.deeplinks.DeepLinkHandlerActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ExpiryReminderTest extends SignedInTest {

    /** Job 32: a week before the expiry date the reminder shows, schedules the expiry-day one and opens the product. */
    @Test public void reminderOpensStashProduct() throws Exception {
        String alarm = "StashProductExpiryAlarmWorker_skin_care_product_" + stash(9, LocalDate.now().plusDays(10).toString()).id;
        WorkInfo first = pendingWork(alarm);
        // the delay is over: the job scheduler hands the work to WorkManager
        WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).startWork(first.getId().toString());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your Daily Mineral Sunscreen SPF 50 expires in 1 week.", shadowOf(shown).getContentText().toString());
        waitFor(() -> pendingWork(alarm) != null && !pendingWork(alarm).getId().equals(first.getId()));

        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        launch(DeepLinkHandlerActivity.class, tapped);
        EditProductActivity edit = launch(EditProductActivity.class, nextStarted());
        RecyclerView rows = edit.findViewById(R.id.add_product_rvList);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals("Daily Mineral Sunscreen SPF 50", ((TextView) row(rows, 0).findViewById(R.id.item_product_info_tvProductName)).getText().toString());
        assertTrue(edit.findViewById(R.id.header_bar_ivRightButton).isShown());
    }
}
