/*
 * An in-memory replacement of Realm, whose native core cannot run here.
 * Written from the calls this app makes; objects are kept in process memory.
 */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The objects of one configuration: a table (a list in insertion order) per model class. Stored
 * objects are the managed objects handed to callers; copies go in and out through reflection over
 * the persisted fields (neither static, transient nor {@link Ignore}d).
 */
final class RealmStore {
    /**
     * Stores live only in this process's memory, so everything in them is lost when the process
     * ends, unlike Realm, which keeps each configuration's objects in a file on disk.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, ModelInfo> INFOS = new HashMap<>();
    private static final Gson GSON = new Gson();

    final String name;
    final ReentrantLock writeLock = new ReentrantLock();
    final List<Realm> openRealms = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    /** Grows with every insert, delete and commit, so live results know to query again. */
    private volatile long modCount;

    private Map<Class<?>, List<RealmModel>> savedTables;
    private IdentityHashMap<RealmModel, Object[]> savedValues;

    private RealmStore(String name) {
        this.name = name;
    }

    static synchronized RealmStore of(RealmConfiguration configuration) {
        // Stores are looked up by file name alone, so two configurations that differ only in their
        // directory share one store here, whereas Realm tells files apart by their full path.
        RealmStore store = STORES.get(configuration.getRealmFileName());
        if (store == null) {
            store = new RealmStore(configuration.getRealmFileName());
            STORES.put(store.name, store);
        }
        return store;
    }

    static synchronized boolean delete(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getRealmFileName());
        if (store != null && !store.openRealms.isEmpty()) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + store.name);
        }
        return STORES.remove(configuration.getRealmFileName()) != null;
    }

    long modCount() {
        return modCount;
    }

    // ---------------------------------------------------------------- model classes

    static final class ModelInfo {
        final Class<?> type;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;

        ModelInfo(Class<?> type) {
            this.type = type;
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            for (Class<?> c : chain) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    byName.put(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = f;
                    }
                }
            }
        }

        Field field(String name) {
            Field f = byName.get(name);
            if (f == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
            }
            return f;
        }

        Object get(Object obj, Field f) {
            try {
                return f.get(obj);
            } catch (IllegalAccessException e) {
                throw new RealmException("Cannot read " + f, e);
            }
        }

        void set(Object obj, Field f, Object value) {
            try {
                f.set(obj, value);
            } catch (IllegalAccessException e) {
                throw new RealmException("Cannot write " + f, e);
            }
        }

        Object primaryKeyOf(Object obj) {
            return primaryKey == null ? null : get(obj, primaryKey);
        }

        Object newInstance() {
            try {
                Constructor<?> c = type.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not create an instance of " + type.getName(), e);
            }
        }
    }

    static synchronized ModelInfo info(Class<?> type) {
        ModelInfo info = INFOS.get(type);
        if (info == null) {
            info = new ModelInfo(type);
            INFOS.put(type, info);
        }
        return info;
    }

    static boolean isModelType(Class<?> type) {
        return RealmModel.class.isAssignableFrom(type);
    }

    /** The element class of a RealmList field. */
    static Class<?> elementType(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
            if (arg instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) arg).getRawType();
            }
        }
        return Object.class;
    }

    // ---------------------------------------------------------------- managed state

    static RealmStore storeOf(Object obj) {
        return obj instanceof RealmObject ? ((RealmObject) obj).realm$store : null;
    }

    static boolean isDeleted(Object obj) {
        return obj instanceof RealmObject && ((RealmObject) obj).realm$deleted;
    }

    private void markManaged(RealmModel obj) {
        if (obj instanceof RealmObject) {
            ((RealmObject) obj).realm$store = this;
            ((RealmObject) obj).realm$deleted = false;
        }
    }

    private static void markDeleted(RealmModel obj) {
        if (obj instanceof RealmObject) {
            ((RealmObject) obj).realm$deleted = true;
        }
    }

    boolean manages(Object obj) {
        return storeOf(obj) == this && !isDeleted(obj);
    }

    // ---------------------------------------------------------------- reading

    synchronized <E> List<E> all(Class<E> type) {
        List<RealmModel> table = tables.get(type);
        List<E> list = new ArrayList<>();
        if (table != null) {
            for (RealmModel m : table) {
                list.add(type.cast(m));
            }
        }
        return list;
    }

    synchronized boolean isEmpty() {
        for (List<RealmModel> table : tables.values()) {
            if (!table.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    synchronized RealmModel find(Class<?> type, Object key) {
        ModelInfo info = info(type);
        List<RealmModel> table = tables.get(type);
        if (table == null || info.primaryKey == null) {
            return null;
        }
        for (RealmModel m : table) {
            if (Objects.equals(info.primaryKeyOf(m), key)) {
                return m;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- writing

    private List<RealmModel> table(Class<?> type) {
        List<RealmModel> table = tables.get(type);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(type, table);
        }
        return table;
    }

    synchronized <E extends RealmModel> E createObject(Class<E> type, Object primaryKey, boolean withKey) {
        ModelInfo info = info(type);
        if (withKey && info.primaryKey == null) {
            throw new IllegalArgumentException(type.getSimpleName() + " does not have a primary key.");
        }
        if (!withKey && info.primaryKey != null) {
            throw new RealmException("'" + type.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E obj = type.cast(info.newInstance());
        if (withKey) {
            Object key = convertKey(info.primaryKey.getType(), primaryKey);
            if (find(type, key) != null) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
            }
            info.set(obj, info.primaryKey, key);
        }
        table(type).add(obj);
        markManaged(obj);
        modCount++;
        return obj;
    }

    private static Object convertKey(Class<?> type, Object key) {
        if (key instanceof Number) {
            Number n = (Number) key;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
        }
        return key;
    }

    /** Copies an object, with the objects it links to, into the store and returns the stored one. */
    synchronized <E extends RealmModel> E copyIn(E obj, boolean update, IdentityHashMap<Object, Object> done) {
        if (obj == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (manages(obj)) {
            return obj;
        }
        if (isDeleted(obj)) {
            throw new IllegalArgumentException("Objects which belong to a deleted Realm or have been removed cannot be copied into Realm.");
        }
        Object copied = done.get(obj);
        if (copied != null) {
            @SuppressWarnings("unchecked") E e = (E) copied;
            return e;
        }
        ModelInfo info = info(obj.getClass());
        RealmModel existing = info.primaryKey == null ? null : find(obj.getClass(), info.primaryKeyOf(obj));
        if (existing != null && !update) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + info.primaryKeyOf(obj) + " .");
        }
        RealmModel target = existing != null ? existing : (RealmModel) info.newInstance();
        done.put(obj, target);
        for (Field f : info.fields) {
            info.set(target, f, copyValueIn(info.get(obj, f), update, done));
        }
        if (existing == null) {
            table(obj.getClass()).add(target);
            markManaged(target);
            modCount++;
        }
        @SuppressWarnings("unchecked") E e = (E) target;
        return e;
    }

    private Object copyValueIn(Object value, boolean update, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copyIn((RealmModel) value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.addUnchecked(copyValueIn(item, update, done));
            }
            list.store = this;
            return list;
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /** An unmanaged copy, following links down to maxDepth. */
    static <E> E copyOut(E obj, int depth, int maxDepth, IdentityHashMap<Object, Object> done) {
        if (obj == null) {
            return null;
        }
        Object copied = done.get(obj);
        if (copied != null) {
            @SuppressWarnings("unchecked") E e = (E) copied;
            return e;
        }
        ModelInfo info = info(obj.getClass());
        Object copy = info.newInstance();
        done.put(obj, copy);
        for (Field f : info.fields) {
            Object value = info.get(obj, f);
            if (value instanceof RealmModel) {
                value = depth < maxDepth ? copyOut(value, depth + 1, maxDepth, done) : null;
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                if (depth < maxDepth || !isModelType(elementType(f))) {
                    for (Object item : (RealmList<?>) value) {
                        list.addUnchecked(item instanceof RealmModel ? copyOut(item, depth + 1, maxDepth, done) : item);
                    }
                }
                value = list;
            } else if (value instanceof byte[]) {
                value = ((byte[]) value).clone();
            }
            info.set(copy, f, value);
        }
        @SuppressWarnings("unchecked") E e = (E) copy;
        return e;
    }

    synchronized void remove(RealmModel obj) {
        if (!manages(obj)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        List<RealmModel> table = tables.get(obj.getClass());
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == obj) {
                    table.remove(i);
                    break;
                }
            }
        }
        markDeleted(obj);
        modCount++;
    }

    synchronized void removeAll(Class<?> type) {
        List<RealmModel> table = tables.remove(type);
        if (table != null) {
            for (RealmModel m : table) {
                markDeleted(m);
            }
        }
        modCount++;
    }

    synchronized void removeAll() {
        for (Class<?> type : new ArrayList<>(tables.keySet())) {
            removeAll(type);
        }
    }

    /** Creates or updates an object from JSON whose keys are the field names. */
    synchronized <E extends RealmModel> E fromJson(Class<E> type, JsonObject json) {
        ModelInfo info = info(type);
        RealmModel target = null;
        if (info.primaryKey != null) {
            JsonElement key = json.get(info.primaryKey.getName());
            if (key == null) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + info.primaryKey.getName() + "'.");
            }
            Object keyValue = key.isJsonNull() ? null : GSON.fromJson(key, info.primaryKey.getGenericType());
            target = find(type, keyValue);
        }
        boolean created = target == null;
        if (created) {
            target = (RealmModel) info.newInstance();
        }
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            Field f = info.byName.get(entry.getKey());
            if (f != null) {
                info.set(target, f, valueFromJson(f.getType(), f, entry.getValue()));
            }
        }
        if (created) {
            table(type).add(target);
            markManaged(target);
            modCount++;
        }
        return type.cast(target);
    }

    private Object valueFromJson(Class<?> type, Field f, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return type.isPrimitive() ? GSON.fromJson("0", type) : null;
        }
        if (isModelType(type)) {
            @SuppressWarnings("unchecked") Class<RealmModel> modelType = (Class<RealmModel>) type;
            return fromJson(modelType, value.getAsJsonObject());
        }
        if (RealmList.class.isAssignableFrom(type)) {
            Class<?> element = elementType(f);
            RealmList<Object> list = new RealmList<>();
            for (JsonElement item : value.getAsJsonArray()) {
                if (isModelType(element)) {
                    @SuppressWarnings("unchecked") Class<RealmModel> modelType = (Class<RealmModel>) element;
                    list.addUnchecked(item.isJsonNull() ? null : fromJson(modelType, item.getAsJsonObject()));
                } else {
                    list.addUnchecked(GSON.fromJson(item, element));
                }
            }
            list.store = this;
            return list;
        }
        return GSON.fromJson(value, f.getGenericType());
    }

    // ---------------------------------------------------------------- transactions

    /** Remembers the tables and every stored value, so a cancelled transaction can be undone. */
    synchronized void snapshot() {
        savedTables = new LinkedHashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
            savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
            ModelInfo info = info(e.getKey());
            for (RealmModel m : e.getValue()) {
                Object[] values = new Object[info.fields.size()];
                for (int i = 0; i < values.length; i++) {
                    Object v = info.get(m, info.fields.get(i));
                    values[i] = v instanceof RealmList ? new SavedList((RealmList<?>) v) : v;
                }
                savedValues.put(m, values);
            }
        }
    }

    synchronized void rollback() {
        if (savedTables == null) {
            return;
        }
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel m : table) {
                if (!savedValues.containsKey(m)) {
                    markDeleted(m);
                }
            }
        }
        tables.clear();
        tables.putAll(savedTables);
        for (Map.Entry<RealmModel, Object[]> e : savedValues.entrySet()) {
            RealmModel m = e.getKey();
            ModelInfo info = info(m.getClass());
            Object[] values = e.getValue();
            for (int i = 0; i < values.length; i++) {
                Object v = values[i];
                if (v instanceof SavedList) {
                    v = ((SavedList) v).restore();
                }
                info.set(m, info.fields.get(i), v);
            }
            markManaged(m);
        }
        savedTables = null;
        savedValues = null;
        modCount++;
    }

    /** A list field's list and its items at the start of a transaction. */
    private static final class SavedList {
        final RealmList<?> list;
        final List<?> items;

        SavedList(RealmList<?> list) {
            this.list = list;
            this.items = new ArrayList<>(list);
        }

        RealmList<?> restore() {
            list.restore(items);
            return list;
        }
    }

    synchronized void committed() {
        savedTables = null;
        savedValues = null;
        modCount++;
    }

    /** Tells every open Realm, on its own thread, that the store changed. */
    void notifyRealms() {
        for (Realm realm : openRealms) {
            realm.postNotification();
        }
    }
}
