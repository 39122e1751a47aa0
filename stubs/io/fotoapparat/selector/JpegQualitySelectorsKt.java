// Stand-in for Fotoapparat's JPEG quality selectors, for running the app off-device.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class JpegQualitySelectorsKt {
    private JpegQualitySelectorsKt() {
    }

    /** The top of the supported quality range. */
    public static Function1<IntRange, Integer> highestQuality() {
        return range -> range.isEmpty() ? null : range.getLast();
    }
}
