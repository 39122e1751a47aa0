/*
 * Shows a timed circular progress screen while insights for one log type are fetched and cached,
 * then closes itself. onCreate binds the views, and initViews maps the LogProgressType extra to a
 * source string and starts the fetch; with no type, the screen just finishes. The fetch runs on an
 * io thread and delivers on the main thread, where it posts InsightFetchedEvent, caches the
 * result, measures the elapsed time and passes it to startPostLoadingProgress. That method
 * animates the bar up to its 4000 maximum in steps, replacing the progress listener at each step.
 * Every finishing path, failure included, goes through onBackPressed.
 */
package com.talvafen.screens.log_progress;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.log_progress.domain.LogProgressType;
import com.talvafen.eventbus.InsightFetchedEvent;
import com.talvafen.eventbus.ShowPiEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class LogProgressActivity extends BaseActivity {

    public static final String EXTRA_LOG_TYPE = "extra_log_type";
    /**
     * Total screen time in milliseconds; progress values on the bar use the same scale.
     */
    public static final long TOTAL_SCREEN_TIME = 4000;
    /**
     * Double copy of the total, used as the bar maximum and in the >= completion checks.
     */
    public static final double TOTAL_SCREEN_TIME_IN_DOUBLE = 4000.0;
    @BindView(R.id.iv_log_type_image)
    ImageView logTypeImageView;

    @BindView(R.id.circle_log_progress)
    CircularProgressBar circleProgressBar;

    @BindView(R.id.tv_log_progress_msg)
    TextView logProgressMsgTextView;

    private LogProgressType logType;
    private String TAG = getClass().getName();

    @Override
    protected void getIntentData(Bundle extras) {
        // Null when the extra is absent, which initViews handles by finishing.
        logType = (LogProgressType) getIntent().getExtras().getSerializable(EXTRA_LOG_TYPE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_log_progress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Must precede initViews, which uses the bound views.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        if (logType != null) {
            logTypeImageView.setImageResource(logType.getIconResId());
            // With the maximum at 4000, a progress value reads as milliseconds of screen time.
            circleProgressBar.setProgressMax((float) TOTAL_SCREEN_TIME_IN_DOUBLE);
            // Each log type maps to a source string for the repository; any other type falls back
            // to "general".
            switch (logType) {
                case MORNING_LOG:
                    refetchInsights("morning_log");
                    break;
                case EVENING_LOG:
                    refetchInsights("evening_log");
                    break;
                case ROUTINE_LOG:
                    refetchInsights("routine_log");
                    break;
                default:
                    refetchInsights("general");
                    break;
            }
        } else {
            // Finishes directly, so without a fetch and without posting ShowPiEvent.
            finish();
        }
    }

    /**
     * Re-fetches insights for the given source, caches them and then
     * runs the remaining progress animation.
     */
    public void refetchInsights(String source) {
        // Captured before subscribing, so the measured time covers the whole request.
        DateTime apiStartTime = DateTime.now();

        //fetch fresh insights
        circleProgressBar.setProgress(0f);
        // Held in compositeDisposable, which ties the request to that container's lifetime.
        compositeDisposable.add(
                Repositories.getInstance().insightsRepository.getInsightsForLogProgress(source)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(insights -> {
                            // Posted before caching starts.
                            EventBus.getDefault().post(new InsightFetchedEvent());

                            Log.d("LOG_PROGRESS", "insights api fetched");
                            Repositories.getInstance().insightsRepository.cacheInsightsAndImages(insights, source);
                            Log.d("LOG_PROGRESS", "remaining progress starting");
                            DateTime currentDate = DateTime.now();
                            // Subtracting the start millis from now leaves a DateTime whose millis
                            // equal the elapsed time; for example, start 10000 and now 11500 give
                            // 1500.
                            DateTime apiEndDate = currentDate.minus(apiStartTime.getMillis());
                            long totalApiTime = apiEndDate.getMillis();
                            Log.d(TAG, "total api time : " + totalApiTime);

                            startPostLoadingProgress(totalApiTime);
                        }, throwable -> {
                            Log.e(TAG, "LogProgress > Data fetch " + "FAILED!", throwable);
                            // A failed fetch also closes through onBackPressed, so ShowPiEvent is
                            // still posted.
                            onBackPressed();
                        }));
    }

    /**
     * Below 4000 ms of fetch time, the bar animates to 1000 over that same duration and then hands
     * over to executeRemainingProgress. Otherwise, for example at 5200 ms, it jumps to 4000 in 500
     * ms and closes.
     */
    private void startPostLoadingProgress(long totalApiTime) {
        // If api calling takes less than 4 seconds

        if (totalApiTime < TOTAL_SCREEN_TIME) {

            // Initially api calling takes 25%  of the progress
            circleProgressBar.setProgressWithAnimation(1000f, totalApiTime);
            circleProgressBar.setOnProgressChangeListener(new Function1<Float, Unit>() {
                @Override
                public Unit invoke(Float aFloat) {
                    // Hands over only at exactly 1000, and removes this listener first so later
                    // values from the next animation cannot retrigger it.
                    if (aFloat == 1000) {

                        // Removing on progress change program listener from progress bar
                        circleProgressBar.setOnProgressChangeListener(null);

                        // Calculating progress from 25% to 100%
                        executeRemainingProgress(totalApiTime);
                    } else if (aFloat >= TOTAL_SCREEN_TIME_IN_DOUBLE) {
                        logTypeImageView.setImageResource(R.drawable.ic_log_progress_completed);
                        onBackPressed();
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            // api calling takes 4 seconds or more, so the progress completes almost instantly
            Log.d(TAG, "log progress instant case");
            // Fixed 500 ms fill, whatever the fetch time.
            circleProgressBar.setProgressWithAnimation(4000f, 500L);
            circleProgressBar.setOnProgressChangeListener(new Function1<Float, Unit>() {
                @Override
                public Unit invoke(Float aFloat) {
                    if (aFloat >= TOTAL_SCREEN_TIME_IN_DOUBLE) {
                        logTypeImageView.setImageResource(R.drawable.ic_log_progress_completed);
                        onBackPressed();
                    }
                    return Unit.INSTANCE;
                }
            });
        }

    }

    /**
     * Runs three equal steps, 1000→2000→3000→4000, each lasting the unused share of screen time
     * scaled to 1000 ms; for example, totalApiTime 1500 gives (2500/4000)*1000 = 625 ms per step.
     * Each listener fires at its exact step value, removes itself, swaps the icon, starts the next
     * step and installs the next listener.
     */
    private void executeRemainingProgress(long totalApiTime) {

        // Converting the screen time left after the api call into the duration
        // of each remaining progress step.
        long remainingProgressTime = (long) (((TOTAL_SCREEN_TIME - totalApiTime) / (double)TOTAL_SCREEN_TIME) * 1000.0);
        Log.d(TAG, "log progress calc duration case " + remainingProgressTime);

        // setting routine progress icon gradually
        logTypeImageView.setImageResource(LogProgressType.ROUTINE_LOG.getIconResId());
        circleProgressBar.setProgressWithAnimation(2000f, remainingProgressTime);
        circleProgressBar.setOnProgressChangeListener(new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float aFloat) {
                if (aFloat == 2000) {
                    logTypeImageView.setImageResource(LogProgressType.EVENING_LOG.getIconResId());
                    circleProgressBar.setOnProgressChangeListener(null);
                    circleProgressBar.setProgressWithAnimation(3000f, remainingProgressTime);

                    circleProgressBar.setOnProgressChangeListener(new Function1<Float, Unit>() {
                        @Override
                        public Unit invoke(Float aFloat) {
                            if (aFloat == 3000) {
                                // setting completed progress icon
                                logTypeImageView.setImageResource(LogProgressType.LOG_COMPLETED.getIconResId());
                                circleProgressBar.setOnProgressChangeListener(null);

                                circleProgressBar.setProgressWithAnimation(4000f, remainingProgressTime);

                                // closing the screen once the progress completes
                                circleProgressBar.setOnProgressChangeListener(new Function1<Float, Unit>() {
                                    @Override
                                    public Unit invoke(Float aFloat) {
                                        // The last step closes the screen.
                                        if (aFloat == 4000) {
                                            onBackPressed();
                                        }
                                        return Unit.INSTANCE;
                                    }
                                });
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishing and then posting ShowPiEvent(true) happens on every exit: the back key, a
        // failure, or a completed animation.
        finish();
        EventBus.getDefault().post(new ShowPiEvent(true));
    }
}
