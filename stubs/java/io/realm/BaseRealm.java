// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): what Realm and
// DynamicRealm share: the store, transactions, change listeners and the object context.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.c_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseRealm extends o {

    /** What a proxy under construction takes its Realm, row and column info from. */
    public static final ThreadLocal<RealmObjectContext> objectContext = g;

    public final RealmConfiguration configuration;
    public final long threadId;
    final SharedRealm sharedRealm;
    public final RealmSchema schema;
    private final Handler handler;
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private final Runnable onCommit = this::onCommit;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        super(Thread.currentThread().getId());
        this.configuration = configuration;
        this.threadId = c;
        this.sharedRealm = SharedRealm.getInstance(configuration.getPath());
        this.schema = new RealmSchema(this);
        this.handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
        sharedRealm.addCommitListener(onCommit);
    }

    @Override
    public String getPath() {
        return configuration.getPath();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public long getVersion() {
        return sharedRealm.getSchemaVersion();
    }

    public boolean isClosed() {
        return closed || !sharedRealm.isAlive();
    }

    /**
     * Only a closed instance is refused here. Realm's own check also throws IllegalStateException
     * when an instance is used from a thread other than the one that opened it.
     */
    @Override
    public void checkIfValid() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * Any thread may close here, whereas Realm throws IllegalStateException when close is called
     * off the opening thread.
     */
    public void close() {
        if (!closed) {
            closed = true;
            sharedRealm.removeCommitListener(onCommit);
            changeListeners.clear();
        }
    }

    public boolean isInTransaction() {
        return sharedRealm.isInTransaction();
    }

    public void beginTransaction() {
        checkIfValid();
        sharedRealm.beginTransaction();
    }

    public void commitTransaction() {
        checkIfValid();
        sharedRealm.commitTransaction();
    }

    public void cancelTransaction() {
        checkIfValid();
        sharedRealm.cancelTransaction();
    }

    /**
     * Accepted on any thread here. Realm refuses to add a listener on a thread without a looper,
     * whereas here the listeners then run on the committing thread.
     */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    /** Listeners hear of every commit on the store, on this Realm's own looper thread. */
    private void onCommit() {
        if (handler == null) {
            notifyListeners();
        } else {
            handler.post(this::notifyListeners);
        }
    }

    private void notifyListeners() {
        if (isClosed()) {
            return;
        }
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    /** A new instance of the class's proxy bound to the given row. */
    @Override
    public <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        Row row = schema.getTable(clazz).getUncheckedRow(rowIndex);
        return configuration.getMediator().newInstance(clazz, this, row, schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
    }

    public static final class RealmObjectContext extends o.b_2 {
        private BaseRealm realm;
        private Row row;
        private c_2 columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        @Override
        public void set(BaseRealm realm, Row row, c_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        @Override
        public BaseRealm getRealm() {
            return realm;
        }

        @Override
        public Row getRow() {
            return row;
        }

        @Override
        public c_2 getColumnInfo() {
            return columnInfo;
        }

        @Override
        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        @Override
        public List<String> getExcludeFields() {
            return excludeFields;
        }

        @Override
        public void clear() {
            set(null, null, null, false, Collections.emptyList());
        }
    }
}
