// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): a typed Realm on
// an in-memory store. Instances are shared per thread and path; data goes through the generated
// proxies, which the module mediator picks for each model class.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.n;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm extends bv {

    private static File defaultDirectory;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> threadInstances = ThreadLocal.withInitial(HashMap::new);
    /** Realm's background thread, where asynchronous transactions run. */
    private static final ExecutorService asyncExecutor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Realm async transactions");
        thread.setDaemon(true);
        return thread;
    });

    private int referenceCount;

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
        super(configuration);
    }

    public static synchronized void init(Context context) {
        defaultDirectory = context.getFilesDir();
    }

    static File getDefaultDirectory() {
        if (defaultDirectory == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return defaultDirectory;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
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

    /** The open instance of this thread for the path, or a new one once the store is ready. */
    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> instances = threadInstances.get();
        Realm realm = instances.get(configuration.getPath());
        if (realm == null || realm.isClosed()) {
            realm = new Realm(configuration);
            try {
                realm.prepareSchema();
            } catch (RuntimeException e) {
                realm.close();
                throw e;
            }
            instances.put(configuration.getPath(), realm);
        }
        realm.referenceCount++;
        return realm;
    }

    /** Writes the schema of a new store, or migrates an older one, then checks every table. */
    private void prepareSchema() {
        if (sharedRealm.getSchemaVersion() != configuration.getSchemaVersion()) {
            sharedRealm.beginTransaction();
            DynamicRealm dynamicRealm = null;
            try {
                long version = sharedRealm.getSchemaVersion();
                long wanted = configuration.getSchemaVersion();
                if (version == -1) {
                    schema.createTables();
                } else if (version > wanted) {
                    throw new IllegalArgumentException("Provided schema version " + wanted + " is less than last set version " + version + ".");
                } else if (version < wanted) {
                    if (configuration.getMigration() == null) {
                        throw new RealmMigrationNeededException(getPath(), "Migration is required due to schema version " + version + " < " + wanted + ".");
                    }
                    dynamicRealm = new DynamicRealm(configuration);
                    configuration.getMigration().migrate(dynamicRealm, version, wanted);
                }
                sharedRealm.setSchemaVersion(wanted);
                sharedRealm.commitTransaction();
            } catch (RuntimeException e) {
                sharedRealm.cancelTransaction();
                throw e;
            } finally {
                if (dynamicRealm != null) {
                    dynamicRealm.close();
                }
            }
        }
        schema.validateTables();
    }

    @Override
    public void close() {
        if (--referenceCount <= 0) {
            threadInstances.get().remove(getPath());
            super.close();
        }
    }

    /**
     * This deletes even while instances are open, after dropping only this thread's cached one.
     * Realm throws IllegalStateException while any instance of the file is still open.
     */
    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        threadInstances.get().remove(configuration.getPath());
        return SharedRealm.delete(configuration.getPath());
    }

    public RealmSchema getSchema() {
        return schema;
    }

    @Override
    public Table getTable(Class<? extends RealmModel> clazz) {
        return schema.getTable(clazz);
    }

    @Override
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    // ---- writing

    public void executeTransaction(Transaction transaction) {
        // A null transaction is not checked here; it fails as a NullPointerException inside the
        // transaction, which is then cancelled. Realm rejects it up front with
        // IllegalArgumentException.
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Runs the transaction on Realm's background thread with its own instance; the callbacks come
     * back on this thread's looper (or on the background thread where this one has none).
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        // With no looper on the calling thread, the callbacks run on the background thread. Realm
        // instead throws IllegalArgumentException there when onSuccess or onError is given. Unlike
        // Realm, this returns no task that could be cancelled.
        checkIfValid();
        final Handler callbackHandler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
        asyncExecutor.execute(() -> {
            Throwable failure = null;
            Realm backgroundRealm = null;
            try {
                backgroundRealm = getInstance(configuration);
                backgroundRealm.executeTransaction(transaction);
            } catch (RuntimeException | Error e) {
                failure = e;
            } finally {
                if (backgroundRealm != null) {
                    backgroundRealm.close();
                }
            }
            final Throwable error = failure;
            Runnable callback = () -> {
                if (error == null) {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                } else if (onError != null) {
                    onError.onError(error);
                } else {
                    Log.e("REALM", "Unhandled error in an async transaction", error);
                }
            };
            if (callbackHandler != null) {
                callbackHandler.post(callback);
            } else {
                callback.run();
            }
        });
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    @Override
    public <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        checkInTransaction();
        long row = OsObject.createRow(getTable(clazz));
        return get(clazz, row, acceptDefaultValue, excludeFields);
    }

    @Override
    public <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        checkInTransaction();
        long row = OsObject.createRowWithPrimaryKey(getTable(clazz), primaryKeyValue);
        return get(clazz, row, acceptDefaultValue, excludeFields);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        return createObjectInternal(clazz, true, Collections.emptyList());
    }

    @Override
    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealm(object));
        }
        return managed;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    private <E extends RealmModel> E copy(E object, boolean update) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkIfValid();
        checkInTransaction();
        return configuration.getMediator().copyOrUpdate(this, object, update, new IdentityHashMap<>());
    }

    @Override
    public void insertOrUpdate(RealmModel object) {
        insertOrUpdate(Collections.singletonList(object));
    }

    @Override
    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkIfValid();
        checkInTransaction();
        Map<RealmModel, Long> cache = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            configuration.getMediator().insertOrUpdate(this, object, cache);
        }
    }

    // ---- reading out

    @Override
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        // maxDepth is not checked here, while Realm throws IllegalArgumentException for a negative
        // one.
        checkIfValid();
        if (!RealmObject.isValid(realmObject) || !(realmObject instanceof n)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return configuration.getMediator().createDetachedCopy(realmObject, maxDepth, new IdentityHashMap<>());
    }

    @Override
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<? extends E> realmObjects) {
        return copyFromRealm(realmObjects, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<? extends E> realmObjects, int maxDepth) {
        List<E> unmanaged = new ArrayList<>();
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new IdentityHashMap<>();
        for (E object : realmObjects) {
            if (!RealmObject.isValid(object) || !(object instanceof n)) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            unmanaged.add(configuration.getMediator().createDetachedCopy(object, maxDepth, cache));
        }
        return unmanaged;
    }

    // ---- deleting

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        checkInTransaction();
        getTable(clazz).clear();
    }

    public void deleteAll() {
        checkIfValid();
        checkInTransaction();
        for (Class<? extends RealmModel> clazz : configuration.getMediator().getModelClasses()) {
            getTable(clazz).clear();
        }
    }
}
