/*
 * An in-memory replacement of Realm, whose native core cannot run here.
 * Written from the calls this app makes; objects are kept in process memory.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * A list field of a model. Once its owner is stored the list is managed: model objects added to it
 * are copied into the store (or updated there, by primary key) first.
 */
public class RealmList<E> extends AbstractList<E> {
    private final List<E> items = new ArrayList<>();
    /** The store of the owning object, or null while unmanaged. */
    transient RealmStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        for (E e : objects) {
            items.add(e);
        }
    }

    public boolean isManaged() {
        return store != null;
    }

    public boolean isValid() {
        return true;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E object) {
        items.add(location, managed(object));
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, managed(object));
    }

    @Override
    public E remove(int location) {
        modCount++;
        return items.remove(location);
    }

    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(0);
    }

    public E last() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(items.size() - 1);
    }

    /** Deletes every object of the list from the store, and empties the list. */
    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        boolean any = !items.isEmpty();
        for (E e : new ArrayList<>(items)) {
            if (e instanceof RealmModel && store.manages(e)) {
                RealmObject.deleteFromRealm((RealmModel) e);
            }
        }
        items.clear();
        modCount++;
        return any;
    }

    private E managed(E object) {
        if (store != null && object instanceof RealmModel && !store.manages(object)) {
            if (!store.writeLock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
            @SuppressWarnings("unchecked")
            E copy = (E) store.copyIn((RealmModel) object, true, new IdentityHashMap<>());
            return copy;
        }
        return object;
    }

    @SuppressWarnings("unchecked")
    void addUnchecked(Object object) {
        items.add((E) object);
    }

    @SuppressWarnings("unchecked")
    void restore(List<?> saved) {
        items.clear();
        items.addAll((List<E>) saved);
    }
}
