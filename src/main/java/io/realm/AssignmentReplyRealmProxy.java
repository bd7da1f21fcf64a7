/*
 * Binds the ReplyItem model to a table named class_AssignmentReply that has two string columns and
 * one link column to Attachment. Each instance is a managed proxy: k_ loads the realm, row, column
 * indexes and construction flags from a per-thread context into proxyState, and every getter and
 * setter then reads or writes that row through the indexes in columnInfo. The static methods do
 * three jobs: they move objects into a realm (copy, insert, insertOrUpdate and their list forms),
 * build unmanaged copies (createDetachedCopy), and check a stored table against the expected
 * layout (validateTable). A cache map is passed through the copy and insert calls so that each
 * source object is written once, even when the same object is reached more than once.
 */
package io.realm;

import com.ixnolor.android.data.model.db.Attachment;
import com.ixnolor.android.data.model.db.ReplyItem;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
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
 * Extends the model so a proxy can stand in wherever a ReplyItem is expected, and implements
 * RealmObjectProxy so other code can reach its proxyState through m_.
 */
public class AssignmentReplyRealmProxy extends ReplyItem
    implements AssignmentReplyRealmProxyInterface, RealmObjectProxy {

  /**
   * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column indexes for this table, assigned by k_; the accessors dereference it, so they need k_
   * to have run first.
   */
  private AssignmentReplyColumnInfo columnInfo;
  /**
   * Holds the realm, row and construction flags for this proxy; k_ uses its being non-null to turn
   * a second call into a no-op.
   */
  private ProxyState<ReplyItem> proxyState;
  /**
   * The three persisted field names, in the order the schema builder declares them, wrapped so
   * callers cannot change the list.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<>();
    fieldNames.add("type");
    fieldNames.add("text");
    fieldNames.add("attachment");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Dereferences proxyState, so k_ must already have filled it before this body runs; ending
   * construction here moves the setters from their under-construction branch to the normal row
   * writes.
   */
  AssignmentReplyRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void k_() {
    if (proxyState != null) {
      return;
    }
    // The context must already have been set up by the code creating this proxy; its values are
    // passed, in order, to the realm, row, default-value and excluded-fields setters of
    // proxyState.
    final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
    columnInfo = (AssignmentReplyColumnInfo) context.c();
    proxyState = new ProxyState<ReplyItem>(this);
    proxyState.setRealm$realm(context.a());
    proxyState.setRow$realm(context.b());
    proxyState.setAcceptDefaultValue$realm(context.d());
    proxyState.setExcludeFields$realm(context.e());
  }

  @Override
  @SuppressWarnings("cast")
  public String getType() {
    proxyState.getRealm$realm().e();
    // Reads the string in typeIndex of the bound row.
    return (java.lang.String) proxyState.getRow$realm().k(columnInfo.typeIndex);
  }

  @Override
  public void setType(String value) {
    // While the object is being built, the write is dropped if default values are not accepted;
    // otherwise it goes through the row's table using the row index. After construction it goes
    // through the row itself.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final io.realm.internal.Row row = proxyState.getRow$realm();
      // Null is written with its own call because the table takes null and string values through
      // separate methods.
      if (value == null) {
        row.b().a(columnInfo.typeIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.typeIndex, row.c(), value, true);
      }
    } else {
      proxyState.getRealm$realm().e();
      // After construction, null is also written through a separate row call from the string case.
      if (value == null) {
        proxyState.getRow$realm().c(columnInfo.typeIndex);
      } else {
        proxyState.getRow$realm().a(columnInfo.typeIndex, value);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String getText() {
    proxyState.getRealm$realm().e();
    return (java.lang.String) proxyState.getRow$realm().k(columnInfo.textIndex);
  }

  @Override
  public void setText(String value) {
    // Uses the same two-phase logic as setType, applied to textIndex.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final io.realm.internal.Row row = proxyState.getRow$realm();
      if (value == null) {
        row.b().a(columnInfo.textIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.textIndex, row.c(), value, true);
      }
    } else {
      proxyState.getRealm$realm().e();
      if (value == null) {
        proxyState.getRow$realm().c(columnInfo.textIndex);
      } else {
        proxyState.getRow$realm().a(columnInfo.textIndex, value);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Attachment getAttachment() {
    proxyState.getRealm$realm().e();
    // An empty link in attachmentIndex means there is no attachment, so null is returned;
    // otherwise the stored link value is passed to the realm to produce an Attachment with no
    // excluded fields.
    if (proxyState.getRow$realm().a(columnInfo.attachmentIndex)) {
      return null;
    }
    return (Attachment) proxyState.getRealm$realm().a(Attachment.class, proxyState.getRow$realm().m(columnInfo.attachmentIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void setAttachment(Attachment value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // During construction, an excluded 'attachment' field leaves the link untouched.
      if (proxyState.getExcludeFields$realm().contains("attachment")) {
        return;
      }
      // During construction, an unmanaged attachment is replaced by the object the realm returns
      // for it before the checks below run; the post-construction branch rejects unmanaged values
      // instead.
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) proxyState.getRealm$realm()).a(value);
      }

      final io.realm.internal.Row row = proxyState.getRow$realm();
      if (value == null) {
        // A null value clears the link and returns before the validity checks, which need a
        // non-null object.
        row.o(columnInfo.attachmentIndex);
        return;
      }
      if (!RealmObject.isValid(value)) {
        throw new IllegalArgumentException("'value' is not a valid managed object.");
      }
      // Compares realm instances by identity, so two instances opened on the same file still count
      // as different here.
      if (((RealmObjectProxy) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("'value' belongs to a different Realm.");
      }
      // Stores the target object's row index in this row's link column.
      row.b().b(columnInfo.attachmentIndex, row.c(), ((RealmObjectProxy) value).m_().getRow$realm().c(), true);
    } else {
      proxyState.getRealm$realm().e();
      if (value == null) {
        proxyState.getRow$realm().o(columnInfo.attachmentIndex);
        return;
      }
      // Outside construction nothing is copied in, so the caller must pass an attachment that is
      // already managed and still valid.
      if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
        throw new IllegalArgumentException("'value' is not a valid managed object.");
      }
      if (((RealmObjectProxy) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("'value' belongs to a different Realm.");
      }
      proxyState.getRow$realm().b(columnInfo.attachmentIndex, ((RealmObjectProxy) value).m_().getRow$realm().c());
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The builder takes the class name without the class_ prefix that the table lookups in
    // validateTable use.
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AssignmentReply");
    builder.a("type", RealmFieldType.STRING, false, false, false);
    builder.a("text", RealmFieldType.STRING, false, false, false);
    // Unlike the string columns, this column names its target class, Attachment.
    builder.a("attachment", RealmFieldType.OBJECT, "Attachment");
    return builder.a();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  // Checks that the stored table matches the fields this proxy expects.
  public static AssignmentReplyColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    // Stops at the first mismatch with RealmMigrationNeededException and returns freshly resolved
    // indexes on success. For example, a table with 4 columns fails when allowExtraColumns is
    // false but only logs when it is true, and a table with 2 columns always fails.
    if (!sharedRealm.a("class_AssignmentReply")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "The 'AssignmentReply' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_AssignmentReply");
    final long columnCount = table.c();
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
    // Maps each column name to its type, so the checks below look fields up by name whatever the
    // column order.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    // Built before the field checks because the nullability and link checks need the resolved
    // indexes.
    final AssignmentReplyColumnInfo columnInfo = new AssignmentReplyColumnInfo(sharedRealm, table);

    // No primary key is declared for this class, so a primary key on the stored table is a
    // mismatch.
    if (table.e()) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
    }
    if (!columnTypes.containsKey("type")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("type") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'type' in existing Realm file.");
    }
    if (!table.b(columnInfo.typeIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("text")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'text' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("text") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'text' in existing Realm file.");
    }
    if (!table.b(columnInfo.textIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'text' is required. Either set @Required to field 'text' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("attachment")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'attachment' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("attachment") != RealmFieldType.OBJECT) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Attachment' for field 'attachment'");
    }
    // The link's target table must exist, and the attachment column must point at that same table.
    if (!sharedRealm.a("class_Attachment")) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Attachment' for field 'attachment'");
    }
    Table attachmentTable = sharedRealm.b("class_Attachment");
    if (!table.f(columnInfo.attachmentIndex).a(attachmentTable)) {
      throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'attachment': '" + table.f(columnInfo.attachmentIndex).j() + "' expected - was '" + attachmentTable.j() + "'");
    }
    return columnInfo;
  }

  public static ReplyItem copyOrUpdate(Realm realm, ReplyItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    // Three outcomes: an IllegalArgumentException when the source's realm and this realm differ in
    // c; the source itself when their h() values match; otherwise the cached object or a fresh
    // copy.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().c != realm.c) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
    // A source already copied during this operation maps to the same result, so a shared object is
    // not copied twice.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ReplyItem) cachedRealmObject;
    } else {
      return copy(realm, object, update, cache);
    }
  }

  public static ReplyItem copy(Realm realm, ReplyItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    // Checked again here because copy is also entered directly, not only through copyOrUpdate.
    RealmObjectProxy realmObject = cache.get(newObject);
    if (realmObject != null) {
      return (ReplyItem) realmObject;
    }

    ReplyItem createdObject =
        realm.a(ReplyItem.class, false, Collections.<String>emptyList());
    // The copy is cached before its fields are filled, so a reference back to newObject reached
    // through the attachment finds this copy instead of starting another.
    cache.put(newObject, (RealmObjectProxy) createdObject);

    AssignmentReplyRealmProxyInterface realmObjectSource = (AssignmentReplyRealmProxyInterface) newObject;
    AssignmentReplyRealmProxyInterface realmObjectCopy = (AssignmentReplyRealmProxyInterface) createdObject;

    // createdObject is a managed proxy, so these setters write straight into its row.
    realmObjectCopy.setType(realmObjectSource.getType());
    realmObjectCopy.setText(realmObjectSource.getText());

    Attachment attachmentObj = realmObjectSource.getAttachment();
    if (attachmentObj == null) {
      realmObjectCopy.setAttachment(null);
    } else {
      // A cached attachment is reused so that every link to it points at the same target;
      // otherwise the update flag and cache are passed on.
      Attachment cacheattachment = (Attachment) cache.get(attachmentObj);
      if (cacheattachment != null) {
        realmObjectCopy.setAttachment(cacheattachment);
      } else {
        realmObjectCopy.setAttachment(i.copyOrUpdate(realm, attachmentObj, update, (Map) cache));
      }
    }

    return createdObject;
  }

  public static long insert(Realm realm, ReplyItem object, Map<RealmModel, Long> cache) {
    // Writes to the native table without building a proxy and returns the row index. An object
    // whose realm has the same h() value returns its existing row index instead.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
      return ((RealmObjectProxy) object).m_().getRow$realm().c();
    }
    Table table = realm.d(ReplyItem.class);
    long tableNativePtr = table.getNativePtr();
    AssignmentReplyColumnInfo columnInfo = (AssignmentReplyColumnInfo) realm.f_3.c(ReplyItem.class);
    long rowIndex = OsObject.b(table);
    // The index is cached before the fields are written, so references back to this object reuse
    // it.
    cache.put(object, rowIndex);
    AssignmentReplyRealmProxyInterface objectSource = (AssignmentReplyRealmProxyInterface) object;

    String realmGet$type = objectSource.getType();
    // A null string is skipped, leaving the column as it is; insertOrUpdate writes an explicit
    // null instead.
    if (realmGet$type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
    }

    String realmGet$text = objectSource.getText();
    if (realmGet$text != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
    }

    Attachment attachmentObj = objectSource.getAttachment();
    if (attachmentObj != null) {
      // An attachment written earlier in this operation is linked by its cached row index;
      // otherwise the value returned by i.insert is linked.
      Long cacheattachment = cache.get(attachmentObj);
      if (cacheattachment == null) {
        cacheattachment = i.insert(realm, attachmentObj, (Map) cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.attachmentIndex, rowIndex, cacheattachment, false);
    }
    return rowIndex;
  }

  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    // The table and column info are looked up once and reused for every object in the loop.
    Table table = realm.d(ReplyItem.class);
    long tableNativePtr = table.getNativePtr();
    AssignmentReplyColumnInfo columnInfo = (AssignmentReplyColumnInfo) realm.f_3.c(ReplyItem.class);
    while (objects.hasNext()) {
      ReplyItem object = (ReplyItem) objects.next();
      // Objects already in the cache are skipped; an object from a realm with the same h() value
      // only records its existing row index.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
        cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
        continue;
      }
      long rowIndex = OsObject.b(table);
      cache.put(object, rowIndex);
      AssignmentReplyRealmProxyInterface objectSource = (AssignmentReplyRealmProxyInterface) object;

      String realmGet$type = objectSource.getType();
      if (realmGet$type != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
      }

      String realmGet$text = objectSource.getText();
      if (realmGet$text != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
      }

      Attachment attachmentObj = objectSource.getAttachment();
      if (attachmentObj != null) {
        Long cacheattachment = cache.get(attachmentObj);
        if (cacheattachment == null) {
          cacheattachment = i.insert(realm, attachmentObj, (Map) cache);
        }
        table.b(columnInfo.attachmentIndex, rowIndex, cacheattachment, false);
      }
    }
  }

  public static long insertOrUpdate(Realm realm, ReplyItem object, Map<RealmModel, Long> cache) {
    // Same flow as insert, but every column is written: null strings are stored as null and a
    // missing attachment clears the link, so no column keeps its earlier value.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
      return ((RealmObjectProxy) object).m_().getRow$realm().c();
    }
    Table table = realm.d(ReplyItem.class);
    long tableNativePtr = table.getNativePtr();
    AssignmentReplyColumnInfo columnInfo = (AssignmentReplyColumnInfo) realm.f_3.c(ReplyItem.class);
    long rowIndex = OsObject.b(table);
    cache.put(object, rowIndex);
    AssignmentReplyRealmProxyInterface objectSource = (AssignmentReplyRealmProxyInterface) object;

    String realmGet$type = objectSource.getType();
    if (realmGet$type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
    }

    String realmGet$text = objectSource.getText();
    if (realmGet$text != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
    }

    Attachment attachmentObj = objectSource.getAttachment();
    if (attachmentObj != null) {
      Long cacheattachment = cache.get(attachmentObj);
      if (cacheattachment == null) {
        // Nested attachments also use the insertOrUpdate path, so their columns are fully written
        // too.
        cacheattachment = i.insertOrUpdate(realm, attachmentObj, (Map) cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.attachmentIndex, rowIndex, cacheattachment, false);
    } else {
      // Clears the link explicitly rather than leaving it untouched as insert does.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.attachmentIndex, rowIndex);
    }
    return rowIndex;
  }

  public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.d(ReplyItem.class);
    long tableNativePtr = table.getNativePtr();
    AssignmentReplyColumnInfo columnInfo = (AssignmentReplyColumnInfo) realm.f_3.c(ReplyItem.class);
    // Per object, follows insertOrUpdate, with the same cache skips and same-realm shortcut as
    // insertList.
    while (objects.hasNext()) {
      ReplyItem object = (ReplyItem) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
        cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
        continue;
      }
      long rowIndex = OsObject.b(table);
      cache.put(object, rowIndex);
      AssignmentReplyRealmProxyInterface objectSource = (AssignmentReplyRealmProxyInterface) object;

      String realmGet$type = objectSource.getType();
      if (realmGet$type != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
      }

      String realmGet$text = objectSource.getText();
      if (realmGet$text != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
      }

      Attachment attachmentObj = objectSource.getAttachment();
      if (attachmentObj != null) {
        Long cacheattachment = cache.get(attachmentObj);
        if (cacheattachment == null) {
          cacheattachment = i.insertOrUpdate(realm, attachmentObj, (Map) cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.attachmentIndex, rowIndex, cacheattachment, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.attachmentIndex, rowIndex);
      }
    }
  }

  public static ReplyItem createDetachedCopy(ReplyItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Stops the walk past maxDepth and on a null source; nested calls receive currentDepth + 1, so
    // a shallow maxDepth cuts the attachment off sooner.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData<RealmModel>) cache.get(realmObject);
    ReplyItem unmanagedObject;
    if (cachedObject == null) {
      // A plain ReplyItem rather than this proxy class, so it has no proxyState and no row.
      unmanagedObject = new ReplyItem();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Compared against the depth stored in cachedObject.a. For example, if an object was cached
      // at depth 2 and is reached again at depth 1, the same copy is refilled and a becomes 1,
      // which gives its links more depth to use; if it is reached at depth 3, the copy is returned
      // unchanged.
      if (currentDepth >= cachedObject.a) {
        return (ReplyItem) cachedObject.b;
      } else {
        unmanagedObject = (ReplyItem) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    AssignmentReplyRealmProxyInterface unmanagedCopy = (AssignmentReplyRealmProxyInterface) unmanagedObject;
    AssignmentReplyRealmProxyInterface realmSource = (AssignmentReplyRealmProxyInterface) realmObject;

    unmanagedCopy.setType(realmSource.getType());

    unmanagedCopy.setText(realmSource.getText());

    // A null attachment or one past maxDepth comes back as null from the nested call and is stored
    // as null.
    unmanagedCopy.setAttachment(i.createDetachedCopy(realmSource.getAttachment(), currentDepth + 1, maxDepth, (Map) cache));

    return unmanagedObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Returns a fixed text for an invalid object before any getter runs, because the getters read
    // the row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("AssignmentReply");
    stringBuilder.append(" = proxy[");
    {
      stringBuilder.append("{");
      stringBuilder.append("type:");
      stringBuilder.append(getType() != null ? getType() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{");
      stringBuilder.append("text:");
      stringBuilder.append(getText() != null ? getText() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{");
      stringBuilder.append("attachment:");
      // Shows only whether an attachment exists, never its fields, so printing does not follow the
      // link.
      stringBuilder.append(getAttachment() != null ? "Attachment" : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> m_() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Built from the same three values equals compares (the realm's h() value, the table name and
    // the row index), so equal proxies get equal hashes.
    String realmName = proxyState.getRealm$realm().h();
    String tableName = proxyState.getRow$realm().b().j();
    long rowIndex = proxyState.getRow$realm().c();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index to an int by XORing its high and low halves; for example,
    // rowIndex 5 contributes 5, since its high half is 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass comparison means a plain ReplyItem never equals a proxy, even with the same
    // field values.
    if (o == null || getClass() != o.getClass()) return false;

    AssignmentReplyRealmProxy aAssignmentReply = (AssignmentReplyRealmProxy)o;

    String path1 = proxyState.getRealm$realm().h();
    String path2 = aAssignmentReply.proxyState.getRealm$realm().h();
    if (path1 != null ? !path1.equals(path2) : path2 != null) return false;

    String tableName1 = proxyState.getRow$realm().b().j();
    String tableName2 = aAssignmentReply.proxyState.getRow$realm().b().j();
    if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

    // Two proxies are equal only if they share the realm's h() value, the table and the row,
    // whatever their field values.
    if (proxyState.getRow$realm().c() != aAssignmentReply.proxyState.getRow$realm().c()) return false;

    return true;
  }

  public static String getTableName() {
    // The table name used by the lookups in validateTable.
    return "class_AssignmentReply";
  }

  /**
   * Holds the three column indexes, resolved by name once so the accessors avoid a lookup on every
   * call; copies carry the same indexes.
   */
  static final class AssignmentReplyColumnInfo extends io.realm.internal.ColumnInfo {
    long typeIndex;
    long textIndex;
    long attachmentIndex;

    AssignmentReplyColumnInfo(SharedRealm sharedRealm, Table table) {
      // 3 matches the number of index fields below.
      super(3);
      this.typeIndex = a(table, "type", RealmFieldType.STRING);
      this.textIndex = a(table, "text", RealmFieldType.STRING);
      this.attachmentIndex = a(table, "attachment", RealmFieldType.OBJECT);
    }

    AssignmentReplyColumnInfo(io.realm.internal.ColumnInfo src, boolean mutable) {
      // The super call takes the mutability flag, and a(src, this) then copies the index values
      // over.
      super(src, mutable);
      a(src, this);
    }

    @Override
    protected final io.realm.internal.ColumnInfo a(boolean mutable) {
      return new AssignmentReplyColumnInfo(this, mutable);
    }

    @Override
    protected final void a(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
      final AssignmentReplyColumnInfo src = (AssignmentReplyColumnInfo) rawSrc;
      final AssignmentReplyColumnInfo dst = (AssignmentReplyColumnInfo) rawDst;
      dst.typeIndex = src.typeIndex;
      dst.textIndex = src.textIndex;
      dst.attachmentIndex = src.attachmentIndex;
    }
  }
}
