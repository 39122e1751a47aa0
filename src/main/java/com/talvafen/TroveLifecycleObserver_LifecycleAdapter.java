/*
 * Routes lifecycle events to TroveLifecycleObserver: ON_START calls onForeground, ON_STOP calls
 * onBackground, and any other event does nothing.
 */
package com.talvafen;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TroveLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    final TroveLifecycleObserver mReceiver;

    TroveLifecycleObserver_LifecycleAdapter(TroveLifecycleObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The observer has no ON_ANY handlers, so the any-event pass returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger the method is called directly; with one, the call runs only if the
            // logger approves it, which lets the logger refuse a repeat of the same method during
            // one dispatch.
            if (!hasLogger || logger.approveCall("onForeground", 1)) {
                mReceiver.onForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onBackground", 1)) {
                mReceiver.onBackground();
            }
            return;
        }
    }
}
