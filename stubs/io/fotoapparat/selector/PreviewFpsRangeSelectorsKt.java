// Stand-in for Fotoapparat's preview frame rate selectors, for running the app off-device.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.FpsRange;
import kotlin.jvm.functions.Function1;

public final class PreviewFpsRangeSelectorsKt {
    private PreviewFpsRangeSelectorsKt() {
    }

    /** The range with the highest maximum, and of those the highest minimum. */
    public static Function1<Iterable<FpsRange>, FpsRange> highestFps() {
        return ranges -> {
            FpsRange best = null;
            for (FpsRange range : ranges) {
                if (best == null || range.max > best.max || (range.max == best.max && range.min > best.min)) {
                    best = range;
                }
            }
            return best;
        };
    }
}
