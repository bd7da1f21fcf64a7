// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): creates the rows
// of new objects.
package io.realm.internal;

public class OsObject {

    public static long createRow(Table table) {
        return table.addEmptyRow();
    }

    public static long createRowWithPrimaryKey(Table table, Object primaryKeyValue) {
        return table.addEmptyRowWithPrimaryKey(primaryKeyValue);
    }

    public static long b(Table table) {
        return createRow(table);
    }

    public static long b(Table table, Object primaryKeyValue) {
        return createRowWithPrimaryKey(table, primaryKeyValue);
    }
}
