/*
 * Work that requires an integer "id" in its input data. When the id is present it posts a sticky
 * ReloadStreaksEvent on the default EventBus and succeeds; otherwise it fails.
 */
package com.talvafen.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvafen.event.ReloadStreaksEvent;

import org.greenrobot.eventbus.EventBus;

public class UpdateStreakWorker extends Worker {
    public static final String TAG = "UpdateStreakWorker";

    public UpdateStreakWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        int streak_id = this.getInputData().getInt("id", -1);

        // -1 is both the default and the missing marker, so an id of -1 passed on purpose also
        // fails the work, and WorkManager does not retry it.
        if(streak_id == -1) {

            return Result.failure();
        } else {
            EventBus.getDefault().postSticky(new ReloadStreaksEvent());

            return Result.success();
        }
    }
}
