/*
 * Maps the Question model onto a Realm table named class_Question, which has twelve columns: an
 * integer id primary key, strings, integers and four links into the Answers and Options tables.
 * The accessors read and write the proxy's bound row through columnInfo, whose indexes
 * validateTable resolves against the live table after checking its schema. The static copy,
 * copyOrUpdate, update, insert and insertOrUpdate methods move unmanaged Question objects into a
 * Realm. They share a cache map so each source object and each linked object is written once.
 * createDetachedCopy goes the other way, into plain Question objects, up to a depth limit, and
 * equals and hashCode identify a proxy by Realm h(), table name and row.
 */
package io.realm;

import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.data.model.db.UnitContent;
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

/**
 * Each instance stands for one stored row. proxyState carries the realm, row, default-value flag
 * and excluded fields that k_ copies from BaseRealm.objectContext, and the overridden accessors
 * send every field access to that row instead of to the Question fields.
 */
@SuppressWarnings({"rawtypes"})
public class QuestionRealmProxy extends Question
        implements RealmObjectProxy, QuestionRealmProxyInterface {

    // Holds one column index per persisted field, each looked up by name and type in the
    // constructor. The count of twelve passed to super matches the twelve addColumnDetails calls,
    // so adding a field means changing the count, adding a field here, extending both copy methods
    // and adding it to the schema builder.
    static final class QuestionColumnInfo extends ColumnInfo {
        /**
         * Each field holds the index of one column in the class_Question table and keeps Java's
         * default of 0 until the constructor or copy assigns it.
         */
        long idIndex;
        long textIndex;
        long textSimplifiedIndex;
        long typeInternalIndex;
        long answersIndex;
        long correctAnswersIndex;
        long userAnswersIndex;
        long userScoreIndex;
        long feedbackIndex;
        long optionsIndex;
        long weightIndex;
        long lastAnswersDbIndex;

        /**
         * Resolves every index from the given table; the realm parameter is not read here. Names
         * must match the stored column names, which is why the last one is last_answers_db rather
         * than the Java-style lastAnswersDb.
         */
        QuestionColumnInfo(SharedRealm realm, Table table) {
            super(12);
            this.idIndex = addColumnDetails(table, "id", RealmFieldType.INTEGER);
            this.textIndex = addColumnDetails(table, "text", RealmFieldType.STRING);
            this.textSimplifiedIndex = addColumnDetails(table, "textSimplified", RealmFieldType.STRING);
            this.typeInternalIndex = addColumnDetails(table, "typeInternal", RealmFieldType.STRING);
            this.answersIndex = addColumnDetails(table, "answers", RealmFieldType.OBJECT);
            this.correctAnswersIndex = addColumnDetails(table, "correctAnswers", RealmFieldType.OBJECT);
            this.userAnswersIndex = addColumnDetails(table, "userAnswers", RealmFieldType.OBJECT);
            this.userScoreIndex = addColumnDetails(table, "userScore", RealmFieldType.INTEGER);
            this.feedbackIndex = addColumnDetails(table, "feedback", RealmFieldType.STRING);
            this.optionsIndex = addColumnDetails(table, "options", RealmFieldType.OBJECT);
            this.weightIndex = addColumnDetails(table, "weight", RealmFieldType.INTEGER);
            this.lastAnswersDbIndex = addColumnDetails(table, "last_answers_db", RealmFieldType.STRING);
        }

        /**
         * Builds a copy of src with the given mutability. super handles the base state and
         * copy(src, this) then moves the twelve indexes, so both steps are needed for the copy to
         * hold usable indexes.
         */
        QuestionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Called through the ColumnInfo base to duplicate this info; it delegates to the copy
         * constructor above, which in turn uses the two-argument copy below.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new QuestionColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to QuestionColumnInfo, so passing any other ColumnInfo subclass
         * fails with ClassCastException. Every index field must be listed here, or a copy keeps
         * Java's default of 0 for the missing one.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final QuestionColumnInfo src = (QuestionColumnInfo) rawSrc;
            final QuestionColumnInfo dst = (QuestionColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.textIndex = src.textIndex;
            dst.textSimplifiedIndex = src.textSimplifiedIndex;
            dst.typeInternalIndex = src.typeInternalIndex;
            dst.answersIndex = src.answersIndex;
            dst.correctAnswersIndex = src.correctAnswersIndex;
            dst.userAnswersIndex = src.userAnswersIndex;
            dst.userScoreIndex = src.userScoreIndex;
            dst.feedbackIndex = src.feedbackIndex;
            dst.optionsIndex = src.optionsIndex;
            dst.weightIndex = src.weightIndex;
            dst.lastAnswersDbIndex = src.lastAnswersDbIndex;
        }
    }

    // Built once at class load and returned unchanged by getSchemaInfo. It is declared before
    // FIELD_NAMES, but createExpectedSchemaInfo does not read FIELD_NAMES, so the order of static
    // initialization makes no difference to it.
    private static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        // Persisted field names in the same order as the schema builder and the column info, using
        // the stored spelling last_answers_db, and wrapped unmodifiable so the shared list cannot
        // be changed by callers.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("text");
        fieldNames.add("textSimplified");
        fieldNames.add("typeInternal");
        fieldNames.add("answers");
        fieldNames.add("correctAnswers");
        fieldNames.add("userAnswers");
        fieldNames.add("userScore");
        fieldNames.add("feedback");
        fieldNames.add("options");
        fieldNames.add("weight");
        fieldNames.add("last_answers_db");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    // Resolved column indexes for this proxy's table, taken from the object context by k_ and used
    // by every accessor; null until k_ runs.
    private QuestionColumnInfo columnInfo;
    // Null until k_ runs. k_ treats that null as the sign that the proxy is not yet wired, so a
    // second call returns early and never replaces an existing state.
    private ProxyState<Question> proxyState;

    // Marks construction finished on proxyState, after which the setters take their managed branch
    // and setId throws. proxyState must already be set by the time this body runs, or this call
    // throws NullPointerException.
    QuestionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    // Copies the pending object context into a fresh ProxyState. c() supplies the column info, and
    // a(), b(), d() and e() feed the realm, row, default-value flag and excluded fields, in the
    // order of the setters used.
    @Override
    public void k_() {
        if (proxyState != null) {
            return;
        }
        // The context is read rather than passed in, so it must already be filled when this runs;
        // copyOrUpdate fills it before constructing a proxy and clears it afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (QuestionColumnInfo) context.c();
        proxyState = new ProxyState<Question>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.b());
        proxyState.setAcceptDefaultValue$realm(context.d());
        proxyState.setExcludeFields$realm(context.e());
    }

    // Calls e() on the owning realm before touching the row, as every accessor here does. It
    // returns null when the row's b test on idIndex is true and otherwise narrows f's long to int.
    // Example: a stored 4294967297 comes back as 1, since the cast keeps only the low 32 bits.
    @Override
    public Integer getId() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.idIndex);
    }

    // During construction the call is ignored. Afterwards it always throws, so an id can only be
    // given when the row is created, as copy does by passing getId to realm.a.
    @Override
    public void setId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key field.
        proxyState.getRealm$realm().e();
        // The realm's e() still runs before the throw, as it does before every other managed-path
        // write.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    // There is no separate null test here, unlike the Integer getters; whatever k returns for the
    // column is returned as is.
    @Override
    public String getText() {
        proxyState.getRealm$realm().e();
        return proxyState.getRow$realm().k(columnInfo.textIndex);
    }

    // Two write paths. While the proxy is under construction, the value goes through the row's
    // table b(), with the row's c() and a trailing true, and is dropped entirely when default
    // values are not accepted. Once the proxy is constructed, e() runs on the realm first and the
    // row is written directly: c(index) for null and a(index, value) otherwise.
    @Override
    public void setText(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the context says defaults are not accepted, values assigned during construction
            // are discarded and the column keeps what the row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.textIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.textIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                // A null is written with the one-argument c on the row rather than by passing null
                // to a, so the String overload of a only ever sees non-null values.
                proxyState.getRow$realm().c(columnInfo.textIndex);
            } else {
                proxyState.getRow$realm().a(columnInfo.textIndex, value);
            }
        }
    }

    // Same single read as getText, on the textSimplified column.
    @Override
    public String getTextSimplified() {
        proxyState.getRealm$realm().e();
        return proxyState.getRow$realm().k(columnInfo.textSimplifiedIndex);
    }

    // Same two-path write as setText, on the textSimplified column; a change to the write rules of
    // one String setter should be mirrored in the others.
    @Override
    public void setTextSimplified(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.textSimplifiedIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.textSimplifiedIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.textSimplifiedIndex);
            } else {
                proxyState.getRow$realm().a(columnInfo.textSimplifiedIndex, value);
            }
        }
    }

    // Same single read as getText, on the typeInternal column.
    @Override
    public String getTypeInternal() {
        proxyState.getRealm$realm().e();
        return proxyState.getRow$realm().k(columnInfo.typeInternalIndex);
    }

    // Same two-path write as setText, on the typeInternal column.
    @Override
    public void setTypeInternal(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.typeInternalIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.typeInternalIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.typeInternalIndex);
            } else {
                proxyState.getRow$realm().a(columnInfo.typeInternalIndex, value);
            }
        }
    }

    // Returns null when the row's a test on answersIndex is true. Otherwise it passes the value m
    // gives for that column to the realm's a, with AnswerSet2.class, false and an empty exclusion
    // list, so realm.a runs again on every read.
    @Override
    public AnswerSet2 getAnswers() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().a(columnInfo.answersIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().a(AnswerSet2.class, proxyState.getRow$realm().m(columnInfo.answersIndex), false, Collections.<String>emptyList());
    }

    // However it arrives, the link must end up pointing at a valid managed object of this very
    // Realm instance; both paths enforce that before writing.
    @Override
    public void setAnswers(AnswerSet2 value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named in the exclusion list are left untouched during construction, so an
            // object built with answers excluded never has this link written here.
            if (proxyState.getExcludeFields$realm().contains("answers")) {
                return;
            }
            // During construction an unmanaged value is first passed to the realm's a to get a
            // managed counterpart. After construction the same input is rejected instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).a((AnswerSet2) value);
            }

            final Row row = proxyState.getRow$realm();
            // A null value clears the link with o(index) on the row; no validity checks are needed
            // for that case.
            if (value == null) {
                row.o(columnInfo.answersIndex);
            } else {
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // Realm instances are compared by reference, not by path, so an object from a
                // different open instance is refused even if both instances use the same file.
                if (((RealmObjectProxy) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // Writes the link through the table with the target row's c() value and a trailing
                // true; this is the construction-time counterpart of the row's b call in the
                // managed branch.
                row.b().b(columnInfo.answersIndex, row.c(), ((RealmObjectProxy) value).m_().getRow$realm().c(), true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().o(columnInfo.answersIndex);
                return;
            }
            // Outside construction nothing is copied automatically. Unmanaged or invalid values
            // throw IllegalArgumentException, so callers must bring the target into this Realm
            // first.
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().b(columnInfo.answersIndex, ((RealmObjectProxy) value).m_().getRow$realm().c());
        }
    }

    // Same read as getAnswers, on the correctAnswers link.
    @Override
    public AnswerSet2 getCorrectAnswers() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().a(columnInfo.correctAnswersIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().a(AnswerSet2.class, proxyState.getRow$realm().m(columnInfo.correctAnswersIndex), false, Collections.<String>emptyList());
    }

    // Same checks and two paths as setAnswers, with correctAnswers as the exclusion key.
    @Override
    public void setCorrectAnswers(AnswerSet2 value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("correctAnswers")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).a((AnswerSet2) value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.o(columnInfo.correctAnswersIndex);
            } else {
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.b().b(columnInfo.correctAnswersIndex, row.c(), ((RealmObjectProxy) value).m_().getRow$realm().c(), true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().o(columnInfo.correctAnswersIndex);
                return;
            }
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().b(columnInfo.correctAnswersIndex, ((RealmObjectProxy) value).m_().getRow$realm().c());
        }
    }

    // Same read as getAnswers, on the userAnswers link.
    @Override
    public AnswerSet2 getUserAnswers() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().a(columnInfo.userAnswersIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().a(AnswerSet2.class, proxyState.getRow$realm().m(columnInfo.userAnswersIndex), false, Collections.<String>emptyList());
    }

    // Same checks and two paths as setAnswers, with userAnswers as the exclusion key.
    @Override
    public void setUserAnswers(AnswerSet2 value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("userAnswers")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).a((AnswerSet2) value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.o(columnInfo.userAnswersIndex);
            } else {
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.b().b(columnInfo.userAnswersIndex, row.c(), ((RealmObjectProxy) value).m_().getRow$realm().c(), true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().o(columnInfo.userAnswersIndex);
                return;
            }
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().b(columnInfo.userAnswersIndex, ((RealmObjectProxy) value).m_().getRow$realm().c());
        }
    }

    // Integer read like getId: null when the row's b test holds for the column, otherwise f's long
    // narrowed to int.
    @Override
    public Integer getUserScore() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.userScoreIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.userScoreIndex);
    }

    // Same two-path write as the String setters, but a non-null value is unboxed with intValue
    // before writing, so the Integer must be non-null on those branches; null takes the separate
    // argument-free calls.
    @Override
    public void setUserScore(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.userScoreIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.userScoreIndex, row.c(), value.intValue(), true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.userScoreIndex);
            } else {
                proxyState.getRow$realm().a(columnInfo.userScoreIndex, value.intValue());
            }
        }
    }

    // Same single read as getText, on the feedback column.
    @Override
    public String getFeedback() {
        proxyState.getRealm$realm().e();
        return proxyState.getRow$realm().k(columnInfo.feedbackIndex);
    }

    // Same two-path write as setText, on the feedback column.
    @Override
    public void setFeedback(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.feedbackIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.feedbackIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.feedbackIndex);
            } else {
                proxyState.getRow$realm().a(columnInfo.feedbackIndex, value);
            }
        }
    }

    // Same read as getAnswers, but the link is built as UnitContent from the options column.
    @Override
    public UnitContent getOptions() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().a(columnInfo.optionsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().a(UnitContent.class, proxyState.getRow$realm().m(columnInfo.optionsIndex), false, Collections.<String>emptyList());
    }

    // Same rules as setAnswers, applied to UnitContent with options as the exclusion key;
    // unmanaged values during construction are passed to the realm's a overload for UnitContent.
    @Override
    public void setOptions(UnitContent value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("options")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).a((UnitContent) value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.o(columnInfo.optionsIndex);
            } else {
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.b().b(columnInfo.optionsIndex, row.c(), ((RealmObjectProxy) value).m_().getRow$realm().c(), true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().o(columnInfo.optionsIndex);
                return;
            }
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().b(columnInfo.optionsIndex, ((RealmObjectProxy) value).m_().getRow$realm().c());
        }
    }

    // Integer read like getUserScore, on the weight column.
    @Override
    public Integer getWeight() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.weightIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.weightIndex);
    }

    // Same write as setUserScore, on the weight column.
    @Override
    public void setWeight(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.weightIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.weightIndex, row.c(), value.intValue(), true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.weightIndex);
            } else {
                proxyState.getRow$realm().a(columnInfo.weightIndex, value.intValue());
            }
        }
    }

    // Same single read as getText, on the column stored as last_answers_db.
    @Override
    public String getLastAnswersDb() {
        proxyState.getRealm$realm().e();
        return proxyState.getRow$realm().k(columnInfo.lastAnswersDbIndex);
    }

    // Same two-path write as setText, on the last_answers_db column.
    @Override
    public void setLastAnswersDb(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.lastAnswersDbIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.lastAnswersDbIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.lastAnswersDbIndex);
            } else {
                proxyState.getRow$realm().a(columnInfo.lastAnswersDbIndex, value);
            }
        }
    }

    // Describes the schema this class expects: twelve properties named as in FIELD_NAMES. The four
    // links name their target classes Answers and Options rather than the Java types AnswerSet2
    // and UnitContent.
    private static OsObjectSchemaInfo createExpectedSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Question");
        // id is the only property whose first two boolean flags are true; validateTable separately
        // requires id to be the primary key and to carry an index.
        builder.a("id", RealmFieldType.INTEGER, true, true, false);
        builder.a("text", RealmFieldType.STRING, false, false, false);
        builder.a("textSimplified", RealmFieldType.STRING, false, false, false);
        builder.a("typeInternal", RealmFieldType.STRING, false, false, false);
        // Link properties use the three-argument form of a, with the target class name; all three
        // answer links point at the single Answers class.
        builder.a("answers", RealmFieldType.OBJECT, "Answers");
        builder.a("correctAnswers", RealmFieldType.OBJECT, "Answers");
        builder.a("userAnswers", RealmFieldType.OBJECT, "Answers");
        builder.a("userScore", RealmFieldType.INTEGER, false, false, false);
        builder.a("feedback", RealmFieldType.STRING, false, false, false);
        builder.a("options", RealmFieldType.OBJECT, "Options");
        builder.a("weight", RealmFieldType.INTEGER, false, false, false);
        builder.a("last_answers_db", RealmFieldType.STRING, false, false, false);
        // The no-argument a() finishes the builder and yields the OsObjectSchemaInfo kept in
        // SCHEMA_INFO.
        return builder.a();
    }

    // Returns the instance built at class load, so every caller receives the same object.
    public static OsObjectSchemaInfo getSchemaInfo() {
        return SCHEMA_INFO;
    }

    // Checks the stored class_Question table against this class and throws
    // RealmMigrationNeededException on the first mismatch, passing the shared realm's h() to each
    // exception. When every check passes it returns the QuestionColumnInfo built from the table,
    // whose indexes the accessors then rely on.
    public static QuestionColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The class must exist before anything else is read, since the b("class_Question") lookup
        // below assumes it does.
        if (!sharedRealm.a("class_Question")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'Question' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_Question");
        final long columnCount = table.c();
        // Too few columns always fails. Extra columns fail unless allowExtraColumns is true, in
        // which case the count is only logged: 13 columns with the flag set logs and continues,
        // while 11 throws whatever the flag.
        if (columnCount != 12) {
            if (columnCount < 12) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 12 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 12 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 12 but was " + columnCount);
            }
        }
        // Maps each stored column name from c(i) to its type from d(i), so the later checks find
        // fields by name and the physical column order plays no part.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the field checks, which use its resolved indexes for the b tests and the
        // link comparisons.
        final QuestionColumnInfo columnInfo = new QuestionColumnInfo(sharedRealm, table);

        // The table must have a primary key, and d() must equal id's index. If it doesn't, the
        // message names the column that currently holds the key, read through c(d()).
        if (!table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        if (table.d() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key annotation definition was changed, from field " + table.c(table.d()) + " to field id");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'id' in existing Realm file.");
        }
        // Each non-link field is checked in three steps: it is present, it has the right type, and
        // the table's b test on its index is true. The messages report a false result as a
        // nullability mismatch, so the Integer id expects a column that allows null.
        if (!table.b(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // id is looked up again by name with a("id") for the index test rather than through
        // idIndex, and l must report an index on it.
        if (!table.l(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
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
        if (!columnTypes.containsKey("textSimplified")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'textSimplified' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("textSimplified") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'textSimplified' in existing Realm file.");
        }
        if (!table.b(columnInfo.textSimplifiedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'textSimplified' is required. Either set @Required to field 'textSimplified' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("typeInternal")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'typeInternal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typeInternal") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'typeInternal' in existing Realm file.");
        }
        if (!table.b(columnInfo.typeInternalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'typeInternal' is required. Either set @Required to field 'typeInternal' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("answers")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'answers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("answers") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Answers' for field 'answers'");
        }
        // Each link field also needs its target table to exist and needs f(index) on this table to
        // match that table through a(...). class_Answers is looked up once per answer link, three
        // times in all.
        if (!sharedRealm.a("class_Answers")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Answers' for field 'answers'");
        }
        Table answersTable = sharedRealm.b("class_Answers");
        if (!table.f(columnInfo.answersIndex).a(answersTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'answers': '" + table.f(columnInfo.answersIndex).j() + "' expected - was '" + answersTable.j() + "'");
        }
        if (!columnTypes.containsKey("correctAnswers")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'correctAnswers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("correctAnswers") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Answers' for field 'correctAnswers'");
        }
        if (!sharedRealm.a("class_Answers")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Answers' for field 'correctAnswers'");
        }
        Table correctAnswersTable = sharedRealm.b("class_Answers");
        if (!table.f(columnInfo.correctAnswersIndex).a(correctAnswersTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'correctAnswers': '" + table.f(columnInfo.correctAnswersIndex).j() + "' expected - was '" + correctAnswersTable.j() + "'");
        }
        if (!columnTypes.containsKey("userAnswers")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'userAnswers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userAnswers") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Answers' for field 'userAnswers'");
        }
        if (!sharedRealm.a("class_Answers")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Answers' for field 'userAnswers'");
        }
        Table userAnswersTable = sharedRealm.b("class_Answers");
        if (!table.f(columnInfo.userAnswersIndex).a(userAnswersTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'userAnswers': '" + table.f(columnInfo.userAnswersIndex).j() + "' expected - was '" + userAnswersTable.j() + "'");
        }
        if (!columnTypes.containsKey("userScore")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'userScore' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userScore") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'userScore' in existing Realm file.");
        }
        // userScore, like weight, passes only when the b test holds, the same rule the String
        // fields follow, though the message wording differs.
        if (!table.b(columnInfo.userScoreIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'userScore' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'userScore' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("feedback")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'feedback' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("feedback") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'feedback' in existing Realm file.");
        }
        if (!table.b(columnInfo.feedbackIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'feedback' is required. Either set @Required to field 'feedback' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("options")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'options' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("options") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Options' for field 'options'");
        }
        // options must link to class_Options, the table behind UnitContent in this schema.
        if (!sharedRealm.a("class_Options")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Options' for field 'options'");
        }
        Table optionsTable = sharedRealm.b("class_Options");
        if (!table.f(columnInfo.optionsIndex).a(optionsTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'options': '" + table.f(columnInfo.optionsIndex).j() + "' expected - was '" + optionsTable.j() + "'");
        }
        if (!columnTypes.containsKey("weight")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'weight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("weight") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'weight' in existing Realm file.");
        }
        if (!table.b(columnInfo.weightIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'weight' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'weight' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("last_answers_db")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'last_answers_db' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("last_answers_db") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'last_answers_db' in existing Realm file.");
        }
        if (!table.b(columnInfo.lastAnswersDbIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'last_answers_db' is required. Either set @Required to field 'last_answers_db' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only after all twelve fields passed their checks, so every returned index is
        // backed by a stored column of the expected type.
        return columnInfo;
    }

    // The stored table name is the model name with a class_ prefix, matching the name
    // validateTable checks.
    public static String getTableName() {
        return "class_Question";
    }

    // Returns a managed Question for object. An object already managed by a Realm with the same
    // h() is returned as is, one already in cache is reused, and otherwise update decides between
    // overwriting the row with the same id through update and creating a new row through copy.
    public static Question copyOrUpdate(Realm realm, Question object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Refuses proxies whose Realm has a c field different from this realm's c, with a
            // message about other threads. Proxies with no Realm pass this check.
            if (proxy.m_().getRealm$realm() != null && proxy.m_().getRealm$realm().c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A matching h() means the object already lives in this Realm, so it is returned
            // without any write.
            if (proxy.m_().getRealm$realm() != null && proxy.m_().getRealm$realm().h().equals(realm.h())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by source object. A hit returns the managed object made earlier in
        // this same operation, so shared or cyclic links all end at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Question) cachedRealmObject;
        }
        Question realmObject = null;
        boolean canUpdate = update;
        // With update, the id picks the existing row: a null id is searched with m on the key
        // column, any other with b and its long value. Example: id 7 with a stored row 7 goes to
        // update; id 7 with no such row leaves canUpdate false and goes to copy, still with update
        // true so linked objects are upserted too.
        if (canUpdate) {
            Table table = realm.d(Question.class);
            long pkColumnIndex = table.d();
            Number value = ((QuestionRealmProxyInterface) object).getId();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.m(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, value.longValue());
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Fills the object context with this realm, row g(rowIndex) and the column
                    // info for Question before building the proxy. The proxy is registered in the
                    // cache before update runs, so links back to this object resolve to it.
                    objectContext.a(realm, table.g(rowIndex), realm.f_3.c(Question.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.QuestionRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // f() runs in finally, so the context is reset even when building the proxy
                    // throws and the next object using the context doesn't pick up this row.
                    objectContext.f();
                }
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    // Creates a new managed Question row and fills it from newObject. The id is given to realm.a
    // at creation rather than through setId, which throws on a constructed proxy.
    public static Question copy(Realm realm, Question newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Question) cachedRealmObject;
        }
        Question realmObject = realm.a(Question.class, ((QuestionRealmProxyInterface) newObject).getId(), false, Collections.<String>emptyList());
        // Registered before any field is copied, so a linked object that leads back to newObject
        // finds this half-filled copy in the cache instead of copying it again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        QuestionRealmProxyInterface realmObjectSource = (QuestionRealmProxyInterface) newObject;
        QuestionRealmProxyInterface realmObjectCopy = (QuestionRealmProxyInterface) realmObject;

        realmObjectCopy.setText(realmObjectSource.getText());
        realmObjectCopy.setTextSimplified(realmObjectSource.getTextSimplified());
        realmObjectCopy.setTypeInternal(realmObjectSource.getTypeInternal());

        AnswerSet2 answersObj = realmObjectSource.getAnswers();
        if (answersObj == null) {
            realmObjectCopy.setAnswers(null);
        } else {
            // A linked object already handled in this operation is reused from the cache.
            // Otherwise AnswersRealmProxy.copyOrUpdate copies or upserts it with the same update
            // flag and cache.
            AnswerSet2 cacheanswers = (AnswerSet2) cache.get(answersObj);
            if (cacheanswers != null) {
                realmObjectCopy.setAnswers(cacheanswers);
            }
            else {
                realmObjectCopy.setAnswers(AnswersRealmProxy.copyOrUpdate(realm, answersObj, update, cache));
            }
        }

        AnswerSet2 correctAnswersObj = realmObjectSource.getCorrectAnswers();
        if (correctAnswersObj == null) {
            realmObjectCopy.setCorrectAnswers(null);
        } else {
            AnswerSet2 cachecorrectAnswers = (AnswerSet2) cache.get(correctAnswersObj);
            if (cachecorrectAnswers != null) {
                realmObjectCopy.setCorrectAnswers(cachecorrectAnswers);
            }
            else {
                realmObjectCopy.setCorrectAnswers(AnswersRealmProxy.copyOrUpdate(realm, correctAnswersObj, update, cache));
            }
        }

        AnswerSet2 userAnswersObj = realmObjectSource.getUserAnswers();
        if (userAnswersObj == null) {
            realmObjectCopy.setUserAnswers(null);
        } else {
            AnswerSet2 cacheuserAnswers = (AnswerSet2) cache.get(userAnswersObj);
            if (cacheuserAnswers != null) {
                realmObjectCopy.setUserAnswers(cacheuserAnswers);
            }
            else {
                realmObjectCopy.setUserAnswers(AnswersRealmProxy.copyOrUpdate(realm, userAnswersObj, update, cache));
            }
        }

        // Plain values, nulls included, are copied through the setters, so they follow the same
        // construction and managed-path rules as any other assignment.
        realmObjectCopy.setUserScore(realmObjectSource.getUserScore());
        realmObjectCopy.setFeedback(realmObjectSource.getFeedback());

        UnitContent optionsObj = realmObjectSource.getOptions();
        if (optionsObj == null) {
            realmObjectCopy.setOptions(null);
        } else {
            UnitContent cacheoptions = (UnitContent) cache.get(optionsObj);
            if (cacheoptions != null) {
                realmObjectCopy.setOptions(cacheoptions);
            }
            else {
                // The options link follows the same cache-then-copyOrUpdate rule through
                // OptionsRealmProxy.
                realmObjectCopy.setOptions(OptionsRealmProxy.copyOrUpdate(realm, optionsObj, update, cache));
            }
        }

        realmObjectCopy.setWeight(realmObjectSource.getWeight());
        realmObjectCopy.setLastAnswersDb(realmObjectSource.getLastAnswersDb());
        return realmObject;
    }

    // Writes one Question straight into the table through native calls, without building proxies,
    // and returns its row index. An object already managed by a Realm with the same h() is not
    // written; the c() of its own row is returned instead.
    public static long insert(Realm realm, Question object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.m_().getRealm$realm() != null && proxy.m_().getRealm$realm().h().equals(realm.h())) {
                return proxy.m_().getRow$realm().c();
            }
        }
        Table table = realm.d(Question.class);
        long tableNativePtr = table.getNativePtr();
        // The column info comes from realm.f_3.c(Question.class), so these static writers use the
        // same resolved indexes as the proxies.
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.f_3.c(Question.class);
        // d() gives the primary key column; the id is searched with nativeFindFirstNull or
        // nativeFindFirstInt depending on whether it is null.
        long pkColumnIndex = table.d();
        Number primaryKeyValue = ((QuestionRealmProxyInterface)object).getId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((QuestionRealmProxyInterface)object).getId());
        }
        // When no row has this id, OsObject.b creates one with the id. When a row is found,
        // Table.a is called with the key before the fields below are written.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.b(table, ((QuestionRealmProxyInterface)object).getId());
        } else {
            Table.a(primaryKeyValue);
        }
        // Recorded before the linked objects are inserted, so a link chain that leads back to this
        // object reuses rowIndex rather than inserting the object again.
        cache.put(object, rowIndex);
        String realmGet$text = ((QuestionRealmProxyInterface)object).getText();
        // insert writes only non-null values. A null field is skipped and the row keeps what it
        // already held, unlike insertOrUpdate, which writes nulls and clears links.
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        }
        String realmGet$textSimplified = ((QuestionRealmProxyInterface)object).getTextSimplified();
        if (realmGet$textSimplified != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textSimplifiedIndex, rowIndex, realmGet$textSimplified, false);
        }
        String realmGet$typeInternal = ((QuestionRealmProxyInterface)object).getTypeInternal();
        if (realmGet$typeInternal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeInternalIndex, rowIndex, realmGet$typeInternal, false);
        }

        AnswerSet2 answersObj = ((QuestionRealmProxyInterface)object).getAnswers();
        if (answersObj != null) {
            // Linked objects use the same cache: a cached row index is linked directly, otherwise
            // AnswersRealmProxy.insert adds the target and the index it returns is linked.
            Long cacheanswers = cache.get(answersObj);
            if (cacheanswers == null) {
                cacheanswers = AnswersRealmProxy.insert(realm, answersObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.answersIndex, rowIndex, cacheanswers, false);
        }

        AnswerSet2 correctAnswersObj = ((QuestionRealmProxyInterface)object).getCorrectAnswers();
        if (correctAnswersObj != null) {
            Long cachecorrectAnswers = cache.get(correctAnswersObj);
            if (cachecorrectAnswers == null) {
                cachecorrectAnswers = AnswersRealmProxy.insert(realm, correctAnswersObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.correctAnswersIndex, rowIndex, cachecorrectAnswers, false);
        }

        AnswerSet2 userAnswersObj = ((QuestionRealmProxyInterface)object).getUserAnswers();
        if (userAnswersObj != null) {
            Long cacheuserAnswers = cache.get(userAnswersObj);
            if (cacheuserAnswers == null) {
                cacheuserAnswers = AnswersRealmProxy.insert(realm, userAnswersObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userAnswersIndex, rowIndex, cacheuserAnswers, false);
        }

        // Integer fields are widened with longValue before nativeSetLong; for example, a weight of
        // 3 is stored as the long 3.
        Number realmGetUserScore = ((QuestionRealmProxyInterface)object).getUserScore();
        if (realmGetUserScore != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.userScoreIndex, rowIndex, realmGetUserScore.longValue(), false);
        }

        String realmGetFeedback = ((QuestionRealmProxyInterface)object).getFeedback();
        if (realmGetFeedback != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedbackIndex, rowIndex, realmGetFeedback, false);
        }

        UnitContent optionsObj = ((QuestionRealmProxyInterface)object).getOptions();
        if (optionsObj != null) {
            Long cacheoptions = cache.get(optionsObj);
            if (cacheoptions == null) {
                cacheoptions = OptionsRealmProxy.insert(realm, optionsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.optionsIndex, rowIndex, cacheoptions, false);
        }

        Number realmGetWeight = ((QuestionRealmProxyInterface)object).getWeight();
        if (realmGetWeight != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGetWeight.longValue(), false);
        }
        String realmGetLastAnswersDb = ((QuestionRealmProxyInterface)object).getLastAnswersDb();
        if (realmGetLastAnswersDb != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastAnswersDbIndex, rowIndex, realmGetLastAnswersDb, false);
        }
        return rowIndex;
    }

    // Bulk form of insert that looks up the table, column info and key column once for the whole
    // iterator. Objects already in the cache are skipped, so an object that appears twice is
    // written once.
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.d(Question.class);
        long tableNativePtr = table.getNativePtr();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.f_3.c(Question.class);
        long pkColumnIndex = table.d();
        Question object = null;
        while (objects.hasNext()) {
            object = (Question) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // Objects managed by a Realm with the same h() are only recorded in the cache
                    // under the c() of their own row and are not written.
                    if (proxy.m_().getRealm$realm() != null && proxy.m_().getRealm$realm().h().equals(realm.h())) {
                        cache.put(object, proxy.m_().getRow$realm().c());
                        continue;
                    }
                }
                Number primaryKeyValue = ((QuestionRealmProxyInterface)object).getId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((QuestionRealmProxyInterface)object).getId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.b(table, ((QuestionRealmProxyInterface)object).getId());
                } else {
                    Table.a(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$text = ((QuestionRealmProxyInterface)object).getText();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                }
                String realmGet$textSimplified = ((QuestionRealmProxyInterface)object).getTextSimplified();
                if (realmGet$textSimplified != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textSimplifiedIndex, rowIndex, realmGet$textSimplified, false);
                }
                String realmGet$typeInternal = ((QuestionRealmProxyInterface)object).getTypeInternal();
                if (realmGet$typeInternal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeInternalIndex, rowIndex, realmGet$typeInternal, false);
                }

                AnswerSet2 answersObj = ((QuestionRealmProxyInterface)object).getAnswers();
                if (answersObj != null) {
                    Long cacheanswers = cache.get(answersObj);
                    if (cacheanswers == null) {
                        cacheanswers = AnswersRealmProxy.insert(realm, answersObj, cache);
                    }
                    // Links here are written with table.b rather than Table.nativeSetLink as in
                    // the single-object insert; the cache lookup and recursive insert are the
                    // same.
                    table.b(columnInfo.answersIndex, rowIndex, cacheanswers, false);
                }

                AnswerSet2 correctAnswersObj = ((QuestionRealmProxyInterface)object).getCorrectAnswers();
                if (correctAnswersObj != null) {
                    Long cachecorrectAnswers = cache.get(correctAnswersObj);
                    if (cachecorrectAnswers == null) {
                        cachecorrectAnswers = AnswersRealmProxy.insert(realm, correctAnswersObj, cache);
                    }
                    table.b(columnInfo.correctAnswersIndex, rowIndex, cachecorrectAnswers, false);
                }

                AnswerSet2 userAnswersObj = ((QuestionRealmProxyInterface)object).getUserAnswers();
                if (userAnswersObj != null) {
                    Long cacheuserAnswers = cache.get(userAnswersObj);
                    if (cacheuserAnswers == null) {
                        cacheuserAnswers = AnswersRealmProxy.insert(realm, userAnswersObj, cache);
                    }
                    table.b(columnInfo.userAnswersIndex, rowIndex, cacheuserAnswers, false);
                }

                Number realmGetUserScore = ((QuestionRealmProxyInterface)object).getUserScore();
                if (realmGetUserScore != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.userScoreIndex, rowIndex, realmGetUserScore.longValue(), false);
                }

                String realmGetFeedback = ((QuestionRealmProxyInterface)object).getFeedback();
                if (realmGetFeedback != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feedbackIndex, rowIndex, realmGetFeedback, false);
                }

                UnitContent optionsObj = ((QuestionRealmProxyInterface)object).getOptions();
                if (optionsObj != null) {
                    Long cacheoptions = cache.get(optionsObj);
                    if (cacheoptions == null) {
                        cacheoptions = OptionsRealmProxy.insert(realm, optionsObj, cache);
                    }
                    table.b(columnInfo.optionsIndex, rowIndex, cacheoptions, false);
                }

                Number realmGetWeight = ((QuestionRealmProxyInterface)object).getWeight();
                if (realmGetWeight != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGetWeight.longValue(), false);
                }
                String realmGetLastAnswersDb = ((QuestionRealmProxyInterface)object).getLastAnswersDb();
                if (realmGetLastAnswersDb != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastAnswersDbIndex, rowIndex, realmGetLastAnswersDb, false);
                }
            }
        }
    }

    // Upserts one Question. An id that isn't stored creates a row with OsObject.b; a stored id
    // reuses that row with no Table.a call. Every field is then written, so the row ends up
    // matching the object field for field.
    public static long insertOrUpdate(Realm realm, Question object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.m_().getRealm$realm() != null && proxy.m_().getRealm$realm().h().equals(realm.h())) {
                return proxy.m_().getRow$realm().c();
            }
        }
        Table table = realm.d(Question.class);
        long tableNativePtr = table.getNativePtr();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.f_3.c(Question.class);
        long pkColumnIndex = table.d();
        Number primaryKeyValue = ((QuestionRealmProxyInterface)object).getId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((QuestionRealmProxyInterface)object).getId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.b(table, ((QuestionRealmProxyInterface)object).getId());
        }
        cache.put(object, rowIndex);
        String realmGet$text = ((QuestionRealmProxyInterface)object).getText();
        if (realmGet$text != null) {
            // Null values are written explicitly with nativeSetNull, so an upsert clears a column
            // that the object leaves null where insert would keep the old value.
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }
        String realmGet$textSimplified = ((QuestionRealmProxyInterface)object).getTextSimplified();
        if (realmGet$textSimplified != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textSimplifiedIndex, rowIndex, realmGet$textSimplified, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textSimplifiedIndex, rowIndex, false);
        }
        String realmGet$typeInternal = ((QuestionRealmProxyInterface)object).getTypeInternal();
        if (realmGet$typeInternal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeInternalIndex, rowIndex, realmGet$typeInternal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeInternalIndex, rowIndex, false);
        }

        AnswerSet2 answersObj = ((QuestionRealmProxyInterface)object).getAnswers();
        if (answersObj != null) {
            Long cacheanswers = cache.get(answersObj);
            if (cacheanswers == null) {
                // Linked objects are upserted with insertOrUpdate rather than insert, so their
                // stored rows are overwritten as well.
                cacheanswers = AnswersRealmProxy.insertOrUpdate(realm, answersObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.answersIndex, rowIndex, cacheanswers, false);
        } else {
            // A null link is cleared with nativeNullifyLink, which lets an upsert drop a link the
            // stored row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.answersIndex, rowIndex);
        }

        AnswerSet2 correctAnswersObj = ((QuestionRealmProxyInterface)object).getCorrectAnswers();
        if (correctAnswersObj != null) {
            Long cachecorrectAnswers = cache.get(correctAnswersObj);
            if (cachecorrectAnswers == null) {
                cachecorrectAnswers = AnswersRealmProxy.insertOrUpdate(realm, correctAnswersObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.correctAnswersIndex, rowIndex, cachecorrectAnswers, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.correctAnswersIndex, rowIndex);
        }

        AnswerSet2 userAnswersObj = ((QuestionRealmProxyInterface)object).getUserAnswers();
        if (userAnswersObj != null) {
            Long cacheuserAnswers = cache.get(userAnswersObj);
            if (cacheuserAnswers == null) {
                cacheuserAnswers = AnswersRealmProxy.insertOrUpdate(realm, userAnswersObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userAnswersIndex, rowIndex, cacheuserAnswers, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.userAnswersIndex, rowIndex);
        }

        Number realmGetUserScore = ((QuestionRealmProxyInterface)object).getUserScore();
        if (realmGetUserScore != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.userScoreIndex, rowIndex, realmGetUserScore.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userScoreIndex, rowIndex, false);
        }

        String realmGetFeedback = ((QuestionRealmProxyInterface)object).getFeedback();
        if (realmGetFeedback != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedbackIndex, rowIndex, realmGetFeedback, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.feedbackIndex, rowIndex, false);
        }

        UnitContent optionsObj = ((QuestionRealmProxyInterface)object).getOptions();
        if (optionsObj != null) {
            Long cacheoptions = cache.get(optionsObj);
            if (cacheoptions == null) {
                cacheoptions = OptionsRealmProxy.insertOrUpdate(realm, optionsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.optionsIndex, rowIndex, cacheoptions, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.optionsIndex, rowIndex);
        }

        Number realmGetWeight = ((QuestionRealmProxyInterface)object).getWeight();
        if (realmGetWeight != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGetWeight.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightIndex, rowIndex, false);
        }
        String realmGetLastAnswersDb = ((QuestionRealmProxyInterface)object).getLastAnswersDb();
        if (realmGetLastAnswersDb != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastAnswersDbIndex, rowIndex, realmGetLastAnswersDb, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastAnswersDbIndex, rowIndex, false);
        }
        return rowIndex;
    }

    // Bulk form of insertOrUpdate that shares one table lookup across the iterator and skips
    // objects already in the cache; each remaining object is upserted as in the single form.
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.d(Question.class);
        long tableNativePtr = table.getNativePtr();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.f_3.c(Question.class);
        long pkColumnIndex = table.d();
        Question object = null;
        while (objects.hasNext()) {
            object = (Question) objects.next();
            // The cache check also covers objects written earlier in the same call through links,
            // so a question reached both directly and through another object is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.m_().getRealm$realm() != null && proxy.m_().getRealm$realm().h().equals(realm.h())) {
                        cache.put(object, proxy.m_().getRow$realm().c());
                        continue;
                    }
                }
                Number primaryKeyValue = ((QuestionRealmProxyInterface)object).getId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((QuestionRealmProxyInterface)object).getId());
                }
                // There is no Table.a call when the id already exists; the found row is simply
                // overwritten below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.b(table, ((QuestionRealmProxyInterface)object).getId());
                }
                cache.put(object, rowIndex);
                String realmGet$text = ((QuestionRealmProxyInterface)object).getText();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
                }
                String realmGet$textSimplified = ((QuestionRealmProxyInterface)object).getTextSimplified();
                if (realmGet$textSimplified != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textSimplifiedIndex, rowIndex, realmGet$textSimplified, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textSimplifiedIndex, rowIndex, false);
                }
                String realmGet$typeInternal = ((QuestionRealmProxyInterface)object).getTypeInternal();
                if (realmGet$typeInternal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeInternalIndex, rowIndex, realmGet$typeInternal, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeInternalIndex, rowIndex, false);
                }

                AnswerSet2 answersObj = ((QuestionRealmProxyInterface)object).getAnswers();
                if (answersObj != null) {
                    Long cacheanswers = cache.get(answersObj);
                    if (cacheanswers == null) {
                        cacheanswers = AnswersRealmProxy.insertOrUpdate(realm, answersObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.answersIndex, rowIndex, cacheanswers, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.answersIndex, rowIndex);
                }

                AnswerSet2 correctAnswersObj = ((QuestionRealmProxyInterface)object).getCorrectAnswers();
                if (correctAnswersObj != null) {
                    Long cachecorrectAnswers = cache.get(correctAnswersObj);
                    if (cachecorrectAnswers == null) {
                        cachecorrectAnswers = AnswersRealmProxy.insertOrUpdate(realm, correctAnswersObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.correctAnswersIndex, rowIndex, cachecorrectAnswers, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.correctAnswersIndex, rowIndex);
                }

                AnswerSet2 userAnswersObj = ((QuestionRealmProxyInterface)object).getUserAnswers();
                if (userAnswersObj != null) {
                    Long cacheuserAnswers = cache.get(userAnswersObj);
                    if (cacheuserAnswers == null) {
                        cacheuserAnswers = AnswersRealmProxy.insertOrUpdate(realm, userAnswersObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.userAnswersIndex, rowIndex, cacheuserAnswers, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.userAnswersIndex, rowIndex);
                }

                Number realmGetUserScore = ((QuestionRealmProxyInterface)object).getUserScore();
                if (realmGetUserScore != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.userScoreIndex, rowIndex, realmGetUserScore.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userScoreIndex, rowIndex, false);
                }

                String realmGetFeedback = ((QuestionRealmProxyInterface)object).getFeedback();
                if (realmGetFeedback != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feedbackIndex, rowIndex, realmGetFeedback, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.feedbackIndex, rowIndex, false);
                }

                UnitContent optionsObj = ((QuestionRealmProxyInterface)object).getOptions();
                if (optionsObj != null) {
                    Long cacheoptions = cache.get(optionsObj);
                    if (cacheoptions == null) {
                        cacheoptions = OptionsRealmProxy.insertOrUpdate(realm, optionsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.optionsIndex, rowIndex, cacheoptions, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.optionsIndex, rowIndex);
                }

                Number realmGetWeight = ((QuestionRealmProxyInterface)object).getWeight();
                if (realmGetWeight != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGetWeight.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weightIndex, rowIndex, false);
                }
                String realmGetLastAnswersDb = ((QuestionRealmProxyInterface)object).getLastAnswersDb();
                if (realmGetLastAnswersDb != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastAnswersDbIndex, rowIndex, realmGetLastAnswersDb, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastAnswersDbIndex, rowIndex, false);
                }
            }
        }
    }

    // Builds an unmanaged Question from a managed one, following links until currentDepth passes
    // maxDepth. Example: with maxDepth 1, the question at depth 0 is copied and its linked answers
    // are copied at depth 1, while any call at depth 2 returns null.
    public static Question createDetachedCopy(Question realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source, or a depth beyond the limit, gives null, which the caller stores into the
        // parent's link field.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Question standaloneObject;
        // On a first visit a new Question is cached with the depth it was reached at, before its
        // fields are filled, so cycles back to it stop at the cache.
        if (cachedObject == null) {
            standaloneObject = new Question();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // A repeat visit at the same or a deeper level returns the cached copy unchanged. A
            // shallower visit reuses the same object but fills it again with the lower minDepth,
            // since links can be followed further from there. Example: reached first at depth 2
            // and then at depth 1 with maxDepth 3, the second pass copies one more level of links.
            if (currentDepth >= cachedObject.minDepth) {
                return (Question) cachedObject.object;
            }
            standaloneObject = (Question) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        QuestionRealmProxyInterface standaloneObjectProxy = (QuestionRealmProxyInterface) standaloneObject;
        QuestionRealmProxyInterface realmObjectProxy = (QuestionRealmProxyInterface) realmObject;
        // The id is copied through setId here, whereas copy hands it to realm.a at creation.
        standaloneObjectProxy.setId(realmObjectProxy.getId());
        standaloneObjectProxy.setText(realmObjectProxy.getText());
        standaloneObjectProxy.setTextSimplified(realmObjectProxy.getTextSimplified());
        standaloneObjectProxy.setTypeInternal(realmObjectProxy.getTypeInternal());

        // Deep copy of answers
        standaloneObjectProxy.setAnswers(AnswersRealmProxy.createDetachedCopy(realmObjectProxy.getAnswers(), currentDepth + 1, maxDepth, cache));

        // Deep copy of correctAnswers
        standaloneObjectProxy.setCorrectAnswers(AnswersRealmProxy.createDetachedCopy(realmObjectProxy.getCorrectAnswers(), currentDepth + 1, maxDepth, cache));

        // Deep copy of userAnswers
        standaloneObjectProxy.setUserAnswers(AnswersRealmProxy.createDetachedCopy(realmObjectProxy.getUserAnswers(), currentDepth + 1, maxDepth, cache));
        standaloneObjectProxy.setUserScore(realmObjectProxy.getUserScore());
        standaloneObjectProxy.setFeedback(realmObjectProxy.getFeedback());

        // Deep copy of options
        standaloneObjectProxy.setOptions(OptionsRealmProxy.createDetachedCopy(realmObjectProxy.getOptions(), currentDepth + 1, maxDepth, cache));
        standaloneObjectProxy.setWeight(realmObjectProxy.getWeight());
        standaloneObjectProxy.setLastAnswersDb(realmObjectProxy.getLastAnswersDb());
        return standaloneObject;
    }

    // Overwrites every non-key field of the managed realmObject with values from newObject and
    // returns realmObject. Links come from the cache first and otherwise from copyOrUpdate, so a
    // null link in the source clears the target's link.
    static Question update(Realm realm, Question realmObject, Question newObject, Map<RealmModel, RealmObjectProxy> cache) {
        QuestionRealmProxyInterface realmObjectTarget = (QuestionRealmProxyInterface) realmObject;
        QuestionRealmProxyInterface realmObjectSource = (QuestionRealmProxyInterface) newObject;
        realmObjectTarget.setText(realmObjectSource.getText());
        realmObjectTarget.setTextSimplified(realmObjectSource.getTextSimplified());
        realmObjectTarget.setTypeInternal(realmObjectSource.getTypeInternal());
        AnswerSet2 answersObj = realmObjectSource.getAnswers();
        if (answersObj == null) {
            realmObjectTarget.setAnswers(null);
        } else {
            AnswerSet2 cacheanswers = (AnswerSet2) cache.get(answersObj);
            if (cacheanswers != null) {
                realmObjectTarget.setAnswers(cacheanswers);
            } else {
                // true is passed here regardless of the caller's flag, which copyOrUpdate only
                // sends to this method when it was already true.
                realmObjectTarget.setAnswers(AnswersRealmProxy.copyOrUpdate(realm, answersObj, true, cache));
            }
        }
        AnswerSet2 correctAnswersObj = realmObjectSource.getCorrectAnswers();
        if (correctAnswersObj == null) {
            realmObjectTarget.setCorrectAnswers(null);
        } else {
            AnswerSet2 cachecorrectAnswers = (AnswerSet2) cache.get(correctAnswersObj);
            if (cachecorrectAnswers != null) {
                realmObjectTarget.setCorrectAnswers(cachecorrectAnswers);
            } else {
                realmObjectTarget.setCorrectAnswers(AnswersRealmProxy.copyOrUpdate(realm, correctAnswersObj, true, cache));
            }
        }
        AnswerSet2 userAnswersObj = realmObjectSource.getUserAnswers();
        if (userAnswersObj == null) {
            realmObjectTarget.setUserAnswers(null);
        } else {
            AnswerSet2 cacheuserAnswers = (AnswerSet2) cache.get(userAnswersObj);
            if (cacheuserAnswers != null) {
                realmObjectTarget.setUserAnswers(cacheuserAnswers);
            } else {
                realmObjectTarget.setUserAnswers(AnswersRealmProxy.copyOrUpdate(realm, userAnswersObj, true, cache));
            }
        }
        realmObjectTarget.setUserScore(realmObjectSource.getUserScore());
        realmObjectTarget.setFeedback(realmObjectSource.getFeedback());
        UnitContent optionsObj = realmObjectSource.getOptions();
        if (optionsObj == null) {
            realmObjectTarget.setOptions(null);
        } else {
            UnitContent cacheoptions = (UnitContent) cache.get(optionsObj);
            if (cacheoptions != null) {
                realmObjectTarget.setOptions(cacheoptions);
            } else {
                realmObjectTarget.setOptions(OptionsRealmProxy.copyOrUpdate(realm, optionsObj, true, cache));
            }
        }
        realmObjectTarget.setWeight(realmObjectSource.getWeight());
        realmObjectTarget.setLastAnswersDb(realmObjectSource.getLastAnswersDb());
        return realmObject;
    }

    // Renders each field as {name:value} inside Question = proxy[...], with null printed as the
    // word null. Links show only the class name Answers or Options when set, so the output never
    // walks into linked rows.
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first, so none of the getters run on an invalid object, and the result is just
        // the text Invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Question = proxy[");
        stringBuilder.append("{id:");
        // Each getter is called twice, once for the test and once for the value, so every field is
        // read from the row twice.
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(getText() != null ? getText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textSimplified:");
        stringBuilder.append(getTextSimplified() != null ? getTextSimplified() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeInternal:");
        stringBuilder.append(getTypeInternal() != null ? getTypeInternal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answers:");
        stringBuilder.append(getAnswers() != null ? "Answers" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{correctAnswers:");
        stringBuilder.append(getCorrectAnswers() != null ? "Answers" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userAnswers:");
        stringBuilder.append(getUserAnswers() != null ? "Answers" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userScore:");
        stringBuilder.append(getUserScore() != null ? getUserScore() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedback:");
        stringBuilder.append(getFeedback() != null ? getFeedback() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{options:");
        stringBuilder.append(getOptions() != null ? "Options" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(getWeight() != null ? getWeight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{last_answers_db:");
        stringBuilder.append(getLastAnswersDb() != null ? getLastAnswersDb() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Returns the ProxyState set up by k_. The link setters call this on other proxies to compare
    // Realms and to reach the target row.
    @Override
    public ProxyState<?> m_() {
        return proxyState;
    }

    // Combines the Realm h(), the table name from j() and the row index, the same three values
    // equals compares, so equal proxies hash alike. Example: with both names null and row index 5,
    // the result is 31*(31*(31*17))+5 = 506452.
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().h();
        String tableName = proxyState.getRow$realm().b().j();
        long rowIndex = proxyState.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR with the top 32 bits folds the long row index into an int. For indexes below 2^31
        // the high half is zero and the value passes through unchanged.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    // Two proxies are equal only when they are the same class, their Realms report equal h()
    // values (null matching null), their tables have equal j() names and their rows have the same
    // c(). Field values are never compared.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the getClass values must match, a plain Question never equals a proxy, even one
        // holding the same data.
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.QuestionRealmProxy aQuestion = (io.realm.QuestionRealmProxy)o;

        String path = proxyState.getRealm$realm().h();
        String otherPath = aQuestion.proxyState.getRealm$realm().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().b().j();
        String otherTableName = aQuestion.proxyState.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().c() != aQuestion.proxyState.getRow$realm().c()) return false;

        return true;
    }

}
