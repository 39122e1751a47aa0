/*
 * Shows the splash layout and, on each resume, marks the app as freshly opened. If data has not
 * yet been synced on app open, it waits one second, then opens the home screen and closes itself;
 * otherwise it leaves at once.
 */
package com.talvafen;

import android.os.Bundle;

import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.configs.TransitionType;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.UIHelpers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds before going home when data has not yet been synced.
     */
    private static final int DURATION_IN_MILLIS = 1000;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected TransitionType shouldFinishWithTransitionType() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void getIntentData(Bundle extras) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        TroveApp.getInstance().isAppFreshOpen = true;
        checkIsDataSync();
    }

    private void checkIsDataSync() {
        if (!TroveApp.getInstance().isDataSyncedOnAppOpen()) {
            compositeDisposable.add(UIHelpers.delayExecute(DURATION_IN_MILLIS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(() -> {
                        Navigator.showHomeScreen(this, false);
                        finish();
                    })
                    .subscribe(integer -> {

                    }, throwable -> {

                    })
            );
        } else {
            // Home opens only when the splash is the only activity in the stack. Otherwise
            // finishing just returns to the activities beneath it.
            if (TroveApp.getInstance().getActivitiesInStack() <= 1) {
                Navigator.showHomeScreen(this, false);
            }
            finish();
        }
    }

}
