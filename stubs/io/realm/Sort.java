/*
 * An in-memory replacement of Realm, whose native core cannot run here.
 * Written from the calls this app makes; objects are kept in process memory.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING;

    public boolean getValue() {
        return this == ASCENDING;
    }
}
