/*
 * Shows one saved skin log and lets the user delete it. onCreate reads the log id from the intent,
 * looks the record up synchronously in Realm, and renders its date, title, four lifestyle answers
 * and a tips text. These three steps must run in that order because each one uses the field set by
 * the one before. Deleting goes through a confirmation dialog and the repository's observable,
 * finishing the screen on success and showing a toast on failure. The injected Realm is closed in
 * onDestroy.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.items.UserProductItem;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.DeleteSkinLogDialog;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.skinlog.SkinLog;
import com.talvafen.models.skinlog.SkinLogExercise;
import com.talvafen.models.skinlog.SkinLogFeeling;
import com.talvafen.models.skinlog.SkinLogOilyFood;
import com.talvafen.models.skinlog.SkinLogResult;
import com.talvafen.models.skinlog.SkinLogSleep;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.repository.SkinLogsRepository;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.realm.Realm;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class SkinLogDetailsActivity extends BaseActivity {

    /**
     * Intent key for the int id of the skin log to show; a missing extra reads as -1.
     */
    public static final String EXTRA_SKINLOG_ID = "EXTRA_SKINLOG_ID";

    @Inject
    SkinLogsRepository skinLogsRepository;
    @Inject
    Realm realm;
    @Inject
    DateUtils dateUtils;
    @Inject
    EventBus eventBus;
    @Inject
    Navigator navigator;
    @Inject
    SettingsManager settingsManager;
    @Inject
    UserDao userDao;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView textToolbarTitle;
    @BindView(R.id.text_report_date)
    TextView textReportDate;
    @BindView(R.id.text_tips)
    TextView textTips;
    @BindView(R.id.feeling_result)
    TextView textViewFeeling;
    @BindView(R.id.feeling_image)
    ImageView imageViewFeeling;
    @BindView(R.id.exercise_result)
    TextView textViewExercise;
    @BindView(R.id.exercise_image)
    ImageView imageViewExercise;
    @BindView(R.id.oily_food_result)
    TextView textViewOilyFood;
    @BindView(R.id.oily_food_image)
    ImageView imageViewOilyFood;
    @BindView(R.id.sleep_result)
    TextView textViewSleep;
    @BindView(R.id.sleep_image)
    ImageView imageViewSleep;
    @BindView(R.id.delete_progress)
    ConstraintLayout deleteProgress;

    /**
     * Set from the intent, then used once to query Realm; skinLog holds the matching managed
     * record.
     */
    private int skinLogId;
    private SkinLog skinLog;
    private FlexibleAdapter<UserProductItem> productsAdapter;
    /**
     * Holds the delete subscription so onDestroy can cancel it if the screen closes before the
     * delete finishes.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skin_logs_details;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();
        getIntentData();
        loadSkinLogFromDatabase(skinLogId);
        renderScreenWithSkinLog();

        CleverTap.logScreenOpened("Skin Log");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (subscription != null) {
            subscription.unsubscribe();
        }

        // Closes the Realm instance injected here, so skinLog, a managed record from it, must not
        // be read after this point.
        realm.close();
    }

    /**
     * The toolbar up arrow goes through onBackPressed, so it also logs the back event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs the delete tap, then opens the confirmation dialog for the current record; the dialog's
     * callback receives the record to delete, and that parameter shadows the field. On confirm, a
     * progress overlay covers the screen until the repository observable emits or fails. Success
     * closes the screen; failure hides the overlay and shows a generic error toast.
     */
    @OnClick(R.id.button_delete_skin_log)
    public void onSkinLogDeleteClick() {
        TroveAnalytics.logEvent("and_msd_skinlog_delete");
        DeleteSkinLogDialog.newInstance(skinLog, skinLog -> {
            deleteProgress.setVisibility(View.VISIBLE);
            TroveAnalytics.logEvent("and_msd_skinlog_delete_confirm");
            Observable<Boolean> deleteObservable = skinLogsRepository.deleteSkinLog(skinLog);
            subscription.add(
                deleteObservable.subscribe((deleted) -> {
                    deleteProgress.setVisibility(View.GONE);
                    finish();
                    }, (t) -> {
                    deleteProgress.setVisibility(View.GONE);
                    showDeleteError();
                    })
            );
        }).show(getSupportFragmentManager(), DeleteSkinLogDialog.TAG);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();

        if (null != intent) {
            // Without the extra the id is -1, and the Realm query then looks for a record with id
            // -1.
            skinLogId = intent.getIntExtra(EXTRA_SKINLOG_ID, -1);
        }
    }

    private void loadSkinLogFromDatabase(int skinLogId) {
        // findFirst returns the first matching record or null, and renderScreenWithSkinLog needs a
        // matching record to exist.
        skinLog = realm.where(SkinLog.class)
            .equalTo("id", skinLogId)
            .findFirst();
    }

    private void renderScreenWithSkinLog() {
        // createdAt is parsed by Joda-Time's DateTime.parse as an ISO 8601 string. Its millisecond
        // value feeds both the relative report date and the toolbar title, which uses the pattern
        // MMM dd, yyyy.
        DateTime dateTime = DateTime.parse(skinLog.getCreatedAt());

        textReportDate.setText(TroveUtils.getWeeklyRelativeTimeSpan(dateTime.getMillis()));
        textToolbarTitle.setText(getString(R.string.wellbeing_details_title_format, TroveUtils.getRelativeDate(dateTime.getMillis(), "MMM dd, yyyy")));

        // Each stored int is an ordinal into its enum: a feeling of 2 selects
        // SkinLogFeeling.values()[2] for both the label and the icon, so a value outside the
        // enum's range throws ArrayIndexOutOfBoundsException.
        textViewFeeling.setText(SkinLogFeeling.values()[skinLog.getFeeling()].getNameResId());
        imageViewFeeling.setImageResource(SkinLogFeeling.values()[skinLog.getFeeling()].getIconResId());
        textViewExercise.setText(SkinLogExercise.values()[skinLog.getExercise()].getNameResId());
        imageViewExercise.setImageResource(SkinLogExercise.values()[skinLog.getExercise()].getIconResId());
        textViewOilyFood.setText(SkinLogOilyFood.values()[skinLog.getOilyFood()].getNameResId());
        imageViewOilyFood.setImageResource(SkinLogOilyFood.values()[skinLog.getOilyFood()].getIconResId());
        textViewSleep.setText(SkinLogSleep.values()[skinLog.getSleep()].getNameResId());
        imageViewSleep.setImageResource(SkinLogSleep.values()[skinLog.getSleep()].getIconResId());
        // The result's description string is inserted into the tips format string, and the
        // combined text is parsed as HTML before display.
        textTips.setText(
            TroveUtils.fromHtml(String.format(
                getResources().getString(R.string.wellbeing_details_tips),
                getResources().getString(SkinLogResult.values()[skinLog.getResult()].getDescriptionResId())
            ))
        );
    }

    private void showDeleteError() {
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The back event is logged after the default back handling has run.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TroveAnalytics.logEvent("and_msd_skinlog_back");
    }
}
