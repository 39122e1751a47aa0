/*
 * Runs the user-data migration behind a screen that stays up for at least five seconds and cannot
 * be left with Back. migrateUserData and startMigrationTimer each set their own flag and then call
 * checkMigrationCompletedAndUpdateUI, which switches to the finished state only when both flags
 * are true. On a failed migration the Next button becomes a retry that calls migrateUserData
 * again. After success, Next resets sync state, starts the post-login data fetch and opens
 * onboarding.
 */
package com.talvafen.screens.onboarding;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.TroveApp;
import com.talvafen.configs.TransitionType;
import com.talvafen.data.Repositories;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.custom.CTAButton;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class MigrationActivity extends AppCompatActivity {

    private static final String TAG = "MigrationActivity";

    @BindView(R.id.migration_tvMigration)
    TextView tvMigration;
    @BindView(R.id.migration_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.migration_ivCompleted)
    ImageView ivCompleted;
    @BindView(R.id.migration_btnNext)
    CTAButton btnNext;

    /**
     * The timer flag is never reset, so a retry after the five seconds completes as soon as the
     * data call succeeds.
     */
    private boolean migrationTimerCompleted;
    private boolean migrationDataCompleted;
    /**
     * Disposed in onDestroy so that the timer or migration results do not update views after the
     * activity is gone.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migration);
        ButterKnife.bind(this);

        compositeDisposable = new CompositeDisposable();

        // The order of these two calls does not matter; whichever finishes second passes the
        // completion check.
        migrateUserData();
        startMigrationTimer();
    }

    private void startMigrationTimer() {
        // keep the migration screen shown for at least 5 seconds
        compositeDisposable.add(Observable.just(true).delay(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeout -> {
                    migrationTimerCompleted = true;
                    checkMigrationCompletedAndUpdateUI();
                }, error -> {
                    Log.e(TAG,error.getLocalizedMessage(),error);
                }));
    }

    @Override
    protected void onDestroy() {
        if(compositeDisposable != null && !compositeDisposable.isDisposed()){
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Puts the screen into the in-progress state, with Next disabled, and starts the migration.
     * Next is enabled again only by the error branch, as a retry, or by the completion check.
     */
    private void migrateUserData(){
        // update ui
        tvMigration.setText(R.string.migrating_data);
        progressBar.setVisibility(View.VISIBLE);
        ivCompleted.setVisibility(View.GONE);
        btnNext.setTitle(R.string.text_next);
        btnNext.setEnabled(false);
        compositeDisposable.add(Repositories.getInstance().userRepository.migrateUserData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    migrationDataCompleted = true;
                    checkMigrationCompletedAndUpdateUI();
                }, error -> {
                    eu.davidea.flexibleadapter.utils.Log.e(TAG,error.getLocalizedMessage(),error);
                    migrationDataCompleted = false;
                    tvMigration.setText(R.string.something_went_wrong_try_again);
                    progressBar.setVisibility(View.GONE);
                    ivCompleted.setVisibility(View.GONE);
                    btnNext.setTitle(R.string.try_again);
                    btnNext.setEnabled(true);
                }));
    }

    /**
     * For example, if the data finishes at 2 s, the check fails; when the timer fires at 5 s, both
     * flags are true and the finished state is shown.
     */
    private void checkMigrationCompletedAndUpdateUI() {
        if(migrationTimerCompleted && migrationDataCompleted){
            tvMigration.setText(R.string.migration_data_completed);
            progressBar.setVisibility(View.GONE);
            UIHelpers.animateViewAppearWithScale(ivCompleted, 500);
            btnNext.setTitle(R.string.text_next);
            btnNext.setEnabled(true);
        }
    }

    @OnClick(R.id.migration_btnNext)
    public void onCTAButtonClick() {
        // Next is disabled while work is pending, so a click with the flags not both true can only
        // follow a failed migration and means retry.
        if(migrationTimerCompleted && migrationDataCompleted){
            // Sync bookkeeping is cleared before getUserProfileAndGetAllDataPostLogin runs.
            PrefHelpers.setLastSyncDateTime(null);
            TroveApp.getInstance().setDataSyncedOnAppOpen(false);
            TroveApp.getInstance().getUserProfileAndGetAllDataPostLogin();
            Navigator.showOnboardingScreen(this);
        }else{
            migrateUserData();
        }
    }

    @Override
    public void onBackPressed() {
        // don't do anything
    }

    @Override
    public void finish() {
        // The slide-in-bottom pop animation is applied right after super.finish.
        super.finish();

        TransitionType transition = TransitionType.SLIDE_IN_BOTTOM;
        overridePendingTransition(transition.popEnter, transition.popExit);
    }
}
