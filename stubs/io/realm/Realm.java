/*
 * An in-memory replacement of Realm, whose native core cannot run here.
 * Written from the calls this app makes; objects are kept in process memory.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A thread's handle on the store of a configuration. As with the native Realm, each thread gets
 * one instance a configuration, counted: every getInstance needs a close, and the handle is closed
 * with the last one. Writes happen inside a transaction, which one thread at a time may hold;
 * after a commit every open Realm hears of the change on its own looper thread.
 */
public class Realm implements Closeable {
    private static final ThreadLocal<Map<RealmConfiguration, Realm>> INSTANCES =
            ThreadLocal.withInitial(HashMap::new);
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "realm-async-transactions");
        t.setDaemon(true);
        return t;
    });

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private final RealmConfiguration configuration;
    private final Handler handler;
    private int references;
    private boolean closed;
    private boolean notificationPending;
    private final List<RealmChangeListener<Realm>> listeners = new CopyOnWriteArrayList<>();
    private final List<RealmResults<?>> observed = new CopyOnWriteArrayList<>();

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.of(configuration);
        Looper looper = Looper.myLooper();
        this.handler = looper != null ? new Handler(looper) : null;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<RealmConfiguration, Realm> open = INSTANCES.get();
        Realm realm = open.get(configuration);
        if (realm == null) {
            realm = new Realm(configuration);
            open.put(configuration, realm);
            realm.store.openRealms.add(realm);
        }
        realm.references++;
        return realm;
    }

    /** Drops every object of the configuration; no Realm of it may be open. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Gives only the configured file name, e.g. default.realm, unlike Realm, which returns the
     * absolute path of the file on the device.
     */
    public String getPath() {
        return configuration.getRealmFileName();
    }

    // ---------------------------------------------------------------- state

    public boolean isClosed() {
        return closed;
    }

    /**
     * Closing from another thread is not refused here, unlike Realm, which throws
     * IllegalStateException. The count still drops by one for each close, so a thread that opened
     * the same configuration twice needs two closes.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (--references > 0) {
            return;
        }
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
        INSTANCES.get().remove(configuration);
        store.openRealms.remove(this);
        listeners.clear();
        observed.clear();
    }

    /**
     * Only a closed handle is refused here. Realm also throws when an instance is used from a
     * thread other than the one that opened it; no thread is checked here.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkIfValid();
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void checkLooper() {
        if (handler == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
    }

    public boolean isEmpty() {
        checkIfValid();
        return store.isEmpty();
    }

    // ---------------------------------------------------------------- transactions

    public boolean isInTransaction() {
        return !closed && store.writeLock.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        checkIfValid();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        store.snapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        store.committed();
        store.writeLock.unlock();
        store.notifyRealms();
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.rollback();
        store.writeLock.unlock();
    }

    /** Runs the transaction and commits it; if it throws, nothing it wrote is kept. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    /**
     * Runs the transaction on a background thread with its own Realm; the callbacks run on this
     * Realm's looper thread.
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction,
                                                  final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        if ((onSuccess != null || onError != null) && handler == null) {
            throw new IllegalStateException("Your Realm is opened from a thread without a Looper. Async transaction callbacks must be invoked on a thread with a Looper.");
        }
        final RealmConfiguration config = configuration;
        return new RealmAsyncTask(ASYNC.submit(() -> {
            Throwable failure = null;
            Realm bgRealm = Realm.getInstance(config);
            try {
                bgRealm.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                bgRealm.close();
            }
            final Throwable error = failure;
            if (handler != null) {
                handler.post(() -> {
                    if (error == null && onSuccess != null) {
                        onSuccess.onSuccess();
                    } else if (error != null && onError != null) {
                        onError.onError(error);
                    }
                });
            }
        }));
    }

    // ---------------------------------------------------------------- reading

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz, null);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    /**
     * A negative maxDepth is not refused here, unlike Realm, which throws IllegalArgumentException
     * for it.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        checkIfValid();
        checkManaged(realmObject);
        return RealmStore.copyOut(realmObject, 0, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        return copyFromRealm(realmObjects, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects, int maxDepth) {
        checkIfValid();
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E e : realmObjects) {
            checkManaged(e);
            copies.add(RealmStore.copyOut(e, 0, maxDepth, done));
        }
        return copies;
    }

    private void checkManaged(RealmModel obj) {
        if (obj == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!RealmObject.isManaged(obj) || !RealmObject.isValid(obj)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    // ---------------------------------------------------------------- writing

    public <E extends RealmModel> E copyToRealm(E object) {
        // A null object is not refused here, unlike Realm, which throws IllegalArgumentException
        // before copying.
        checkInTransaction();
        return store.copyIn(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        checkInTransaction();
        List<E> stored = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E e : objects) {
            stored.add(store.copyIn(e, false, done));
        }
        return stored;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        checkHasPrimaryKey(object.getClass());
        return store.copyIn(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> stored = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E e : objects) {
            checkHasPrimaryKey(e.getClass());
            stored.add(store.copyIn(e, true, done));
        }
        return stored;
    }

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (RealmStore.info(clazz).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz.toString());
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        return store.createObject(clazz, null, false);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        return store.createObject(clazz, primaryKeyValue, true);
    }

    /** Creates the object, or updates the stored one with its primary key, from JSON keyed by field name. */
    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
        checkInTransaction();
        checkHasPrimaryKey(clazz);
        if (json == null) {
            return null;
        }
        // Malformed JSON fails here with Gson's exceptions, and JSON that is not an object fails
        // with IllegalStateException. Realm instead wraps parse errors in RealmException.
        return store.fromJson(clazz, JsonParser.parseString(json).getAsJsonObject());
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.removeAll(clazz);
    }

    public void deleteAll() {
        checkInTransaction();
        store.removeAll();
    }

    // ---------------------------------------------------------------- notifications

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        checkIfValid();
        checkLooper();
        listeners.add(listener);
    }

    /**
     * A null listener or a closed Realm is silently ignored here, unlike Realm, which throws for
     * both.
     */
    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        listeners.remove(listener);
    }

    /**
     * This also drops every listener of the results this Realm watches, unlike Realm, where this
     * removes only the listeners added to the Realm itself.
     */
    public void removeAllChangeListeners() {
        listeners.clear();
        for (RealmResults<?> results : observed) {
            results.removeAllChangeListeners();
        }
        observed.clear();
    }

    void observe(RealmResults<?> results) {
        if (!observed.contains(results)) {
            observed.add(results);
        }
    }

    void unobserve(RealmResults<?> results) {
        observed.remove(results);
    }

    /** Loads async results on the next turn of this thread's looper, then tells their listeners. */
    void loadLater(final RealmResults<?> results) {
        checkLooper();
        handler.post(() -> {
            if (closed) {
                return;
            }
            results.load();
            results.notifyListeners(true);
        });
    }

    /** Called from the committing thread: the listeners run later on this Realm's thread. */
    synchronized void postNotification() {
        if (handler == null || notificationPending) {
            return;
        }
        notificationPending = true;
        handler.post(() -> {
            synchronized (Realm.this) {
                notificationPending = false;
            }
            if (closed) {
                return;
            }
            for (RealmResults<?> results : observed) {
                if (results.hasListeners() && results.isLoaded()) {
                    results.notifyListeners(false);
                }
            }
            for (RealmChangeListener<Realm> listener : listeners) {
                if (!closed) {
                    listener.onChange(this);
                }
            }
        });
    }
}
