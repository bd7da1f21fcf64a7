// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): one row of a
// table, read and written in place.
package io.realm.internal;

public class Row extends p {

    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public boolean isAttached() {
        return table.isValidRow(index);
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getIndex() {
        return index;
    }

    @Override
    public boolean isNull(long column) {
        return table.get(column, index) == null;
    }

    @Override
    public long getLong(long column) {
        return (Long) table.get(column, index);
    }

    @Override
    public boolean getBoolean(long column) {
        return (Boolean) table.get(column, index);
    }

    @Override
    public float getFloat(long column) {
        return (Float) table.get(column, index);
    }

    @Override
    public String getString(long column) {
        return (String) table.get(column, index);
    }

    @Override
    public long getLink(long column) {
        return (Long) table.get(column, index);
    }

    @Override
    public boolean isNullLink(long column) {
        return isNull(column);
    }

    @Override
    public LinkView getLinkList(long column) {
        return (LinkView) table.get(column, index);
    }

    @Override
    public void setNull(long column) {
        table.set(column, index, null);
    }

    @Override
    public void setLong(long column, long value) {
        table.set(column, index, value);
    }

    @Override
    public void setBoolean(long column, boolean value) {
        table.set(column, index, value);
    }

    @Override
    public void setFloat(long column, float value) {
        table.set(column, index, value);
    }

    @Override
    public void setString(long column, String value) {
        table.set(column, index, value);
    }

    @Override
    public void setLink(long column, long target) {
        table.set(column, index, target);
    }

    @Override
    public void nullifyLink(long column) {
        table.set(column, index, null);
    }
}
