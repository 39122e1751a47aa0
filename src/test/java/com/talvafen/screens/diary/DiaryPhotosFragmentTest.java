/*
 * Checks the diary tab of the main screen when one selfie log holds a front face photo and a neck
 * photo. The tab should show the subscription bar and a photo list of three items. Clicking the
 * second row starts the photo viewer with that log's id, and the selfie button starts the selfie
 * log screen.
 */
package com.talvafen.screens.diary;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.tap;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.selfie.domain.SelfieLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.screens.Screens;
import com.talvafen.screens.common.PhotoViewerActivity;
import com.talvafen.screens.selfie.SelfieLogActivity;
import com.talvafen.services.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DiaryPhotosFragmentTest {

    @Test
    public void theDiaryTabShowsTheDaysSelfiesUnderTheSubscriptionBar() {
        Screens.signIn("photos@example.com");
        SelfieLog log = new SelfieLog();
        // Each photo is created from a storage path that embeds the current user's id.
        log.frontFaceImage = SelfiePhoto.fromStoragePath("private/" + AuthService.INSTANCE.getCurrentUser().getUserId() + "/selfie-logs/front.jpg");
        log.neckImage = SelfiePhoto.fromStoragePath("private/" + AuthService.INSTANCE.getCurrentUser().getUserId() + "/selfie-logs/neck.jpg");
        // saveAll returns the stored logs, and the first one's id is kept to check the extra the
        // viewer is started with.
        int logId = Repositories.getInstance().selfieLogRepository.saveAll(Collections.singletonList(log)).blockingFirst().get(0).id;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_diary).performClick();
        // Idling the main looper runs the work posted by the tab switch, so the diary views are in
        // place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.subscription_bar).getVisibility());
        RecyclerView photos = main.findViewById(R.id.diary_photos_rvList);
        // The count is three although the log has two photos, so the list holds one more item than
        // the photos, and the wait covers its asynchronous load.
        waitUntil(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 3);

        // A list that has never been measured and laid out has no child views, so it is given a
        // 1080 by 4000 area before getChildAt and performClick are used.
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 4000);
        // Child 1 is the second laid-out row, and it is expected to open the viewer for the log
        // saved above.
        photos.getChildAt(1).performClick();
        Intent viewer = started(main);
        assertEquals(PhotoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(logId, viewer.getIntExtra("EXTRA_SELFIE_LOG_ID", 0));
        tap(main.findViewById(R.id.diary_photos_btnDoSelfieLog));
        assertEquals(SelfieLogActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
