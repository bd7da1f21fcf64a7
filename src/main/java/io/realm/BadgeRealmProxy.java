/*
 * Binds the Badge model to a Realm table of six columns, five strings and one nullable integer,
 * each reached through a column index held in BadgeColumnInfo. validateTable checks an existing
 * table against that layout and returns the index set, and the per-instance accessors read and
 * write through those indices via a ProxyState that k_ fills from BaseRealm's object context. The
 * static copy, insert and insertOrUpdate paths turn unmanaged Badge objects into rows and record
 * each source object in a caller-supplied cache. createDetachedCopy goes the other way, building
 * an unmanaged Badge from a managed one. equals and hashCode both identify a proxy by the three
 * values equals calls path, tableName and row index.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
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

public class BadgeRealmProxy extends com.ixnolor.android.data.model.db.Badge
    implements RealmObjectProxy, BadgeRealmProxyInterface {



  /**
   * Reads the badgeNameIndex column of this proxy's row; the e() call on the realm runs first, as
   * it does before every read and every post-construction write in this class.
   */
  @Override
  public String getFirstStringField() {
    proxyState.getRealm$realm().e();
    return proxyState.getRow$realm().k(columnInfo.badgeNameIndex);
  }

  /**
   * Writes the badgeNameIndex column, the one getFirstStringField reads. While the proxy is under
   * construction, the value is dropped unless default values are accepted. An accepted value goes
   * through row.b() with the row's c() index and a trailing true flag, not through the row itself.
   * After construction, a null goes to the row's c(index) call and any other value to a(index,
   * value), so the null and non-null cases never share a call.
   */
  @Override
  public void setStringField(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        // Returning here discards the value entirely, so the row keeps whatever its column held
        // when the object was created.
        return;
      }

      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.b().a(columnInfo.badgeNameIndex, row.c(), true);
        return;
      }
      row.b().a(columnInfo.badgeNameIndex, row.c(), value,
          true);
      return;
    }


    // Construction is over at this point, so the write is made directly on the row, after the same
    // realm check the getters use.
    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().c(columnInfo.badgeNameIndex);
      return;
    }
    proxyState.getRow$realm().a(columnInfo.badgeNameIndex, value);
  }

  /**
   * Reads the badgeTypeIndex column; the ordinal in the name does not match the setter that writes
   * the same column (setSecondStringField), so copy code pairs accessors by column, not by name.
   */
  @Override
  @SuppressWarnings("cast")
  public String getThirdStringField() {
    proxyState.getRealm$realm().e();
    return proxyState.getRow$realm().k(columnInfo.badgeTypeIndex);
  }

  /**
   * Writes badgeTypeIndex, the column getThirdStringField reads, using the same under-construction
   * and null branches as setStringField.
   */
  @Override
  public void setSecondStringField(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }

      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.b().a(columnInfo.badgeTypeIndex, row.c(), true);
        return;
      }
      row.b().a(columnInfo.badgeTypeIndex, row.c(), value,
          true);
      return;
    }


    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().c(columnInfo.badgeTypeIndex);
      return;
    }
    proxyState.getRow$realm().a(columnInfo.badgeTypeIndex, value);
  }

  /**
   * Reads the badgeCriteriaIndex column.
   */
  @Override
  @SuppressWarnings("cast")
  public String getFourthStringField() {
    proxyState.getRealm$realm().e();
    return proxyState.getRow$realm().k(columnInfo.badgeCriteriaIndex);
  }

  /**
   * Writes badgeCriteriaIndex, the column getFourthStringField reads; same construction and null
   * branches as setStringField.
   */
  @Override
  public void setFirstStringField(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }

      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.b().a(columnInfo.badgeCriteriaIndex, row.c(), true);
        return;
      }
      row.b().a(columnInfo.badgeCriteriaIndex, row.c(), value,
          true);
      return;
    }


    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().c(columnInfo.badgeCriteriaIndex);
      return;
    }
    proxyState.getRow$realm().a(columnInfo.badgeCriteriaIndex, value);
  }

  /**
   * Reads the badgeImageIndex column.
   */
  @Override
  @SuppressWarnings("cast")
  public String getFifthStringField() {
    proxyState.getRealm$realm().e();
    return proxyState.getRow$realm().k(columnInfo.badgeImageIndex);
  }

  /**
   * Writes badgeImageIndex, the column getFifthStringField reads; same construction and null
   * branches as setStringField.
   */
  @Override
  public void setThirdStringField(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }

      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.b().a(columnInfo.badgeImageIndex, row.c(), true);
        return;
      }
      row.b().a(columnInfo.badgeImageIndex, row.c(), value,
          true);
      return;
    }


    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().c(columnInfo.badgeImageIndex);
      return;
    }
    proxyState.getRow$realm().a(columnInfo.badgeImageIndex, value);
  }

  /**
   * Reads the issuedOnIndex column.
   */
  @Override
  @SuppressWarnings("cast")
  public String getSixthStringField() {
    proxyState.getRealm$realm().e();
    return proxyState.getRow$realm().k(columnInfo.issuedOnIndex);
  }

  /**
   * Writes issuedOnIndex, the column getSixthStringField reads; same construction and null
   * branches as setStringField.
   */
  @Override
  public void setFourthStringField(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }

      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.b().a(columnInfo.issuedOnIndex, row.c(), true);
        return;
      }
      row.b().a(columnInfo.issuedOnIndex, row.c(), value,
          true);
      return;
    }


    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().c(columnInfo.issuedOnIndex);
      return;
    }
    proxyState.getRow$realm().a(columnInfo.issuedOnIndex, value);
  }

  /**
   * Reads the issuedOnTimestampIndex column as a boxed Integer. The row's b(index) test comes
   * first, and when it is true the method returns null without reading a number; otherwise the
   * row's f(index) result is cast to int and autoboxed.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer getIntegerField() {
    proxyState.getRealm$realm().e();
    if (proxyState.getRow$realm().b(columnInfo.issuedOnTimestampIndex)) {
      return null;
    }
    return (int) proxyState.getRow$realm().f(columnInfo.issuedOnTimestampIndex);
  }

  /**
   * Writes issuedOnTimestampIndex with the same construction and null branches as the string
   * setters. value.intValue() is reached only after the null test, so a null Integer never gets
   * unboxed and instead takes the separate null call.
   */
  @Override
  public void setIntegerField(Integer value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }

      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.b().a(columnInfo.issuedOnTimestampIndex, row.c(), true);
        return;
      }
      row.b().a(columnInfo.issuedOnTimestampIndex, row.c(), value.intValue(),
          true);
      return;
    }


    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().c(columnInfo.issuedOnTimestampIndex);
      return;
    }
    proxyState.getRow$realm().a(columnInfo.issuedOnTimestampIndex, value.intValue());
  }

  /**
   * Built once when the class loads and shared; getExpectedObjectSchemaInfo hands back this same
   * instance on every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Same six names, in the same order, as the schema builder and BadgeColumnInfo use; the list is
   * wrapped unmodifiable so no caller can add or reorder entries.
   */
  private static final List<String> FIELD_NAMES;

  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("badgeName");
    fieldNames.add("badgeType");
    fieldNames.add("badgeCriteria");
    fieldNames.add("badgeImage");
    fieldNames.add("issuedOn");
    fieldNames.add("issuedOnTimestamp");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Null until k_ runs; every accessor dereferences it to find its column index.
   */
  private BadgeColumnInfo columnInfo;
  /**
   * Holds this proxy's realm, row, default-value flag and excluded fields; it is also what m_
   * exposes to the static copy and insert paths.
   */
  private ProxyState<com.ixnolor.android.data.model.db.Badge> proxyState;

  /**
   * Package-private. It switches every setter from its under-construction branch to direct row
   * writes, and it requires proxyState to be non-null already, so k_ must have populated it before
   * this body runs.
   */
  BadgeRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Injects the object context. Only the first call does any work: once proxyState exists, later
   * calls return at once and the original context stays in force. The column info and four
   * ProxyState settings are taken from the context's c(), a(), b(), d() and e() in that fixed
   * mapping.
   */
  @Override
  @SuppressWarnings("UnusedDeclaration")
  public void k_() {
    if(proxyState != null) {
      //already injected job.
      return;
    }

    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
    this.columnInfo = (BadgeColumnInfo) context.c();
    this.proxyState = new ProxyState<com.ixnolor.android.data.model.db.Badge>(this);
    proxyState.setRealm$realm(context.a());
    proxyState.setRow$realm(context.b());
    proxyState.setAcceptDefaultValue$realm(context.d());
    proxyState.setExcludeFields$realm(context.e());
  }
  /**
   * Declares the expected layout: five STRING properties and one INTEGER, all with the same four
   * false flags. The schema is named "Badge", while the table lookups elsewhere in this file use
   * "class_Badge".
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Badge");
    builder.a("badgeName", RealmFieldType.STRING, false, false, false);
    builder.a("badgeType", RealmFieldType.STRING, false, false, false);
    builder.a("badgeCriteria", RealmFieldType.STRING, false, false, false);
    builder.a("badgeImage", RealmFieldType.STRING, false, false, false);
    builder.a("issuedOn", RealmFieldType.STRING, false, false, false);
    builder.a("issuedOnTimestamp", RealmFieldType.INTEGER, false, false, false);
    return builder.a();
  }

  /**
   * Returns the shared instance built at class load, never a fresh one.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Checks an existing table against the six-field model, throwing RealmMigrationNeededException
   * at the first mismatch, and otherwise returns column indices resolved from that table. The
   * checks run in a fixed order: the table must exist, the column count must fit, no primary key
   * may be set, and then each field in turn must be present, have the right type and pass table.b
   * for its column.
   */
  public static BadgeColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.a("class_Badge")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "The 'Badge' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_Badge");
    final long columnCount = table.c();
    // The column count must be exactly six unless extras are allowed. For example, 5 columns
    // always throws; 7 columns only logs when allowExtraColumns is true and throws when it is
    // false.
    if (columnCount != 6) {
      if (columnCount < 6) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 6 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 6 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 6 but was " + columnCount);
      }
    }
    // Maps the name String of each column to its RealmFieldType, so the field checks below can
    // look fields up by name whatever position they occupy in the table.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    // Built before the field checks because the table.b tests below need its resolved column
    // indices.
    final BadgeColumnInfo columnInfo = new BadgeColumnInfo(sharedRealm, table);

    // The model has no primary key, so the existing table must not have one either
    if (table.e()) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
    }
    // Each field goes through the same three-step sequence: missing name, then wrong type, then a
    // failing table.b test on its index. Only the first failure is reported.
    if (!columnTypes.containsKey("badgeName")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'badgeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("badgeName") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'badgeName' in existing Realm file.");
    }
    if (!table.b(columnInfo.badgeNameIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'badgeName' is required. Either set @Required to field 'badgeName' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("badgeType")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'badgeType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("badgeType") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'badgeType' in existing Realm file.");
    }
    if (!table.b(columnInfo.badgeTypeIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'badgeType' is required. Either set @Required to field 'badgeType' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("badgeCriteria")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'badgeCriteria' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("badgeCriteria") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'badgeCriteria' in existing Realm file.");
    }
    if (!table.b(columnInfo.badgeCriteriaIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'badgeCriteria' is required. Either set @Required to field 'badgeCriteria' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("badgeImage")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'badgeImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("badgeImage") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'badgeImage' in existing Realm file.");
    }
    if (!table.b(columnInfo.badgeImageIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'badgeImage' is required. Either set @Required to field 'badgeImage' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("issuedOn")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'issuedOn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("issuedOn") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'issuedOn' in existing Realm file.");
    }
    if (!table.b(columnInfo.issuedOnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'issuedOn' is required. Either set @Required to field 'issuedOn' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("issuedOnTimestamp")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'issuedOnTimestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    // The one INTEGER field; a STRING column stored under this name fails here.
    if (columnTypes.get("issuedOnTimestamp") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'issuedOnTimestamp' in existing Realm file.");
    }
    // The message here differs from the string fields, pointing at the nullable Integer versus a
    // primitive type, though the test is the same table.b call.
    if (!table.b(columnInfo.issuedOnTimestampIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'issuedOnTimestamp' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'issuedOnTimestamp' or migrate using RealmObjectSchema.setNullable().");
    }

    // Reached only when every check passed; its indices then serve as the column map for proxies
    // of this table.
    return columnInfo;
  }

  /**
   * Brings an object into the given realm. A proxy whose realm has a different c value from the
   * target throws IllegalArgumentException. A proxy already in a realm with the same h() value is
   * returned unchanged, with no new row. Otherwise a cache hit returns the earlier copy, and
   * anything else is passed to copy.
   */
  @SuppressWarnings("cast")
  public static com.ixnolor.android.data.model.db.Badge copyOrUpdate(Realm realm, com.ixnolor.android.data.model.db.Badge object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).m_().getRealm$realm();
      if (otherRealm != null && otherRealm.c != realm.c) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
    }

    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
    // Looking in the cache first means a source object seen earlier in the same operation maps to
    // the row already made for it.
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
    if (cachedRealmObject != null) {
      return (com.ixnolor.android.data.model.db.Badge) cachedRealmObject;
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Creates a new managed Badge and copies all six fields onto it, unless the cache already holds
   * a copy of newObject.
   */
  public static com.ixnolor.android.data.model.db.Badge copy(Realm realm, com.ixnolor.android.data.model.db.Badge newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
    if (cachedRealmObject != null) {
      return (com.ixnolor.android.data.model.db.Badge) cachedRealmObject;
    } else {
      // The new object goes into the cache before its fields are set, so the mapping exists even
      // if a later setter throws. Each setter is paired with the getter for the same column, for
      // example setSecondStringField with getThirdStringField for badgeTypeIndex.
      com.ixnolor.android.data.model.db.Badge realmObject = realm.a(com.ixnolor.android.data.model.db.Badge.class, false, Collections.<String>emptyList());
      cache.put(newObject, (RealmObjectProxy) realmObject);
      ((BadgeRealmProxyInterface) realmObject).setStringField(((BadgeRealmProxyInterface) newObject).getFirstStringField());
      ((BadgeRealmProxyInterface) realmObject).setSecondStringField(((BadgeRealmProxyInterface) newObject).getThirdStringField());
      ((BadgeRealmProxyInterface) realmObject).setFirstStringField(((BadgeRealmProxyInterface) newObject).getFourthStringField());
      ((BadgeRealmProxyInterface) realmObject).setThirdStringField(((BadgeRealmProxyInterface) newObject).getFifthStringField());
      ((BadgeRealmProxyInterface) realmObject).setFourthStringField(((BadgeRealmProxyInterface) newObject).getSixthStringField());
      ((BadgeRealmProxyInterface) realmObject).setIntegerField(((BadgeRealmProxyInterface) newObject).getIntegerField());
      return realmObject;
    }
  }

  /**
   * Writes one object as a new row straight through the native table and returns that row's index.
   * A proxy already in a realm with the same h() value gets no row; its existing row index comes
   * back instead.
   */
  public static long insert(Realm realm, com.ixnolor.android.data.model.db.Badge object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
      return ((RealmObjectProxy) object).m_().getRow$realm().c();
    }
    // Table, native pointer and column info are fetched once and then used for all six field
    // writes.
    Table table = realm.d(com.ixnolor.android.data.model.db.Badge.class);
    long nativeTablePointer = table.getNativePtr();
    BadgeColumnInfo columnInfo = (BadgeColumnInfo) realm.f_3.c(com.ixnolor.android.data.model.db.Badge.class);
    long rowIndex = OsObject.b(table);
    // Recorded before the fields are written, keyed on the source object. This single-object form
    // does not check the cache first, so calling it twice with one object makes two rows.
    cache.put(object, rowIndex);
    // Null fields are skipped rather than written, so the new row keeps whatever value its column
    // starts with.
    String realmGet$badgeName = ((BadgeRealmProxyInterface) object).getFirstStringField();
    if (realmGet$badgeName != null) {
      Table.nativeSetString(nativeTablePointer, columnInfo.badgeNameIndex, rowIndex, realmGet$badgeName, false);
    }
    String realmGet$badgeType = ((BadgeRealmProxyInterface) object).getThirdStringField();
    if (realmGet$badgeType != null) {
      Table.nativeSetString(nativeTablePointer, columnInfo.badgeTypeIndex, rowIndex, realmGet$badgeType, false);
    }
    String realmGet$badgeCriteria = ((BadgeRealmProxyInterface) object).getFourthStringField();
    if (realmGet$badgeCriteria != null) {
      Table.nativeSetString(nativeTablePointer, columnInfo.badgeCriteriaIndex, rowIndex, realmGet$badgeCriteria, false);
    }
    String realmGet$badgeImage = ((BadgeRealmProxyInterface) object).getFifthStringField();
    if (realmGet$badgeImage != null) {
      Table.nativeSetString(nativeTablePointer, columnInfo.badgeImageIndex, rowIndex, realmGet$badgeImage, false);
    }
    String realmGet$issuedOn = ((BadgeRealmProxyInterface) object).getSixthStringField();
    if (realmGet$issuedOn != null) {
      Table.nativeSetString(nativeTablePointer, columnInfo.issuedOnIndex, rowIndex, realmGet$issuedOn, false);
    }
    // The Integer is widened with longValue because the native setter takes a long; null is
    // skipped like the strings.
    Integer realmGet$issuedOnTimestamp = ((BadgeRealmProxyInterface) object).getIntegerField();
    if (realmGet$issuedOnTimestamp != null) {
      Table.nativeSetLong(nativeTablePointer, columnInfo.issuedOnTimestampIndex, rowIndex, realmGet$issuedOnTimestamp.longValue(), false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insert. Table, pointer and column info are looked up once for the whole iterator
   * rather than once per object.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.d(com.ixnolor.android.data.model.db.Badge.class);
    long nativeTablePointer = table.getNativePtr();
    BadgeColumnInfo columnInfo = (BadgeColumnInfo) realm.f_3.c(com.ixnolor.android.data.model.db.Badge.class);
    com.ixnolor.android.data.model.db.Badge object = null;
    while (objects.hasNext()) {
      object = (com.ixnolor.android.data.model.db.Badge) objects.next();
      // Objects already in the cache are skipped, so an object that appears twice in the iterator,
      // or was inserted earlier with the same cache, gets only one row.
      if (!cache.containsKey(object)) {
        // A proxy already in a realm with the same h() value is cached under its existing row
        // index, and no row is created for it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
          cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
          continue;
        }
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        String realmGet$badgeName = ((BadgeRealmProxyInterface) object).getFirstStringField();
        if (realmGet$badgeName != null) {
          Table.nativeSetString(nativeTablePointer, columnInfo.badgeNameIndex, rowIndex, realmGet$badgeName, false);
        }
        String realmGet$badgeType = ((BadgeRealmProxyInterface) object).getThirdStringField();
        if (realmGet$badgeType != null) {
          Table.nativeSetString(nativeTablePointer, columnInfo.badgeTypeIndex, rowIndex, realmGet$badgeType, false);
        }
        String realmGet$badgeCriteria = ((BadgeRealmProxyInterface) object).getFourthStringField();
        if (realmGet$badgeCriteria != null) {
          Table.nativeSetString(nativeTablePointer, columnInfo.badgeCriteriaIndex, rowIndex, realmGet$badgeCriteria, false);
        }
        String realmGet$badgeImage = ((BadgeRealmProxyInterface) object).getFifthStringField();
        if (realmGet$badgeImage != null) {
          Table.nativeSetString(nativeTablePointer, columnInfo.badgeImageIndex, rowIndex, realmGet$badgeImage, false);
        }
        String realmGet$issuedOn = ((BadgeRealmProxyInterface) object).getSixthStringField();
        if (realmGet$issuedOn != null) {
          Table.nativeSetString(nativeTablePointer, columnInfo.issuedOnIndex, rowIndex, realmGet$issuedOn, false);
        }
        Integer realmGet$issuedOnTimestamp = ((BadgeRealmProxyInterface) object).getIntegerField();
        if (realmGet$issuedOnTimestamp != null) {
          Table.nativeSetLong(nativeTablePointer, columnInfo.issuedOnTimestampIndex, rowIndex, realmGet$issuedOnTimestamp.longValue(), false);
        }
      }
    }
  }

  /**
   * Despite the name, no existing row is looked up, since the table carries no primary key to
   * match on. Like insert, it writes a new row and returns its index, but it writes null
   * explicitly for each null field instead of skipping it.
   */
  public static long insertOrUpdate(Realm realm, com.ixnolor.android.data.model.db.Badge object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
      return ((RealmObjectProxy) object).m_().getRow$realm().c();
    }
    Table table = realm.d(com.ixnolor.android.data.model.db.Badge.class);
    long nativeTablePointer = table.getNativePtr();
    BadgeColumnInfo columnInfo = (BadgeColumnInfo) realm.f_3.c(com.ixnolor.android.data.model.db.Badge.class);
    long rowIndex = OsObject.b(table);
    cache.put(object, rowIndex);
    String realmGet$badgeName = ((BadgeRealmProxyInterface) object).getFirstStringField();
    if (realmGet$badgeName != null) {
      Table.nativeSetString(nativeTablePointer, columnInfo.badgeNameIndex, rowIndex, realmGet$badgeName, false);
    } else {
      // Explicit null write; this is the one behavioral difference from insert, and it holds for
      // all six fields.
      Table.nativeSetNull(nativeTablePointer, columnInfo.badgeNameIndex, rowIndex, false);
    }
    String realmGet$badgeType = ((BadgeRealmProxyInterface) object).getThirdStringField();
    if (realmGet$badgeType != null) {
      Table.nativeSetString(nativeTablePointer, columnInfo.badgeTypeIndex, rowIndex, realmGet$badgeType, false);
    } else {
      Table.nativeSetNull(nativeTablePointer, columnInfo.badgeTypeIndex, rowIndex, false);
    }
    String realmGet$badgeCriteria = ((BadgeRealmProxyInterface) object).getFourthStringField();
    if (realmGet$badgeCriteria != null) {
      Table.nativeSetString(nativeTablePointer, columnInfo.badgeCriteriaIndex, rowIndex, realmGet$badgeCriteria, false);
    } else {
      Table.nativeSetNull(nativeTablePointer, columnInfo.badgeCriteriaIndex, rowIndex, false);
    }
    String realmGet$badgeImage = ((BadgeRealmProxyInterface) object).getFifthStringField();
    if (realmGet$badgeImage != null) {
      Table.nativeSetString(nativeTablePointer, columnInfo.badgeImageIndex, rowIndex, realmGet$badgeImage, false);
    } else {
      Table.nativeSetNull(nativeTablePointer, columnInfo.badgeImageIndex, rowIndex, false);
    }
    String realmGet$issuedOn = ((BadgeRealmProxyInterface) object).getSixthStringField();
    if (realmGet$issuedOn != null) {
      Table.nativeSetString(nativeTablePointer, columnInfo.issuedOnIndex, rowIndex, realmGet$issuedOn, false);
    } else {
      Table.nativeSetNull(nativeTablePointer, columnInfo.issuedOnIndex, rowIndex, false);
    }
    Integer realmGet$issuedOnTimestamp = ((BadgeRealmProxyInterface) object).getIntegerField();
    if (realmGet$issuedOnTimestamp != null) {
      Table.nativeSetLong(nativeTablePointer, columnInfo.issuedOnTimestampIndex, rowIndex, realmGet$issuedOnTimestamp.longValue(), false);
    } else {
      Table.nativeSetNull(nativeTablePointer, columnInfo.issuedOnTimestampIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate: the same cache skip and same-realm handling as the batch insert,
   * with explicit nulls as in the single-object form.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.d(com.ixnolor.android.data.model.db.Badge.class);
    long nativeTablePointer = table.getNativePtr();
    BadgeColumnInfo columnInfo = (BadgeColumnInfo) realm.f_3.c(com.ixnolor.android.data.model.db.Badge.class);
    com.ixnolor.android.data.model.db.Badge object = null;
    while (objects.hasNext()) {
      object = (com.ixnolor.android.data.model.db.Badge) objects.next();
      if (!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
          cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
          continue;
        }
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        String realmGet$badgeName = ((BadgeRealmProxyInterface) object).getFirstStringField();
        if (realmGet$badgeName != null) {
          Table.nativeSetString(nativeTablePointer, columnInfo.badgeNameIndex, rowIndex, realmGet$badgeName, false);
        } else {
          Table.nativeSetNull(nativeTablePointer, columnInfo.badgeNameIndex, rowIndex, false);
        }
        String realmGet$badgeType = ((BadgeRealmProxyInterface) object).getThirdStringField();
        if (realmGet$badgeType != null) {
          Table.nativeSetString(nativeTablePointer, columnInfo.badgeTypeIndex, rowIndex, realmGet$badgeType, false);
        } else {
          Table.nativeSetNull(nativeTablePointer, columnInfo.badgeTypeIndex, rowIndex, false);
        }
        String realmGet$badgeCriteria = ((BadgeRealmProxyInterface) object).getFourthStringField();
        if (realmGet$badgeCriteria != null) {
          Table.nativeSetString(nativeTablePointer, columnInfo.badgeCriteriaIndex, rowIndex, realmGet$badgeCriteria, false);
        } else {
          Table.nativeSetNull(nativeTablePointer, columnInfo.badgeCriteriaIndex, rowIndex, false);
        }
        String realmGet$badgeImage = ((BadgeRealmProxyInterface) object).getFifthStringField();
        if (realmGet$badgeImage != null) {
          Table.nativeSetString(nativeTablePointer, columnInfo.badgeImageIndex, rowIndex, realmGet$badgeImage, false);
        } else {
          Table.nativeSetNull(nativeTablePointer, columnInfo.badgeImageIndex, rowIndex, false);
        }
        String realmGet$issuedOn = ((BadgeRealmProxyInterface) object).getSixthStringField();
        if (realmGet$issuedOn != null) {
          Table.nativeSetString(nativeTablePointer, columnInfo.issuedOnIndex, rowIndex, realmGet$issuedOn, false);
        } else {
          Table.nativeSetNull(nativeTablePointer, columnInfo.issuedOnIndex, rowIndex, false);
        }
        Integer realmGet$issuedOnTimestamp = ((BadgeRealmProxyInterface) object).getIntegerField();
        if (realmGet$issuedOnTimestamp != null) {
          Table.nativeSetLong(nativeTablePointer, columnInfo.issuedOnTimestampIndex, rowIndex, realmGet$issuedOnTimestamp.longValue(), false);
        } else {
          Table.nativeSetNull(nativeTablePointer, columnInfo.issuedOnTimestampIndex, rowIndex, false);
        }
      }
    }
  }

  /**
   * Builds an unmanaged Badge holding the current values of a managed one, reusing copies already
   * made at the same or a shallower depth.
   */
  public static com.ixnolor.android.data.model.db.Badge createDetachedCopy(com.ixnolor.android.data.model.db.Badge realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // A depth past the limit yields null. For example, with maxDepth 0 the top call at depth 0
    // copies, and any call at depth 1 returns null; a null input also returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    com.ixnolor.android.data.model.db.Badge unmanagedObject;
    // First visit: a plain Badge is created and cached with the current depth before its fields
    // are filled.
    if (cachedObject == null) {
      unmanagedObject = new com.ixnolor.android.data.model.db.Badge();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // A cached copy made at this depth or shallower is returned as is. For example, a copy
      // cached at depth 1 and met again at depth 2 is returned without recopying.
      if (currentDepth >= cachedObject.a) {
        return (com.ixnolor.android.data.model.db.Badge) cachedObject.b;
      }
      unmanagedObject = (com.ixnolor.android.data.model.db.Badge) cachedObject.b;
      // Met again at a shallower depth than before, the same instance is reused, its recorded
      // depth is lowered, and its fields are copied again below.
      cachedObject.a = currentDepth;
    }
    ((BadgeRealmProxyInterface) unmanagedObject).setStringField(((BadgeRealmProxyInterface) realmObject).getFirstStringField());
    ((BadgeRealmProxyInterface) unmanagedObject).setSecondStringField(((BadgeRealmProxyInterface) realmObject).getThirdStringField());
    ((BadgeRealmProxyInterface) unmanagedObject).setFirstStringField(((BadgeRealmProxyInterface) realmObject).getFourthStringField());
    ((BadgeRealmProxyInterface) unmanagedObject).setThirdStringField(((BadgeRealmProxyInterface) realmObject).getFifthStringField());
    ((BadgeRealmProxyInterface) unmanagedObject).setFourthStringField(((BadgeRealmProxyInterface) realmObject).getSixthStringField());
    ((BadgeRealmProxyInterface) unmanagedObject).setIntegerField(((BadgeRealmProxyInterface) realmObject).getIntegerField());
    // The setters on an unmanaged Badge are the model's own, so these writes do not touch any
    // realm.
    return unmanagedObject;
  }

  /**
   * Renders all six fields in schema order, with "null" for absent values.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // A proxy that fails RealmObject.isValid yields "Invalid object" without touching its row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Example output: Badge =
    // proxy[{badgeName:Gold},{badgeType:null},{badgeCriteria:x},{badgeImage:null},{issuedOn:null},{issuedOnTimestamp:42}].
    // Each getter runs twice, once for the null test and once for the value.
    StringBuilder stringBuilder = new StringBuilder("Badge = proxy[");
    stringBuilder.append("{badgeName:");
    stringBuilder.append(getFirstStringField() != null ? getFirstStringField() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{badgeType:");
    stringBuilder.append(getThirdStringField() != null ? getThirdStringField() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{badgeCriteria:");
    stringBuilder.append(getFourthStringField() != null ? getFourthStringField() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{badgeImage:");
    stringBuilder.append(getFifthStringField() != null ? getFifthStringField() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{issuedOn:");
    stringBuilder.append(getSixthStringField() != null ? getSixthStringField() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{issuedOnTimestamp:");
    // The (Object) cast gives both branches of the conditional a common type, so append(Object)
    // receives either the Integer or the "null" string.
    stringBuilder.append(getIntegerField() != null ? (Object) getIntegerField() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * The static copy and insert paths reach another object's realm and row through this method.
   */
  @Override
  public ProxyState<?> m_() {
    return proxyState;
  }

  /**
   * Hashes the same three values equals compares, so equal proxies get equal hashes. Starting at
   * 17, each value is folded in as 31 * result + part, with nulls counting as 0.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().h();
    String tableName = proxyState.getRow$realm().b().j();
    long rowIndex = proxyState.getRow$realm().c();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the long row index into an int by XORing its high and low halves; for example, row 5
    // contributes 5 ^ 0 = 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when their realm path, table name and row index all match, so two
   * separate proxy instances for the same row compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass must match exactly, so an unmanaged Badge never equals a proxy, even with identical
    // field values.
    if (o == null || getClass() != o.getClass()) return false;

    BadgeRealmProxy aBadge = (BadgeRealmProxy)o;

    String path = proxyState.getRealm$realm().h();
    String otherPath = aBadge.proxyState.getRealm$realm().h();
    // Null-safe comparison: two null paths count as equal, and one null path against a non-null
    // one does not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().b().j();
    String otherTableName = aBadge.proxyState.getRow$realm().b().j();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().c() != aBadge.proxyState.getRow$realm().c()) return false;

    return true;
  }

  /**
   * The same table name validateTable requires to exist.
   */
  public static String getTableName() {
    return "class_Badge";
  }

  /**
   * Holds the six column indices that every accessor and native write uses, one per model field.
   */
  static final class BadgeColumnInfo extends ColumnInfo {
    long badgeNameIndex;
    long badgeTypeIndex;
    long badgeCriteriaIndex;
    long badgeImageIndex;
    long issuedOnIndex;
    long issuedOnTimestampIndex;

    /**
     * Resolves each index from the table by field name and expected type, so the values depend on
     * the actual table rather than on schema order. super(6) matches the six fields.
     */
    BadgeColumnInfo(SharedRealm sharedRealm, Table table) {
      super(6);
      this.badgeNameIndex = a(table, "badgeName", RealmFieldType.STRING);
      this.badgeTypeIndex = a(table, "badgeType", RealmFieldType.STRING);
      this.badgeCriteriaIndex = a(table, "badgeCriteria", RealmFieldType.STRING);
      this.badgeImageIndex = a(table, "badgeImage", RealmFieldType.STRING);
      this.issuedOnIndex = a(table, "issuedOn", RealmFieldType.STRING);
      this.issuedOnTimestampIndex = a(table, "issuedOnTimestamp", RealmFieldType.INTEGER);
    }

    /**
     * Copy constructor: the base class copies its own state, then a(src, this) copies the six
     * indices.
     */
    BadgeColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      a(src, this);
    }

    /**
     * Returns a new copy of this column info, passing the mutable flag on to the copy.
     */
    @Override
    protected final ColumnInfo a(boolean mutable) {
      return new BadgeColumnInfo(this, mutable);
    }

    /**
     * Copies all six indices from src to dst. Both arguments must really be BadgeColumnInfo, or
     * the casts throw ClassCastException.
     */
    @Override
    protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final BadgeColumnInfo src = (BadgeColumnInfo) rawSrc;
      final BadgeColumnInfo dst = (BadgeColumnInfo) rawDst;
      dst.badgeNameIndex = src.badgeNameIndex;
      dst.badgeTypeIndex = src.badgeTypeIndex;
      dst.badgeCriteriaIndex = src.badgeCriteriaIndex;
      dst.badgeImageIndex = src.badgeImageIndex;
      dst.issuedOnIndex = src.issuedOnIndex;
      dst.issuedOnTimestampIndex = src.issuedOnTimestampIndex;
    }
  }
}
