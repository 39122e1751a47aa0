/*
 * Checks that deleting one photo in the photo viewer removes only that image from its selfie log.
 * A log with a left and a front face image is submitted through ApiService, and the app's start is
 * given time to sync it. The viewer is then opened on the left image, and the delete button and
 * the dialog's left button confirm the removal. The test reads the backend snapshot until
 * leftFaceImage is gone, then checks that frontFaceImage kept its id and that the viewer stayed
 * open.
 */
package com.talvafen.screens.common;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.talvafen.R;
import com.talvafen.configs.PhotoType;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.data.models.selfie.network.NetworkSelfieLog;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.services.ApiService;
import com.talvafen.services.AuthService;
import com.talvafen.utils.PrefHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** A diary selfie opened full screen and deleted from its selfie log. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerActivityTest {

    @Test
    public void aSelfieIsDeletedFromItsLogAfterConfirming() {
        Screens.signIn("selfie@example.com");
        NetworkSelfieLog log = new NetworkSelfieLog();
        log.leftFaceImage = photo("left.jpg");
        log.frontFaceImage = photo("front.jpg");
        // blockingFirst waits for the stored log, so its server id and photo ids are known before
        // the viewer is opened with them.
        NetworkSelfieLog saved = ApiService.submitSelfieLog(log).blockingFirst();

        Activity host = Robolectric.setupActivity(Activity.class);
        waitUntil(() -> !TextUtils.isEmpty(PrefHelpers.getLastSyncDateTime()));   // the load the app's start begins brings the log in
        // The viewer is opened on the left photo together with the saved log's id, so the deletion
        // targets that image in that log.
        Navigator.showPhotoViewerScreen(host, saved.id, saved.leftFaceImage, PhotoType.LEFT_FACE);
        PhotoViewerActivity screen = Robolectric.buildActivity(PhotoViewerActivity.class, started(host)).setup().get();
        screen.findViewById(R.id.header_bar_ivRightButton).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // In this dialog the left button is the confirming one, and the backend check below is
        // what shows the delete went through.
        confirm.findViewById(R.id.dialog_two_buttons_btnLeft).performClick();

        // The deletion reaches the backend asynchronously, so the snapshot is polled rather than
        // checked once.
        waitUntil(() -> !selfieLog().has("leftFaceImage"));
        assertEquals(saved.frontFaceImage.id, selfieLog().getAsJsonObject("frontFaceImage").get("id").getAsInt());
        // The viewer is expected to stay open after removing a photo from a log that still holds
        // another one.
        assertFalse(screen.isFinishing());
    }

    /**
     * Builds an unsaved photo whose file name and thumbnail name are the same, stamped with the
     * current time.
     */
    private static SelfiePhoto photo(String name) {
        SelfiePhoto photo = new SelfiePhoto();
        photo.basePath = "selfies";
        photo.fileName = name;
        photo.thumbFileName = name;
        photo.creationTimeMillis = System.currentTimeMillis();
        return photo;
    }

    /**
     * Reads the first selfie log in the signed-in user's backend snapshot, and the test submits
     * only one log.
     */
    private static JsonObject selfieLog() {
        return Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId())
                .getAsJsonArray("selfieLogs").get(0).getAsJsonObject();
    }
}
