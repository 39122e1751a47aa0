/*
 * An in-memory replacement of Realm, whose native core cannot run here.
 * Written from the calls this app makes; objects are kept in process memory.
 */
package io.realm.internal;

/**
 * Implemented by generated proxy classes of the native store. This replacement stores the model
 * objects themselves, so no class implements it and the models' proxy checks are never true.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
