// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): one table of a
// store, its columns and its rows. "Native pointers" are handles into a list of live objects.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class Table {

    public static final long NO_MATCH = -1;

    /** Objects handed out as native pointers; a pointer is the index in this list plus one. */
    private static final List<Object> handles = new CopyOnWriteArrayList<>();

    static synchronized long handleOf(Object object) {
        handles.add(object);
        return handles.size();
    }

    static Object fromHandle(long pointer) {
        return handles.get((int) pointer - 1);
    }

    static final class Column {
        String name;
        final RealmFieldType type;
        final boolean nullable;
        boolean indexed;
        final Table target;

        Column(String name, RealmFieldType type, boolean nullable, boolean indexed, Table target) {
            this.name = name;
            this.type = type;
            this.nullable = nullable;
            this.indexed = indexed;
            this.target = target;
        }
    }

    final SharedRealm shared;
    String name;
    List<Column> columns = new ArrayList<>();
    /** Rows keep their index for life; a deleted row leaves null in its place. */
    List<Object[]> rows = new CopyOnWriteArrayList<>();
    long primaryKey = NO_MATCH;
    private final long nativePtr;

    Table(SharedRealm shared, String name) {
        this.shared = shared;
        this.name = name;
        this.nativePtr = handleOf(this);
    }

    // ---- schema

    public String getName() {
        return name;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public long getColumnCount() {
        return columns.size();
    }

    public String getColumnName(long column) {
        return columns.get((int) column).name;
    }

    public RealmFieldType getColumnType(long column) {
        return columns.get((int) column).type;
    }

    public long getColumnIndex(String columnName) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).name.equals(columnName)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public boolean isColumnNullable(long column) {
        return columns.get((int) column).nullable;
    }

    public boolean isNullable(long column) {
        return isColumnNullable(column);
    }

    public boolean hasSearchIndex(long column) {
        return columns.get((int) column).indexed;
    }

    public Table getLinkTarget(long column) {
        return columns.get((int) column).target;
    }

    public boolean hasSameSchema(Table other) {
        return other != null && name.equals(other.name) && shared == other.shared;
    }

    public boolean hasPrimaryKey() {
        return primaryKey != NO_MATCH;
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public long addColumn(RealmFieldType type, String columnName, boolean nullable, boolean indexed, Table target) {
        columns.add(new Column(columnName, type, nullable, indexed, target));
        List<Object[]> grown = new CopyOnWriteArrayList<>();
        for (Object[] row : rows) {
            if (row == null) {
                grown.add(null);
                continue;
            }
            Object[] copy = java.util.Arrays.copyOf(row, columns.size());
            copy[columns.size() - 1] = initialValue(columns.size() - 1);
            grown.add(copy);
        }
        rows = grown;
        shared.changed();
        return columns.size() - 1;
    }

    public void removeColumn(long column) {
        int removed = (int) column;
        columns.remove(removed);
        List<Object[]> shrunk = new CopyOnWriteArrayList<>();
        for (Object[] row : rows) {
            if (row == null) {
                shrunk.add(null);
                continue;
            }
            Object[] copy = new Object[columns.size()];
            System.arraycopy(row, 0, copy, 0, removed);
            System.arraycopy(row, removed + 1, copy, removed, columns.size() - removed);
            shrunk.add(copy);
        }
        rows = shrunk;
        if (primaryKey == removed) {
            primaryKey = NO_MATCH;
        } else if (primaryKey > removed) {
            primaryKey--;
        }
        shared.changed();
    }

    public void renameColumn(long column, String newName) {
        columns.get((int) column).name = newName;
        shared.changed();
    }

    public void setPrimaryKey(long column) {
        primaryKey = column;
        columns.get((int) column).indexed = true;
    }

    private Object initialValue(int column) {
        Column c = columns.get(column);
        if (c.type == RealmFieldType.LIST) {
            return new LinkView(c.target);
        }
        if (c.nullable || c.type == RealmFieldType.OBJECT) {
            return null;
        }
        switch (c.type) {
            case INTEGER: return 0L;
            case BOOLEAN: return false;
            case FLOAT: return 0f;
            case STRING: return "";
            default: return null;
        }
    }

    // ---- rows

    public long addEmptyRow() {
        Object[] row = new Object[columns.size()];
        for (int i = 0; i < row.length; i++) {
            row[i] = initialValue(i);
        }
        rows.add(row);
        shared.changed();
        return rows.size() - 1;
    }

    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue) {
        Object key = normalise(primaryKeyValue);
        if (findFirst(primaryKey, key) != NO_MATCH) {
            throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        long row = addEmptyRow();
        rows.get((int) row)[(int) primaryKey] = key;
        return row;
    }

    /** Indexes of the rows that are not deleted, in order. */
    public List<Long> getRowIndexes() {
        List<Long> indexes = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) != null) {
                indexes.add((long) i);
            }
        }
        return indexes;
    }

    public boolean isValidRow(long row) {
        return row >= 0 && row < rows.size() && rows.get((int) row) != null && shared.hasTable(name)
                && shared.getTable(name) == this;
    }

    public Row getUncheckedRow(long row) {
        return new Row(this, row);
    }

    public Object get(long column, long row) {
        return rows.get((int) row)[(int) column];
    }

    public void set(long column, long row, Object value) {
        Object key = normalise(value);
        if (column == primaryKey) {
            long existing = findFirst(column, key);
            if (existing != NO_MATCH && existing != row) {
                throwDuplicatePrimaryKeyException(value);
            }
        }
        Column c = columns.get((int) column);
        if (key == null && !c.nullable && c.type != RealmFieldType.OBJECT) {
            throw new IllegalArgumentException("Field '" + c.name + "' does not support null values.");
        }
        rows.get((int) row)[(int) column] = key;
        shared.changed();
    }

    /** Deletes a row; links to it from any table of the store are cleared. */
    public void moveLastOver(long row) {
        // Unlike Realm core, where moveLastOver copies the last row into the freed slot (so that
        // row's index changes and the table shrinks by one), this stub only sets the slot to null.
        // No other row moves, the rows list never shrinks, and a Row already handed out keeps
        // pointing at the same data.
        rows.set((int) row, null);
        for (Table table : shared.tables()) {
            for (int c = 0; c < table.columns.size(); c++) {
                if (table.columns.get(c).target != this) {
                    continue;
                }
                for (Object[] other : table.rows) {
                    if (other == null) {
                        continue;
                    }
                    if (other[c] instanceof LinkView) {
                        ((LinkView) other[c]).removeTarget(row);
                    } else if (Objects.equals(other[c], row)) {
                        other[c] = null;
                    }
                }
            }
        }
        shared.changed();
    }

    public void clear() {
        // Realm's clear leaves the table with no rows at all. Here each row becomes a null slot
        // instead, so indexes keep counting from the old size. For example, after clearing a table
        // of 3 rows, the next addEmptyRow returns 3, not 0.
        for (long row : getRowIndexes()) {
            moveLastOver(row);
        }
    }

    /** Values are kept as Long, Boolean, Float or String; other numbers are widened to Long. */
    static Object normalise(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }

    public long findFirst(long column, Object value) {
        Object key = normalise(value);
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = rows.get(i);
            if (row != null && Objects.equals(row[(int) column], key)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public long findFirstLong(long column, long value) {
        return findFirst(column, value);
    }

    public long findFirstString(long column, String value) {
        return findFirst(column, value);
    }

    public long findFirstNull(long column) {
        return findFirst(column, null);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmPrimaryKeyConstraintException("Value already exists: " + value);
    }

    // ---- cell writers (isDefault marks values written while an object is built; kept alike)

    public void setLong(long column, long row, long value, boolean isDefault) {
        set(column, row, value);
    }

    public void setBoolean(long column, long row, boolean value, boolean isDefault) {
        set(column, row, value);
    }

    public void setFloat(long column, long row, float value, boolean isDefault) {
        set(column, row, value);
    }

    public void setString(long column, long row, String value, boolean isDefault) {
        set(column, row, value);
    }

    public void setNull(long column, long row, boolean isDefault) {
        set(column, row, null);
    }

    public void setLink(long column, long row, long target, boolean isDefault) {
        set(column, row, target);
    }

    public static void nativeSetLong(long tablePtr, long column, long row, long value, boolean isDefault) {
        ((Table) fromHandle(tablePtr)).setLong(column, row, value, isDefault);
    }

    public static void nativeSetBoolean(long tablePtr, long column, long row, boolean value, boolean isDefault) {
        ((Table) fromHandle(tablePtr)).setBoolean(column, row, value, isDefault);
    }

    public static void nativeSetFloat(long tablePtr, long column, long row, float value, boolean isDefault) {
        ((Table) fromHandle(tablePtr)).setFloat(column, row, value, isDefault);
    }

    public static void nativeSetString(long tablePtr, long column, long row, String value, boolean isDefault) {
        ((Table) fromHandle(tablePtr)).setString(column, row, value, isDefault);
    }

    public static void nativeSetNull(long tablePtr, long column, long row, boolean isDefault) {
        ((Table) fromHandle(tablePtr)).setNull(column, row, isDefault);
    }

    public static void nativeSetLink(long tablePtr, long column, long row, long target, boolean isDefault) {
        ((Table) fromHandle(tablePtr)).setLink(column, row, target, isDefault);
    }

    public static void nativeNullifyLink(long tablePtr, long column, long row) {
        ((Table) fromHandle(tablePtr)).setNull(column, row, false);
    }

    public static long nativeGetLinkView(long tablePtr, long column, long row) {
        return ((LinkView) ((Table) fromHandle(tablePtr)).get(column, row)).getNativePtr();
    }

    public static long nativeFindFirstInt(long tablePtr, long column, long value) {
        return ((Table) fromHandle(tablePtr)).findFirstLong(column, value);
    }

    public static long nativeFindFirstString(long tablePtr, long column, String value) {
        return ((Table) fromHandle(tablePtr)).findFirstString(column, value);
    }

    public static long nativeFindFirstNull(long tablePtr, long column) {
        return ((Table) fromHandle(tablePtr)).findFirstNull(column);
    }

    // ---- the same members under the short names some callers use

    public String j() {
        return getName();
    }

    public long c() {
        return getColumnCount();
    }

    public String c(long column) {
        return getColumnName(column);
    }

    public RealmFieldType d(long column) {
        return getColumnType(column);
    }

    public long a(String columnName) {
        return getColumnIndex(columnName);
    }

    public boolean b(long column) {
        return isColumnNullable(column);
    }

    public boolean l(long column) {
        return hasSearchIndex(column);
    }

    public Table f(long column) {
        return getLinkTarget(column);
    }

    public boolean a(Table other) {
        return hasSameSchema(other);
    }

    public boolean e() {
        return hasPrimaryKey();
    }

    public long d() {
        return getPrimaryKey();
    }

    public Row g(long row) {
        return getUncheckedRow(row);
    }

    public long b(long column, long value) {
        return findFirstLong(column, value);
    }

    public long b(long column, String value) {
        return findFirstString(column, value);
    }

    public long m(long column) {
        return findFirstNull(column);
    }

    public static void a(Object value) {
        throwDuplicatePrimaryKeyException(value);
    }

    public void a(long column, long row, long value, boolean isDefault) {
        setLong(column, row, value, isDefault);
    }

    public void a(long column, long row, boolean value, boolean isDefault) {
        setBoolean(column, row, value, isDefault);
    }

    public void a(long column, long row, float value, boolean isDefault) {
        setFloat(column, row, value, isDefault);
    }

    public void a(long column, long row, String value, boolean isDefault) {
        setString(column, row, value, isDefault);
    }

    public void a(long column, long row, boolean isDefault) {
        setNull(column, row, isDefault);
    }

    public void b(long column, long row, long target, boolean isDefault) {
        setLink(column, row, target, isDefault);
    }
}
