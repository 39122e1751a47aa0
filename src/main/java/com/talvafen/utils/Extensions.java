package com.talvafen.utils;

/**
 * Predicates for stream filters, e.g. filter(Extensions::notNull).
 */
public class Extensions {

    private Extensions() {
    }

    public static boolean notNull(Object value) {
        return value != null;
    }
}
