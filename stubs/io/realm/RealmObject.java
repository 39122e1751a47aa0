/*
 * An in-memory replacement of Realm, whose native core cannot run here.
 * Written from the calls this app makes; objects are kept in process memory.
 */
package io.realm;

/**
 * Base class of the stored models. An object is managed once the store holds it (it came from a
 * query, copyToRealm or createObject) and stays valid until it is deleted; an unmanaged object is
 * always valid.
 */
public abstract class RealmObject implements RealmModel {
    /** The store that holds this object, or null while it is unmanaged. */
    transient RealmStore realm$store;
    /** Set once the object has been deleted from its store. */
    transient boolean realm$deleted;

    public final boolean isValid() {
        return !realm$deleted;
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return !RealmStore.isDeleted(object);
    }

    public final boolean isManaged() {
        return realm$store != null;
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.storeOf(object) != null;
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        store.remove(object);
    }

    public final boolean isLoaded() {
        return true;
    }

    public static <E extends RealmModel> boolean isLoaded(E object) {
        return true;
    }
}
