/*
 * Runs as a one-shot expiry alarm for a stash product. It reads the product id, the type's enum
 * ordinal and a weeks-before-expiry count from input data, then loads the product by type and id.
 * If the product has an expiry date, it hands the product and count to the notification helper and
 * enqueues the next alarm computed from that date.
 * WorkerHelpers.enqueueStashProductExpiryAlarmWork stores the type as an ordinal, so the order of
 * StashProductType constants must match between scheduling and running. Successive runs move
 * through the slots at 4, 3, 2 and 1 weeks before expiry and then the expiry day, after which the
 * calculation returns -1 and the chain stops.
 */
package com.talvafen.workers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvafen.data.Repositories;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.utils.NotificationHelpers;

public class StashProductExpiryAlarmWorker extends Worker {

    public static final String TAG = StashProductExpiryAlarmWorker.class.getSimpleName();
    public static final String EXTRA_STASH_PRODUCT_ID = "EXTRA_STASH_PRODUCT_ID";
    public static final String EXTRA_STASH_PRODUCT_TYPE = "EXTRA_STASH_PRODUCT_TYPE";
    public static final String EXTRA_N_WEEKS_BEFORE_EXPIRY_DATE = "EXTRA_N_WEEKS_BEFORE_EXPIRY_DATE";

    public StashProductExpiryAlarmWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Data data = getInputData();
            int stashProductId = data.getInt(EXTRA_STASH_PRODUCT_ID, -1);
            // An absent type falls back to ordinal 0, the first StashProductType constant. An
            // ordinal outside the enum throws, and the catch below handles it.
            StashProductType stashProductType = StashProductType.values()[data.getInt(EXTRA_STASH_PRODUCT_TYPE, 0)];
            if (stashProductId != -1) {
                UserStashProduct product = Repositories.getInstance().stashProductRepository
                    .getUserStashProductByTypeAndId(stashProductType, stashProductId).blockingFirst();
                // A product without an expiry date gets no notification and no follow-up alarm.
                if (product != null && !TextUtils.isEmpty(product.expiryDate)) {
                    pushNotification(product);
                    scheduleNextAlarmWorkIfNeeded(product);
                }
            } else {
                Log.w(TAG, TAG + " > stashProductId = -1");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }

        return Result.success();
    }

    private void pushNotification(UserStashProduct stashProduct) {
        // The count is the slot chosen when this run was scheduled, with 0 meaning the expiry day
        // itself; -1 if the input lacks it.
        int nWeeksBeforeExpiryDate = getInputData().getInt(EXTRA_N_WEEKS_BEFORE_EXPIRY_DATE, -1);
        NotificationHelpers.sendStashProductExpiryAlarmNotification(getApplicationContext(), stashProduct, nWeeksBeforeExpiryDate);
    }

    private void scheduleNextAlarmWorkIfNeeded(UserStashProduct userStashProduct) {
        Pair<Long, Integer> result = WorkerHelpers.calculateInitialDelayForNextProductExpiryDateAlarm(userStashProduct.expiryDate);
        // -1 means the date failed to parse or every slot, from 4 weeks before down to the expiry
        // day, is already past.
        if (result.first == -1) return;

        WorkerHelpers.enqueueStashProductExpiryAlarmWork(getApplicationContext(),
            userStashProduct.id, userStashProduct.type, result.first, result.second);
    }
}
