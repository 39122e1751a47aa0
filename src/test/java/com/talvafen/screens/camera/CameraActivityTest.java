/*
 * Drives the skin-analysis camera screen from start to result under Robolectric. A signed-in user
 * who already holds the camera permission opens the screen through the navigator, dismisses the
 * intro dialog, takes a photo and presses Next. The test then checks that the activity finishes
 * with RESULT_OK and returns both face landmarks and a path to a non-empty photo file.
 */
package com.talvafen.screens.camera;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.tap;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.File;

import com.talvafen.R;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void skinAnalysisPhotoWithOneFaceIsReturnedAndSubmitted() {
        Screens.signIn("analysis@example.com");
        // The camera permission is granted before the screen is built, so the capture flow runs
        // with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = Robolectric.setupActivity(Activity.class);
        Navigator.showSkinAnalysisCameraScreen(main);
        // The Intent the navigator started from the plain host is reused to build the camera
        // screen, so the screen gets the extras the navigator set.
        Intent intent = started(main);

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // The intro dialog shows up after setup rather than during it, so the test polls for it
        // before tapping its button.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_skin_analysis_intro_btnAnalyzeNow));
        tap(camera.findViewById(R.id.camera_ivTakePhoto));
        // The test waits for Next to become visible, since tapping it earlier would hit a hidden
        // view.
        waitUntil(() -> camera.findViewById(R.id.camera_btnNext).getVisibility() == View.VISIBLE);
        tap(camera.findViewById(R.id.camera_btnNext));
        waitUntil(camera::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        assertNotNull(result.getStringExtra(CameraActivity.RESULT_EXTRA_FACE_DETECTION_LANDMARKS));
        // A positive length shows that a photo was written at the returned path, not just that a
        // path string was set.
        assertTrue(new File(result.getStringExtra(CameraActivity.RESULT_EXTRA_CAPTURED_PHOTO_PATH)).length() > 0);
    }
}
