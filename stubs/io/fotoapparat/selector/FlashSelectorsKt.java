// Stand-in for Fotoapparat's flash selectors, for running the app off-device.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.Flash;
import kotlin.jvm.functions.Function1;

public final class FlashSelectorsKt {
    private FlashSelectorsKt() {
    }

    public static Function1<Iterable<Flash>, Flash> off() {
        return SelectorsKt.single(Flash.OFF);
    }
}
