/*
 * Proxy subclass of CourseRule that keeps its three fields, courseId, courseName and ruleSet, in a
 * row of the class_Prerequisite table rather than in Java fields. k_ must bind the proxy first: it
 * fills proxyState and columnInfo, and every accessor then reads or writes the bound row through
 * them, using the column indices held in a_2. The static helpers work without an instance. One
 * checks a stored table against the expected three-column schema. Others copy plain objects into a
 * realm, write rows directly through native table calls with a cache that skips repeats, or build
 * unmanaged copies down to a depth limit.
 */
package io.realm;

import com.ixnolor.android.data.model.db.CourseRule;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class bn extends CourseRule
    implements io.realm.internal.RealmObjectProxy, bo {

  /**
   * Built once when the class loads; j hands out this same instance on every call.
   */
  private static final OsObjectSchemaInfo expectedSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds the field names in the same order as the schema builder and the a_2 column lookups.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> field_names = new ArrayList<String>();
    field_names.add("courseId");
    field_names.add("courseName");
    field_names.add("ruleSet");
    FIELD_NAMES = Collections.unmodifiableList(field_names);
  }

  /**
   * Set by k_ and then read by every accessor for column positions; it stays null until k_ has
   * run.
   */
  private a_2 columnInfo;
  private ProxyState<CourseRule> proxyState;

  /**
   * proxyState has no initializer, so it must already be non-null here, which means k_ has to run
   * before this line or the call fails.
   */
  bn() {
    proxyState.setConstructionFinished();
  }

  // Binds this proxy to the current object context (realm, row, column info).
  @Override
  public void k_() {
    // An early return makes k_ idempotent, so a second call keeps the first binding and does not
    // replace it.
    if (this.proxyState != null) {
      return;
    }
    // The context object from o.g supplies the realm, the row, the column info and two flags; all
    // of them are copied into this proxy's own state.
    final o.b_2 context = (o.b_2) o.g.get();
    this.columnInfo = (a_2) context.c();
    this.proxyState = new ProxyState<CourseRule>(this);
    proxyState.setRealm$realm(context.a());
    proxyState.setRow$realm(context.b());
    proxyState.setAcceptDefaultValue$realm(context.d());
    proxyState.setExcludeFields$realm(context.e());
  }

  // courseId
  @Override
  @SuppressWarnings("cast")
  public int g() {
    proxyState.getRealm$realm().e();
    // Reads the long-backed cell and narrows it to int, because courseId is exposed as a primitive
    // int.
    return (int) proxyState.getRow$realm().f(columnInfo.courseIdIndex);
  }

  @Override
  public void a(int value) {
    // During construction a write is dropped unless default values are accepted. When they are, it
    // goes through the row's table with a trailing true flag instead of through the normal setter
    // path.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final io.realm.internal.p row = proxyState.getRow$realm();
      row.b().a(columnInfo.courseIdIndex, row.c(), value, true);
      return;
    }

    // Outside construction, e() is called on the realm before each write; the getters follow the
    // same order before each read.
    proxyState.getRealm$realm().e();
    proxyState.getRow$realm().a(columnInfo.courseIdIndex, value);
  }

  // courseName
  @Override
  public String h() {
    proxyState.getRealm$realm().e();
    return proxyState.getRow$realm().k(columnInfo.courseNameIndex);
  }

  @Override
  public void a(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final io.realm.internal.p row = proxyState.getRow$realm();
      // For a null name the overload without a value argument is used, and for a non-null name the
      // overload with the value.
      if (value == null) {
        row.b().a(columnInfo.courseNameIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.courseNameIndex, row.c(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().e();
    // A null name goes to row.c for the column, while a non-null name is written with row.a.
    if (value == null) {
      proxyState.getRow$realm().c(columnInfo.courseNameIndex);
      return;
    }
    proxyState.getRow$realm().a(columnInfo.courseNameIndex, value);
  }

  // ruleSet
  @Override
  @SuppressWarnings("cast")
  public Integer i() {
    proxyState.getRealm$realm().e();
    // When row.b reports true for the column, the getter returns null; otherwise the stored number
    // is narrowed to int and boxed, so an unset ruleSet reads as null and a stored 4 reads as 4.
    if (proxyState.getRow$realm().b(columnInfo.ruleSetIndex)) {
      return null;
    }
    return (int) proxyState.getRow$realm().f(columnInfo.ruleSetIndex);
  }

  @Override
  public void a(Integer value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final io.realm.internal.p row = proxyState.getRow$realm();
      if (value == null) {
        row.b().a(columnInfo.ruleSetIndex, row.c(), true);
      } else {
        // Only the unboxed int reaches the row, which is why the null case has to be split off
        // first.
        row.b().a(columnInfo.ruleSetIndex, row.c(), value.intValue(), true);
      }
      return;
    }

    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().c(columnInfo.ruleSetIndex);
      return;
    }
    proxyState.getRow$realm().a(columnInfo.ruleSetIndex, value.intValue());
  }

  @SuppressWarnings("cast")
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The schema is built under the name Prerequisite, not CourseRule, and the table checks and
    // table name use class_Prerequisite to match. Of the three fields, only courseId passes true
    // as the final flag.
    OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("Prerequisite");
    builder.a("courseId", RealmFieldType.INTEGER, false, false, true);
    builder.a("courseName", RealmFieldType.STRING, false, false, false);
    builder.a("ruleSet", RealmFieldType.INTEGER, false, false, false);

    return builder.a();
  }

  // Expected schema of the Prerequisite class.
  public static OsObjectSchemaInfo j() {
    return expectedSchemaInfo;
  }

  // Checks the stored table against the expected schema and returns its column indices.
  public static a_2 a(SharedRealm sharedRealm,
      boolean allowExtraColumns) {
    // Validation stops at the first mismatch and throws RealmMigrationNeededException, carrying
    // the realm's h() value and a message naming the problem.
    if (!sharedRealm.a("class_Prerequisite")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "The 'Prerequisite' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_Prerequisite");
    final long columnCount = table.c();
    // With 2 columns this always throws. With 4 columns it only logs when allowExtraColumns is
    // true and throws otherwise. With exactly 3 it goes straight on to the per-field checks.
    if (columnCount != 3) {
      if (columnCount < 3) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 3 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 3 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 3 but was " + columnCount);
      }
    }
    // Maps each column name to its type so that the checks below can look fields up by name rather
    // than by position.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    // Built before the field checks, because the nullability checks read column indices from it.
    final a_2 columnInfo = new a_2(sharedRealm, table);

    // This throws whenever table.e() is true, so a table that reports a primary key is rejected
    // before any field is examined.
    if (table.e()) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
    }
    if (!columnTypes.containsKey("courseId")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'courseId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("courseId") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'courseId' in existing Realm file.");
    }
    // The nullability rules differ by field. courseId fails when table.b is true for its column,
    // while courseName and ruleSet each fail when it is false.
    if (table.b(columnInfo.courseIdIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'courseId' does support null values in the existing Realm file. Use corresponding boxed type for field 'courseId' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("courseName")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'courseName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("courseName") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'courseName' in existing Realm file.");
    }
    if (!table.b(columnInfo.courseNameIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'courseName' is required. Either set @Required to field 'courseName' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("ruleSet")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'ruleSet' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("ruleSet") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'ruleSet' in existing Realm file.");
    }
    if (!table.b(columnInfo.ruleSetIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'ruleSet' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'ruleSet' or migrate using RealmObjectSchema.setNullable().");
    }
    return columnInfo;
  }

  // Table name of the Prerequisite class.
  public static String k() {
    return "class_Prerequisite";
  }

  @Override
  @SuppressWarnings("cast")
  public ProxyState<?> m_() {
    return proxyState;
  }

  // Returns the object itself if it already belongs to this realm, else a managed copy.
  public static CourseRule a(bv realm, CourseRule object, boolean update, Map<cc, io.realm.internal.n> cache) {
   // Any object already bound to a realm must share that realm's c value with the target,
   // otherwise copying is refused with IllegalArgumentException.
   if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null) {
     final o otherRealm = ((io.realm.internal.n) object).m_().getRealm$realm();
     if (otherRealm.c != realm.c) {
       throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
     }
   }
   // An object whose realm has the same h() value as the target is returned unchanged, without any
   // copying or cache lookup.
   if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null) {
     final o otherRealm = ((io.realm.internal.n) object).m_().getRealm$realm();
     if (otherRealm.h().equals(realm.h())) {
       return object;
     }
   }
   final o.b_2 objectContext = (o.b_2) o.g.get();
   // A source object already seen in this copy run returns its earlier copy, so the same object
   // passed twice yields one managed object.
   io.realm.internal.n cachedRealmObject = cache.get(object);
   if (cachedRealmObject != null) {
     return (CourseRule) cachedRealmObject;
   }

   return b(realm, object, update, cache);
 }

 // Creates a managed copy of the object in the given realm.
 public static CourseRule b(bv realm, CourseRule newObject, boolean update, Map<cc, io.realm.internal.n> cache) {
   io.realm.internal.n realmObject = cache.get(newObject);
   if (realmObject != null) {
     return (CourseRule) realmObject;
   }

   // The managed object is made first and put into the cache before its fields are set. Every
   // later lookup of this source object in the same cache therefore returns this copy.
   CourseRule realmObject1 = realm.a(CourseRule.class, false, Collections.<String>emptyList());
   cache.put(newObject, (io.realm.internal.n) realmObject1);
   ((bo) realmObject1).a(((bo) newObject).g());
   ((bo) realmObject1).a(((bo) newObject).h());
   ((bo) realmObject1).a(((bo) newObject).i());
   return realmObject1;
 }

  // Inserts the object and returns its row index; null fields are left unset.
  public static long a(bv realm, CourseRule object, Map<cc, Long> cache) {
    // An object already stored in this realm is not written again; its existing row index from
    // row.c is returned instead.
    if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
      return ((io.realm.internal.n) object).m_().getRow$realm().c();
    }
    Table table = realm.d(CourseRule.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.f_3.c(CourseRule.class);
    // The value OsObject.b returns for the table serves as the row index for every write below and
    // is also what goes into the cache.
    long pkColumnIndex = OsObject.b(table);
    long rowIndex = pkColumnIndex;
    // The cache entry is recorded before the fields are written, which lets the iterator variants
    // skip this object on a later pass.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.courseIdIndex, rowIndex, ((bo) object).g(), false);
    String realmGet$courseName = ((bo) object).h();
    // A null courseName or ruleSet is simply skipped in this variant, so that cell keeps whatever
    // the row already holds.
    if (realmGet$courseName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.courseNameIndex, rowIndex, realmGet$courseName, false);
    }
    Number realmGet$ruleSet = ((bo) object).i();
    if (realmGet$ruleSet != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.ruleSetIndex, rowIndex, realmGet$ruleSet.longValue(), false);
    }
    return rowIndex;
  }

  /**
   * Batch form of the single-object insert with the same null-skipping rule. Objects already in
   * the cache are passed over, and objects stored in this realm only have their existing row index
   * cached.
   */
  public static void a(bv realm, Iterator<? extends cc> objects, Map<cc, Long> cache) {
    Table table = realm.d(CourseRule.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.f_3.c(CourseRule.class);
    CourseRule object = null;
    while (objects.hasNext()) {
      object = (CourseRule) objects.next();
      // A repeated object in the iterator is written once, because its first pass leaves it in the
      // cache.
      if(!cache.containsKey(object)) {
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
          cache.put(object, ((io.realm.internal.n) object).m_().getRow$realm().c());
          continue;
        }
        long pkColumnIndex = OsObject.b(table);
        long rowIndex = pkColumnIndex;
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.courseIdIndex, rowIndex, ((bo) object).g(), false);
        String realmGet$courseName = ((bo) object).h();
        if (realmGet$courseName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.courseNameIndex, rowIndex, realmGet$courseName, false);
        }
        Number realmGet$ruleSet = ((bo) object).i();
        if (realmGet$ruleSet != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.ruleSetIndex, rowIndex, realmGet$ruleSet.longValue(), false);
        }
      }
    }
  }

  // Inserts the object and returns its row index; null fields are written as null.
  public static long b(bv realm, CourseRule object, Map<cc, Long> cache) {
    // Unlike the a variant, this one writes an explicit null for a null courseName or ruleSet, so
    // those cells always end up matching the object.
    if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
      return ((io.realm.internal.n) object).m_().getRow$realm().c();
    }
    Table table = realm.d(CourseRule.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.f_3.c(CourseRule.class);
    long pkColumnIndex = OsObject.b(table);
    long rowIndex = pkColumnIndex;
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.courseIdIndex, rowIndex, ((bo) object).g(), false);
    String realmGet$courseName = ((bo) object).h();
    if (realmGet$courseName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.courseNameIndex, rowIndex, realmGet$courseName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.courseNameIndex, rowIndex, false);
    }
    Number realmGet$ruleSet = ((bo) object).i();
    if (realmGet$ruleSet != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.ruleSetIndex, rowIndex, realmGet$ruleSet.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.ruleSetIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of the null-writing insert. Cache hits are skipped, and objects already in this
   * realm only record their existing row index.
   */
  public static void b(bv realm, Iterator<? extends cc> objects, Map<cc, Long> cache) {
    Table table = realm.d(CourseRule.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.f_3.c(CourseRule.class);
    CourseRule object = null;
    while (objects.hasNext()) {
      object = (CourseRule) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).m_().getRealm$realm() != null && ((io.realm.internal.n) object).m_().getRealm$realm().h().equals(realm.h())) {
          cache.put(object, ((io.realm.internal.n) object).m_().getRow$realm().c());
          continue;
        }
        long pkColumnIndex = OsObject.b(table);
        long rowIndex = pkColumnIndex;
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.courseIdIndex, rowIndex, ((bo) object).g(), false);
        String realmGet$courseName = ((bo) object).h();
        if (realmGet$courseName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.courseNameIndex, rowIndex, realmGet$courseName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.courseNameIndex, rowIndex, false);
        }
        Number realmGet$ruleSet = ((bo) object).i();
        if (realmGet$ruleSet != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.ruleSetIndex, rowIndex, realmGet$ruleSet.longValue(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.ruleSetIndex, rowIndex, false);
        }
      }
    }
  }

  // Creates an unmanaged copy of the object, up to the given depth.
  public static CourseRule a(CourseRule realmObject, int currentDepth, int maxDepth, Map<cc, io.realm.internal.n.a_2<cc>> cache) {
    // A call beyond the depth limit, or with a null object, yields null. With maxDepth 2, a call
    // at currentDepth 3 returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    io.realm.internal.n.a_2<cc> cachedObject = cache.get(realmObject);
    CourseRule unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new CourseRule();
      // The cache stores the depth at which each object was copied, together with the copy itself.
      cache.put(realmObject, new io.realm.internal.n.a_2<cc>(currentDepth, unmanagedObject));
    } else {
      // Already copied at the same or a shallower depth
      if (currentDepth >= cachedObject.a) {
        // For example, a copy cached at depth 1 and requested again at depth 2 is returned as is.
        return (CourseRule) cachedObject.b;
      } else {
        // A copy cached at depth 2 but reached now at depth 1 is reused, its recorded depth is
        // lowered to 1, and its fields are filled again below.
        unmanagedObject = (CourseRule) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    ((bo) unmanagedObject).a(((bo) realmObject).g());
    ((bo) unmanagedObject).a(((bo) realmObject).h());
    ((bo) unmanagedObject).a(((bo) realmObject).i());
    return unmanagedObject;
  }

  @Override
  public String toString() {
    // A proxy that fails cd.isValid prints a fixed text instead of reading any fields.
    if (!cd.isValid(this)) {
      return "Invalid object";
    }
    // A row with courseId 7, no name and ruleSet 2 prints as Prerequisite =
    // proxy[{courseId:7},{courseName:null},{ruleSet:2}].
    StringBuilder stringBuilder = new StringBuilder("Prerequisite = proxy[");
    stringBuilder.append("{courseId:");
    stringBuilder.append(g());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{courseName:");
    stringBuilder.append(h() != null ? h() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{ruleSet:");
    stringBuilder.append(i() != null ? i() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode() {
    // The hash depends only on the realm's h() value, the table's j() name and the row index,
    // never on the field values. It therefore agrees with equals, which compares the same three
    // things.
    String realmName = proxyState.getRealm$realm().h();
    String tableName = proxyState.getRow$realm().b().j();
    long rowIndex = proxyState.getRow$realm().c();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The row index is folded into the hash by XOR with its upper 32 bits before the int cast. Row
    // 5 adds 5, and row 2^32 adds 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only another bn can be equal, so a CourseRule that is not a proxy never equals a proxy.
    if (o == null || getClass() != o.getClass()) return false;
    bn aPrerequisite = (bn)o;

    String path = proxyState.getRealm$realm().h();
    String otherPath = aPrerequisite.proxyState.getRealm$realm().h();
    // Two proxies are equal when their realm h() values, table names and row indices all match; a
    // null in both counts as a match.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().b().j();
    String otherTableName = aPrerequisite.proxyState.getRow$realm().b().j();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().c() != aPrerequisite.proxyState.getRow$realm().c()) {
      return false;
    }

    return true;
  }

  // Column indices of the Prerequisite table.
  static final class a_2 extends io.realm.internal.c_2 {
    /**
     * Column positions resolved by name and expected type from the table when this is built; the
     * accessors and insert helpers read them.
     */
    long courseIdIndex;
    long courseNameIndex;
    long ruleSetIndex;

    a_2(SharedRealm sharedRealm, Table table) {
      // The 3 passed to super matches the three columns looked up below.
      super(3);
      this.courseIdIndex = a(table, "courseId", RealmFieldType.INTEGER);
      this.courseNameIndex = a(table, "courseName", RealmFieldType.STRING);
      this.ruleSetIndex = a(table, "ruleSet", RealmFieldType.INTEGER);
    }

    /**
     * Copy constructor that takes its indices from src by way of the a(src, dst) copier.
     */
    a_2(io.realm.internal.c_2 src, boolean mutable) {
      super(src, mutable);
      a(src, this);
    }

    @Override
    protected final io.realm.internal.c_2 a(boolean mutable) {
      return new a_2(this, mutable);
    }

    @Override
    protected final void a(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
      // Both arguments must be a_2 instances or the casts throw ClassCastException.
      final a_2 src = (a_2) rawSrc;
      final a_2 dst = (a_2) rawDst;
      dst.courseIdIndex = src.courseIdIndex;
      dst.courseNameIndex = src.courseNameIndex;
      dst.ruleSetIndex = src.ruleSetIndex;
    }
  }
}
