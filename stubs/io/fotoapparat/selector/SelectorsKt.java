// Stand-in for Fotoapparat's selector combinators, for running the app off-device. A selector picks
// one of the values a camera supports, or null when none suits.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

public final class SelectorsKt {
    private SelectorsKt() {
    }

    /** The first selector's choice that is not null. */
    @SafeVarargs
    public static <T> Function1<Iterable<T>, T> firstAvailable(Function1<Iterable<T>, T>... selectors) {
        return values -> {
            for (Function1<Iterable<T>, T> selector : selectors) {
                T value = selector.invoke(values);
                if (value != null) {
                    return value;
                }
            }
            return null;
        };
    }

    /** The value itself when the camera supports it, else null. */
    static <T> Function1<Iterable<T>, T> single(T wanted) {
        return values -> {
            for (T value : values) {
                if (value.equals(wanted)) {
                    return value;
                }
            }
            return null;
        };
    }
}
