/*
 * Takes a selfie log through the camera for all four photo slots and checks both the stored log
 * and the uploaded files. For each slot the test taps the image, picks "Take a picture" in the
 * dialog, runs the started camera activity until it finishes, and delivers its result back to the
 * selfie screen by hand. After submit it waits for the local log count to reach one, then reads
 * the server's log for the signed-in user and checks each photo's path and file.
 */
package com.talvafen.screens.selfie;

import static com.talvafen.screens.Screens.held;
import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.tap;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.screens.camera.CameraActivity;
import com.talvafen.services.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SelfieLogActivityTest {

    @Test
    public void fourPhotosFromTheCameraAreUploadedAndLogged() {
        Screens.signIn("selfie@example.com");
        // Camera permission is granted up front so the camera flow can run without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showSelfieLogScreen(host, null);
        // The selfie screen is built from the intent that Navigator started on the host.
        SelfieLogActivity selfie = Robolectric.buildActivity(SelfieLogActivity.class, started(host)).setup().get();

        for (int slot : new int[]{R.id.selfie_log_ivLeftFace, R.id.selfie_log_ivFrontFace, R.id.selfie_log_ivRightFace, R.id.selfie_log_ivNeckArea}) {
            tap(selfie.findViewById(slot));
            ArrayList<View> option = new ArrayList<>();
            // The option is found by its text in the latest dialog's view tree.
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(option, "Take a picture", View.FIND_VIEWS_WITH_TEXT);
            tap(option.get(0));
            Intent toCamera = started(selfie);
            CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera).setup().get();
            tap(camera.findViewById(R.id.camera_ivTakePhoto));
            // The Next button shows once the photo has been taken, so the test waits for it before
            // tapping.
            waitUntil(() -> camera.findViewById(R.id.camera_btnNext).getVisibility() == View.VISIBLE);
            tap(camera.findViewById(R.id.camera_btnNext));
            waitUntil(camera::isFinishing);
            // The camera's result is passed back to the selfie screen with the same intent that
            // started it.
            shadowOf(selfie).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        }
        tap(selfie.findViewById(R.id.selfie_log_btnSubmit));
        // Submitting is asynchronous; the local repository holding one log marks it as done.
        waitUntil(() -> Repositories.getInstance().selfieLogRepository.countUserSelfieLogs().blockingFirst() == 1);

        String cognitoId = AuthService.INSTANCE.getCurrentUser().getUserId();
        JsonObject log = Backend.start().snapshot(cognitoId).getAsJsonArray("selfieLogs").get(0).getAsJsonObject();
        for (String photo : new String[]{"leftFaceImage", "frontFaceImage", "rightFaceImage", "neckImage"}) {
            String path = log.getAsJsonObject(photo).get("fullPath").getAsString();
            // Each photo is stored under the user's private "selfie-logs" folder, keyed by the
            // Cognito user id.
            assertTrue(path.startsWith("private/" + cognitoId + "/selfie-logs/"));
            // The uploaded copy is expected as a file under "amplify-s3" in the app's files
            // directory, at the same path.
            assertTrue(new File(selfie.getFilesDir(), "amplify-s3/" + path).isFile());
        }
        assertEquals(1, held("selfieLogs"));
    }
}
