// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): an untyped Realm
// whose schema can be changed, as a migration gets it.
package io.realm;

import java.util.List;

public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration);
    }

    public RealmSchema getSchema() {
        return schema;
    }

    @Override
    public <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("A DynamicRealm has no model classes.");
    }
}
