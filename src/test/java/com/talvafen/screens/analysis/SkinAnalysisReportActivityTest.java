/*
 * Covers the skin analysis report screen. The first test opens the screen with no report and goes
 * to the camera, then returns a written photo with face landmarks. It waits for the server to
 * finish the analysis, reopens the screen with the new id to see a score, and finally deletes the
 * report. The second test checks that an analysed report keeps its state and score when turned
 * into its database form.
 */
package com.talvafen.screens.analysis;

import static com.talvafen.screens.Screens.held;
import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.tap;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.SkinAnalysisReportState;
import com.talvafen.data.models.analysis.database.DBSkinAnalysisReport;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.screens.camera.CameraActivity;
import com.talvafen.services.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SkinAnalysisReportActivityTest {

    @Test
    public void aNewAnalysisIsSubmittedAndItsReportShownAndDeleted() throws Exception {
        Screens.signIn("report@example.com");
        Activity host = Robolectric.setupActivity(Activity.class);
        // Id 0 opens the screen for a user without a report, where the Analyze again button leads
        // to the camera.
        Navigator.showSkinAnalysisReportScreen(host, 0);
        SkinAnalysisReportActivity empty = Robolectric.buildActivity(SkinAnalysisReportActivity.class, started(host)).setup().get();
        tap(empty.findViewById(R.id.skin_analysis_btnAnalyzeAgain));
        Intent toCamera = started(empty);
        assertEquals(CameraActivity.class.getName(), toCamera.getComponent().getClassName());
        // A real 40 by 40 JPEG is written to the cache directory, so the returned photo path
        // points at a file the upload can read.
        File photo = new File(empty.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera screen's result is delivered by hand: RESULT_OK with the photo path and a
        // JSON array of two landmark points.
        shadowOf(empty).receiveResult(toCamera, Activity.RESULT_OK, new Intent()
                .putExtra(CameraActivity.RESULT_EXTRA_CAPTURED_PHOTO_PATH, photo.getPath())
                .putExtra(CameraActivity.RESULT_EXTRA_FACE_DETECTION_LANDMARKS, "[{\"x\":12,\"y\":20},{\"x\":28,\"y\":20}]"));
        waitUntil(() -> held("skinAnalyses") == 1);

        // The new analysis's id is read from the first entry of the user's "skinAnalyses" array in
        // the backend.
        int id = Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId())
                .getAsJsonArray("skinAnalyses").get(0).getAsJsonObject().get("id").getAsInt();
        // The network copy is polled until its state is SUCCESS, so the report opened next already
        // has a score.
        waitUntil(() -> Repositories.getInstance().skinAnalysisReportRepository.getSkinAnalysisReportFromNetwork(id)
                .blockingFirst().state == SkinAnalysisReportState.SUCCESS);
        Navigator.showSkinAnalysisReportScreen(host, id);
        SkinAnalysisReportActivity report = Robolectric.buildActivity(SkinAnalysisReportActivity.class, started(host)).setup().get();
        TextView score = report.findViewById(R.id.skin_analysis_tvAnalysisScore);
        // The score text is filled asynchronously, so a non-empty value shows the report loaded.
        waitUntil(() -> score.getText().length() > 0);

        tap(report.findViewById(R.id.skin_analysis_tvDelete));
        // The delete asks for confirmation in a two-button dialog, and the left button confirms.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two_buttons_btnLeft));
        waitUntil(() -> held("skinAnalyses") == 0);
    }

    @Test
    public void anAnalysedReportKeepsItsStateAndScoreInItsDatabaseForm() {
        Screens.signIn("stored-report@example.com");
        SkinAnalysisReport report = Screens.analysedReport();
        // The cast assumes toDatabaseModel returns a DBSkinAnalysisReport for a report from this
        // source.
        DBSkinAnalysisReport stored = (DBSkinAnalysisReport) report.toDatabaseModel();
        assertEquals(SkinAnalysisReportState.SUCCESS, stored.state);
        assertEquals(report.score, stored.score);
    }
}
