/*
 * Binds the FileLink model to a Realm table named class_CaptionEntry, which holds a nullable
 * integer fileId and a nullable string url. A schema built once at class load describes the table.
 * validateTable checks an existing file against that schema and returns column indexes wrapped in
 * CaptionEntryColumnInfo. Each proxy gets its realm, row and column info in k_ from the current
 * thread's object context, and its getters and setters then read and write the row through those
 * indexes. Static copy, insert and detached-copy methods move data between unmanaged FileLink
 * objects and table rows, using caller-supplied cache maps so each source object maps to one row
 * or copy per call.
 */
package io.realm;

import com.ixnolor.android.data.model.db.FileLink;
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

public class CaptionEntryRealmProxy extends FileLink implements RealmObjectProxy, CaptionEntryRealmInterface {

  /**
   * Built once when the class loads; getSchemaInfo hands out this same instance on every call.
   */
  private static final OsObjectSchemaInfo schemaInfo = buildSchema();


  /**
   * Both this field and proxyState stay null until k_ runs, and every getter and setter
   * dereferences them, so k_ must run before any field access.
   */
  private CaptionEntryColumnInfo columnInfo;
  private ProxyState<FileLink> proxyState;
  /**
   * Holds the column index of each field for one opened table, so accessors address columns by
   * number instead of by name; super(2) sizes the base for the two fields.
   */
  static final class CaptionEntryColumnInfo extends ColumnInfo {

    long fileIdIndex;
    long urlIndex;

    /**
     * Resolves both column indexes from the given table, passing each field's name and expected
     * type.
     */
    CaptionEntryColumnInfo(SharedRealm sharedRealm, Table table) {
      super(2);
      this.fileIdIndex = a(table, "fileId", RealmFieldType.INTEGER);
      this.urlIndex = a(table, "url", RealmFieldType.STRING);
    }

    /**
     * Copy constructor: takes both indexes from srcColumnInfo through a(src, this) and passes the
     * mutable flag on to the base class.
     */
    CaptionEntryColumnInfo(ColumnInfo srcColumnInfo, boolean mutable) {
      super(srcColumnInfo, mutable);
      a(srcColumnInfo, this);
    }

    /**
     * Lets the base class clone this info while keeping the concrete subclass.
     */
    @Override
    protected final ColumnInfo a(boolean mutable) {
      return new CaptionEntryColumnInfo(this, mutable);
    }

    /**
     * Copies both indexes field by field; a field added to the model needs a matching line here,
     * or clones lose that index.
     */
    @Override
    protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final CaptionEntryColumnInfo src = (CaptionEntryColumnInfo) rawSrc;
      final CaptionEntryColumnInfo dst = (CaptionEntryColumnInfo) rawDst;
      dst.fileIdIndex = src.fileIdIndex;
      dst.urlIndex = src.urlIndex;
    }
  }

  /**
   * Field names in schema order, wrapped unmodifiable so callers cannot change the shared list.
   */
  private static final List<String> fieldNames;
  static {
    List<String> names = new ArrayList<>();
    names.add("fileId");
    names.add("url");
    fieldNames = Collections.unmodifiableList(names);
  }

  CaptionEntryRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Binds this proxy lazily to the realm, row, column info, default-value flag and excluded fields
   * taken from the context in BaseRealm.g for the current thread. It returns at once if a binding
   * already exists, so repeated calls keep the first one.
   */
  @Override
  public void k_() {
    if (this.proxyState != null) {
      return;
    }

    // Set up the proxy state from the current thread's object context
    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
    this.columnInfo = (CaptionEntryColumnInfo) context.c();
    this.proxyState = new ProxyState<>(this);
    proxyState.setRealm$realm(context.a());
    proxyState.setRow$realm(context.b());
    proxyState.setAcceptDefaultValue$realm(context.d());
    proxyState.setExcludeFields$realm(context.e());
  }

  /**
   * Calls e() on the realm first, returns null when the row's b reports true for the column, and
   * otherwise narrows the stored long to int with a cast. Values outside the int range therefore
   * wrap; for example, 2147483648 comes back as -2147483648.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer getFileId() {
    proxyState.getRealm$realm().e();
    if (proxyState.getRow$realm().b(columnInfo.fileIdIndex)) {
      return null;
    }
    return (int) proxyState.getRow$realm().f(columnInfo.fileIdIndex);
  }

  /**
   * Takes one of two paths. While the object is under construction, the value is written straight
   * to the table as a default, and it is dropped entirely if default values are not accepted.
   * Afterwards, e() runs on the realm first and the value goes to the row, with null going through
   * c(index) instead of a(index, value).
   */
  @Override
  public void setFileId(Integer value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      {
        final Row row = proxyState.getRow$realm();
        if (value == null) {
          row.b().a(columnInfo.fileIdIndex, row.c(), true);
        } else {
          row.b().a(columnInfo.fileIdIndex, row.c(), value, true);
        }
      }
    } else {
      proxyState.getRealm$realm().e();
      if (value == null) {
        proxyState.getRow$realm().c(columnInfo.fileIdIndex);
      } else {
        proxyState.getRow$realm().a(columnInfo.fileIdIndex, value);
      }
    }
  }

  /**
   * Unlike getFileId, there is no separate null branch here; whatever the row's k returns for the
   * column is handed back as is.
   */
  @Override
  public String getUrl() {
    proxyState.getRealm$realm().e();
    return proxyState.getRow$realm().k(columnInfo.urlIndex);
  }

  /**
   * Follows the same construction-time and normal paths as setFileId, applied to the url column.
   */
  @Override
  public void setUrl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      {
        final Row row = proxyState.getRow$realm();
        if (value == null) {
          row.b().a(columnInfo.urlIndex, row.c(), true);
        } else {
          row.b().a(columnInfo.urlIndex, row.c(), value, true);
        }
      }
    } else {
      proxyState.getRealm$realm().e();
      if (value == null) {
        proxyState.getRow$realm().c(columnInfo.urlIndex);
      } else {
        proxyState.getRow$realm().a(columnInfo.urlIndex, value);
      }
    }
  }

  /**
   * Declares table CaptionEntry with the two columns in the same order as fieldNames; the three
   * boolean flags on each column are passed to the builder unchanged.
   */
  private static OsObjectSchemaInfo buildSchema() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CaptionEntry");
    builder.a("fileId", RealmFieldType.INTEGER, false, false, false);
    builder.a("url", RealmFieldType.STRING, false, false, false);
    return builder.a();
  }

  public static OsObjectSchemaInfo getSchemaInfo() {
    return schemaInfo;
  }

  /**
   * Checks an existing file in this order: the table is present, it has at least two columns,
   * table.e() is false, and then each field's presence, type and nullability. The first mismatch
   * throws RealmMigrationNeededException. Extra columns are only logged when allowExtraColumns is
   * true and are rejected otherwise, so a table with three columns passes only with the flag set.
   */
  public static CaptionEntryColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.a("class_CaptionEntry")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "The 'CaptionEntry' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_CaptionEntry");
    final long columnCount = table.c();
    if (columnCount != 2) {
      if (columnCount < 2) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 2 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 2 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 2 but was " + columnCount);
      }
    }
    // Maps each existing column name to its type, so the presence and type checks below work by
    // name whatever the column order.
    Map<String, RealmFieldType> columnTypes = new HashMap<>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    final CaptionEntryColumnInfo columnInfo = new CaptionEntryColumnInfo(sharedRealm, table);

    if (table.e()) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
    }
    if (!columnTypes.containsKey("fileId")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'fileId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("fileId") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'fileId' in existing Realm file.");
    }
    if (!table.b(columnInfo.fileIdIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'fileId' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'fileId' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("url")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("url") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'url' in existing Realm file.");
    }
    if (!table.b(columnInfo.urlIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'url' is required. Either set @Required to field 'url' or migrate using RealmObjectSchema.setNullable().");
    }
    return columnInfo;
  }

  /**
   * A proxy whose realm has a different c field than this realm is rejected with
   * IllegalArgumentException before anything else. An object already managed by a realm with the
   * same h() value is returned unchanged, and a cached copy is returned if one exists. Otherwise
   * the work goes to copy; the update flag is only passed along.
   */
  public static FileLink copyOrUpdate(Realm realm, FileLink object,
                                    boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      if ((((RealmObjectProxy) object).m_().getRealm$realm() != null)) {
        if (((RealmObjectProxy) object).m_().getRealm$realm().c != realm.c) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
      }
    }
    if (object instanceof RealmObjectProxy) {
      if ((((RealmObjectProxy) object).m_().getRealm$realm() != null)) {
        if ((((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) ) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (FileLink) cachedRealmObject;
    }
    return copy(realm, object, update, cache);
  }

  /**
   * The new managed object is put in the cache before any field is copied, so a repeat request for
   * the same source within this call returns it instead of creating a second row. Values are read
   * through the source's getters and written through the proxy's setters.
   */
  public static FileLink copy(Realm realm, FileLink newObject,
                                  boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (FileLink) cachedRealmObject;
    }

    FileLink realmObject = realm.a(FileLink.class, false, Collections.<String>emptyList());
    cache.put(newObject, (RealmObjectProxy) realmObject);

    CaptionEntryRealmInterface realmObjectSource = (CaptionEntryRealmInterface) newObject;
    CaptionEntryRealmInterface realmObjectCopy = (CaptionEntryRealmInterface) realmObject;
    realmObjectCopy.setFileId(realmObjectSource.getFileId());
    realmObjectCopy.setUrl(realmObjectSource.getUrl());
    return realmObject;
  }

  /**
   * An object already managed by this realm is not inserted again; its existing row index is
   * returned. Otherwise a new row is created and only non-null values are written, so null fields
   * are not touched at all.
   */
  public static long insert(Realm realm, FileLink object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
      return ((RealmObjectProxy)object).m_().getRow$realm().c();
    }
    Table table = realm.d(FileLink.class);
    long nativePtr = table.getNativePtr();
    CaptionEntryColumnInfo columnInfo = (CaptionEntryColumnInfo) realm.f_3.c(FileLink.class);
    long rowIndex = OsObject.b(table);
    // Recorded before the field writes, so the caller's map ties the object to its new row index.
    cache.put(object, rowIndex);
    Integer realmGetterResultFileId = ((CaptionEntryRealmInterface) object).getFileId();
    if (realmGetterResultFileId != null) {
      Table.nativeSetLong(nativePtr, columnInfo.fileIdIndex, rowIndex, realmGetterResultFileId, false);
    }
    String realmGetterResultUrl = ((CaptionEntryRealmInterface) object).getUrl();
    if (realmGetterResultUrl != null) {
      Table.nativeSetString(nativePtr, columnInfo.urlIndex, rowIndex, realmGetterResultUrl, false);
    }
    return rowIndex;
  }

  /**
   * Repeats insert's steps for each object from the iterator, sharing one table, native pointer
   * and column info. An object already present as a cache key is skipped. A managed object of this
   * realm is cached with its existing row index instead of being inserted.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.d(FileLink.class);
    long nativePtr = table.getNativePtr();
    CaptionEntryColumnInfo columnInfo = (CaptionEntryColumnInfo) realm.f_3.c(FileLink.class);
    FileLink object = null;
    while (objects.hasNext()) {
      object = (FileLink) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
        cache.put(object, ((RealmObjectProxy)object).m_().getRow$realm().c());
        continue;
      }
      long rowIndex = OsObject.b(table);
      cache.put(object, rowIndex);
      Integer realmGetterResultFileId = ((CaptionEntryRealmInterface) object).getFileId();
      if (realmGetterResultFileId != null) {
        Table.nativeSetLong(nativePtr, columnInfo.fileIdIndex, rowIndex, realmGetterResultFileId, false);
      }
      String realmGetterResultUrl = ((CaptionEntryRealmInterface) object).getUrl();
      if (realmGetterResultUrl != null) {
        Table.nativeSetString(nativePtr, columnInfo.urlIndex, rowIndex, realmGetterResultUrl, false);
      }
    }
  }

  /**
   * No lookup of an existing row happens here, so each unmanaged object gets a new row, just as
   * with insert. The difference is that null getter results are written explicitly with
   * nativeSetNull.
   */
  public static long insertOrUpdate(Realm realm, FileLink object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
      return ((RealmObjectProxy)object).m_().getRow$realm().c();
    }
    Table table = realm.d(FileLink.class);
    long nativePtr = table.getNativePtr();
    CaptionEntryColumnInfo columnInfo = (CaptionEntryColumnInfo) realm.f_3.c(FileLink.class);
    long rowIndex = OsObject.b(table);
    cache.put(object, rowIndex);
    Integer realmGetterResultFileId = ((CaptionEntryRealmInterface) object).getFileId();
    if (realmGetterResultFileId != null) {
      Table.nativeSetLong(nativePtr, columnInfo.fileIdIndex, rowIndex, realmGetterResultFileId, false);
    } else {
      Table.nativeSetNull(nativePtr, columnInfo.fileIdIndex, rowIndex, false);
    }
    String realmGetterResultUrl = ((CaptionEntryRealmInterface) object).getUrl();
    if (realmGetterResultUrl != null) {
      Table.nativeSetString(nativePtr, columnInfo.urlIndex, rowIndex, realmGetterResultUrl, false);
    } else {
      Table.nativeSetNull(nativePtr, columnInfo.urlIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Combines insertList's skipping of cached and already-managed objects with insertOrUpdate's
   * explicit null writes.
   */
  public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.d(FileLink.class);
    long nativePtr = table.getNativePtr();
    CaptionEntryColumnInfo columnInfo = (CaptionEntryColumnInfo) realm.f_3.c(FileLink.class);
    FileLink object = null;
    while (objects.hasNext()) {
      object = (FileLink) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).m_().getRealm$realm() != null && ((RealmObjectProxy)object).m_().getRealm$realm().h().equals(realm.h())) {
        cache.put(object, ((RealmObjectProxy)object).m_().getRow$realm().c());
        continue;
      }
      long rowIndex = OsObject.b(table);
      cache.put(object, rowIndex);
      Integer realmGetterResultFileId = ((CaptionEntryRealmInterface) object).getFileId();
      if (realmGetterResultFileId != null) {
        Table.nativeSetLong(nativePtr, columnInfo.fileIdIndex, rowIndex, realmGetterResultFileId, false);
      } else {
        Table.nativeSetNull(nativePtr, columnInfo.fileIdIndex, rowIndex, false);
      }
      String realmGetterResultUrl = ((CaptionEntryRealmInterface) object).getUrl();
      if (realmGetterResultUrl != null) {
        Table.nativeSetString(nativePtr, columnInfo.urlIndex, rowIndex, realmGetterResultUrl, false);
      } else {
        Table.nativeSetNull(nativePtr, columnInfo.urlIndex, rowIndex, false);
      }
    }
  }

  /**
   * Builds an unmanaged FileLink from a managed one, returning null past maxDepth or for null
   * input. The map keeps one copy per source, and hit.a holds the depth it was stored at. A hit at
   * the same or a greater depth is returned untouched. A hit at a shallower depth is recopied and
   * its depth lowered: for example, a copy cached at depth 2 and reached at depth 1 gets fresh
   * values and depth 1.
   */
  public static FileLink createDetachedCopy(FileLink realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    final RealmObjectProxy.CacheData<RealmModel> hit = map.get(realmObject);
    final FileLink unmanagedObject;
    if (hit == null) {
      unmanagedObject = new FileLink();
      // Cached before the fields are copied, so the same source reached again during this copy
      // reuses this instance.
      map.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      if (currentDepth >= hit.a) {
        // Reuse cached object, no change needed.
        return (FileLink) hit.b;
      } else {
        // Reuse cached object and update its values.
        unmanagedObject = (FileLink) hit.b;
        hit.a = currentDepth;
      }
    }
    final CaptionEntryRealmInterface unmanagedCopy = (CaptionEntryRealmInterface) unmanagedObject;
    CaptionEntryRealmInterface realmSource = (CaptionEntryRealmInterface) realmObject;
    unmanagedCopy.setFileId(realmSource.getFileId());
    unmanagedCopy.setUrl(realmSource.getUrl());
    return unmanagedObject;
  }

  /**
   * Returns "Invalid object" for an invalid proxy. Otherwise it produces output such as
   * CaptionEntry = proxy[{fileId:7},{url:null}], with null fields printed as the word null.
   */
  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("CaptionEntry = proxy[");
    stringBuilder.append("{fileId:");
    stringBuilder.append(getFileId() != null ? getFileId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{url:");
    stringBuilder.append(getUrl() != null ? getUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes the binding made in k_; the copy and insert code read the realm and row through it.
   */
  @Override
  public ProxyState<?> m_() {
    return proxyState;
  }

  /**
   * Identity comes from the realm's h() value, the table's j() name and the row index, not from
   * field values, so two proxies on the same row hash alike even after a field changes. The long
   * row index is folded to an int by XOR of its two halves, so an index of 5 contributes 5.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().h();
    String tableName = proxyState.getRow$realm().b().j();
    long rowIndex = proxyState.getRow$realm().c();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Agrees with hashCode: two proxies are equal only if both are this exact class and their realm
   * h() value, table name and row index all match, so a plain FileLink never equals a proxy.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    CaptionEntryRealmProxy aCaptionEntry = (CaptionEntryRealmProxy)o;

    String realmName = proxyState.getRealm$realm().h();
    String otherRealmName = aCaptionEntry.proxyState.getRealm$realm().h();
    if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

    String currentTableName = proxyState.getRow$realm().b().j();
    String otherTableName = aCaptionEntry.proxyState.getRow$realm().b().j();
    if (currentTableName != null ? !currentTableName.equals(otherTableName) : otherTableName != null) return false;

    return proxyState.getRow$realm().c() == aCaptionEntry.proxyState.getRow$realm().c();
  }


  /**
   * The same internal table name that validateTable looks up.
   */
  public static String getTableName() {
    return "class_CaptionEntry";
  }

}
