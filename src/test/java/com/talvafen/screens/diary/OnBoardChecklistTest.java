/*
 * Checks the home screen's onboarding checklist after one selfie log with a front photo has been
 * saved. The list should show four tasks, a counter of 1/4 and the selfie task marked completed.
 * Tapping the product task's call-to-action starts the product search screen. Tapping the
 * completed marker on the selfie task switches the bottom navigation to the diary tab.
 */
package com.talvafen.screens.diary;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.selfie.domain.SelfieLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.screens.Screens;
import com.talvafen.screens.products.SkinCareProductsSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OnBoardChecklistTest {

    @Test
    public void aTakenSelfieTicksItsTaskAndTheOpenTasksLeadToTheirScreens() {
        Screens.signIn("checklist@example.com");
        SelfieLog log = new SelfieLog();
        log.frontFaceImage = SelfiePhoto.fromStoragePath("private/me/selfie-logs/front.jpg");
        // A single saved log with a front photo is the data the selfie task is expected to count
        // as done.
        Repositories.getInstance().selfieLogRepository.saveAll(Collections.singletonList(log)).blockingFirst();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The checklist view appears only after the main screen has loaded, so the test waits
        // before looking it up.
        waitUntil(() -> main.findViewById(R.id.home_onboard_checklist_rv) != null);
        RecyclerView tasks = main.findViewById(R.id.home_onboard_checklist_rv);
        TextView counter = main.findViewById(R.id.onboard_checklist_counter);
        // All conditions are polled together because the item count, counter text and completed
        // marker can update at different times, and rowWith is called again on each poll.
        waitUntil(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() == 4
                && "1/4 tasks completed".contentEquals(counter.getText()) && Screens.rowWith(tasks, "Take your first selfie") != null
                && Screens.rowWith(tasks, "Take your first selfie").findViewById(R.id.item_onboard_checklist_completed_view).getVisibility() == View.VISIBLE);

        // The selfie row is kept now so its marker can still be tapped after the product screen is
        // started.
        View selfie = Screens.rowWith(tasks, "Take your first selfie");
        Screens.rowWith(tasks, "Add your first product").findViewById(R.id.item_onboard_checklist_btn_cta).performClick();
        assertEquals(SkinCareProductsSearchActivity.class.getName(), started(main).getComponent().getClassName());

        selfie.findViewById(R.id.item_onboard_checklist_completed_view).performClick();
        // The tab change is posted, so the main looper is idled before the selected item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_diary, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getSelectedItemId());
    }
}
