// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): the store behind
// one path, shared by every Realm opened on it: its tables, schema version and write lock.
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class SharedRealm {

    private static final Map<String, SharedRealm> stores = new HashMap<>();

    public static synchronized SharedRealm getInstance(String path) {
        return stores.computeIfAbsent(path, SharedRealm::new);
    }

    public static synchronized boolean delete(String path) {
        return stores.remove(path) != null;
    }

    /** False once the store has been deleted. */
    public boolean isAlive() {
        synchronized (SharedRealm.class) {
            return stores.get(path) == this;
        }
    }

    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private long schemaVersion = -1;
    private final ReentrantLock writeLock = new ReentrantLock();
    private volatile long changes;
    private final List<Runnable> commitListeners = new CopyOnWriteArrayList<>();
    private Snapshot snapshot;

    private SharedRealm(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    public synchronized void removeTable(String name) {
        tables.remove(name);
        changed();
    }

    synchronized List<Table> tables() {
        return new ArrayList<>(tables.values());
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(long version) {
        schemaVersion = version;
    }

    void changed() {
        changes++;
    }

    /** Grows with every write; readers compare it to know that their view is stale. */
    public long getChanges() {
        return changes;
    }

    public void addCommitListener(Runnable listener) {
        commitListeners.add(listener);
    }

    public void removeCommitListener(Runnable listener) {
        commitListeners.remove(listener);
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
        snapshot = new Snapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        snapshot = null;
        writeLock.unlock();
        for (Runnable listener : commitListeners) {
            listener.run();
        }
    }

    public void cancelTransaction() {
        checkInTransaction();
        snapshot.restore();
        snapshot = null;
        changed();
        writeLock.unlock();
    }

    private void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Not in a write transaction.");
        }
    }

    /** What a write transaction found, so that cancelling it can put everything back. */
    private final class Snapshot {
        private final Map<String, Table> savedTables = new LinkedHashMap<>(tables);
        private final Map<Table, Object[]> savedContents = new IdentityHashMap<>();
        private final Map<LinkView, List<Long>> savedLists = new IdentityHashMap<>();

        Snapshot() {
            for (Table table : savedTables.values()) {
                List<Object[]> rows = new ArrayList<>();
                for (Object[] row : table.rows) {
                    rows.add(row == null ? null : row.clone());
                    if (row != null) {
                        for (Object cell : row) {
                            if (cell instanceof LinkView) {
                                savedLists.put((LinkView) cell, new ArrayList<>(((LinkView) cell).targets));
                            }
                        }
                    }
                }
                List<Table.Column> columns = new ArrayList<>();
                for (Table.Column c : table.columns) {
                    columns.add(new Table.Column(c.name, c.type, c.nullable, c.indexed, c.target));
                }
                savedContents.put(table, new Object[] {table.name, columns, rows, table.primaryKey});
            }
        }

        @SuppressWarnings("unchecked")
        void restore() {
            synchronized (SharedRealm.this) {
                tables.clear();
                for (Map.Entry<Table, Object[]> saved : savedContents.entrySet()) {
                    Table table = saved.getKey();
                    table.name = (String) saved.getValue()[0];
                    table.columns = (List<Table.Column>) saved.getValue()[1];
                    table.rows = new CopyOnWriteArrayList<>((List<Object[]>) saved.getValue()[2]);
                    table.primaryKey = (Long) saved.getValue()[3];
                    tables.put(table.name, table);
                }
            }
            for (Map.Entry<LinkView, List<Long>> saved : savedLists.entrySet()) {
                saved.getKey().targets = new CopyOnWriteArrayList<>(saved.getValue());
            }
        }
    }

    // ---- short names some callers use

    public boolean a(String name) {
        return hasTable(name);
    }

    public Table b(String name) {
        return getTable(name);
    }

    public String h() {
        return getPath();
    }
}
