// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): one class of a
// store's schema, as a migration changes it.
package io.realm;

import io.realm.internal.Table;

import java.util.Arrays;

public class RealmObjectSchema {

    private final Table table;

    RealmObjectSchema(Table table) {
        this.table = table;
    }

    public String getClassName() {
        return table.getName().substring(RealmSchema.TABLE_PREFIX.length());
    }

    public boolean hasField(String fieldName) {
        return table.getColumnIndex(fieldName) != Table.NO_MATCH;
    }

    /** Boxed types and String make nullable fields, primitive types required ones. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        RealmFieldType type;
        if (fieldType == String.class) {
            type = RealmFieldType.STRING;
        } else if (fieldType == Integer.class || fieldType == int.class || fieldType == Long.class || fieldType == long.class) {
            type = RealmFieldType.INTEGER;
        } else if (fieldType == Boolean.class || fieldType == boolean.class) {
            type = RealmFieldType.BOOLEAN;
        } else if (fieldType == Float.class || fieldType == float.class) {
            type = RealmFieldType.FLOAT;
        } else {
            // This stub knows only String, integer, boolean and float fields, so types Realm
            // supports, such as double, Date and byte[], end up here.
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        boolean primaryKey = Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY);
        // Nullability comes only from whether the type is primitive, so FieldAttribute.REQUIRED on
        // a boxed type is ignored here, where Realm makes that field required.
        long column = addColumn(type, fieldName, !fieldType.isPrimitive(), primaryKey, null);
        if (primaryKey) {
            table.setPrimaryKey(column);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        addColumn(RealmFieldType.OBJECT, fieldName, true, false, objectSchema.table);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        addColumn(RealmFieldType.LIST, fieldName, false, false, objectSchema.table);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        table.removeColumn(column(fieldName));
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        long column = column(currentFieldName);
        if (hasField(newFieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + getClassName() + "': " + newFieldName);
        }
        table.renameColumn(column, newFieldName);
        return this;
    }

    private long addColumn(RealmFieldType type, String fieldName, boolean nullable, boolean indexed, Table target) {
        if (hasField(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + getClassName() + "': " + fieldName);
        }
        return table.addColumn(type, fieldName, nullable, indexed, target);
    }

    private long column(String fieldName) {
        long column = table.getColumnIndex(fieldName);
        if (column == Table.NO_MATCH) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + getClassName() + "': " + fieldName);
        }
        return column;
    }
}
