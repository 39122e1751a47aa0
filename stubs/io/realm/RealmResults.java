/*
 * An in-memory replacement of Realm, whose native core cannot run here.
 * Written from the calls this app makes; objects are kept in process memory.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The objects a query found. The results are live: after a write to the store they run their
 * query again, and listeners hear of the change on the thread of their Realm.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> items = Collections.emptyList();
    private long seen = -1;
    private boolean loaded;

    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    /** The objects and their values when listeners last heard of them. */
    private List<E> notifiedItems;
    private List<List<Object>> notifiedValues;

    RealmResults(Realm realm, RealmQuery<E> query, boolean load) {
        this.realm = realm;
        this.query = query.copy();
        if (load) {
            load();
        }
    }

    private void refresh() {
        realm.checkIfValid();
        if (loaded && seen != realm.store.modCount()) {
            seen = realm.store.modCount();
            items = query.run();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean load() {
        if (!loaded) {
            loaded = true;
            refresh();
        }
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isManaged() {
        return true;
    }

    @Override
    public E get(int location) {
        refresh();
        return items.get(location);
    }

    @Override
    public int size() {
        refresh();
        return items.size();
    }

    /** Iterates over the objects found at the start, so deleting them on the way is safe. */
    @Override
    public Iterator<E> iterator() {
        refresh();
        return Collections.unmodifiableList(new ArrayList<>(items)).iterator();
    }

    public E first() {
        refresh();
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(0);
    }

    public E first(E defaultValue) {
        refresh();
        return items.isEmpty() ? defaultValue : items.get(0);
    }

    public E last() {
        refresh();
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(items.size() - 1);
    }

    public E last(E defaultValue) {
        refresh();
        return items.isEmpty() ? defaultValue : items.get(items.size() - 1);
    }

    public RealmQuery<E> where() {
        refresh();
        return new RealmQuery<>(realm, query.clazz, new ArrayList<>(items));
    }

    public RealmResults<E> sort(String fieldName) {
        return query.copy().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return query.copy().sort(fieldName, sortOrder).findAll();
    }

    public Number min(String fieldName) {
        return query.copy().min(fieldName);
    }

    public Number max(String fieldName) {
        return query.copy().max(fieldName);
    }

    public Number sum(String fieldName) {
        return query.copy().sum(fieldName);
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        refresh();
        boolean any = !items.isEmpty();
        for (E e : new ArrayList<>(items)) {
            if (realm.store.manages(e)) {
                realm.store.remove((RealmModel) e);
            }
        }
        return any;
    }

    public boolean deleteFirstFromRealm() {
        realm.checkInTransaction();
        refresh();
        if (items.isEmpty()) {
            return false;
        }
        realm.store.remove((RealmModel) items.get(0));
        return true;
    }

    public boolean deleteLastFromRealm() {
        realm.checkInTransaction();
        refresh();
        if (items.isEmpty()) {
            return false;
        }
        realm.store.remove((RealmModel) items.get(items.size() - 1));
        return true;
    }

    public void deleteFromRealm(int location) {
        realm.checkInTransaction();
        refresh();
        realm.store.remove((RealmModel) items.get(location));
    }

    // ---------------------------------------------------------------- listeners

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    private void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkIfValid();
        realm.checkLooper();
        if (loaded && notifiedItems == null) {
            refresh();
            remember();
        }
        listeners.add(listener);
        realm.observe(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.unobserve(this);
    }

    boolean hasListeners() {
        return !listeners.isEmpty();
    }

    private void remember() {
        notifiedItems = new ArrayList<>(items);
        notifiedValues = new ArrayList<>();
        for (E e : notifiedItems) {
            notifiedValues.add(valuesOf(e));
        }
    }

    /** Called on the Realm's thread: the first load of async results, or a write to the store. */
    void notifyListeners(boolean firstLoad) {
        if (realm.isClosed() || listeners.isEmpty()) {
            return;
        }
        refresh();
        OrderedCollectionChangeSet changeSet = null;
        if (!firstLoad) {
            changeSet = changes();
            if (changeSet == null) {
                return;
            }
        }
        remember();
        for (Object listener : listeners) {
            if (!listeners.contains(listener) || realm.isClosed()) {
                continue;
            }
            if (listener instanceof OrderedRealmCollectionChangeListener) {
                @SuppressWarnings("unchecked")
                OrderedRealmCollectionChangeListener<RealmResults<E>> l = (OrderedRealmCollectionChangeListener<RealmResults<E>>) listener;
                l.onChange(this, changeSet);
            } else {
                @SuppressWarnings("unchecked")
                RealmChangeListener<RealmResults<E>> l = (RealmChangeListener<RealmResults<E>>) listener;
                l.onChange(this);
            }
        }
    }

    /** The difference to what listeners last heard, or null when nothing changed. */
    private OrderedCollectionChangeSet changes() {
        List<E> before = notifiedItems != null ? notifiedItems : Collections.<E>emptyList();
        Map<Object, Integer> oldIndex = new IdentityHashMap<>();
        for (int i = 0; i < before.size(); i++) {
            oldIndex.put(before.get(i), i);
        }
        Map<Object, Integer> newIndex = new IdentityHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            newIndex.put(items.get(i), i);
        }
        List<Integer> deletions = new ArrayList<>();
        for (int i = 0; i < before.size(); i++) {
            if (!newIndex.containsKey(before.get(i))) {
                deletions.add(i);
            }
        }
        List<Integer> insertions = new ArrayList<>();
        List<Integer> changes = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Integer old = oldIndex.get(items.get(i));
            if (old == null) {
                insertions.add(i);
            } else if (!valuesOf(items.get(i)).equals(notifiedValues.get(old))) {
                changes.add(i);
            }
        }
        // A pure reordering still yields a change set. When no object is inserted, deleted or
        // changed but the order differs, the set has three empty arrays and no move is reported.
        // Real Realm reports a move as a deletion at the old index and an insertion at the new
        // one.
        boolean moved = deletions.isEmpty() && insertions.isEmpty() && !before.equals(items);
        if (deletions.isEmpty() && insertions.isEmpty() && changes.isEmpty() && !moved) {
            return null;
        }
        return new ChangeSet(deletions, insertions, changes);
    }

    /** The stored values of an object, and of the objects it links to, to see what changed. */
    private static List<Object> valuesOf(Object obj) {
        List<Object> values = new ArrayList<>();
        collect(obj, values, Collections.newSetFromMap(new IdentityHashMap<>()));
        return values;
    }

    private static void collect(Object obj, List<Object> out, java.util.Set<Object> visited) {
        if (obj == null || !visited.add(obj)) {
            out.add(null);
            return;
        }
        RealmStore.ModelInfo info = RealmStore.info(obj.getClass());
        for (Field f : info.fields) {
            Object v = info.get(obj, f);
            if (v instanceof RealmModel) {
                collect(v, out, visited);
            } else if (v instanceof RealmList) {
                out.add(((RealmList<?>) v).size());
                for (Object item : (RealmList<?>) v) {
                    if (item instanceof RealmModel) {
                        collect(item, out, visited);
                    } else {
                        out.add(item);
                    }
                }
            } else if (v instanceof byte[]) {
                out.add(java.util.Arrays.toString((byte[]) v));
            } else {
                out.add(v);
            }
        }
    }

    private static final class ChangeSet implements OrderedCollectionChangeSet {
        private final int[] deletions;
        private final int[] insertions;
        private final int[] changes;

        ChangeSet(List<Integer> deletions, List<Integer> insertions, List<Integer> changes) {
            this.deletions = toArray(deletions);
            this.insertions = toArray(insertions);
            this.changes = toArray(changes);
        }

        private static int[] toArray(List<Integer> list) {
            int[] a = new int[list.size()];
            for (int i = 0; i < a.length; i++) {
                a[i] = list.get(i);
            }
            return a;
        }

        @Override
        public int[] getDeletions() {
            return deletions;
        }

        @Override
        public int[] getInsertions() {
            return insertions;
        }

        @Override
        public int[] getChanges() {
            return changes;
        }

        @Override
        public String toString() {
            return "deletions=" + java.util.Arrays.toString(deletions) + " insertions=" + java.util.Arrays.toString(insertions)
                    + " changes=" + java.util.Arrays.toString(changes);
        }
    }
}
