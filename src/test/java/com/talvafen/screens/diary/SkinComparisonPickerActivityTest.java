/*
 * Checks the two-photo comparison flow. Two selfie logs with different valueDates are submitted,
 * and the picker is opened from a host once the app's sync has run. Every SelfiePhotoItem in the
 * picker's list is clicked, and the header's right button starts the comparison screen. The test
 * parses the comparison data from that intent to confirm that the older log's photo is on the left
 * and the newer one on the right. It then builds the comparison screen, expects one photo on each
 * side, and feeds an OK result back to the picker, which must finish.
 */
package com.talvafen.screens.diary;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.R;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.selfie.domain.ComparisonPhotosData;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.data.models.selfie.network.NetworkSelfieLog;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.services.ApiService;
import com.talvafen.ui.listitems.SelfiePhotoItem;
import com.talvafen.utils.PrefHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Two diary photos picked and compared, the older on the left, each side listing its photo; closing the comparison closes the picker. */
@RunWith(RobolectricTestRunner.class)
public class SkinComparisonPickerActivityTest {

    @Test
    public void twoPickedPhotosAreComparedOlderFirst() {
        // The id returned by signIn is also written to preferences as the current user id, so the
        // stored id matches the account that owns the logs.
        PrefHelpers.updateCurrentUserId(Screens.signIn("compare@example.com").id);
        // The ids of the returned photos are what the parsed comparison data is checked against.
        SelfiePhoto older = addSelfieLog("2024-03-01T08:00:00.000Z", "march.jpg");
        SelfiePhoto newer = addSelfieLog("2024-05-01T08:00:00.000Z", "may.jpg");

        Activity host = Robolectric.setupActivity(Activity.class);
        waitUntil(() -> !TextUtils.isEmpty(PrefHelpers.getLastSyncDateTime()));   // the load the app's start begins brings the logs in
        Navigator.showSkinComparisonPickerScreen(host);
        ActivityController<SkinComparisonPickerActivity> controller = Robolectric.buildActivity(SkinComparisonPickerActivity.class, started(host)).setup();
        SkinComparisonPickerActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.diary_photos_rvList);
        // The count must reach at least four although only two photos exist, so the loop below
        // finds photos by item type rather than by position.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof SelfiePhotoItem) {
                // A copy of i is needed because the lambda can capture only effectively final
                // locals.
                int position = i;
                // A row has no view holder until it is laid out, so the test waits for one before
                // clicking it.
                waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
                list.findViewHolderForAdapterPosition(position).itemView.performClick();
            }
        }
        // With both photos picked, the header's right button starts the comparison.
        screen.findViewById(R.id.header_bar_btnRightButton).performClick();

        Intent comparison = started(screen);
        assertEquals(SkinComparisonActivity.class.getName(), comparison.getComponent().getClassName());
        // The comparison extra is a JSON string, so it is parsed with the app's parser to read
        // back the chosen photo ids.
        ComparisonPhotosData photos = Parser.getInstance().parseComparisonPhotosData(comparison.getStringExtra("EXTRA_COMPARISON_PHOTOS"));
        // The older log's photo is expected first on the left and the newer one first on the
        // right.
        assertEquals(older.id, photos.leftPhotos.get(0).id);
        assertEquals(newer.id, photos.rightPhotos.get(0).id);
        SkinComparisonActivity shown = Robolectric.buildActivity(SkinComparisonActivity.class, comparison).setup().get();
        RecyclerView left = shown.findViewById(R.id.skin_comparison_rvLeftPhotos);
        RecyclerView right = shown.findViewById(R.id.skin_comparison_rvRightPhotos);
        waitUntil(() -> left.getAdapter().getItemCount() == 1 && right.getAdapter().getItemCount() == 1);
        // receiveResult hands the picker an OK result for the comparison intent, as if the
        // comparison screen had returned, and the picker is expected to finish.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(comparison, Activity.RESULT_OK, new Intent());
        assertTrue(screen.isFinishing());
    }

    /**
     * Submits a selfie log with one front face photo and the given valueDate, and returns that
     * photo as the server stored it, id included.
     */
    private static SelfiePhoto addSelfieLog(String valueDate, String file) {
        NetworkSelfieLog log = new NetworkSelfieLog();
        log.valueDate = valueDate;
        log.frontFaceImage = new SelfiePhoto();
        log.frontFaceImage.basePath = "selfies";
        log.frontFaceImage.fileName = file;
        log.frontFaceImage.thumbFileName = file;
        log.frontFaceImage.creationTimeMillis = System.currentTimeMillis();
        return ApiService.submitSelfieLog(log).blockingFirst().frontFaceImage;
    }
}
