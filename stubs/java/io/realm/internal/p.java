// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): Row under the
// short name some callers use; each member passes on to Row's.
package io.realm.internal;

public abstract class p {

    public abstract Table getTable();
    public abstract long getIndex();
    public abstract boolean isNull(long column);
    public abstract long getLong(long column);
    public abstract boolean getBoolean(long column);
    public abstract float getFloat(long column);
    public abstract String getString(long column);
    public abstract long getLink(long column);
    public abstract boolean isNullLink(long column);
    public abstract LinkView getLinkList(long column);
    public abstract void setNull(long column);
    public abstract void setLong(long column, long value);
    public abstract void setBoolean(long column, boolean value);
    public abstract void setFloat(long column, float value);
    public abstract void setString(long column, String value);
    public abstract void setLink(long column, long target);
    public abstract void nullifyLink(long column);

    public Table b() {
        return getTable();
    }

    public long c() {
        return getIndex();
    }

    public boolean b(long column) {
        return isNull(column);
    }

    public long f(long column) {
        return getLong(column);
    }

    public boolean g(long column) {
        return getBoolean(column);
    }

    public float h(long column) {
        return getFloat(column);
    }

    public String k(long column) {
        return getString(column);
    }

    public long m(long column) {
        return getLink(column);
    }

    public boolean a(long column) {
        return isNullLink(column);
    }

    public LinkView n(long column) {
        return getLinkList(column);
    }

    public void c(long column) {
        setNull(column);
    }

    public void a(long column, long value) {
        setLong(column, value);
    }

    public void a(long column, boolean value) {
        setBoolean(column, value);
    }

    public void a(long column, float value) {
        setFloat(column, value);
    }

    public void a(long column, String value) {
        setString(column, value);
    }

    public void b(long column, long target) {
        setLink(column, target);
    }

    public void o(long column) {
        nullifyLink(column);
    }
}
