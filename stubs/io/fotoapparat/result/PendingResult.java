// Stand-in for Fotoapparat's PendingResult: a camera result that is ready later, handed to an
// adapter (e.g. an Observable), for running the app off-device.
package io.fotoapparat.result;

import java.util.concurrent.Future;

import kotlin.jvm.functions.Function1;

public class PendingResult<T> {
    private final Future<T> future;

    public PendingResult(Future<T> future) {
        this.future = future;
    }

    public <R> R adapt(Function1<? super Future<T>, ? extends R> adapter) {
        return adapter.invoke(future);
    }
}
