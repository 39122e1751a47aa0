// Stand-in for Fotoapparat's RxJava adapter: a pending camera result as an RxJava 1 Observable that
// waits for it when subscribed, for running the app off-device.
package io.fotoapparat.result.adapter.rxjava;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function1;
import rx.Observable;

public final class ObservableAdapter {
    private ObservableAdapter() {
    }

    public static <T> Function1<Future<T>, Observable<T>> toObservable() {
        return future -> Observable.fromCallable(() -> {
            try {
                return future.get();
            } catch (ExecutionException e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                if (cause instanceof Exception) {
                    throw (Exception) cause;
                }
                throw e;
            }
        });
    }
}
