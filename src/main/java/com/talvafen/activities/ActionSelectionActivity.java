/*
 * Shows a full-screen picker with two choices, a new skin analysis or a skin log, plus a close
 * button, and greys both choices out while work is pending. onCreate reads the analyzing flag from
 * the intent and applies it through updateUI. It then queries all reports newest first and keeps a
 * detached copy of the newest one in report. A Realm change listener refreshes that copy and the
 * buttons whenever the results change, and onDestroy removes the listener. Either choice logs an
 * analytics event, opens its camera screen through navigator, and finishes with the slide-down
 * exit animation.
 */
package com.talvafen.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.reporting.TroveAnalytics;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import javax.inject.Inject;

public class ActionSelectionActivity extends TroveBaseActivity {

    /**
     * Boolean intent extra; when true, both choices start disabled no matter what state the latest
     * report is in.
     */
    public static final String EXTRA_IS_ANALYZING = "EXTRA_IS_ANALYZING";

    @Inject Realm realm;
    @BindView(R.id.layout_skinlog) ViewGroup groupSkinlog;
    @BindView(R.id.image_skinlog_icon) ImageView imageSkinLog;
    @BindView(R.id.text_skinlog) TextView textSkinlog;
    @BindView(R.id.layout_analysis) ViewGroup groupSkinAnalysis;
    @BindView(R.id.image_analysis_icon) ImageView imageSkinAnalysis;
    @BindView(R.id.text_analysis) TextView textSkinAnalysis;

    /**
     * Live results, kept in a field so onDestroy can detach the listener that was added to them.
     */
    private RealmResults<ReportRealm> reportsRealm;
    /**
     * Unmanaged copy of the newest report, or null when there are no reports; updateUI reads it.
     */
    private ReportRealm report;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationTrove.getAppComponent().inject(this);
        setContentView(R.layout.activity_action_selection);
        ButterKnife.bind(this);
        // Stretches the window to the full width and height of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        boolean isAnalyzing = false;
        if (getIntent().getExtras() != null) {
            isAnalyzing = getIntent().getBooleanExtra(EXTRA_IS_ANALYZING, false);
        }
        // Runs before the query below, so report is still null here and only the extra decides;
        // the report's state first reaches the buttons when the change listener fires.
        updateUI(isAnalyzing);
        loadReportsFromDatabase();
    }

    @Override
    protected void onDestroy() {
        // reportsRealm is null only if onCreate never reached the query.
        if (reportsRealm != null) {
            reportsRealm.removeAllChangeListeners();
        }
        super.onDestroy();
    }

    private void loadReportsFromDatabase() {
        // Sorting by creation time, newest first, makes first() the latest report.
        reportsRealm = realm.where(ReportRealm.class)
                .sort("reportData.createdAt", Sort.DESCENDING)
                .findAll();

        if (!reportsRealm.isEmpty()) {
            ReportRealm result = reportsRealm.first();
            if (result != null) {
                // copyFromRealm detaches the object, so report keeps its values after the live
                // results change.
                report = realm.copyFromRealm(result);
            }
        }

        reportsRealm.addChangeListener((reports, changeSet) -> {
            // Deliveries that carry no change set are ignored.
            if (changeSet != null) {
                ReportRealm result = !reports.isEmpty() ? reports.first() : null;
                report = result != null ? realm.copyFromRealm(result) : null;

                // Passes false, so after any change only the latest report decides; the analyzing
                // extra no longer counts.
                updateUI(false);
            }
        });
    }

    private void updateUI(boolean isAnalyzing) {
        boolean setDisabled = false;
        if (isAnalyzing) {
            setDisabled = true;
        } else {
            // Disabled while the latest report is still being processed
            if (report != null && (!report.isProcessed() || report.isFailed())) {
                setDisabled = true;
            }
        }

        imageSkinAnalysis.setEnabled(!setDisabled);
        textSkinAnalysis.setEnabled(!setDisabled);
        groupSkinAnalysis.setEnabled(!setDisabled);

        imageSkinLog.setEnabled(!setDisabled);
        textSkinlog.setEnabled(!setDisabled);
        groupSkinlog.setEnabled(!setDisabled);

        // The disabled colour is applied to the labels along with setEnabled.
        int textColor = setDisabled
                ? getResources().getColor(R.color.disabled)
                : getResources().getColor(R.color.skin_report_score_title_text_color);

        textSkinAnalysis.setTextColor(textColor);
        textSkinlog.setTextColor(textColor);
    }

    @OnClick(R.id.button_close)
    public void onCloseClick() {
        onBackPressed();
    }

    @OnClick(R.id.layout_analysis)
    public void onNewAnalysisClick() {
        TroveAnalytics.logEvent("and_nav_analysis");
        navigator.showSkinAnalysisCameraScreen(this, false, "action");
        // Finishing takes the picker off the back stack, so Back from the camera screen skips it.
        finish();
    }

    @OnClick(R.id.layout_skinlog)
    public void onNewSkinLogClick() {
        TroveAnalytics.logEvent("and_nav_skinlog");
        navigator.showSkinLogCameraActivity(this, "action");
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the next screen; this one leaves with the bottom-popup hide
        // animation.
        overridePendingTransition(0, R.anim.hide_bottom_popup);
    }

    @Override public void onBackPressed() {
        TroveAnalytics.logEvent("and_nav_close");
        super.onBackPressed();
        overridePendingTransition(0, R.anim.hide_bottom_popup);
    }
}
