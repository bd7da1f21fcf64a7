// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): a proxy's subclass
// holds the column index of each field of its table. A subclass names its copy methods either way.
package io.realm.internal;

import io.realm.RealmFieldType;

public abstract class ColumnInfo extends c_2 {

    protected ColumnInfo(int columnCount) {
        super(columnCount);
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        super(src, mutable);
    }

    protected final long addColumnDetails(Table table, String columnName, RealmFieldType columnType) {
        return a(table, columnName, columnType);
    }

    protected ColumnInfo copy(boolean mutable) {
        return a(mutable);
    }

    protected void copy(ColumnInfo src, ColumnInfo dst) {
        a(src, dst);
    }

    @Override
    protected ColumnInfo a(boolean mutable) {
        return copy(mutable);
    }

    protected void a(ColumnInfo src, ColumnInfo dst) {
        copy(src, dst);
    }

    @Override
    protected final void a(c_2 src, c_2 dst) {
        a((ColumnInfo) src, (ColumnInfo) dst);
    }
}
