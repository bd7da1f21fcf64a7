// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): the schema a
// proxy expects for its class, from which a new store creates the class's table.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OsObjectSchemaInfo {

    public static final class Property {
        public final String name;
        public final RealmFieldType type;
        public final boolean primaryKey;
        public final boolean indexed;
        public final boolean required;
        public final String linkedClassName;

        Property(String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required, String linkedClassName) {
            this.name = name;
            this.type = type;
            this.primaryKey = primaryKey;
            this.indexed = indexed;
            this.required = required;
            this.linkedClassName = linkedClassName;
        }
    }

    private final String className;
    private final List<Property> properties;

    private OsObjectSchemaInfo(String className, List<Property> properties) {
        this.className = className;
        this.properties = Collections.unmodifiableList(properties);
    }

    public String getClassName() {
        return className;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public static class Builder {
        private final String className;
        private final List<Property> properties = new ArrayList<>();

        public Builder(String className) {
            this.className = className;
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            properties.add(new Property(name, type, isPrimaryKey, isIndexed, isRequired, null));
            return this;
        }

        public Builder addProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            return addPersistedProperty(name, type, isPrimaryKey, isIndexed, isRequired);
        }

        public Builder addLinkedProperty(String name, RealmFieldType type, String linkedClassName) {
            properties.add(new Property(name, type, false, false, false, linkedClassName));
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, new ArrayList<>(properties));
        }

        public Builder a(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            return addPersistedProperty(name, type, isPrimaryKey, isIndexed, isRequired);
        }

        public Builder a(String name, RealmFieldType type, String linkedClassName) {
            return addLinkedProperty(name, type, linkedClassName);
        }

        public OsObjectSchemaInfo a() {
            return build();
        }
    }

    /** Builder under the short name some callers use. */
    public static class a_2 extends Builder {
        public a_2(String className) {
            super(className);
        }
    }
}
