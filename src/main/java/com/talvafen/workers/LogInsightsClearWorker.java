/*
 * Runs as a periodic background job that calls the insights repository's removeAllLogInsights and
 * blocks until it completes. WorkerHelpers.enqueueClearLogsInsightsWork schedules it once a day,
 * with the first run near the next local midnight.
 */
package com.talvafen.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvafen.data.Repositories;

public class LogInsightsClearWorker extends Worker {

    public static final String TAG = LogInsightsClearWorker.class.getSimpleName();

    public LogInsightsClearWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // blockingAwait waits on the worker thread. Any failure is logged and swallowed, so
            // the job still returns success and WorkManager does not retry it.
            Repositories.getInstance().insightsRepository.removeAllLogInsights().blockingAwait();
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }

        return Result.success();
    }
}
