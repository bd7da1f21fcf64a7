package io.realm;

/**
 * Field accessors of Achievements that GamificationRealmProxy overrides to read and write the
 * stored row; the model implements them as plain accessors.
 */
public interface GamificationRealmProxyInterface {
    Integer realmGet$points();
    void realmSet$points(Integer value);
    Integer realmGet$level();
    void realmSet$level(Integer value);
    Integer realmGet$certificationsCount();
    void realmSet$certificationsCount(Integer value);
    Integer realmGet$badgesCount();
    void realmSet$badgesCount(Integer value);
    /**
     * badges is a list relation. The four counts are boxed Integer, so each can hold null, unlike
     * a primitive int.
     */
    RealmList<com.ixnolor.android.data.model.db.Badge> realmGet$badges();
    void realmSet$badges(RealmList<com.ixnolor.android.data.model.db.Badge> value);
}
