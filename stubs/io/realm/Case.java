/*
 * An in-memory replacement of Realm, whose native core cannot run here.
 * Written from the calls this app makes; objects are kept in process memory.
 */
package io.realm;

/** Whether string conditions of a query match letter case exactly. */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
