/*
 * Binds ScormSession objects to rows of the "class_Scorm" table, so each property read or write on
 * a managed object goes to its stored row. ScormColumnInfo holds the column index of each of the
 * ten properties, and the realmGet$/realmSet$ methods use it with the Row and Realm held in
 * proxyState, which realm$injectObjectContext fills from BaseRealm.objectContext. Static helpers
 * check a stored table against the expected layout (validateTable), copy objects into a Realm
 * (copyOrUpdate, copy), write them through native table calls (the insert methods) and build
 * unmanaged copies (createDetachedCopy). The "scorm_extra" link is passed to ScormExtraRealmProxy
 * in the copy, insert and detach paths, sharing the caller's cache.
 */
package io.realm;

import com.ixnolor.android.data.model.db.ScormLessonData;
import com.ixnolor.android.data.model.db.ScormSession;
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

public class ScormRealmProxy extends ScormSession
    implements RealmObjectProxy, ScormRealmProxyInterface {

  /**
   * Column indexes for the ten persisted properties, resolved once against a table and then read
   * by every accessor and insert method. The count 10 passed to super matches the ten
   * addColumnDetails calls; a property added here needs both the count and the copy method
   * updated, or the copy loses the new index.
   */
  static final class ScormColumnInfo extends ColumnInfo {
    long commitUrlIndex;
    long dataFromLmsIndex;
    long lessonStatusIndex;
    long lessonLocationIndex;
    long studentIdIndex;
    long studentNameIndex;
    long suspendDataIndex;
    long totalTimeIndex;
    long objectivesIndex;
    /**
     * Index of the link column stored as "scorm_extra", which the accessors expose as lessonData;
     * the stored name and the Java property name differ, so lookups by name must use
     * "scorm_extra".
     */
    long scormExtraIndex;

    /**
     * Each index is resolved by the stored column name and expected type, so a rename here must
     * match the names in createExpectedObjectSchemaInfo and validateTable or the lookup will not
     * find the column.
     */
    ScormColumnInfo(SharedRealm realm, Table table) {
      super(10);
      this.commitUrlIndex = addColumnDetails(table, "commitUrl", RealmFieldType.STRING);
      this.dataFromLmsIndex = addColumnDetails(table, "dataFromLms", RealmFieldType.STRING);
      this.lessonStatusIndex = addColumnDetails(table, "lessonStatus", RealmFieldType.STRING);
      this.lessonLocationIndex = addColumnDetails(table, "lessonLocation", RealmFieldType.STRING);
      this.studentIdIndex = addColumnDetails(table, "studentId", RealmFieldType.INTEGER);
      this.studentNameIndex = addColumnDetails(table, "studentName", RealmFieldType.STRING);
      this.suspendDataIndex = addColumnDetails(table, "suspendData", RealmFieldType.STRING);
      this.totalTimeIndex = addColumnDetails(table, "totalTime", RealmFieldType.STRING);
      this.objectivesIndex = addColumnDetails(table, "objectives", RealmFieldType.BOOLEAN);
      this.scormExtraIndex = addColumnDetails(table, "scorm_extra", RealmFieldType.OBJECT);
    }

    /**
     * Copy constructor used by copy(boolean); super copies the base ColumnInfo state with the
     * mutable flag, and copy(src, this) then transfers the ten index fields that the base class
     * does not know about.
     */
    ScormColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new ScormColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final ScormColumnInfo src = (ScormColumnInfo) rawSrc;
      final ScormColumnInfo dst = (ScormColumnInfo) rawDst;
      dst.commitUrlIndex = src.commitUrlIndex;
      dst.dataFromLmsIndex = src.dataFromLmsIndex;
      dst.lessonStatusIndex = src.lessonStatusIndex;
      dst.lessonLocationIndex = src.lessonLocationIndex;
      dst.studentIdIndex = src.studentIdIndex;
      dst.studentNameIndex = src.studentNameIndex;
      dst.suspendDataIndex = src.suspendDataIndex;
      dst.totalTimeIndex = src.totalTimeIndex;
      dst.objectivesIndex = src.objectivesIndex;
      dst.scormExtraIndex = src.scormExtraIndex;
    }
  }

  /**
   * Built once at class initialisation and shared by every caller of getExpectedObjectSchemaInfo;
   * it runs before the static block below, which is fine because the builder does not read
   * FIELD_NAMES.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  /**
   * columnInfo and proxyState stay null until realm$injectObjectContext runs; every accessor
   * dereferences them, so calling one before injection throws NullPointerException.
   */
  private ScormColumnInfo columnInfo;
  private ProxyState<ScormSession> proxyState;
  /**
   * Property names in the same order as the columns registered in ScormColumnInfo, wrapped as
   * unmodifiable so callers get UnsupportedOperationException if they try to change it.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("commitUrl");
    fieldNames.add("dataFromLms");
    fieldNames.add("lessonStatus");
    fieldNames.add("lessonLocation");
    fieldNames.add("studentId");
    fieldNames.add("studentName");
    fieldNames.add("suspendData");
    fieldNames.add("totalTime");
    fieldNames.add("objectives");
    fieldNames.add("scorm_extra");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * proxyState is dereferenced here, so realm$injectObjectContext must already have run for this
   * object before this body executes; otherwise construction fails with NullPointerException.
   * After this call the setters take the normal write path instead of the construction path.
   */
  ScormRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    columnInfo = (ScormColumnInfo) context.getColumnInfo();
    proxyState = new ProxyState<ScormSession>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  public String realmGet$commitUrl() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.commitUrlIndex);
  }

  @Override
  public void realmSet$commitUrl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.commitUrlIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.commitUrlIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.commitUrlIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.commitUrlIndex, value);
  }

  @Override
  public String realmGet$dataFromLms() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.dataFromLmsIndex);
  }

  @Override
  public void realmSet$dataFromLms(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.dataFromLmsIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.dataFromLmsIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.dataFromLmsIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.dataFromLmsIndex, value);
  }

  @Override
  public String realmGet$lessonStatus() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.lessonStatusIndex);
  }

  @Override
  public void realmSet$lessonStatus(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.lessonStatusIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.lessonStatusIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.lessonStatusIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.lessonStatusIndex, value);
  }

  @Override
  public String realmGet$lessonLocation() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.lessonLocationIndex);
  }

  @Override
  public void realmSet$lessonLocation(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.lessonLocationIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.lessonLocationIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.lessonLocationIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.lessonLocationIndex, value);
  }

  @Override
  public Integer realmGet$studentId() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.studentIdIndex)) {
      return null;
    }
    return (int) proxyState.getRow$realm().getLong(columnInfo.studentIdIndex);
  }

  @Override
  public void realmSet$studentId(Integer value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.studentIdIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setLong(columnInfo.studentIdIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.studentIdIndex);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.studentIdIndex, value);
  }

  @Override
  public String realmGet$studentName() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.studentNameIndex);
  }

  @Override
  public void realmSet$studentName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.studentNameIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.studentNameIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.studentNameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.studentNameIndex, value);
  }

  @Override
  public String realmGet$suspendData() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.suspendDataIndex);
  }

  @Override
  public void realmSet$suspendData(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.suspendDataIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.suspendDataIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.suspendDataIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.suspendDataIndex, value);
  }

  @Override
  public String realmGet$totalTime() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.totalTimeIndex);
  }

  @Override
  public void realmSet$totalTime(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.totalTimeIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.totalTimeIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.totalTimeIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.totalTimeIndex, value);
  }

  @Override
  public boolean realmGet$objectives() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getBoolean(columnInfo.objectivesIndex);
  }

  @Override
  public void realmSet$objectives(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.objectivesIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.objectivesIndex, value);
  }

  @Override
  public ScormLessonData realmGet$lessonData() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.scormExtraIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(ScormLessonData.class, proxyState.getRow$realm().getLink(columnInfo.scormExtraIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$lessonData(ScormLessonData value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Check the excludeFields
      if (proxyState.getExcludeFields$realm().contains("scorm_extra")) {
        return;
      }
      // An unmanaged value is copied into this Realm first.
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) proxyState.getRealm$realm()).a(value);
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.scormExtraIndex);
        return;
      }
      // The linked object must be valid, and its Realm must be the very same instance as this
      // proxy's; the comparison is by reference, so an object from any other Realm instance is
      // rejected with IllegalArgumentException.
      if (!(RealmObject.isValid(value))) {
        throw new IllegalArgumentException("'value' is not a valid managed object.");
      }
      if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("'value' belongs to a different Realm.");
      }
      // Stores the target's row index in this row's "scorm_extra" column, with the trailing flag
      // true as in the other construction-time writes.
      row.getTable().setLink(columnInfo.scormExtraIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
      return;
    }
    // After construction no conversion happens: an unmanaged value fails the isManaged test and
    // throws, so callers must pass an object already managed by this same Realm instance, or null
    // to clear the link.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.scormExtraIndex);
      return;
    }
    if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
      throw new IllegalArgumentException("'value' is not a valid managed object.");
    }
    if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
      throw new IllegalArgumentException("'value' belongs to a different Realm.");
    }
    proxyState.getRow$realm().setLink(columnInfo.scormExtraIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
  }

  /**
   * Describes the "Scorm" class: eight String properties, the INTEGER studentId, the BOOLEAN
   * objectives (the only entry whose last flag is true) and the OBJECT property "scorm_extra"
   * linking to "ScormExtra", the class whose table validateTable looks up as "class_ScormExtra".
   * Names and types here must stay in step with ScormColumnInfo and validateTable.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Scorm");
    builder.a("commitUrl", RealmFieldType.STRING, false, false, false);
    builder.a("dataFromLms", RealmFieldType.STRING, false, false, false);
    builder.a("lessonStatus", RealmFieldType.STRING, false, false, false);
    builder.a("lessonLocation", RealmFieldType.STRING, false, false, false);
    builder.a("studentId", RealmFieldType.INTEGER, false, false, false);
    builder.a("studentName", RealmFieldType.STRING, false, false, false);
    builder.a("suspendData", RealmFieldType.STRING, false, false, false);
    builder.a("totalTime", RealmFieldType.STRING, false, false, false);
    builder.a("objectives", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("scorm_extra", RealmFieldType.OBJECT, "ScormExtra");
    return builder.a();
  }

  /**
   * Returns the single instance built at class initialisation; callers share it.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Checks the stored "class_Scorm" table against what this proxy expects and returns the resolved
   * column indexes, throwing RealmMigrationNeededException at the first mismatch. Order: table
   * presence, column count, a name-to-type map, column info, then presence, type and nullability
   * per field, and finally the link target. Nothing partial is returned: either every check passes
   * or the method throws.
   */
  public static ScormColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.a("class_Scorm")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "The 'Scorm' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_Scorm");
    final long columnCount = table.c();
    // Exactly 10 columns passes silently. With columnCount 9 the method always throws; with 12 it
    // only logs and continues when allowExtraColumns is true, and throws otherwise.
    if (columnCount != 10) {
      if (columnCount < 10) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 10 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 10 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 10 but was " + columnCount);
      }
    }
    // Every later existence and type check reads from this map, so fields are matched by name
    // rather than by position; a column's position in the table need not follow the order of
    // FIELD_NAMES.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    // Column indexes are resolved before the per-field checks, because the nullability checks
    // below need the index of each column as well as its name.
    final ScormColumnInfo columnInfo = new ScormColumnInfo(sharedRealm, table);

    if (table.e()) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
    }

    // Each property goes through the same three steps: present in columnTypes, stored with the
    // expected type, then a table.b check on its column index. For the seven String properties and
    // studentId the method throws when table.b returns false; for objectives it throws when
    // table.b returns true.
    if (!columnTypes.containsKey("commitUrl")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'commitUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("commitUrl") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'commitUrl' in existing Realm file.");
    }
    if (!table.b(columnInfo.commitUrlIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'commitUrl' is required. Either set @Required to field 'commitUrl' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("dataFromLms")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'dataFromLms' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("dataFromLms") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'dataFromLms' in existing Realm file.");
    }
    if (!table.b(columnInfo.dataFromLmsIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'dataFromLms' is required. Either set @Required to field 'dataFromLms' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("lessonStatus")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'lessonStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("lessonStatus") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'lessonStatus' in existing Realm file.");
    }
    if (!table.b(columnInfo.lessonStatusIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'lessonStatus' is required. Either set @Required to field 'lessonStatus' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("lessonLocation")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'lessonLocation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("lessonLocation") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'lessonLocation' in existing Realm file.");
    }
    if (!table.b(columnInfo.lessonLocationIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'lessonLocation' is required. Either set @Required to field 'lessonLocation' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("studentId")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'studentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("studentId") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'studentId' in existing Realm file.");
    }
    if (!table.b(columnInfo.studentIdIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'studentId' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'studentId' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("studentName")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'studentName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("studentName") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'studentName' in existing Realm file.");
    }
    if (!table.b(columnInfo.studentNameIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'studentName' is required. Either set @Required to field 'studentName' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("suspendData")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'suspendData' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("suspendData") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'suspendData' in existing Realm file.");
    }
    if (!table.b(columnInfo.suspendDataIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'suspendData' is required. Either set @Required to field 'suspendData' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("totalTime")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'totalTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("totalTime") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'totalTime' in existing Realm file.");
    }
    if (!table.b(columnInfo.totalTimeIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'totalTime' is required. Either set @Required to field 'totalTime' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("objectives")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'objectives' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("objectives") != RealmFieldType.BOOLEAN) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'objectives' in existing Realm file.");
    }
    if (table.b(columnInfo.objectivesIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'objectives' does support null values in the existing Realm file. Use corresponding boxed type for field 'objectives' or migrate using RealmObjectSchema.setNullable().");
    }

    // The link property must be an OBJECT column, the "class_ScormExtra" table must exist, and the
    // column's target must match that table under table.f(...).a(...); any failed step throws
    // before the column info is returned.
    if (!columnTypes.containsKey("scorm_extra")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'scorm_extra' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("scorm_extra") != RealmFieldType.OBJECT) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'ScormExtra' for field 'scorm_extra'");
    }
    if (!sharedRealm.a("class_ScormExtra")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_ScormExtra' for field 'scorm_extra'");
    }
    Table scormExtraTable = sharedRealm.b("class_ScormExtra");
    if (!table.f(columnInfo.scormExtraIndex).a(scormExtraTable)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'scorm_extra': '" + table.f(columnInfo.scormExtraIndex).j() + "' expected - was '" + scormExtraTable.j() + "'");
    }
    return columnInfo;
  }

  /**
   * Returns a managed ScormSession for object. Order matters: the thread check runs first, so an
   * object from another thread's Realm always throws even if it would pass the next shortcut. An
   * object already managed by a Realm whose h() equals this realm's is returned unchanged, a
   * cached copy is returned next, and only then is a new copy made. The update flag is only
   * forwarded down to the linked object's copyOrUpdate.
   */
  public static ScormSession copyOrUpdate(Realm realm, ScormSession object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().h().equals(realm.h())) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ScormSession) cachedRealmObject;
    }
    return copy(realm, object, update, cache);
  }

  /**
   * Creates a new managed row with default values rejected, so initialisers in the ScormSession
   * constructor do not write to it; every property is then written through the normal setter path.
   * The new object is put in the cache before lessonData is followed, so a link chain that leads
   * back to newObject resolves to this copy instead of recursing without end.
   */
  public static ScormSession copy(Realm realm, ScormSession newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ScormSession) cachedRealmObject;
    } else {
      // rejectDefaultValues for #realmSet$propertyField
      ScormSession realmObject = realm.a(ScormSession.class, false, Collections.<String>emptyList());
      cache.put(newObject, (RealmObjectProxy) realmObject);
      ScormRealmProxyInterface realmObjectSource = (ScormRealmProxyInterface) newObject;
      ScormRealmProxyInterface realmObjectCopy = (ScormRealmProxyInterface) realmObject;
      realmObjectCopy.realmSet$commitUrl(realmObjectSource.realmGet$commitUrl());
      realmObjectCopy.realmSet$dataFromLms(realmObjectSource.realmGet$dataFromLms());
      realmObjectCopy.realmSet$lessonStatus(realmObjectSource.realmGet$lessonStatus());
      realmObjectCopy.realmSet$lessonLocation(realmObjectSource.realmGet$lessonLocation());
      realmObjectCopy.realmSet$studentId(realmObjectSource.realmGet$studentId());
      realmObjectCopy.realmSet$studentName(realmObjectSource.realmGet$studentName());
      realmObjectCopy.realmSet$suspendData(realmObjectSource.realmGet$suspendData());
      realmObjectCopy.realmSet$totalTime(realmObjectSource.realmGet$totalTime());
      realmObjectCopy.realmSet$objectives(realmObjectSource.realmGet$objectives());

      // The linked object is reused from the cache when it was already copied in this call;
      // otherwise ScormExtraRealmProxy.copyOrUpdate makes it managed, which the normal-path setter
      // requires or it throws IllegalArgumentException.
      ScormLessonData lessonDataObj = realmObjectSource.realmGet$lessonData();
      if (lessonDataObj == null) {
        realmObjectCopy.realmSet$lessonData(null);
      } else {
        ScormLessonData cachelessonData = (ScormLessonData) cache.get(lessonDataObj);
        if (cachelessonData != null) {
          realmObjectCopy.realmSet$lessonData(cachelessonData);
        } else {
          realmObjectCopy.realmSet$lessonData(ScormExtraRealmProxy.copyOrUpdate(realm, lessonDataObj, update, cache));
        }
      }
      return realmObject;
    }
  }

  /**
   * Writes object into a new row without creating a proxy and returns the row index; an object
   * already managed by a Realm with an equal h() value just returns its existing index. Null
   * properties are skipped, so their cells keep the new row's initial content, while objectives is
   * always written. Example: commitUrl "x", every other property null and no lessonData writes
   * only commitUrl and objectives.
   */
  public static long insert(Realm realm, ScormSession object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().h().equals(realm.h())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.d(ScormSession.class);
    long tableNativePtr = table.getNativePtr();
    ScormColumnInfo columnInfo = (ScormColumnInfo) realm.schema.getColumnInfo(ScormSession.class);
    long rowIndex = OsObject.b(table);
    // The row index is cached before the link is followed, so a linked object that refers back to
    // this one reuses this row instead of inserting it again.
    cache.put(object, rowIndex);
    String realmGet$commitUrl = ((ScormRealmProxyInterface) object).realmGet$commitUrl();
    if (realmGet$commitUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.commitUrlIndex, rowIndex, realmGet$commitUrl, false);
    }
    String realmGet$dataFromLms = ((ScormRealmProxyInterface) object).realmGet$dataFromLms();
    if (realmGet$dataFromLms != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.dataFromLmsIndex, rowIndex, realmGet$dataFromLms, false);
    }
    String realmGet$lessonStatus = ((ScormRealmProxyInterface) object).realmGet$lessonStatus();
    if (realmGet$lessonStatus != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lessonStatusIndex, rowIndex, realmGet$lessonStatus, false);
    }
    String realmGet$lessonLocation = ((ScormRealmProxyInterface) object).realmGet$lessonLocation();
    if (realmGet$lessonLocation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lessonLocationIndex, rowIndex, realmGet$lessonLocation, false);
    }
    Integer realmGet$studentId = ((ScormRealmProxyInterface) object).realmGet$studentId();
    if (realmGet$studentId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.studentIdIndex, rowIndex, realmGet$studentId, false);
    }
    String realmGet$studentName = ((ScormRealmProxyInterface) object).realmGet$studentName();
    if (realmGet$studentName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.studentNameIndex, rowIndex, realmGet$studentName, false);
    }
    String realmGet$suspendData = ((ScormRealmProxyInterface) object).realmGet$suspendData();
    if (realmGet$suspendData != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.suspendDataIndex, rowIndex, realmGet$suspendData, false);
    }
    String realmGet$totalTime = ((ScormRealmProxyInterface) object).realmGet$totalTime();
    if (realmGet$totalTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, realmGet$totalTime, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.objectivesIndex, rowIndex, ((ScormRealmProxyInterface) object).realmGet$objectives(), false);

    // A linked object seen earlier in the same call reuses its cached row index; otherwise it is
    // inserted through ScormExtraRealmProxy.insert with the same cache, and the resulting index is
    // stored in the link column. A null lessonData leaves the link untouched.
    ScormLessonData lessonDataObj = ((ScormRealmProxyInterface) object).realmGet$lessonData();
    if (lessonDataObj != null) {
      Long cachelessonData = cache.get(lessonDataObj);
      if (cachelessonData == null) {
        cachelessonData = ScormExtraRealmProxy.insert(realm, lessonDataObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.scormExtraIndex, rowIndex, cachelessonData, false);
    }
    return rowIndex;
  }

  /**
   * Bulk form of insert that looks up the table, its native pointer and the column info once for
   * all objects. Objects already present in objectCache are skipped, so an object repeated in the
   * iterator gets a single row; managed objects from a matching Realm only record their existing
   * index. Every element must be a ScormSession or the cast throws ClassCastException.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> objectCache) {
    Table table = realm.d(ScormSession.class);
    long tableNativePtr = table.getNativePtr();
    ScormColumnInfo columnInfo = (ScormColumnInfo) realm.schema.getColumnInfo(ScormSession.class);
    ScormSession object = null;
    while (objects.hasNext()) {
      object = (ScormSession) objects.next();
      if(!objectCache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().h().equals(realm.h())) {
          objectCache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }

        long rowIndex = OsObject.b(table);
        objectCache.put(object, rowIndex);
        String realmGet$commitUrl = ((ScormRealmProxyInterface) object).realmGet$commitUrl();
        if (realmGet$commitUrl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.commitUrlIndex, rowIndex, realmGet$commitUrl, false);
        }
        String realmGet$dataFromLms = ((ScormRealmProxyInterface) object).realmGet$dataFromLms();
        if (realmGet$dataFromLms != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.dataFromLmsIndex, rowIndex, realmGet$dataFromLms, false);
        }
        String realmGet$lessonStatus = ((ScormRealmProxyInterface) object).realmGet$lessonStatus();
        if (realmGet$lessonStatus != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.lessonStatusIndex, rowIndex, realmGet$lessonStatus, false);
        }
        String realmGet$lessonLocation = ((ScormRealmProxyInterface) object).realmGet$lessonLocation();
        if (realmGet$lessonLocation != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.lessonLocationIndex, rowIndex, realmGet$lessonLocation, false);
        }
        Integer realmGet$studentId = ((ScormRealmProxyInterface) object).realmGet$studentId();
        if (realmGet$studentId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.studentIdIndex, rowIndex, realmGet$studentId, false);
        }
        String realmGet$studentName = ((ScormRealmProxyInterface) object).realmGet$studentName();
        if (realmGet$studentName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.studentNameIndex, rowIndex, realmGet$studentName, false);
        }
        String realmGet$suspendData = ((ScormRealmProxyInterface) object).realmGet$suspendData();
        if (realmGet$suspendData != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.suspendDataIndex, rowIndex, realmGet$suspendData, false);
        }
        String realmGet$totalTime = ((ScormRealmProxyInterface) object).realmGet$totalTime();
        if (realmGet$totalTime != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, realmGet$totalTime, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.objectivesIndex, rowIndex, ((ScormRealmProxyInterface) object).realmGet$objectives(), false);

        ScormLessonData lessonDataObj = ((ScormRealmProxyInterface) object).realmGet$lessonData();
        if (lessonDataObj != null) {
          Long cachelessonData = objectCache.get(lessonDataObj);
          if (cachelessonData == null) {
            cachelessonData = ScormExtraRealmProxy.insert(realm, lessonDataObj, objectCache);
          }
          // Writes the link through the Table instance rather than the static native call used in
          // insert, with the same cached-or-inserted row index.
          table.setLink(columnInfo.scormExtraIndex, rowIndex, cachelessonData, false);
        }
      }
    }
  }

  /**
   * Like insert, but every property is written: null values become explicit nulls and a missing
   * lessonData nullifies the link, so the row reflects the object completely. Each unmanaged
   * object still goes to a new row from OsObject.b; only an object already managed by a Realm with
   * an equal h() value returns its existing index. Linked objects go through
   * ScormExtraRealmProxy.insertOrUpdate.
   */
  public static long insertOrUpdate(Realm realm, ScormSession object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().h().equals(realm.h())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.d(ScormSession.class);
    long tableNativePtr = table.getNativePtr();
    ScormColumnInfo columnInfo = (ScormColumnInfo) realm.schema.getColumnInfo(ScormSession.class);
    long rowIndex = OsObject.b(table);
    cache.put(object, rowIndex);
    String realmGet$commitUrl = ((ScormRealmProxyInterface) object).realmGet$commitUrl();
    if (realmGet$commitUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.commitUrlIndex, rowIndex, realmGet$commitUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.commitUrlIndex, rowIndex, false);
    }
    String realmGet$dataFromLms = ((ScormRealmProxyInterface) object).realmGet$dataFromLms();
    if (realmGet$dataFromLms != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.dataFromLmsIndex, rowIndex, realmGet$dataFromLms, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.dataFromLmsIndex, rowIndex, false);
    }
    String realmGet$lessonStatus = ((ScormRealmProxyInterface) object).realmGet$lessonStatus();
    if (realmGet$lessonStatus != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lessonStatusIndex, rowIndex, realmGet$lessonStatus, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.lessonStatusIndex, rowIndex, false);
    }
    String realmGet$lessonLocation = ((ScormRealmProxyInterface) object).realmGet$lessonLocation();
    if (realmGet$lessonLocation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lessonLocationIndex, rowIndex, realmGet$lessonLocation, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.lessonLocationIndex, rowIndex, false);
    }
    Integer realmGet$studentId = ((ScormRealmProxyInterface) object).realmGet$studentId();
    if (realmGet$studentId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.studentIdIndex, rowIndex, realmGet$studentId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.studentIdIndex, rowIndex, false);
    }
    String realmGet$studentName = ((ScormRealmProxyInterface) object).realmGet$studentName();
    if (realmGet$studentName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.studentNameIndex, rowIndex, realmGet$studentName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.studentNameIndex, rowIndex, false);
    }
    String realmGet$suspendData = ((ScormRealmProxyInterface) object).realmGet$suspendData();
    if (realmGet$suspendData != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.suspendDataIndex, rowIndex, realmGet$suspendData, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.suspendDataIndex, rowIndex, false);
    }
    String realmGet$totalTime = ((ScormRealmProxyInterface) object).realmGet$totalTime();
    if (realmGet$totalTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, realmGet$totalTime, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.objectivesIndex, rowIndex, ((ScormRealmProxyInterface) object).realmGet$objectives(), false);

    ScormLessonData lessonDataObj = ((ScormRealmProxyInterface) object).realmGet$lessonData();
    if (lessonDataObj != null) {
      Long cachelessonData = cache.get(lessonDataObj);
      if (cachelessonData == null) {
        cachelessonData = ScormExtraRealmProxy.insertOrUpdate(realm, lessonDataObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.scormExtraIndex, rowIndex, cachelessonData, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.scormExtraIndex, rowIndex);
    }
    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate sharing one table lookup and one cache across the iterator;
   * objects already in the cache are skipped, so duplicates within one call map to one row, and
   * linked objects reached from several sessions are written once.
   */
  public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.d(ScormSession.class);
    long tableNativePtr = table.getNativePtr();
    ScormColumnInfo columnInfo = (ScormColumnInfo) realm.schema.getColumnInfo(ScormSession.class);
    ScormSession object = null;
    while (objects.hasNext()) {
      object = (ScormSession) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().h().equals(realm.h())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        long rowIndex = OsObject.b(table);
        cache.put(object, rowIndex);
        String realmGet$commitUrl = ((ScormRealmProxyInterface) object).realmGet$commitUrl();
        if (realmGet$commitUrl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.commitUrlIndex, rowIndex, realmGet$commitUrl, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.commitUrlIndex, rowIndex, false);
        }
        String realmGet$dataFromLms = ((ScormRealmProxyInterface) object).realmGet$dataFromLms();
        if (realmGet$dataFromLms != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.dataFromLmsIndex, rowIndex, realmGet$dataFromLms, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.dataFromLmsIndex, rowIndex, false);
        }
        String realmGet$lessonStatus = ((ScormRealmProxyInterface) object).realmGet$lessonStatus();
        if (realmGet$lessonStatus != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.lessonStatusIndex, rowIndex, realmGet$lessonStatus, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.lessonStatusIndex, rowIndex, false);
        }
        String realmGet$lessonLocation = ((ScormRealmProxyInterface) object).realmGet$lessonLocation();
        if (realmGet$lessonLocation != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.lessonLocationIndex, rowIndex, realmGet$lessonLocation, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.lessonLocationIndex, rowIndex, false);
        }
        Integer realmGet$studentId = ((ScormRealmProxyInterface) object).realmGet$studentId();
        if (realmGet$studentId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.studentIdIndex, rowIndex, realmGet$studentId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.studentIdIndex, rowIndex, false);
        }
        String realmGet$studentName = ((ScormRealmProxyInterface) object).realmGet$studentName();
        if (realmGet$studentName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.studentNameIndex, rowIndex, realmGet$studentName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.studentNameIndex, rowIndex, false);
        }
        String realmGet$suspendData = ((ScormRealmProxyInterface) object).realmGet$suspendData();
        if (realmGet$suspendData != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.suspendDataIndex, rowIndex, realmGet$suspendData, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.suspendDataIndex, rowIndex, false);
        }
        String realmGet$totalTime = ((ScormRealmProxyInterface) object).realmGet$totalTime();
        if (realmGet$totalTime != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, realmGet$totalTime, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.objectivesIndex, rowIndex, ((ScormRealmProxyInterface) object).realmGet$objectives(), false);

        ScormLessonData lessonDataObj = ((ScormRealmProxyInterface) object).realmGet$lessonData();
        if (lessonDataObj != null) {
          Long cachelessonData = cache.get(lessonDataObj);
          if (cachelessonData == null) {
            cachelessonData = ScormExtraRealmProxy.insertOrUpdate(realm, lessonDataObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.scormExtraIndex, rowIndex, cachelessonData, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.scormExtraIndex, rowIndex);
        }
      }
    }
  }

  /**
   * Builds an unmanaged copy, returning null once currentDepth exceeds maxDepth or when given
   * null. The cache records the shallowest depth each source was copied at: a later visit at the
   * same or greater depth reuses that copy, while a shallower visit refills the same instance and
   * lowers minDepth so its links reach further. Example with maxDepth 1: the session at depth 0 is
   * copied, its lessonData at depth 1 is copied, and that object's own links at depth 2 become
   * null.
   */
  public static ScormSession createDetachedCopy(ScormSession realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ScormSession unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new ScormSession();
      cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      if (currentDepth >= cachedObject.minDepth) {
        return (ScormSession)cachedObject.object;
      } else {
        unmanagedObject = (ScormSession)cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
    }
    // unmanagedObject is a plain ScormSession used through ScormRealmProxyInterface, so its
    // setters write Java fields rather than any row.
    ScormRealmProxyInterface unmanagedCopy = (ScormRealmProxyInterface) unmanagedObject;
    ScormRealmProxyInterface realmSource = (ScormRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$commitUrl(realmSource.realmGet$commitUrl());
    unmanagedCopy.realmSet$dataFromLms(realmSource.realmGet$dataFromLms());
    unmanagedCopy.realmSet$lessonStatus(realmSource.realmGet$lessonStatus());
    unmanagedCopy.realmSet$lessonLocation(realmSource.realmGet$lessonLocation());
    unmanagedCopy.realmSet$studentId(realmSource.realmGet$studentId());
    unmanagedCopy.realmSet$studentName(realmSource.realmGet$studentName());
    unmanagedCopy.realmSet$suspendData(realmSource.realmGet$suspendData());
    unmanagedCopy.realmSet$totalTime(realmSource.realmGet$totalTime());
    unmanagedCopy.realmSet$objectives(realmSource.realmGet$objectives());

    // Deep copy of lessonData
    unmanagedCopy.realmSet$lessonData(ScormExtraRealmProxy.createDetachedCopy(realmSource.realmGet$lessonData(), currentDepth + 1, maxDepth, cache));

    return unmanagedObject;
  }

  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("Scorm = proxy[");
    stringBuilder.append("{commitUrl:");
    stringBuilder.append(realmGet$commitUrl() != null ? realmGet$commitUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{dataFromLms:");
    stringBuilder.append(realmGet$dataFromLms() != null ? realmGet$dataFromLms() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lessonStatus:");
    stringBuilder.append(realmGet$lessonStatus() != null ? realmGet$lessonStatus() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lessonLocation:");
    stringBuilder.append(realmGet$lessonLocation() != null ? realmGet$lessonLocation() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{studentId:");
    stringBuilder.append(realmGet$studentId() != null ? realmGet$studentId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{studentName:");
    stringBuilder.append(realmGet$studentName() != null ? realmGet$studentName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{suspendData:");
    stringBuilder.append(realmGet$suspendData() != null ? realmGet$suspendData() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{totalTime:");
    stringBuilder.append(realmGet$totalTime() != null ? realmGet$totalTime() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{objectives:");
    stringBuilder.append(realmGet$objectives());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{scorm_extra:");
    stringBuilder.append(realmGet$lessonData() != null ? "ScormExtra" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().h();
    String tableName = proxyState.getRow$realm().getTable().j();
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
    if (o == null || getClass() != o.getClass()) return false;

    ScormRealmProxy aScorm = (ScormRealmProxy)o;

    String path = proxyState.getRealm$realm().h();
    String otherPath = aScorm.proxyState.getRealm$realm().h();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().j();
    String otherTableName = aScorm.proxyState.getRow$realm().getTable().j();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    long index = proxyState.getRow$realm().getIndex();
    long otherIndex = aScorm.proxyState.getRow$realm().getIndex();
    if (index != otherIndex) return false;

    return true;
  }

  /**
   * Returns the same table name that validateTable looks up, so both must change together.
   */
  public static String getTableName() {
    return "class_Scorm";
  }
}
