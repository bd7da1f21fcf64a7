/*
 * Binds the RecentSearch model to its Realm table: the getters and setters read and write the
 * current row through proxyState, and the static methods check the stored schema, copy or insert
 * unmanaged objects, and make detached copies. A proxy gets its realm, row and column indices in
 * k_ from the thread-shared context BaseRealm.g. copyOrUpdate and the insert methods match rows by
 * the uniqueId primary key. RecentSearchColumnInfo holds the column indices that every row access
 * uses.
 */
package io.realm;

import com.ixnolor.android.data.model.db.RecentSearch;
import io.realm.exceptions.RealmException;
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

public class RecentSearchRealmProxy extends RecentSearch
    implements RecentSearchRealmProxyInterface, RealmObjectProxy {

  /**
   * Built once at class load from createExpectedObjectSchemaInfo; it does not use FIELD_NAMES, so
   * the order of the two static initialisers does not matter.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Lists the four persisted fields in the same order as the schema builder and
   * RecentSearchColumnInfo; the list is wrapped unmodifiable so callers cannot change it.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("uniqueId");
    fieldNames.add("query");
    fieldNames.add("searchContext");
    fieldNames.add("timestamp");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Filled in k_ from the object context; every getter and setter indexes the row with these
   * column numbers.
   */
  private RecentSearchColumnInfo columnInfo;
  /**
   * Stays null until k_ runs, and k_ treats a non-null value as already initialised.
   */
  private ProxyState<RecentSearch> proxyState;

  /**
   * Marks construction finished, so later setter calls take the managed write path instead of the
   * default-value path.
   */
  RecentSearchRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void k_() {
    // Returns early once proxyState exists, so the state is built at most once per proxy.
    if (proxyState != null) {
      return;
    }
    // The realm, row, column info and default-value flag are read back from the context that
    // copyOrUpdate fills with objectContext.a(...) before it constructs a proxy.
    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
    columnInfo = (RecentSearchColumnInfo) context.c();
    proxyState = new ProxyState<RecentSearch>(this);
    proxyState.setRealm$realm(context.a());
    proxyState.setRow$realm(context.b());
    proxyState.setAcceptDefaultValue$realm(context.d());
    proxyState.setExcludeFields$realm(context.e());
  }

  @Override
  @SuppressWarnings("cast")
  public String getUniqueId() {
    proxyState.getRealm$realm().e();
    return (java.lang.String) proxyState.getRow$realm().k(columnInfo.uniqueIdColumn);
  }

  @Override
  public void setUniqueId(String value) {
    // During construction the key has already been supplied through the context, so any value
    // passed here is dropped without error.
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    // After construction every call throws, even when the value equals the current key.
    proxyState.getRealm$realm().e();
    // Primary key can only be set once and cannot be changed after being set
    throw new io.realm.exceptions.RealmException("Primary key field 'uniqueId' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String getQuery() {
    proxyState.getRealm$realm().e();
    return (java.lang.String) proxyState.getRow$realm().k(columnInfo.queryColumn);
  }

  @Override
  public void setQuery(String value) {
    if (proxyState.isUnderConstruction()) {
      // While the proxy is still being built, a passed value such as a model default is stored
      // only when getAcceptDefaultValue is true; otherwise it is dropped and the row keeps its
      // current content.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.b().a(columnInfo.queryColumn, row.c(), true);
      } else {
        row.b().a(columnInfo.queryColumn, row.c(), value, true);
      }
    } else {
      proxyState.getRealm$realm().e();
      // A null value takes a separate row call from a non-null string, so null is stored as a
      // distinct state and not as text.
      if (value == null) {
        proxyState.getRow$realm().c(columnInfo.queryColumn);
      } else {
        proxyState.getRow$realm().a(columnInfo.queryColumn, value);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String getSearchContext() {
    proxyState.getRealm$realm().e();
    return (java.lang.String) proxyState.getRow$realm().k(columnInfo.searchContextColumn);
  }

  @Override
  public void setSearchContext(String value) {
    // Same construction and null handling as setQuery, applied to the searchContext column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.b().a(columnInfo.searchContextColumn, row.c(), true);
      } else {
        row.b().a(columnInfo.searchContextColumn, row.c(), value, true);
      }
    } else {
      proxyState.getRealm$realm().e();
      if (value == null) {
        proxyState.getRow$realm().c(columnInfo.searchContextColumn);
      } else {
        proxyState.getRow$realm().a(columnInfo.searchContextColumn, value);
      }
    }
  }

  @Override
  public long getTimestamp() {
    proxyState.getRealm$realm().e();
    // timestamp is a primitive long, so there is no null case here or in setTimestamp.
    return (long) proxyState.getRow$realm().f(columnInfo.timestampColumn);
  }

  @Override
  public void setTimestamp(long value) {
    // There is no null branch: a primitive long always has a value, which is written under the
    // same default-value rule as the string setters.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.b().a(columnInfo.timestampColumn, row.c(), value, true);
    } else {
      proxyState.getRealm$realm().e();
      proxyState.getRow$realm().a(columnInfo.timestampColumn, value);
    }
  }

  /**
   * The field names and types here must agree with RecentSearchColumnInfo and validateTable: three
   * STRING fields and one INTEGER field for the long timestamp, with the boolean flags passed as
   * they stand.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RecentSearch");
    builder.a("uniqueId", RealmFieldType.STRING, true, true, false);
    builder.a("query", RealmFieldType.STRING, false, false, false);
    builder.a("searchContext", RealmFieldType.STRING, false, false, false);
    builder.a("timestamp", RealmFieldType.INTEGER, false, false, true);
    return builder.a();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Checks the stored table against this model and returns its column indices, throwing
   * RealmMigrationNeededException at the first mismatch. The checks run in a fixed order: table
   * present, column count, primary key, then presence, type and the nullability check of each
   * field.
   */
  public static RecentSearchColumnInfo validateTable(SharedRealm sharedRealm,
      boolean allowExtraColumns) {
    if (!sharedRealm.a("class_RecentSearch")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "The 'RecentSearch' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_RecentSearch");
    final long columnCount = table.c();
    // Fewer than four columns always fails. More than four is only logged when allowExtraColumns
    // is true: with 5 columns and allowExtraColumns true it logs and goes on, while with false it
    // throws.
    if (columnCount != 4) {
      if (columnCount < 4) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 4 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 4 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 4 but was " + columnCount);
      }
    }
    // Maps each column name to its type once, so the per-field checks below can look up presence
    // and type by name.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    // Built before the key checks because they compare the table's primary-key column against
    // uniqueIdColumn.
    final RecentSearchColumnInfo columnInfo = new RecentSearchColumnInfo(sharedRealm, table);

    // Primary Key
    if (!table.e()) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Primary key not defined for field 'uniqueId' in existing Realm file. @PrimaryKey was added.");
    }
    // Fails when the table's primary key sits on a column other than uniqueId; the message names
    // the column that holds the key now.
    if (table.d() != columnInfo.uniqueIdColumn) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key annotation definition was changed, from field " + table.c(table.d()) + " to field uniqueId");
    }
    if (!columnTypes.containsKey("uniqueId")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'uniqueId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("uniqueId") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'uniqueId' in existing Realm file.");
    }
    if (!table.b(columnInfo.uniqueIdColumn)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "@PrimaryKey field 'uniqueId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
    }
    // The uniqueId column must also pass table.l for its index, as looked up by name.
    if (!table.l(table.a("uniqueId"))) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Index not defined for field 'uniqueId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    // The three remaining fields repeat the same checks: missing column, wrong type, then the
    // result of table.b on the column.
    if (!columnTypes.containsKey("query")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'query' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("query") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'query' in existing Realm file.");
    }
    if (!table.b(columnInfo.queryColumn)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'query' is required. Either set @Required to field 'query' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("searchContext")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'searchContext' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("searchContext") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'searchContext' in existing Realm file.");
    }
    if (!table.b(columnInfo.searchContextColumn)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'searchContext' is required. Either set @Required to field 'searchContext' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("timestamp")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'timestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("timestamp") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'timestamp' in existing Realm file.");
    }
    // This check is the reverse of the string fields: it fails when table.b returns true, in line
    // with the primitive long having no null.
    if (table.b(columnInfo.timestampColumn)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'timestamp' does support null values in the existing Realm file. Use corresponding boxed type for field 'timestamp' or migrate using RealmObjectSchema.setNullable().");
    }
    return columnInfo;
  }

  /**
   * Returns an object already in this Realm unchanged, reuses any copy cached for this call, and
   * otherwise updates the row with the same uniqueId or creates a new one. update only takes
   * effect when a matching row exists; with no match it falls back to copy.
   */
  public static RecentSearch copyOrUpdate(Realm realm,
      RecentSearch object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    final boolean isProxy = object instanceof RealmObjectProxy;
    if (isProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).m_().getRealm$realm();
      // An object from a Realm instance whose c field differs from this realm's is rejected with
      // IllegalArgumentException before anything is written.
      if (otherRealm.c != realm.c) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
    }
    // An object from a Realm with an equal h() value is already managed here, so no copy is made.
    if (isProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null
        && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
    // The cache maps source objects to the managed objects made for them in this call, so the same
    // source is never copied twice.
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
    if (cachedRealmObject != null) {
      return (RecentSearch) cachedRealmObject;
    }

    RecentSearch realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.d(RecentSearch.class);
      long pkColumnIndex = table.d();
      String value = ((RecentSearchRealmProxyInterface) object).getUniqueId();
      long rowIndex;
      // A null key is looked up with table.m instead of a string search, so a null uniqueId can
      // still match a row.
      if (value == null) {
        rowIndex = table.m(pkColumnIndex);
      } else {
        rowIndex = table.b(pkColumnIndex, value);
      }
      // -1 means no row has this key, so the object is inserted through copy and not updated.
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // Puts the realm, the found row and the column info into the shared context; the proxy
          // constructed next reads them back in k_.
          objectContext.a(realm, table.g(rowIndex), realm.f_3.c(RecentSearch.class), false, Collections.<String> emptyList());
          realmObject = new io.realm.RecentSearchRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // Runs even if constructing the proxy throws, so objectContext.f() always follows the
          // a(...) call above.
          objectContext.f();
        }
      }
    }

    // update writes the non-key fields into the found row, while copy creates a new row for the
    // key.
    return (canUpdate) ? update(realm, realmObject, object, cache)
        : copy(realm, object, update, cache);
  }

  /**
   * Creates a new managed object for the source's uniqueId and copies the three other fields into
   * it through the managed setters.
   */
  public static RecentSearch copy(Realm realm, RecentSearch newObject,
      boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
    if (cachedRealmObject != null) {
      return (RecentSearch) cachedRealmObject;
    }

    // The key is handed in at creation because setUniqueId on a finished proxy always throws.
    RecentSearch realmObject = realm.a(RecentSearch.class, ((RecentSearchRealmProxyInterface) newObject).getUniqueId(), false, Collections.<String>emptyList());
    // The result is cached before the fields are copied, so any later reference to the same source
    // in this call gets this object.
    cache.put(newObject, (RealmObjectProxy) realmObject);

    RecentSearchRealmProxyInterface realmObjectSource = (RecentSearchRealmProxyInterface) newObject;
    RecentSearchRealmProxyInterface realmObjectCopy = (RecentSearchRealmProxyInterface) realmObject;

    // These calls come after construction, so they take the managed path and store null as null.
    realmObjectCopy.setQuery(realmObjectSource.getQuery());
    realmObjectCopy.setSearchContext(realmObjectSource.getSearchContext());
    realmObjectCopy.setTimestamp(realmObjectSource.getTimestamp());
    return realmObject;
  }

  /**
   * Writes one object straight to the table and returns its row index; the cache records the
   * source's row for later lookups.
   */
  public static long insert(Realm realm, RecentSearch object, Map<RealmModel, Long> cache) {
    // An object already managed by this Realm is not written again; its existing row index is
    // returned.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null
        && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
      return ((RealmObjectProxy) object).m_().getRow$realm().c();
    }
    Table table = realm.d(RecentSearch.class);
    long tableNativePtr = table.getNativePtr();
    RecentSearchColumnInfo columnInfo = (RecentSearchColumnInfo) realm.f_3.c(RecentSearch.class);
    long pkColumnIndex = table.d();
    String primaryKeyValue = ((RecentSearchRealmProxyInterface) object).getUniqueId();
    long rowIndex;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // Only a miss (-1) creates a new row through OsObject.b; a hit goes through Table.a with the
    // key, unlike insertOrUpdate, which reuses the row directly.
    if (rowIndex == -1L) {
      rowIndex = OsObject.b(table, primaryKeyValue);
    } else {
      Table.a((Object) primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$query = ((RecentSearchRealmProxyInterface) object).getQuery();
    // Null strings are skipped, not written, so the column keeps whatever the row already holds.
    if (realmGet$query != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.queryColumn, rowIndex, realmGet$query, false);
    }
    String realmGet$searchContext = ((RecentSearchRealmProxyInterface) object).getSearchContext();
    if (realmGet$searchContext != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.searchContextColumn, rowIndex, realmGet$searchContext, false);
    }
    // The long is always written, including zero.
    Table.nativeSetLong(tableNativePtr, columnInfo.timestampColumn, rowIndex, ((RecentSearchRealmProxyInterface) object).getTimestamp(), false);
    return rowIndex;
  }

  /**
   * Applies the insert steps to each object, looking up the table, column info and key column once
   * for the whole batch.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.d(RecentSearch.class);
    long tableNativePtr = table.getNativePtr();
    RecentSearchColumnInfo columnInfo = (RecentSearchColumnInfo) realm.f_3.c(RecentSearch.class);
    long pkColumnIndex = table.d();
    RealmModel object = null;
    while (objects.hasNext()) {
      // Every element is cast to RecentSearch, so any other model type throws ClassCastException.
      object = (RecentSearch) objects.next();
      // Objects already in the cache are skipped, so a duplicate in the iterator is written only
      // once.
      if(!cache.containsKey(object)) {
        // A managed object from this Realm only has its existing row index recorded.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null
            && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
          cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
          continue;
        }
        String primaryKeyValue = ((RecentSearchRealmProxyInterface) object).getUniqueId();
        long rowIndex;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
          rowIndex = OsObject.b(table, primaryKeyValue);
        } else {
          Table.a((Object) primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$query = ((RecentSearchRealmProxyInterface) object).getQuery();
        if (realmGet$query != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.queryColumn, rowIndex, realmGet$query, false);
        }
        String realmGet$searchContext = ((RecentSearchRealmProxyInterface) object).getSearchContext();
        if (realmGet$searchContext != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.searchContextColumn, rowIndex, realmGet$searchContext, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColumn, rowIndex, ((RecentSearchRealmProxyInterface) object).getTimestamp(), false);
      }
    }
  }

  /**
   * Works like insert, except that an existing row with the same key is reused and overwritten,
   * and null strings are written as null.
   */
  public static long insertOrUpdate(Realm realm, RecentSearch object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null
        && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
      return ((RealmObjectProxy) object).m_().getRow$realm().c();
    }
    Table table = realm.d(RecentSearch.class);
    long tableNativePtr = table.getNativePtr();
    RecentSearchColumnInfo columnInfo = (RecentSearchColumnInfo) realm.f_3.c(RecentSearch.class);
    long pkColumnIndex = table.d();
    String primaryKeyValue = ((RecentSearchRealmProxyInterface) object).getUniqueId();
    long rowIndex;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // A found row is reused without any further check on the key, which is the point of
    // insert-or-update.
    if (rowIndex == -1L) {
      rowIndex = OsObject.b(table, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$query = ((RecentSearchRealmProxyInterface) object).getQuery();
    // Writing null when the source field is null clears a value left in a reused row, which insert
    // would keep.
    if (realmGet$query != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.queryColumn, rowIndex, realmGet$query, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.queryColumn, rowIndex, false);
    }
    String realmGet$searchContext = ((RecentSearchRealmProxyInterface) object).getSearchContext();
    if (realmGet$searchContext != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.searchContextColumn, rowIndex, realmGet$searchContext, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.searchContextColumn, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.timestampColumn, rowIndex, ((RecentSearchRealmProxyInterface) object).getTimestamp(), false);
    return rowIndex;
  }

  /**
   * Applies the insertOrUpdate steps to each object not yet in the cache, with the same duplicate
   * skipping and managed-object shortcut as insertList.
   */
  public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.d(RecentSearch.class);
    long tableNativePtr = table.getNativePtr();
    RecentSearchColumnInfo columnInfo = (RecentSearchColumnInfo) realm.f_3.c(RecentSearch.class);
    long pkColumnIndex = table.d();
    RealmModel object = null;
    while (objects.hasNext()) {
      object = (RecentSearch) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null
            && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
          cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
          continue;
        }
        String primaryKeyValue = ((RecentSearchRealmProxyInterface) object).getUniqueId();
        long rowIndex;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
          rowIndex = OsObject.b(table, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$query = ((RecentSearchRealmProxyInterface) object).getQuery();
        if (realmGet$query != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.queryColumn, rowIndex, realmGet$query, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.queryColumn, rowIndex, false);
        }
        String realmGet$searchContext = ((RecentSearchRealmProxyInterface) object).getSearchContext();
        if (realmGet$searchContext != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.searchContextColumn, rowIndex, realmGet$searchContext, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.searchContextColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColumn, rowIndex, ((RecentSearchRealmProxyInterface) object).getTimestamp(), false);
      }
    }
  }

  /**
   * Makes a plain RecentSearch holding the field values, bounded by maxDepth and sharing copies
   * through the cache keyed by source object.
   */
  public static RecentSearch createDetachedCopy(RecentSearch realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // A depth past the limit or a null source gives null; with maxDepth 0, depth 0 is copied and
    // depth 1 returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    RecentSearch unmanagedObject;
    // A first visit creates the plain object and caches it with its depth before the fields are
    // filled.
    if (cachedObject == null) {
      unmanagedObject = new RecentSearch();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        // If the object was seen at depth 2 and is now reached at depth 3, the cached copy is
        // returned without copying again.
        return (RecentSearch) cachedObject.b;
      } else {
        // If it was seen at depth 2 and is now reached at depth 1, the same instance is refilled
        // and its recorded depth lowered to 1.
        unmanagedObject = (RecentSearch) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    RecentSearchRealmProxyInterface unmanagedCopy = (RecentSearchRealmProxyInterface) unmanagedObject;
    RecentSearchRealmProxyInterface realmSource = (RecentSearchRealmProxyInterface) realmObject;

    // Deep copy of uniqueId
    unmanagedCopy.setUniqueId(realmSource.getUniqueId());

    // Deep copy of query
    unmanagedCopy.setQuery(realmSource.getQuery());

    // Deep copy of searchContext
    unmanagedCopy.setSearchContext(realmSource.getSearchContext());

    // Deep copy of timestamp
    unmanagedCopy.setTimestamp(realmSource.getTimestamp());

    return unmanagedObject;
  }

  /**
   * Copies the three non-key fields onto the managed target; uniqueId is left alone because it
   * already matches and its setter would throw.
   */
  static RecentSearch update(Realm realm, RecentSearch realmObject, RecentSearch newObject, Map<RealmModel, RealmObjectProxy> cache) {
    RecentSearchRealmProxyInterface realmObjectTarget = (RecentSearchRealmProxyInterface) realmObject;
    RecentSearchRealmProxyInterface realmObjectSource = (RecentSearchRealmProxyInterface) newObject;
    realmObjectTarget.setQuery(realmObjectSource.getQuery());
    realmObjectTarget.setSearchContext(realmObjectSource.getSearchContext());
    realmObjectTarget.setTimestamp(realmObjectSource.getTimestamp());
    return realmObject;
  }

  /**
   * Exposes the proxy state so the static methods can read another object's realm and row.
   */
  @Override
  public ProxyState<?> m_() {
    return proxyState;
  }

  /**
   * Must match the "class_RecentSearch" literals that validateTable uses.
   */
  public static String getTableName() {
    return "class_RecentSearch";
  }

  /**
   * Holds the four column indices for this model; copies made through a(boolean) carry the same
   * indices.
   */
  static final class RecentSearchColumnInfo extends ColumnInfo {

    long uniqueIdColumn;
    long queryColumn;
    long searchContextColumn;
    long timestampColumn;

    RecentSearchColumnInfo(SharedRealm sharedRealm, Table table) {
      // The count of 4 matches the four columns looked up below and the count checked in
      // validateTable.
      super(4);
      this.uniqueIdColumn = a(table, "uniqueId", RealmFieldType.STRING);
      this.queryColumn = a(table, "query", RealmFieldType.STRING);
      this.searchContextColumn = a(table, "searchContext", RealmFieldType.STRING);
      this.timestampColumn = a(table, "timestamp", RealmFieldType.INTEGER);
    }

    /**
     * Copies the indices from src through a(ColumnInfo, ColumnInfo), which casts both sides to
     * RecentSearchColumnInfo.
     */
    RecentSearchColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      a(src, this);
    }

    @Override
    protected final ColumnInfo a(boolean mutable) {
      return new RecentSearchColumnInfo(this, mutable);
    }

    @Override
    protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final RecentSearchColumnInfo src = (RecentSearchColumnInfo) rawSrc;
      final RecentSearchColumnInfo dst = (RecentSearchColumnInfo) rawDst;
      dst.uniqueIdColumn = src.uniqueIdColumn;
      dst.queryColumn = src.queryColumn;
      dst.searchContextColumn = src.searchContextColumn;
      dst.timestampColumn = src.timestampColumn;
    }
  }
}
