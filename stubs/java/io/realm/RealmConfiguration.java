// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): where a Realm's
// store is, its schema version and its migration.
package io.realm;

import io.realm.internal.RealmProxyMediator;

import java.io.File;

public class RealmConfiguration {

    /** The app's module mediator, generated with its proxies. */
    private static final RealmProxyMediator mediator = loadMediator();

    private static RealmProxyMediator loadMediator() {
        try {
            return (RealmProxyMediator) Class.forName("io.realm.DefaultRealmModuleMediator").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The module mediator of the model classes could not be loaded.", e);
        }
    }

    private final String path;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.path = new File(builder.directory, builder.fileName).getAbsolutePath();
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public String getPath() {
        return path;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    RealmProxyMediator getMediator() {
        return mediator;
    }

    public static class Builder {
        private final File directory = Realm.getDefaultDirectory();
        private final String fileName = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        /**
         * This stub accepts any schema version, where Realm's Builder throws
         * IllegalArgumentException for a negative one.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * A null migration is stored as given here, where Realm's Builder throws
         * IllegalArgumentException.
         */
        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
