// Stand-in for Fotoapparat's resolution selectors, for running the app off-device.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

public final class ResolutionSelectorsKt {
    private ResolutionSelectorsKt() {
    }

    /** The resolution with the largest area. */
    public static Function1<Iterable<Resolution>, Resolution> highestResolution() {
        return resolutions -> {
            Resolution best = null;
            for (Resolution resolution : resolutions) {
                if (best == null || resolution.getArea() > best.getArea()) {
                    best = resolution;
                }
            }
            return best;
        };
    }
}
