// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): the classes of a
// store. A typed Realm knows each model class's table and column info; a migration edits classes.
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;
import io.realm.internal.c_2;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema extends ci {

    static final String TABLE_PREFIX = "class_";

    private final BaseRealm realm;
    private final Map<Class<? extends RealmModel>, c_2> columnInfos = new HashMap<>();

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    /** Creates the table of every model class, as its proxy describes it. */
    void createTables() {
        RealmProxyMediator mediator = realm.configuration.getMediator();
        for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
            OsObjectSchemaInfo info = mediator.getExpectedObjectSchemaInfo(clazz);
            Table table = getTable(info.getClassName());
            for (OsObjectSchemaInfo.Property property : info.getProperties()) {
                Table target = property.linkedClassName == null ? null : getTable(property.linkedClassName);
                long column = table.addColumn(property.type, property.name, !property.required, property.indexed || property.primaryKey, target);
                if (property.primaryKey) {
                    table.setPrimaryKey(column);
                }
            }
        }
    }

    /** Checks each model class's table against its proxy and keeps the column indexes found. */
    void validateTables() {
        RealmProxyMediator mediator = realm.configuration.getMediator();
        for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
            columnInfos.put(clazz, mediator.validateTable(clazz, realm.sharedRealm, false));
        }
    }

    @Override
    public c_2 getColumnInfo(Class<? extends RealmModel> clazz) {
        c_2 columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return columnInfo;
    }

    @Override
    public c_2 getColumnInfo(String className) {
        RealmProxyMediator mediator = realm.configuration.getMediator();
        for (Map.Entry<Class<? extends RealmModel>, c_2> entry : columnInfos.entrySet()) {
            if (mediator.getTableName(entry.getKey()).equals(TABLE_PREFIX + className)) {
                return entry.getValue();
            }
        }
        throw new IllegalArgumentException(className + " is not part of the schema for this Realm");
    }

    @Override
    boolean haveColumnInfo() {
        return !columnInfos.isEmpty();
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return realm.sharedRealm.getTable(realm.configuration.getMediator().getTableName(clazz));
    }

    @Override
    Table getTable(String className) {
        return realm.sharedRealm.getTable(TABLE_PREFIX + className);
    }

    public boolean contains(String className) {
        return realm.sharedRealm.hasTable(TABLE_PREFIX + className);
    }

    /** The class, or null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        return contains(className) ? new RealmObjectSchema(getTable(className)) : null;
    }

    public RealmObjectSchema create(String className) {
        realm.checkInTransaction();
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        return new RealmObjectSchema(getTable(className));
    }

    public void remove(String className) {
        realm.checkInTransaction();
        if (!contains(className)) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        }
        realm.sharedRealm.removeTable(TABLE_PREFIX + className);
    }
}
