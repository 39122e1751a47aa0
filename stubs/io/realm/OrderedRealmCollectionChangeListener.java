/*
 * An in-memory replacement of Realm, whose native core cannot run here.
 * Written from the calls this app makes; objects are kept in process memory.
 */
package io.realm;

/** Told of each change to a collection, with the positions that changed (null for the first load). */
public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
