/*
 * Background work that posts a sticky ResetAnalysisStateEvent on the default EventBus each time it
 * runs and always reports success.
 */
package com.talvafen.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvafen.event.ResetAnalysisStateEvent;

import org.greenrobot.eventbus.EventBus;

public class UpdateAnalysisStateWorker extends Worker {
    public static final String TAG = "UpdateAnalysisStateWorker";

    public UpdateAnalysisStateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        // Sticky, so a subscriber that registers after this work has finished still receives the
        // latest reset event.
        EventBus.getDefault().postSticky(new ResetAnalysisStateEvent());

        return Result.success();
    }
}
