package com.talvafen.utils;

/**
 * Small number checks used by the insight rules.
 */
public class MathUtils {

    private MathUtils() {
    }

    /**
     * True when min <= value <= max, so both ends count: 6 and 7 are both between 6 and 7.
     */
    public static boolean betweenInclusive(int value, int min, int max) {
        return value >= min && value <= max;
    }
}
