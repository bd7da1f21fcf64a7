// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): ColumnInfo under
// the short names some proxies use; a proxy's subclass holds the column index of each field.
package io.realm.internal;

import io.realm.RealmFieldType;

public abstract class c_2 {

    protected c_2(int columnCount) {
    }

    protected c_2(c_2 src, boolean mutable) {
    }

    /** Index of the named column in the table, or -1 when the table lacks it. */
    protected final long a(Table table, String columnName, RealmFieldType columnType) {
        // Realm's ColumnInfo also records the details of each column it finds; this stub ignores
        // columnType and keeps nothing.
        return table.getColumnIndex(columnName);
    }

    protected abstract c_2 a(boolean mutable);

    protected abstract void a(c_2 src, c_2 dst);
}
