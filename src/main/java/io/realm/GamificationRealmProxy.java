/*
 * Binds the Achievements model to rows of the Realm table class_Gamification, which has four
 * nullable integer columns and one list of links to Badge rows. A managed instance gets its column
 * indices, Realm and row through realm$injectObjectContext, and the realmGet$ and realmSet$
 * accessors then read and write that row directly. The static methods handle the rest of the
 * lifecycle. validateTable checks an existing file against the expected schema, copyOrUpdate and
 * copy turn unmanaged objects into managed ones, insert and insertOrUpdate write straight to the
 * native table, and createDetachedCopy builds unmanaged snapshots. Each recursive path passes
 * badges to BadgeRealmProxy along with one shared identity cache, so an object reached twice maps
 * to one row or one copy.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each instance stands for one managed row. Equality and hashing go by Realm path, table name and
 * row index, never by field values, so two proxies of the same row compare equal.
 */
public class GamificationRealmProxy extends com.ixnolor.android.data.model.db.Achievements
        implements RealmObjectProxy, GamificationRealmProxyInterface {

    /**
     * Caches the position of each of the five properties in the Gamification table, so accessors
     * never look a column up by name.
     */
    static final class GamificationColumnInfo extends ColumnInfo {
        /**
         * Each index is the column's position in this file's table, filled by addColumnDetails and
         * carried across unchanged by copy.
         */
        long pointsIndex;
        long levelIndex;
        long certificationsCountIndex;
        long badgesCountIndex;
        /**
         * Refers to the LIST column whose cells hold links to rows of the Badge table.
         */
        long badgesIndex;

        /**
         * The 5 given to super matches the five addColumnDetails calls below, so a new property
         * needs both a new call and a larger count.
         */
        GamificationColumnInfo(SharedRealm realm, Table table) {
            super(5);
            // addColumnDetails finds the column named "points" in the table and returns its index,
            // so the stored index follows the file's real column order, not the order of these
            // calls.
            this.pointsIndex = addColumnDetails(table, "points", RealmFieldType.INTEGER);
            this.levelIndex = addColumnDetails(table, "level", RealmFieldType.INTEGER);
            this.certificationsCountIndex = addColumnDetails(table, "certificationsCount", RealmFieldType.INTEGER);
            this.badgesCountIndex = addColumnDetails(table, "badgesCount", RealmFieldType.INTEGER);
            this.badgesIndex = addColumnDetails(table, "badges", RealmFieldType.LIST);
        }

        /**
         * Snapshot constructor: the base class takes the mutability flag, then copy fills in all
         * five indices from src.
         */
        GamificationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Called through the ColumnInfo base class to get a copy with the requested
            // mutability.
            return new GamificationColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be GamificationColumnInfo or these casts throw
            // ClassCastException. A new index field needs its own line here, or copies would keep
            // it at zero.
            final GamificationColumnInfo src = (GamificationColumnInfo) rawSrc;
            final GamificationColumnInfo dst = (GamificationColumnInfo) rawDst;
            dst.pointsIndex = src.pointsIndex;
            dst.levelIndex = src.levelIndex;
            dst.certificationsCountIndex = src.certificationsCountIndex;
            dst.badgesCountIndex = src.badgesCountIndex;
            dst.badgesIndex = src.badgesIndex;
        }
    }

    /**
     * Built once when the class loads, and describes the same five properties that validateTable
     * checks.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set together with proxyState by realm$injectObjectContext. Every accessor reads both, so
     * they must be set before any realmGet$ or realmSet$ call.
     */
    private GamificationColumnInfo columnInfo;
    private ProxyState<com.ixnolor.android.data.model.db.Achievements> proxyState;
    /**
     * Created lazily by realmGet$badges and kept for the life of this proxy, so repeated calls
     * return the same RealmList instance.
     */
    private RealmList<com.ixnolor.android.data.model.db.Badge> badgesList;

    /**
     * Property names in the same order as in createExpectedObjectSchemaInfo; callers get a list
     * they cannot modify.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("points");
        fieldNames.add("level");
        fieldNames.add("certificationsCount");
        fieldNames.add("badgesCount");
        fieldNames.add("badges");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Relies on proxyState already being set by realm$injectObjectContext. Finishing construction
     * here ends the phase in which the setters treat writes as default values.
     */
    GamificationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so the first injected row and Realm stay bound to this
        // proxy.
        if (proxyState != null) {
            return;
        }
        // Takes the column info, Realm, row, default-value flag and excluded field names from the
        // pending context in BaseRealm.objectContext. The cast requires that context to carry a
        // GamificationColumnInfo.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (GamificationColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<com.ixnolor.android.data.model.db.Achievements>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two settings decide whether writes made while the object is still under
        // construction reach the row at all; see the branch at the top of each setter.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$points() {
        // Checks the owning Realm first, so a read through a closed or otherwise unusable Realm
        // fails before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.pointsIndex)) {
            return null;
        }
        // The cell is stored as a long and narrowed to int, which keeps the low 32 bits: a stored
        // 4294967301 reads as 5, while 42 reads as 42.
        return (int) proxyState.getRow$realm().getLong(columnInfo.pointsIndex);
    }

    @Override
    public void realmSet$points(Integer value) {
        // Setters have two modes. During construction they write through the table with a
        // default-value flag. Afterwards they check the Realm and write through the row.
        if (proxyState.isUnderConstruction()) {
            // When the context does not accept default values, writes made during construction are
            // dropped, so they cannot overwrite the row being built.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The final true marks this write as a default value rather than an ordinary set.
                row.getTable().setNull(columnInfo.pointsIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.pointsIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction, a null value clears the cell and any other Integer is widened to
        // long and stored.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pointsIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.pointsIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$level() {
        // Same read path as points: a null cell gives null, otherwise the long is narrowed to int.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.levelIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.levelIndex);
    }

    @Override
    public void realmSet$level(Integer value) {
        // Same two-mode write as realmSet$points, aimed at the level column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.levelIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.levelIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.levelIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.levelIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$certificationsCount() {
        // A null cell yields null, which the nullable column allows and validateTable requires.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.certificationsCountIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.certificationsCountIndex);
    }

    @Override
    public void realmSet$certificationsCount(Integer value) {
        // Writes during construction are kept only if the context accepts defaults; afterwards the
        // Realm is checked before the row is changed.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.certificationsCountIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.certificationsCountIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.certificationsCountIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.certificationsCountIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$badgesCount() {
        // Reads badgesCount like the other integers. The value is stored on its own and is never
        // derived from the size of the badges list.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.badgesCountIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.badgesCountIndex);
    }

    @Override
    public void realmSet$badgesCount(Integer value) {
        // Same construction-time rule as the other setters. Nothing here keeps badgesCount in step
        // with the badges list.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.badgesCountIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.badgesCountIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.badgesCountIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.badgesCountIndex, value);
        }
    }

    @Override
    public RealmList<com.ixnolor.android.data.model.db.Badge> realmGet$badges() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (badgesList != null) {
            return badgesList;
        } else {
            // Wraps this row's native link list as a managed RealmList of Badge bound to this
            // Realm, so additions and removals through it go straight into the row.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.badgesIndex);
            badgesList = new RealmList<>(com.ixnolor.android.data.model.db.Badge.class, linkView, proxyState.getRealm$realm());
            return badgesList;
        }
    }

    @Override
    public void realmSet$badges(RealmList<com.ixnolor.android.data.model.db.Badge> value) {
        // During construction, a refused default or an excluded "badges" field skips the call
        // entirely, and the link list is not touched.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("badges")) {
                return;
            }
            // An unmanaged list is rebuilt so the checks below see managed items. Null and already
            // managed items are kept, and the rest are copied in with copyToRealm. For example,
            // [managed b1, unmanaged b2] becomes [b1, managed copy of b2]. A managed list passes
            // through unchanged.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<com.ixnolor.android.data.model.db.Badge> original = value;
                value = new RealmList<>();
                for (com.ixnolor.android.data.model.db.Badge item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here on the call replaces the whole list: existing links are cleared first, and a
        // null value leaves the list empty.
        proxyState.getRealm$realm().checkIfValid();
        LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.badgesIndex);
        linkView.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // Outside construction no conversion takes place, so every element must already be
            // managed and valid, or the call throws IllegalArgumentException.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // The element's Realm instance is compared by reference, so an object of another
            // instance of the same file is rejected too.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // A link stores only the target's row index in the Badge table, and list order follows
            // iteration order.
            linkView.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Expected schema: class "Gamification" with four integer properties and a "badges" list
        // linked to class "Badge".
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Gamification");
        // The three false flags leave each integer property with no primary key, no index and no
        // required marking. This matches validateTable, which demands no primary key and nullable
        // columns.
        builder.addProperty("points", RealmFieldType.INTEGER, false, false, false);
        builder.addProperty("level", RealmFieldType.INTEGER, false, false, false);
        builder.addProperty("certificationsCount", RealmFieldType.INTEGER, false, false, false);
        builder.addProperty("badgesCount", RealmFieldType.INTEGER, false, false, false);
        builder.addLinkedProperty("badges", RealmFieldType.LIST, "Badge");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Compares an existing file's table with this model and returns column indices built from it.
     * The first mismatch throws RealmMigrationNeededException with the file path. Checks run in
     * order: table present, column count, no primary key, each property's presence, type and
     * nullability, then the badges link target.
     */
    public static GamificationColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Gamification")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Gamification' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Gamification");
        final long columnCount = table.getColumnCount();
        // Worked cases: 4 columns always throws; 6 columns logs at debug level when
        // allowExtraColumns is true and throws otherwise; exactly 5 skips both branches.
        if (columnCount != 5) {
            if (columnCount < 5) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 5 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 5 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 5 but was " + columnCount);
            }
        }
        // Maps every column name to its type, so each check below can find a property by name
        // wherever it sits in the table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the checks because the nullability and link-target checks need the column
        // indices.
        final GamificationColumnInfo columnInfo = new GamificationColumnInfo(sharedRealm, table);

        // Any primary key on this table fails validation, since the expected schema declares none.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }
        if (!columnTypes.containsKey("points")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'points' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("points") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'points' in existing Realm file.");
        }
        // The model uses boxed Integer fields, so each integer column must accept null; a column
        // that does not accept null fails here.
        if (!table.isColumnNullable(columnInfo.pointsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'points' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'points' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'level' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("level") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'level' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.levelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'level' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'level' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("certificationsCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'certificationsCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("certificationsCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'certificationsCount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.certificationsCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'certificationsCount' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'certificationsCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("badgesCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'badgesCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("badgesCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'badgesCount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.badgesCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'badgesCount' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'badgesCount' or migrate using RealmObjectSchema.setNullable().");
        }
        // The badges property must be a LIST column, and the table it links to must have the same
        // schema as class_Badge.
        if (!columnTypes.containsKey("badges")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'badges'");
        }
        if (columnTypes.get("badges") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Badge' for field 'badges'");
        }
        if (!sharedRealm.hasTable("class_Badge")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Badge' for field 'badges'");
        }
        Table badgeTable = sharedRealm.getTable("class_Badge");
        if (!table.getLinkTarget(columnInfo.badgesIndex).hasSameSchema(badgeTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'badges': '" + table.getLinkTarget(columnInfo.badgesIndex).getName() + "' expected - was '" + badgeTable.getName() + "'");
        }

        // On success the indices match this file's actual column positions and are ready for the
        // accessors.
        return columnInfo;
    }

    public static String getTableName() {
        // Table backing the Achievements model: the schema class name "Gamification" with the
        // class_ prefix that validateTable also uses.
        return "class_Gamification";
    }

    @SuppressWarnings("cast")
    public static com.ixnolor.android.data.model.db.Achievements copyOrUpdate(Realm realm, com.ixnolor.android.data.model.db.Achievements object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Rejects an object managed by a Realm whose configuration is a different object; the
        // configurations are compared by reference.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().configuration != realm.configuration) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm at the same path is returned as is, without a new
        // row.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied earlier in this operation returns its managed result, and no
        // second row is made.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.ixnolor.android.data.model.db.Achievements) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    public static com.ixnolor.android.data.model.db.Achievements copy(Realm realm, com.ixnolor.android.data.model.db.Achievements newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Creates one empty row, fills each scalar through the proxy setters (nulls included),
        // then the badges. The cache entry is made before any field is copied, so a badge chain
        // that leads back to newObject reuses this row instead of recursing forever.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.ixnolor.android.data.model.db.Achievements) cachedRealmObject;
        }

        // Creates the managed row with the flag false and an empty exclude list. The setter calls
        // that follow then set every column.
        com.ixnolor.android.data.model.db.Achievements realmObject = realm.createObjectInternal(com.ixnolor.android.data.model.db.Achievements.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // Deep copy of points
        ((GamificationRealmProxyInterface) realmObject).realmSet$points(((GamificationRealmProxyInterface) newObject).realmGet$points());

        // Deep copy of level
        ((GamificationRealmProxyInterface) realmObject).realmSet$level(((GamificationRealmProxyInterface) newObject).realmGet$level());

        // Deep copy of certificationsCount
        ((GamificationRealmProxyInterface) realmObject).realmSet$certificationsCount(((GamificationRealmProxyInterface) newObject).realmGet$certificationsCount());

        // Deep copy of badgesCount
        ((GamificationRealmProxyInterface) realmObject).realmSet$badgesCount(((GamificationRealmProxyInterface) newObject).realmGet$badgesCount());

        // Deep copy of badges
        RealmList<com.ixnolor.android.data.model.db.Badge> badgesList = ((GamificationRealmProxyInterface) newObject).realmGet$badges();
        // A null source list leaves the managed list empty. Order is kept: source item i becomes
        // managed item i, reusing a cached managed Badge or copying through
        // BadgeRealmProxy.copyOrUpdate with the same cache and update flag.
        if (badgesList != null) {
            RealmList<com.ixnolor.android.data.model.db.Badge> badgesRealmList = ((GamificationRealmProxyInterface) realmObject).realmGet$badges();
            for (int i = 0; i < badgesList.size(); i++) {
                com.ixnolor.android.data.model.db.Badge badgesItem = badgesList.get(i);
                com.ixnolor.android.data.model.db.Badge cachebadges = (com.ixnolor.android.data.model.db.Badge) cache.get(badgesItem);
                if (cachebadges != null) {
                    badgesRealmList.add(cachebadges);
                } else {
                    badgesRealmList.add(BadgeRealmProxy.copyOrUpdate(realm, badgesItem, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes object straight into the native table without creating a proxy object, and returns
     * the row index. An object managed by a Realm at the same path just returns its existing
     * index.
     */
    public static long insert(Realm realm, com.ixnolor.android.data.model.db.Achievements object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.ixnolor.android.data.model.db.Achievements.class);
        long tableNativePtr = table.getNativePtr();
        GamificationColumnInfo columnInfo = (GamificationColumnInfo) realm.schema.getColumnInfo(com.ixnolor.android.data.model.db.Achievements.class);
        long rowIndex = OsObject.createRow(table);
        // The cache entry is made before any link is written, so a badge that refers back finds
        // this row instead of inserting it again.
        cache.put(object, rowIndex);
        Number pointsValue = ((GamificationRealmProxyInterface) object).realmGet$points();
        // Null values are skipped, leaving the cell as a new row has it. For example, points 12
        // and level null give a row with points set to 12 and level never written.
        if (pointsValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, pointsValue.longValue(), false);
        }
        Number levelValue = ((GamificationRealmProxyInterface) object).realmGet$level();
        if (levelValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, levelValue.longValue(), false);
        }
        Number certificationsCountValue = ((GamificationRealmProxyInterface) object).realmGet$certificationsCount();
        if (certificationsCountValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.certificationsCountIndex, rowIndex, certificationsCountValue.longValue(), false);
        }
        Number badgesCountValue = ((GamificationRealmProxyInterface) object).realmGet$badgesCount();
        if (badgesCountValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.badgesCountIndex, rowIndex, badgesCountValue.longValue(), false);
        }

        RealmList<com.ixnolor.android.data.model.db.Badge> badgesList = ((GamificationRealmProxyInterface) object).realmGet$badges();
        if (badgesList != null) {
            // Each badge becomes a row index, taken from the cache or from BadgeRealmProxy.insert.
            // A list [b, b] therefore adds two links to the same Badge row.
            long badgesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.badgesIndex, rowIndex);
            for (com.ixnolor.android.data.model.db.Badge badgesItem : badgesList) {
                Long cacheItemIndexbadges = cache.get(badgesItem);
                if (cacheItemIndexbadges == null) {
                    cacheItemIndexbadges = BadgeRealmProxy.insert(realm, badgesItem, cache);
                }
                LinkView.nativeAdd(badgesNativeLinkViewPtr, cacheItemIndexbadges);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are looked up once for all
     * objects. Every element must be an Achievements, or the cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.ixnolor.android.data.model.db.Achievements.class);
        long tableNativePtr = table.getNativePtr();
        GamificationColumnInfo columnInfo = (GamificationColumnInfo) realm.schema.getColumnInfo(com.ixnolor.android.data.model.db.Achievements.class);
        com.ixnolor.android.data.model.db.Achievements object = null;
        while (objects.hasNext()) {
            object = (com.ixnolor.android.data.model.db.Achievements) objects.next();
            // An object already in the cache is skipped, so one that appears twice in the
            // iterator, or was inserted earlier through a badge link, is written only once.
            if(!cache.containsKey(object)) {
                // A managed object of a Realm at the same path is recorded with its existing row
                // index, and no new row is created.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                // Recorded before the fields and links are written, for the same cycle reason as
                // in the single-object insert.
                cache.put(object, rowIndex);
                Number pointsValue = ((GamificationRealmProxyInterface) object).realmGet$points();
                if (pointsValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, pointsValue.longValue(), false);
                }
                Number levelValue = ((GamificationRealmProxyInterface) object).realmGet$level();
                if (levelValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, levelValue.longValue(), false);
                }
                Number certificationsCountValue = ((GamificationRealmProxyInterface) object).realmGet$certificationsCount();
                if (certificationsCountValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.certificationsCountIndex, rowIndex, certificationsCountValue.longValue(), false);
                }
                Number badgesCountValue = ((GamificationRealmProxyInterface) object).realmGet$badgesCount();
                if (badgesCountValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.badgesCountIndex, rowIndex, badgesCountValue.longValue(), false);
                }

                RealmList<com.ixnolor.android.data.model.db.Badge> badgesList = ((GamificationRealmProxyInterface) object).realmGet$badges();
                if (badgesList != null) {
                    long badgesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.badgesIndex, rowIndex);
                    // Badges resolve through the shared cache, so a badge used by several objects
                    // in the batch is inserted once and linked from each.
                    for (com.ixnolor.android.data.model.db.Badge badgesItem : badgesList) {
                        Long cacheItemIndexbadges = cache.get(badgesItem);
                        if (cacheItemIndexbadges == null) {
                            cacheItemIndexbadges = BadgeRealmProxy.insert(realm, badgesItem, cache);
                        }
                        LinkView.nativeAdd(badgesNativeLinkViewPtr, cacheItemIndexbadges);
                    }
                }

            }
        }
    }

    /**
     * Like insert, but missing values are written as explicit nulls and the link list is cleared
     * before filling. Badges go through BadgeRealmProxy.insertOrUpdate. Any object not managed by
     * a Realm at the same path still gets a new row, since nothing here looks up an existing row
     * to update.
     */
    public static long insertOrUpdate(Realm realm, com.ixnolor.android.data.model.db.Achievements object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.ixnolor.android.data.model.db.Achievements.class);
        long tableNativePtr = table.getNativePtr();
        GamificationColumnInfo columnInfo = (GamificationColumnInfo) realm.schema.getColumnInfo(com.ixnolor.android.data.model.db.Achievements.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Number pointsValue = ((GamificationRealmProxyInterface) object).realmGet$points();
        if (pointsValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, pointsValue.longValue(), false);
        } else {
            // Unlike insert, a null field is written as null rather than left as a new row holds
            // it.
            Table.nativeSetNull(tableNativePtr, columnInfo.pointsIndex, rowIndex, false);
        }
        Number levelValue = ((GamificationRealmProxyInterface) object).realmGet$level();
        if (levelValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, levelValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.levelIndex, rowIndex, false);
        }
        Number certificationsCountValue = ((GamificationRealmProxyInterface) object).realmGet$certificationsCount();
        if (certificationsCountValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.certificationsCountIndex, rowIndex, certificationsCountValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.certificationsCountIndex, rowIndex, false);
        }
        Number badgesCountValue = ((GamificationRealmProxyInterface) object).realmGet$badgesCount();
        if (badgesCountValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.badgesCountIndex, rowIndex, badgesCountValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.badgesCountIndex, rowIndex, false);
        }

        // The list is cleared before the links are added, so the result holds exactly the source
        // list's badges in source order.
        long badgesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.badgesIndex, rowIndex);
        LinkView.nativeClear(badgesNativeLinkViewPtr);
        RealmList<com.ixnolor.android.data.model.db.Badge> badgesList = ((GamificationRealmProxyInterface) object).realmGet$badges();
        if (badgesList != null) {
            for (com.ixnolor.android.data.model.db.Badge badgesItem : badgesList) {
                Long cacheItemIndexbadges = cache.get(badgesItem);
                if (cacheItemIndexbadges == null) {
                    cacheItemIndexbadges = BadgeRealmProxy.insertOrUpdate(realm, badgesItem, cache);
                }
                LinkView.nativeAdd(badgesNativeLinkViewPtr, cacheItemIndexbadges);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same per-object steps. The cache decides which
     * objects are skipped, and it also supplies row indices for badges met before.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.ixnolor.android.data.model.db.Achievements.class);
        long tableNativePtr = table.getNativePtr();
        GamificationColumnInfo columnInfo = (GamificationColumnInfo) realm.schema.getColumnInfo(com.ixnolor.android.data.model.db.Achievements.class);
        com.ixnolor.android.data.model.db.Achievements object = null;
        while (objects.hasNext()) {
            object = (com.ixnolor.android.data.model.db.Achievements) objects.next();
            // Objects already in the cache, whether from earlier in the batch or from a badge
            // link, are not written a second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Number pointsValue = ((GamificationRealmProxyInterface) object).realmGet$points();
                if (pointsValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, pointsValue.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pointsIndex, rowIndex, false);
                }
                Number levelValue = ((GamificationRealmProxyInterface) object).realmGet$level();
                if (levelValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, levelValue.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.levelIndex, rowIndex, false);
                }
                Number certificationsCountValue = ((GamificationRealmProxyInterface) object).realmGet$certificationsCount();
                if (certificationsCountValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.certificationsCountIndex, rowIndex, certificationsCountValue.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.certificationsCountIndex, rowIndex, false);
                }
                Number badgesCountValue = ((GamificationRealmProxyInterface) object).realmGet$badgesCount();
                if (badgesCountValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.badgesCountIndex, rowIndex, badgesCountValue.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.badgesCountIndex, rowIndex, false);
                }

                long badgesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.badgesIndex, rowIndex);
                // Cleared before refilling, so the links match this object's badges even when the
                // badges list is null.
                LinkView.nativeClear(badgesNativeLinkViewPtr);
                RealmList<com.ixnolor.android.data.model.db.Badge> badgesList = ((GamificationRealmProxyInterface) object).realmGet$badges();
                if (badgesList != null) {
                    for (com.ixnolor.android.data.model.db.Badge badgesItem : badgesList) {
                        Long cacheItemIndexbadges = cache.get(badgesItem);
                        if (cacheItemIndexbadges == null) {
                            cacheItemIndexbadges = BadgeRealmProxy.insertOrUpdate(realm, badgesItem, cache);
                        }
                        LinkView.nativeAdd(badgesNativeLinkViewPtr, cacheItemIndexbadges);
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following badges only down to maxDepth. With
     * maxDepth 0 the scalars are copied and badges is set to null. With maxDepth 1 badges holds
     * detached Badge copies made at depth 1.
     */
    public static com.ixnolor.android.data.model.db.Achievements createDetachedCopy(com.ixnolor.android.data.model.db.Achievements realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source or a depth past maxDepth gives null, which is also what a Badge at too
        // deep a level would return.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.ixnolor.android.data.model.db.Achievements unmanagedObject;
        // The cache is keyed by the managed object and records the shallowest depth at which it
        // was copied.
        if (cachedObject == null) {
            unmanagedObject = new com.ixnolor.android.data.model.db.Achievements();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at this depth or shallower already reaches at least as deep, so it
                // is reused. A copy made deeper was cut off sooner and is refilled here: first
                // seen at depth 2 with maxDepth 2 (badges null), then met at depth 1, it gets its
                // badges filled.
                return (com.ixnolor.android.data.model.db.Achievements)cachedObject.object;
            } else {
                unmanagedObject = (com.ixnolor.android.data.model.db.Achievements)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // Deep copy of points
        ((GamificationRealmProxyInterface) unmanagedObject).realmSet$points(((GamificationRealmProxyInterface) realmObject).realmGet$points());

        // Deep copy of level
        ((GamificationRealmProxyInterface) unmanagedObject).realmSet$level(((GamificationRealmProxyInterface) realmObject).realmGet$level());

        // Deep copy of certificationsCount
        ((GamificationRealmProxyInterface) unmanagedObject).realmSet$certificationsCount(((GamificationRealmProxyInterface) realmObject).realmGet$certificationsCount());

        // Deep copy of badgesCount
        ((GamificationRealmProxyInterface) unmanagedObject).realmSet$badgesCount(((GamificationRealmProxyInterface) realmObject).realmGet$badgesCount());

        // Deep copy of badges
        if (currentDepth == maxDepth) {
            ((GamificationRealmProxyInterface) unmanagedObject).realmSet$badges(null);
        } else {
            RealmList<com.ixnolor.android.data.model.db.Badge> managedbadgesList = ((GamificationRealmProxyInterface) realmObject).realmGet$badges();
            // The new list is attached before it is filled, so a cycle that reaches this object
            // again returns the same copy with the same list.
            RealmList<com.ixnolor.android.data.model.db.Badge> unmanagedbadgesList = new RealmList<com.ixnolor.android.data.model.db.Badge>();
            ((GamificationRealmProxyInterface) unmanagedObject).realmSet$badges(unmanagedbadgesList);
            int nextDepth = currentDepth + 1;
            // Items are copied in order at nextDepth and share the same cache, so a Badge met
            // twice maps to one detached copy.
            int size = managedbadgesList.size();
            for (int i = 0; i < size; i++) {
                com.ixnolor.android.data.model.db.Badge item = BadgeRealmProxy.createDetachedCopy(managedbadgesList.get(i), nextDepth, maxDepth, cache);
                unmanagedbadgesList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object prints "Invalid object" instead of failing on the reads
        // below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Gives output of the form Gamification =
        // proxy[{points:10},{level:null},{certificationsCount:3},{badgesCount:2},{badges:RealmList<Badge>[2]}].
        // Only the number of badges is shown, not their contents.
        StringBuilder stringBuilder = new StringBuilder("Gamification = proxy[");
        stringBuilder.append("{points:");
        stringBuilder.append(realmGet$points() != null ? realmGet$points() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(realmGet$level() != null ? realmGet$level() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{certificationsCount:");
        stringBuilder.append(realmGet$certificationsCount() != null ? realmGet$certificationsCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{badgesCount:");
        stringBuilder.append(realmGet$badgesCount() != null ? realmGet$badgesCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{badges:");
        stringBuilder.append("RealmList<Badge>[").append(realmGet$badges().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the binding state to other proxies and to static helpers, which compare its
        // Realm and read its row index.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Mixes Realm path, table name and row index with factor 31 from a seed of 17, matching
        // what equals compares. The row index is folded by XOR of its high and low halves: index 5
        // contributes 5, and 4294967299 contributes 3 ^ 1 = 2.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another GamificationRealmProxy can be equal, never an unmanaged Achievements with
        // the same values.
        if (o == null || getClass() != o.getClass()) return false;
        GamificationRealmProxy aGamification = (GamificationRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGamification.proxyState.getRealm$realm().getPath();
        // Equal only when both rows share the Realm path, the table name and the row index; a null
        // path or name matches only another null.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGamification.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aGamification.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
