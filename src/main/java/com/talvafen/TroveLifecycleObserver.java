/*
 * Holds one foreground flag, set to true on ON_START and false on ON_STOP of the lifecycle it
 * observes; ApplicationTrove adds it to the process lifecycle, so isForeground reports the
 * process-level started state.
 */
package com.talvafen;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TroveLifecycleObserver  implements LifecycleObserver {

    private boolean isForeground;

    @Inject
    TroveLifecycleObserver(){}

    public boolean isForeground() {
        return isForeground;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onForeground() {
        isForeground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
   void onBackground() {
        isForeground = false;
    }
}
