/*
 * An in-memory replacement of Realm, whose native core cannot run here.
 * Written from the calls this app makes; objects are kept in process memory.
 */
package io.realm;

/** The positions of a collection that changed since its last notice. */
public interface OrderedCollectionChangeSet {
    /** Positions in the previous contents of the objects that are gone. */
    int[] getDeletions();

    /** Positions in the new contents of the objects that were added. */
    int[] getInsertions();

    /** Positions in the new contents of the objects whose values changed. */
    int[] getChanges();
}
