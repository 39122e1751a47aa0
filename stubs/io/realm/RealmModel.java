/*
 * An in-memory replacement of Realm, whose native core cannot run here.
 * Written from the calls this app makes; objects are kept in process memory.
 */
package io.realm;

/** Marks a class whose objects the store can hold. */
public interface RealmModel {
}
