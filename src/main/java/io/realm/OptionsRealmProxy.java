/*
 * Maps a UnitContent onto one row of the "class_Options" table, so each of its 40 properties lives
 * in that row rather than in Java fields. Getters and setters reach the row through proxyState and
 * find each column through the positions held in OptionsColumnInfo; k_ must fill both before the
 * constructor or any accessor runs. Static methods cover the rest of the row's life:
 * createSchemaInfo declares the columns, validateTable checks an existing table and yields the
 * positions, copy, insert and insertOrUpdate write a plain object's values into a row, and
 * createDetachedCopy reads them back out. The captions link is handed to CaptionsRealmProxy at
 * each step, sharing one cache map so a source object already recorded there is reused rather than
 * handled again.
 */
package io.realm;

import com.ixnolor.android.data.model.db.EntryList;
import com.ixnolor.android.data.model.db.UnitContent;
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
 * Extends UnitContent so a proxy can be used wherever a UnitContent is expected. It implements
 * ProfileRealmInterface, whose getters and setters the static copy, insert and detach methods call
 * through casts on both proxies and plain objects. It implements RealmObjectProxy through m_,
 * which code in this file calls on other objects to reach their realm and row.
 */
public class OptionsRealmProxy extends UnitContent implements RealmObjectProxy, ProfileRealmInterface {

    /**
     * Records where each of the 40 properties sits in the table, one long per column. It is built
     * in two ways: from a live Table, where each position is looked up by column name and expected
     * type, or as a copy of another instance, which the base class asks for through copy(boolean).
     * Adding a property means adding a field here plus a line in both the table constructor and
     * copy(ColumnInfo, ColumnInfo); otherwise the new position stays at Java's default of 0 in one
     * of the two paths.
     */
    static final class OptionsColumnInfo extends ColumnInfo {

        /**
         * Fields follow the column order used in FIELD_NAMES, createSchemaInfo and the table
         * constructor. Each name is the column name plus an Index suffix, except scormZipIndex,
         * which holds the position of the column stored as "scorm_zip".
         */
        long captionsIndex;
        long repeatableWhenIndex;
        long repeatableIndex;
        long autoplayIndex;
        long showSpeedIndex;
        long accumulatedPointsIndex;
        long allowOneAnswerIndex;
        long scormZipAvailableIndex;
        long showGivenAnswersIndex;
        long showCorrectAnswersIndex;
        long showCorrectAnswersWhenIndex;
        long urlIndex;
        long showIndicatorIndex;
        long showScoreIndex;
        long shuffleQuestionsIndex;
        long shuffleAnswersIndex;
        long mandatoryAnswersIndex;
        long attemptsLimitIndex;
        long attemptsLimitTimesIndex;
        long delayAttempt12Index;
        long delayAttempt23Index;
        long delayAttempt34Index;
        long delayAttempt45Index;
        long showStatisticsIndex;
        long hideCorrectlyAnsweredQuestionsIndex;
        long checkAnswersIndex;
        long goBackForthIndex;
        long abandonImmediatelyIndex;
        long messageIfPassedIndex;
        long messageIfNotpassedIndex;
        long testEvidenceIndex;
        long sourceTypeIndex;
        long embededFileIndex;
        long fileIdIndex;
        long scormZipIndex;
        long videoUrlIndex;
        long launchPointIndex;
        long testPasswordIndex;
        long testPasswordSaltIndex;
        long syncTimerIndex;

        /**
         * Looks up every column in the given table by name, passing the type the accessors expect,
         * and stores the position that addColumnDetails returns. A renamed property has to change
         * its string here, in FIELD_NAMES, in createSchemaInfo and in validateTable, since all
         * four refer to columns only by name.
         */
        OptionsColumnInfo(SharedRealm realm, Table table) {
            // The 40 passed to the base class equals the number of addColumnDetails calls below
            // and the column count that validateTable demands, so these three must change
            // together.
            super(40);
            // captions is the only OBJECT column, a link to another row; every other column holds
            // a STRING, BOOLEAN or INTEGER value and is written directly.
            this.captionsIndex = addColumnDetails(table, "captions", RealmFieldType.OBJECT);
            this.repeatableWhenIndex = addColumnDetails(table, "repeatableWhen", RealmFieldType.STRING);
            this.repeatableIndex = addColumnDetails(table, "repeatable", RealmFieldType.BOOLEAN);
            this.autoplayIndex = addColumnDetails(table, "autoplay", RealmFieldType.BOOLEAN);
            this.showSpeedIndex = addColumnDetails(table, "showSpeed", RealmFieldType.BOOLEAN);
            this.accumulatedPointsIndex = addColumnDetails(table, "accumulatedPoints", RealmFieldType.INTEGER);
            this.allowOneAnswerIndex = addColumnDetails(table, "allowOneAnswer", RealmFieldType.BOOLEAN);
            this.scormZipAvailableIndex = addColumnDetails(table, "scormZipAvailable", RealmFieldType.BOOLEAN);
            this.showGivenAnswersIndex = addColumnDetails(table, "showGivenAnswers", RealmFieldType.BOOLEAN);
            this.showCorrectAnswersIndex = addColumnDetails(table, "showCorrectAnswers", RealmFieldType.BOOLEAN);
            this.showCorrectAnswersWhenIndex = addColumnDetails(table, "showCorrectAnswersWhen", RealmFieldType.STRING);
            this.urlIndex = addColumnDetails(table, "url", RealmFieldType.STRING);
            this.showIndicatorIndex = addColumnDetails(table, "showIndicator", RealmFieldType.BOOLEAN);
            this.showScoreIndex = addColumnDetails(table, "showScore", RealmFieldType.BOOLEAN);
            this.shuffleQuestionsIndex = addColumnDetails(table, "shuffleQuestions", RealmFieldType.BOOLEAN);
            this.shuffleAnswersIndex = addColumnDetails(table, "shuffleAnswers", RealmFieldType.BOOLEAN);
            this.mandatoryAnswersIndex = addColumnDetails(table, "mandatoryAnswers", RealmFieldType.INTEGER);
            this.attemptsLimitIndex = addColumnDetails(table, "attemptsLimit", RealmFieldType.BOOLEAN);
            this.attemptsLimitTimesIndex = addColumnDetails(table, "attemptsLimitTimes", RealmFieldType.INTEGER);
            this.delayAttempt12Index = addColumnDetails(table, "delayAttempt12", RealmFieldType.INTEGER);
            this.delayAttempt23Index = addColumnDetails(table, "delayAttempt23", RealmFieldType.INTEGER);
            this.delayAttempt34Index = addColumnDetails(table, "delayAttempt34", RealmFieldType.INTEGER);
            this.delayAttempt45Index = addColumnDetails(table, "delayAttempt45", RealmFieldType.INTEGER);
            this.showStatisticsIndex = addColumnDetails(table, "showStatistics", RealmFieldType.BOOLEAN);
            this.hideCorrectlyAnsweredQuestionsIndex = addColumnDetails(table, "hideCorrectlyAnsweredQuestions", RealmFieldType.BOOLEAN);
            this.checkAnswersIndex = addColumnDetails(table, "checkAnswers", RealmFieldType.BOOLEAN);
            this.goBackForthIndex = addColumnDetails(table, "goBackForth", RealmFieldType.BOOLEAN);
            this.abandonImmediatelyIndex = addColumnDetails(table, "abandonImmediately", RealmFieldType.BOOLEAN);
            this.messageIfPassedIndex = addColumnDetails(table, "messageIfPassed", RealmFieldType.STRING);
            this.messageIfNotpassedIndex = addColumnDetails(table, "messageIfNotpassed", RealmFieldType.STRING);
            this.testEvidenceIndex = addColumnDetails(table, "testEvidence", RealmFieldType.BOOLEAN);
            this.sourceTypeIndex = addColumnDetails(table, "sourceType", RealmFieldType.STRING);
            this.embededFileIndex = addColumnDetails(table, "embededFile", RealmFieldType.INTEGER);
            this.fileIdIndex = addColumnDetails(table, "fileId", RealmFieldType.STRING);
            // The stored column is named "scorm_zip" with an underscore while the field and
            // accessors use scormZip, so a text search by one spelling misses the other.
            this.scormZipIndex = addColumnDetails(table, "scorm_zip", RealmFieldType.STRING);
            this.videoUrlIndex = addColumnDetails(table, "videoUrl", RealmFieldType.STRING);
            this.launchPointIndex = addColumnDetails(table, "launchPoint", RealmFieldType.STRING);
            this.testPasswordIndex = addColumnDetails(table, "testPassword", RealmFieldType.BOOLEAN);
            this.testPasswordSaltIndex = addColumnDetails(table, "testPasswordSalt", RealmFieldType.STRING);
            this.syncTimerIndex = addColumnDetails(table, "syncTimer", RealmFieldType.STRING);
        }

        /**
         * Builds a snapshot of src: the base constructor receives src and the mutable flag, then
         * copy(src, this) fills all 40 positions. Without that call each position would stay at 0,
         * and every accessor would read column 0 whatever property it asked for.
         */
        OptionsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OptionsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OptionsColumnInfo src = (OptionsColumnInfo) rawSrc;
            final OptionsColumnInfo dst = (OptionsColumnInfo) rawDst;
            dst.captionsIndex = src.captionsIndex;
            dst.repeatableWhenIndex = src.repeatableWhenIndex;
            dst.repeatableIndex = src.repeatableIndex;
            dst.autoplayIndex = src.autoplayIndex;
            dst.showSpeedIndex = src.showSpeedIndex;
            dst.accumulatedPointsIndex = src.accumulatedPointsIndex;
            dst.allowOneAnswerIndex = src.allowOneAnswerIndex;
            dst.scormZipAvailableIndex = src.scormZipAvailableIndex;
            dst.showGivenAnswersIndex = src.showGivenAnswersIndex;
            dst.showCorrectAnswersIndex = src.showCorrectAnswersIndex;
            dst.showCorrectAnswersWhenIndex = src.showCorrectAnswersWhenIndex;
            dst.urlIndex = src.urlIndex;
            dst.showIndicatorIndex = src.showIndicatorIndex;
            dst.showScoreIndex = src.showScoreIndex;
            dst.shuffleQuestionsIndex = src.shuffleQuestionsIndex;
            dst.shuffleAnswersIndex = src.shuffleAnswersIndex;
            dst.mandatoryAnswersIndex = src.mandatoryAnswersIndex;
            dst.attemptsLimitIndex = src.attemptsLimitIndex;
            dst.attemptsLimitTimesIndex = src.attemptsLimitTimesIndex;
            dst.delayAttempt12Index = src.delayAttempt12Index;
            dst.delayAttempt23Index = src.delayAttempt23Index;
            dst.delayAttempt34Index = src.delayAttempt34Index;
            dst.delayAttempt45Index = src.delayAttempt45Index;
            dst.showStatisticsIndex = src.showStatisticsIndex;
            dst.hideCorrectlyAnsweredQuestionsIndex = src.hideCorrectlyAnsweredQuestionsIndex;
            dst.checkAnswersIndex = src.checkAnswersIndex;
            dst.goBackForthIndex = src.goBackForthIndex;
            dst.abandonImmediatelyIndex = src.abandonImmediatelyIndex;
            dst.messageIfPassedIndex = src.messageIfPassedIndex;
            dst.messageIfNotpassedIndex = src.messageIfNotpassedIndex;
            dst.testEvidenceIndex = src.testEvidenceIndex;
            dst.sourceTypeIndex = src.sourceTypeIndex;
            dst.embededFileIndex = src.embededFileIndex;
            dst.fileIdIndex = src.fileIdIndex;
            dst.scormZipIndex = src.scormZipIndex;
            dst.videoUrlIndex = src.videoUrlIndex;
            dst.launchPointIndex = src.launchPointIndex;
            dst.testPasswordIndex = src.testPasswordIndex;
            dst.testPasswordSaltIndex = src.testPasswordSaltIndex;
            dst.syncTimerIndex = src.syncTimerIndex;
        }
    }

    /**
     * Set only in k_ from the current object context. Every accessor reads its column position
     * from here, so an accessor called before k_ has run would throw NullPointerException on this
     * field.
     */
    private OptionsColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded field names bound in k_, together with
     * the under-construction state that every setter checks to choose between its two branches.
     */
    private ProxyState<UnitContent> proxyState;
    /**
     * The 40 column names in schema order, fixed for good once the static block below completes.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Names are added in the same order as the OptionsColumnInfo fields and the
        // createSchemaInfo entries, so the three lists line up entry for entry.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("captions");
        fieldNames.add("repeatableWhen");
        fieldNames.add("repeatable");
        fieldNames.add("autoplay");
        fieldNames.add("showSpeed");
        fieldNames.add("accumulatedPoints");
        fieldNames.add("allowOneAnswer");
        fieldNames.add("scormZipAvailable");
        fieldNames.add("showGivenAnswers");
        fieldNames.add("showCorrectAnswers");
        fieldNames.add("showCorrectAnswersWhen");
        fieldNames.add("url");
        fieldNames.add("showIndicator");
        fieldNames.add("showScore");
        fieldNames.add("shuffleQuestions");
        fieldNames.add("shuffleAnswers");
        fieldNames.add("mandatoryAnswers");
        fieldNames.add("attemptsLimit");
        fieldNames.add("attemptsLimitTimes");
        fieldNames.add("delayAttempt12");
        fieldNames.add("delayAttempt23");
        fieldNames.add("delayAttempt34");
        fieldNames.add("delayAttempt45");
        fieldNames.add("showStatistics");
        fieldNames.add("hideCorrectlyAnsweredQuestions");
        fieldNames.add("checkAnswers");
        fieldNames.add("goBackForth");
        fieldNames.add("abandonImmediately");
        fieldNames.add("messageIfPassed");
        fieldNames.add("messageIfNotpassed");
        fieldNames.add("testEvidence");
        fieldNames.add("sourceType");
        fieldNames.add("embededFile");
        fieldNames.add("fileId");
        fieldNames.add("scorm_zip");
        fieldNames.add("videoUrl");
        fieldNames.add("launchPoint");
        fieldNames.add("testPassword");
        fieldNames.add("testPasswordSalt");
        fieldNames.add("syncTimer");
        // Only the unmodifiable view is stored, so any later add or remove on FIELD_NAMES throws
        // UnsupportedOperationException and the list stays at 40 entries.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so only code in io.realm can create this proxy. The body ends construction:
     * after it, every setter takes its managed branch and writes through the row instead of
     * applying the default-value and exclusion rules of the construction branch.
     */
    OptionsRealmProxy() {
        // proxyState has already been injected by the time this constructor runs
        proxyState.setConstructionFinished();
    }

    // Binds this proxy to the realm, row and column info of the current thread's object context.
    @Override
    @SuppressWarnings("cast")
    public void k_() {
        // Guard that makes k_ take effect only once per instance: a second call keeps the
        // proxyState and columnInfo already bound instead of rebinding them to whatever context is
        // current at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The context is read from BaseRealm.g.get() and cast to RealmObjectContext. Its accessors
        // are used in a fixed pairing below: c() feeds columnInfo, a() the realm, b() the row, d()
        // the default-value flag and e() the excluded fields.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        // The cast assumes the context's column info was built for this Options table; column info
        // for any other class fails here with ClassCastException.
        this.columnInfo = (OptionsColumnInfo) context.c();
        // proxyState is created only after columnInfo is set; its four setter calls then copy the
        // realm, row, default-value flag and exclusions out of the same context.
        this.proxyState = new ProxyState<UnitContent>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.b());
        proxyState.setAcceptDefaultValue$realm(context.d());
        proxyState.setExcludeFields$realm(context.e());
    }

    /**
     * Returns the linked row as an EntryList, or null when the row's a(captionsIndex) reports
     * true. Like every accessor in this class, it calls the realm's e() before it touches the row.
     */
    @Override
    @SuppressWarnings("cast")
    public EntryList getCaptions2() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().a(columnInfo.captionsIndex)) {
            return null;
        }
        // The target row comes from m(captionsIndex) and is handed to the realm's a() together
        // with EntryList.class, false and an empty list from Collections.emptyList, which the
        // callee cannot modify.
        return proxyState.getRealm$realm().a(EntryList.class, proxyState.getRow$realm().m(columnInfo.captionsIndex), false, Collections.<String> emptyList());
    }

    /**
     * Sets or clears the captions link. While the proxy is under construction it may import an
     * unmanaged value first; once construction is finished it accepts only a managed, valid object
     * from the very same realm instance. A null clears the link in both branches.
     */
    @Override
    public void setCaptions(EntryList value) {
        if (proxyState.isUnderConstruction()) {
            // During construction the link is written only if the context allowed default values;
            // otherwise the call returns silently and the row keeps whatever link it already had.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // captions is the only property in this class whose setter honours the excluded-fields
            // list; the scalar setters apply only the default-value check.
            if (proxyState.getExcludeFields$realm().contains("captions")) {
                return;
            }
            // An unmanaged EntryList is replaced by the result of the realm's a(value) before
            // linking. The cast to Realm throws ClassCastException if the bound realm is some
            // other BaseRealm subclass.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) (proxyState.getRealm$realm())).a(value);
            }

            final Row row = proxyState.getRow$realm();
            // A null value clears the link with o(captionsIndex); a non-null value must pass both
            // checks below before the link is written through the row's table.
            if (value == null) {
                row.o(columnInfo.captionsIndex);
            } else {
                // Validity is checked even for a value just obtained from a(value), because only a
                // valid managed object has a row that can be linked.
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // The realms are compared by reference with !=, so an object from a different
                // Realm instance is rejected even when both instances refer to the same file.
                if (((RealmObjectProxy) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.b().b(columnInfo.captionsIndex, row.c(), ((RealmObjectProxy) value).m_().getRow$realm().c(), true);
            }
        } else {
            // Managed branch: after the realm's e() call, null clears the link with o(), and any
            // value that is unmanaged or no longer valid is refused with IllegalArgumentException
            // rather than imported as the construction branch does.
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().o(columnInfo.captionsIndex);
                return;
            }
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // Same reference check as in the construction branch, so both paths reject a target
            // that belongs to another realm instance.
            if (((RealmObjectProxy) value).m_().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }

            proxyState.getRow$realm().b(columnInfo.captionsIndex, ((RealmObjectProxy) value).m_().getRow$realm().c());
        }
    }

    /**
     * Reads repeatableWhen with the row's k() and casts it to String. Unlike the Boolean and
     * Integer getters there is no b() test first, so whatever k() yields for an empty cell is
     * passed straight back to the caller.
     */
    @Override
    @SuppressWarnings("cast")
    public String getRepeatableWhen2() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.repeatableWhenIndex);
    }

    /**
     * Two paths chosen by construction state. Under construction, and only if defaults are
     * accepted, a null goes through the three-argument a() on the row's table and a string through
     * the four-argument a(), both ending in true. Once built, null goes to the row's c() and a
     * string to the row's a().
     */
    @Override
    public void setRepeatableWhen(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.repeatableWhenIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.repeatableWhenIndex, row.c(), value, true);
            }
        } else {
            // The managed branch calls the realm's e() first, then picks c() for null and a() for
            // a string; returning right after c() keeps the a() write from ever running with a
            // null value.
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.repeatableWhenIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.repeatableWhenIndex, value);
        }
    }

    /**
     * Primitive getter. validateTable rejects any table where table.b() reports true for this
     * column, which is what lets the value from g() be cast straight to boolean with no null
     * branch.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getRepeatable() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.repeatableIndex);
    }

    /**
     * A primitive boolean cannot be null, so there is no null branch. Under construction the value
     * is written only when defaults are accepted; otherwise the row keeps the value it had.
     */
    @Override
    public void setRepeatable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.repeatableIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.repeatableIndex, value);
        }
    }

    /**
     * Reads autoplay with g() after the realm's e() call. copy, insert and insertOrUpdate always
     * write this column, false included, because a primitive boolean has no separate unset state
     * to skip.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getAutoplay() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.autoplayIndex);
    }

    /**
     * Follows the same primitive pattern as setRepeatable: exactly one write call per branch, the
     * branch chosen by isUnderConstruction.
     */
    @Override
    public void setAutoplay(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.autoplayIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.autoplayIndex, value);
        }
    }

    /**
     * Boxed Boolean: returns null when the row's b(showSpeedIndex) is true and otherwise casts g()
     * to Boolean. In createSchemaInfo this BOOLEAN column gets false as its last flag, unlike the
     * 17 columns read through primitive boolean getters.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean getShowSpeed2() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.showSpeedIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().g(columnInfo.showSpeedIndex);
    }

    /**
     * A null needs its own calls here, the three-argument table a() under construction and the
     * row's c() afterwards, because a Boolean may carry no value at all, unlike the primitive
     * flags above.
     */
    @Override
    public void setShowSpeed(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.showSpeedIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.showSpeedIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.showSpeedIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.showSpeedIndex, value);
        }
    }

    /**
     * Returns null when the row's b() reports true; otherwise the value from f() is narrowed with
     * (int). If f() yields a long, anything beyond int range wraps: 4294967303, which is 2^32 + 7,
     * would come back as 7.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getAccumulatedPoints2() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.accumulatedPointsIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.accumulatedPointsIndex);
    }

    /**
     * Null takes its own call in both branches, so the Integer is never unboxed when empty;
     * unboxing a null Integer into an int parameter would throw NullPointerException.
     */
    @Override
    public void setAccumulatedPoints(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.accumulatedPointsIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.accumulatedPointsIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.accumulatedPointsIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.accumulatedPointsIndex, value);
        }
    }

    /**
     * Read with g() and cast to boolean; since the return type is primitive, callers only ever see
     * true or false, never an unset state.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getAllowOneAnswer() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.allowOneAnswerIndex);
    }

    /**
     * Setting false is a real write, not a clear; insert and insertOrUpdate likewise write this
     * column for every object they handle, whatever its value.
     */
    @Override
    public void setAllowOneAnswer(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.allowOneAnswerIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.allowOneAnswerIndex, value);
        }
    }

    /**
     * A separate column from the scorm_zip string further down; this one is a primitive BOOLEAN,
     * and validateTable requires table.b() to report false for it.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getScormZipAvailable() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.scormZipAvailableIndex);
    }

    /**
     * When defaults are refused during construction the call returns early, so a false passed at
     * that point does not overwrite whatever the row already holds.
     */
    @Override
    public void setScormZipAvailable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.scormZipAvailableIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.scormZipAvailableIndex, value);
        }
    }

    /**
     * Primitive read: the realm's e() call still runs on every read even though no null check
     * follows it.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getShowGivenAnswers() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.showGivenAnswersIndex);
    }

    /**
     * Both branches write the same value; they differ only in whether the row's table a() with a
     * trailing true or the row's own a() performs the write.
     */
    @Override
    public void setShowGivenAnswers(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.showGivenAnswersIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.showGivenAnswersIndex, value);
        }
    }

    /**
     * Stored separately from the string column showCorrectAnswersWhen; the two are read, written
     * and validated independently, and nothing in this class ties one value to the other.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getShowCorrectAnswers() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.showCorrectAnswersIndex);
    }

    /**
     * copy, createDetachedCopy and both insert forms pass this value through unchanged from the
     * source object's getter.
     */
    @Override
    public void setShowCorrectAnswers(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.showCorrectAnswersIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.showCorrectAnswersIndex, value);
        }
    }

    /**
     * Has no numeric suffix, unlike getRepeatableWhen2, so callers in copy, insert and toString
     * use this exact name. The value comes from k() with no null pre-check.
     */
    @Override
    @SuppressWarnings("cast")
    public String getShowCorrectAnswersWhen() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.showCorrectAnswersWhenIndex);
    }

    /**
     * Standard nullable-string setter; insertOrUpdate reaches the same empty result for null by
     * calling nativeSetNull rather than this method.
     */
    @Override
    public void setShowCorrectAnswersWhen(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.showCorrectAnswersWhenIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.showCorrectAnswersWhenIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.showCorrectAnswersWhenIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.showCorrectAnswersWhenIndex, value);
        }
    }

    /**
     * The getter name carries a 3 rather than a 2, and every caller in this class, toString
     * included, uses getUrl3, so a rename has to reach all of them.
     */
    @Override
    @SuppressWarnings("cast")
    public String getUrl3() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.urlIndex);
    }

    /**
     * A null url under construction goes through the three-argument table a(), never the
     * four-argument form, so a null string is never passed where a value is expected.
     */
    @Override
    public void setUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.urlIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.urlIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.urlIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.urlIndex, value);
        }
    }

    /**
     * Primitive read; validateTable's rule for this column (table.b() must be false) is what the
     * unconditional cast to boolean relies on.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getShowIndicator() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.showIndicatorIndex);
    }

    /**
     * Only isUnderConstruction and the default-value flag decide whether anything is written; the
     * boolean itself needs no checking.
     */
    @Override
    public void setShowIndicator(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.showIndicatorIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.showIndicatorIndex, value);
        }
    }

    /**
     * Primitive read through g(); toString appends this value directly as true or false.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getShowScore() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.showScoreIndex);
    }

    /**
     * Same primitive pattern as the other flags; insert writes this column unconditionally, so
     * even a default false from a plain object ends up stored.
     */
    @Override
    public void setShowScore(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.showScoreIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.showScoreIndex, value);
        }
    }

    /**
     * Primitive read through g(); there is no null state, so a row always yields a definite value
     * for this flag.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getShuffleQuestions() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.shuffleQuestionsIndex);
    }

    /**
     * Same primitive pattern: with defaults refused under construction the call leaves the row
     * untouched.
     */
    @Override
    public void setShuffleQuestions(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.shuffleQuestionsIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.shuffleQuestionsIndex, value);
        }
    }

    /**
     * Independent of shuffleQuestions; each flag has its own column and neither getter consults
     * the other.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getShuffleAnswers() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.shuffleAnswersIndex);
    }

    /**
     * Same primitive pattern; copy and createDetachedCopy move this flag one-to-one from source to
     * target.
     */
    @Override
    public void setShuffleAnswers(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.shuffleAnswersIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.shuffleAnswersIndex, value);
        }
    }

    /**
     * No numeric suffix, unlike getAccumulatedPoints2, yet the same null rule applies: b() true
     * gives null, otherwise f() is narrowed with (int).
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getMandatoryAnswers() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.mandatoryAnswersIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.mandatoryAnswersIndex);
    }

    /**
     * Null and non-null take separate calls in both branches; insertOrUpdate mirrors this by using
     * nativeSetNull when the source value is null.
     */
    @Override
    public void setMandatoryAnswers(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.mandatoryAnswersIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.mandatoryAnswersIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.mandatoryAnswersIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.mandatoryAnswersIndex, value);
        }
    }

    /**
     * Primitive flag stored apart from attemptsLimitTimes; each column is read and written on its
     * own, so this flag can be false while a count is still stored.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getAttemptsLimit() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.attemptsLimitIndex);
    }

    /**
     * Writing false here leaves attemptsLimitTimes untouched; a caller that wants both changed
     * must call both setters.
     */
    @Override
    public void setAttemptsLimit(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.attemptsLimitIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.attemptsLimitIndex, value);
        }
    }

    /**
     * Boxed count with the same null test as the other Integer columns; toString prints the word
     * null, not 0, when b() reports true.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getAttemptsLimitTimes2() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.attemptsLimitTimesIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.attemptsLimitTimesIndex);
    }

    /**
     * The null branch matters here because the count is optional: insert skips the column entirely
     * for null, while insertOrUpdate writes an explicit null.
     */
    @Override
    public void setAttemptsLimitTimes(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.attemptsLimitTimesIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.attemptsLimitTimesIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.attemptsLimitTimesIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.attemptsLimitTimesIndex, value);
        }
    }

    /**
     * One of four parallel Integer columns, 12, 23, 34 and 45, each with its own position in
     * OptionsColumnInfo; they are read independently and no ordering between them is enforced in
     * this class.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getDelayAttempt12() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.delayAttempt12Index)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.delayAttempt12Index);
    }

    /**
     * Same null handling as setAccumulatedPoints; copy and createDetachedCopy pass a null straight
     * through, so an unset delay reaches the target as null.
     */
    @Override
    public void setDelayAttempt12(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.delayAttempt12Index, row.c(), true);
            } else {
                row.b().a(columnInfo.delayAttempt12Index, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.delayAttempt12Index);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.delayAttempt12Index, value);
        }
    }

    /**
     * Reads the second delay column; like the others, a (int) narrowing is applied to the value
     * from f() when b() reports false.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getDelayAttempt23() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.delayAttempt23Index)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.delayAttempt23Index);
    }

    /**
     * Writes only the delayAttempt23 column; the other three delay columns are unaffected by this
     * call.
     */
    @Override
    public void setDelayAttempt23(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.delayAttempt23Index, row.c(), true);
            } else {
                row.b().a(columnInfo.delayAttempt23Index, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.delayAttempt23Index);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.delayAttempt23Index, value);
        }
    }

    /**
     * Third of the four delay columns, with its own position delayAttempt34Index and the same
     * null-or-int rule.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getDelayAttempt34() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.delayAttempt34Index)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.delayAttempt34Index);
    }

    /**
     * Same two-branch, null-aware pattern as the other delay setters.
     */
    @Override
    public void setDelayAttempt34(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.delayAttempt34Index, row.c(), true);
            } else {
                row.b().a(columnInfo.delayAttempt34Index, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.delayAttempt34Index);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.delayAttempt34Index, value);
        }
    }

    /**
     * Last of the four delay columns; validateTable requires table.b() to be true for it, in line
     * with the null branch here.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getDelayAttempt45() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.delayAttempt45Index)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.delayAttempt45Index);
    }

    /**
     * Same pattern; in insertOrUpdate this column, like every Integer column, gets nativeSetNull
     * when the source value is null.
     */
    @Override
    public void setDelayAttempt45(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.delayAttempt45Index, row.c(), true);
            } else {
                row.b().a(columnInfo.delayAttempt45Index, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.delayAttempt45Index);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.delayAttempt45Index, value);
        }
    }

    /**
     * Primitive read; createSchemaInfo gives this column true as its last flag, as for every
     * primitive boolean column.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getShowStatistics() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.showStatisticsIndex);
    }

    /**
     * Same primitive pattern; no null branch exists because the parameter is a boolean.
     */
    @Override
    public void setShowStatistics(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.showStatisticsIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.showStatisticsIndex, value);
        }
    }

    /**
     * Primitive read of the longest column name in the table; its position field carries the same
     * name with the Index suffix.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getHideCorrectlyAnsweredQuestions() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.hideCorrectlyAnsweredQuestionsIndex);
    }

    /**
     * Same primitive pattern; the under-construction branch writes through the row's table with a
     * trailing true.
     */
    @Override
    public void setHideCorrectlyAnsweredQuestions(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.hideCorrectlyAnsweredQuestionsIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.hideCorrectlyAnsweredQuestionsIndex, value);
        }
    }

    /**
     * Primitive read through g() after the realm's e() call.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getCheckAnswers() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.checkAnswersIndex);
    }

    /**
     * Same primitive pattern as the other boolean setters.
     */
    @Override
    public void setCheckAnswers(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.checkAnswersIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.checkAnswersIndex, value);
        }
    }

    /**
     * Primitive read; validateTable throws for this column if table.b() reports true.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getGoBackForth() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.goBackForthIndex);
    }

    /**
     * Same primitive pattern; both insert forms write this column for every object.
     */
    @Override
    public void setGoBackForth(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.goBackForthIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.goBackForthIndex, value);
        }
    }

    /**
     * Primitive read through g(); toString shows it directly as true or false.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getAbandonImmediately() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.abandonImmediatelyIndex);
    }

    /**
     * Same primitive pattern; with defaults refused under construction nothing is written.
     */
    @Override
    public void setAbandonImmediately(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.abandonImmediatelyIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.abandonImmediatelyIndex, value);
        }
    }

    /**
     * Carries a 2 suffix while getMessageIfNotpassed does not, so the two message getters must be
     * called by their exact, differing names.
     */
    @Override
    @SuppressWarnings("cast")
    public String getMessageIfPassed2() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.messageIfPassedIndex);
    }

    /**
     * Nullable-string setter; a null goes through c() once the proxy is built.
     */
    @Override
    public void setMessageIfPassed(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.messageIfPassedIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.messageIfPassedIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.messageIfPassedIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.messageIfPassedIndex, value);
        }
    }

    /**
     * Reads the column named "messageIfNotpassed", lowercase p, with k() and no null pre-check.
     */
    @Override
    @SuppressWarnings("cast")
    public String getMessageIfNotpassed() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.messageIfNotpassedIndex);
    }

    /**
     * Same nullable-string pattern as setMessageIfPassed, writing only the messageIfNotpassed
     * column.
     */
    @Override
    public void setMessageIfNotpassed(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.messageIfNotpassedIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.messageIfNotpassedIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.messageIfNotpassedIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.messageIfNotpassedIndex, value);
        }
    }

    /**
     * Primitive read; the last primitive boolean column in schema order.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getTestEvidence() {
        proxyState.getRealm$realm().e();
        return (boolean) proxyState.getRow$realm().g(columnInfo.testEvidenceIndex);
    }

    /**
     * Same primitive pattern; copy, insert and detach pass it through unchanged.
     */
    @Override
    public void setTestEvidence(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
                row.b().a(columnInfo.testEvidenceIndex, row.c(), value, true);
        } else {
            proxyState.getRealm$realm().e();
            proxyState.getRow$realm().a(columnInfo.testEvidenceIndex, value);
        }
    }

    /**
     * String read through k(); the name carries a 2 suffix, which copy, insert and toString all
     * use.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSourceType2() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.sourceTypeIndex);
    }

    /**
     * Nullable-string setter; insert skips this column when the value is null.
     */
    @Override
    public void setSourceType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.sourceTypeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.sourceTypeIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.sourceTypeIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.sourceTypeIndex, value);
        }
    }

    /**
     * Stored as a nullable INTEGER column, not a boolean: null when b() reports true, otherwise
     * f() narrowed with (int).
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getEmbededFile2() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.embededFileIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().f(columnInfo.embededFileIndex);
    }

    /**
     * Integer setter with separate null calls; insertOrUpdate writes nativeSetNull for a null
     * source value.
     */
    @Override
    public void setEmbededFile(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.embededFileIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.embededFileIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.embededFileIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.embededFileIndex, value);
        }
    }

    /**
     * String read through k(); the value is not parsed or checked, only returned.
     */
    @Override
    @SuppressWarnings("cast")
    public String getFileId2() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.fileIdIndex);
    }

    /**
     * Nullable-string setter, same two-branch pattern as the others.
     */
    @Override
    public void setFileId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.fileIdIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.fileIdIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.fileIdIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.fileIdIndex, value);
        }
    }

    /**
     * Reads the column stored as "scorm_zip" through scormZipIndex; the accessor name has no
     * underscore and no numeric suffix.
     */
    @Override
    @SuppressWarnings("cast")
    public String getScormZip() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.scormZipIndex);
    }

    /**
     * Writes the "scorm_zip" column; independent of the scormZipAvailable flag, which has its own
     * setter.
     */
    @Override
    public void setScormZip(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.scormZipIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.scormZipIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.scormZipIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.scormZipIndex, value);
        }
    }

    /**
     * String read through k() with no null pre-check.
     */
    @Override
    @SuppressWarnings("cast")
    public String getVideoUrl() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.videoUrlIndex);
    }

    /**
     * Nullable-string setter, same two-branch pattern.
     */
    @Override
    public void setVideoUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.videoUrlIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.videoUrlIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.videoUrlIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.videoUrlIndex, value);
        }
    }

    /**
     * String read through k(); the 2 suffix is part of the name every caller here uses.
     */
    @Override
    @SuppressWarnings("cast")
    public String getLaunchPoint2() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.launchPointIndex);
    }

    /**
     * Nullable-string setter, same two-branch pattern.
     */
    @Override
    public void setLaunchPoint(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.launchPointIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.launchPointIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.launchPointIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.launchPointIndex, value);
        }
    }

    /**
     * The second boxed BOOLEAN column after showSpeed: null when b() reports true, otherwise g()
     * cast to Boolean.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean getTestPassword2() {
        proxyState.getRealm$realm().e();
        if (proxyState.getRow$realm().b(columnInfo.testPasswordIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().g(columnInfo.testPasswordIndex);
    }

    /**
     * Boolean setter with a null branch, so an unset value is kept apart from false.
     */
    @Override
    public void setTestPassword(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.testPasswordIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.testPasswordIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.testPasswordIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.testPasswordIndex, value);
        }
    }

    /**
     * String read through k(); stored separately from the testPassword flag, and nothing here
     * links the two.
     */
    @Override
    @SuppressWarnings("cast")
    public String getTestPasswordSalt2() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.testPasswordSaltIndex);
    }

    /**
     * Nullable-string setter; insert writes it only when non-null.
     */
    @Override
    public void setTestPasswordSalt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.testPasswordSaltIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.testPasswordSaltIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.testPasswordSaltIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.testPasswordSaltIndex, value);
        }
    }

    /**
     * Stored as a STRING column, not a number, so no (int) narrowing applies; the value is
     * returned as k() yields it.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSyncTimer2() {
        proxyState.getRealm$realm().e();
        return (java.lang.String) proxyState.getRow$realm().k(columnInfo.syncTimerIndex);
    }

    /**
     * Last setter in column order, with the same nullable-string pattern as the others.
     */
    @Override
    public void setSyncTimer(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.b().a(columnInfo.syncTimerIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.syncTimerIndex, row.c(), value, true);
            }
        } else {
            proxyState.getRealm$realm().e();
            if (value == null) {
                proxyState.getRow$realm().c(columnInfo.syncTimerIndex);
                return;
            }
            proxyState.getRow$realm().a(columnInfo.syncTimerIndex, value);
        }
    }

    /**
     * Returns the schema built once during class initialization; every caller gets the same
     * OsObjectSchemaInfo instance.
     */
    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Created once during class initialization and shared by every getSchemaInfo call.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

    /**
     * Declares the Options class with its 40 properties, in the same order as FIELD_NAMES and
     * OptionsColumnInfo.
     */
    private static OsObjectSchemaInfo createSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Options");
        // The link property names "Captions" as its target class, matching the "class_Captions"
        // table that validateTable requires to exist.
        builder.a("captions", RealmFieldType.OBJECT, "Captions");
        // Scalar entries take three flags. The last one is true for exactly the 17 BOOLEAN columns
        // read through primitive getters and false for every String, Integer and boxed Boolean
        // column.
        builder.a("repeatableWhen", RealmFieldType.STRING, false, false, false);
        builder.a("repeatable", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("autoplay", RealmFieldType.BOOLEAN, false, false, true);
        // showSpeed is BOOLEAN yet gets false as its last flag, as testPassword does, in line with
        // both being boxed Booleans in the accessors.
        builder.a("showSpeed", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("accumulatedPoints", RealmFieldType.INTEGER, false, false, false);
        builder.a("allowOneAnswer", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("scormZipAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("showGivenAnswers", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("showCorrectAnswers", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("showCorrectAnswersWhen", RealmFieldType.STRING, false, false, false);
        builder.a("url", RealmFieldType.STRING, false, false, false);
        builder.a("showIndicator", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("showScore", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("shuffleQuestions", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("shuffleAnswers", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("mandatoryAnswers", RealmFieldType.INTEGER, false, false, false);
        builder.a("attemptsLimit", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("attemptsLimitTimes", RealmFieldType.INTEGER, false, false, false);
        builder.a("delayAttempt12", RealmFieldType.INTEGER, false, false, false);
        builder.a("delayAttempt23", RealmFieldType.INTEGER, false, false, false);
        builder.a("delayAttempt34", RealmFieldType.INTEGER, false, false, false);
        builder.a("delayAttempt45", RealmFieldType.INTEGER, false, false, false);
        builder.a("showStatistics", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("hideCorrectlyAnsweredQuestions", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("checkAnswers", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("goBackForth", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("abandonImmediately", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("messageIfPassed", RealmFieldType.STRING, false, false, false);
        builder.a("messageIfNotpassed", RealmFieldType.STRING, false, false, false);
        builder.a("testEvidence", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("sourceType", RealmFieldType.STRING, false, false, false);
        builder.a("embededFile", RealmFieldType.INTEGER, false, false, false);
        builder.a("fileId", RealmFieldType.STRING, false, false, false);
        builder.a("scorm_zip", RealmFieldType.STRING, false, false, false);
        builder.a("videoUrl", RealmFieldType.STRING, false, false, false);
        builder.a("launchPoint", RealmFieldType.STRING, false, false, false);
        builder.a("testPassword", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("testPasswordSalt", RealmFieldType.STRING, false, false, false);
        builder.a("syncTimer", RealmFieldType.STRING, false, false, false);
        // The no-argument builder.a() produces the value that schemaInfo keeps.
        return builder.a();
    }

    /**
     * Name of the stored table, "Options" with a class_ prefix; validateTable uses the same
     * literal directly rather than calling this method.
     */
    public static String getTableName() {
        return "class_Options";
    }

    /**
     * Checks that the stored "class_Options" table matches the 40 columns this proxy expects and
     * returns the positions for them. Every mismatch throws RealmMigrationNeededException built
     * from sharedRealm.h() and a message naming the field. The checks run in a fixed order and the
     * first failure ends the call, so one call reports one problem.
     */
    @SuppressWarnings("cast")
    public static OptionsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table must exist before anything else is read; sharedRealm.a("class_Options")
        // returning false means no Options class at all.
        if (!sharedRealm.a("class_Options")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'Options' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_Options");
        final long columnCount = table.c();
        // Count check, worked through: 38 columns throws "less than expected"; 40 passes; 42 with
        // allowExtraColumns true is logged with RealmLog.a and accepted; 42 with it false throws
        // "more than expected". Fewer columns are never tolerated.
        if (columnCount != 40) {
            if (columnCount < 40) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 40 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 40 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 40 but was " + columnCount);
            }
        }
        // Maps every column name to its type, including any extra columns allowed above, so each
        // field check can look up by name whatever the position; if two columns shared a name, the
        // HashMap would keep the later type.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Positions are looked up before the per-field checks because the nullability tests below
        // need each field's position.
        final OptionsColumnInfo columnInfo = new OptionsColumnInfo(sharedRealm, table);
        // A true table.e() aborts with a message naming the column found through
        // table.c(table.d()).
        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }
        // Each field is checked in three steps: presence, type, then nullability. Presence comes
        // first because columnTypes.get returns null for a missing name, which would otherwise
        // surface as a misleading type error.
        if (!columnTypes.containsKey("captions")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'captions' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("captions") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Captions' for field 'captions'");
        }
        // For the link column the target table "class_Captions" must also exist, and
        // table.f(captionsIndex).a(table_1) must hold; otherwise the message reports both tables'
        // j() values.
        if (!sharedRealm.a("class_Captions")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Captions' for field 'captions'");
        }
        Table table_1 = sharedRealm.b("class_Captions");
        if (!table.f(columnInfo.captionsIndex).a(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmObject for field 'captions': '" + table.f(columnInfo.captionsIndex).j() + "' expected - was '" + table_1.j() + "'");
        }
        if (!columnTypes.containsKey("repeatableWhen")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'repeatableWhen' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("repeatableWhen") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'repeatableWhen' in existing Realm file.");
        }
        // Rule for String columns: table.b() at the column's position must be true or the table is
        // rejected. The same rule is applied below to every String, Integer and boxed Boolean
        // column.
        if (!table.b(columnInfo.repeatableWhenIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'repeatableWhen' is required. Either set @Required to field 'repeatableWhen' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("repeatable")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'repeatable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("repeatable") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'repeatable' in existing Realm file.");
        }
        // Inverse rule for primitive boolean columns: table.b() must be false, which is what
        // getRepeatable relies on when it casts g() without a null test.
        if (table.b(columnInfo.repeatableIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'repeatable' does support null values in the existing Realm file. Use corresponding boxed type for field 'repeatable' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("autoplay")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'autoplay' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("autoplay") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'autoplay' in existing Realm file.");
        }
        if (table.b(columnInfo.autoplayIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'autoplay' does support null values in the existing Realm file. Use corresponding boxed type for field 'autoplay' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("showSpeed")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'showSpeed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("showSpeed") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Boolean' for field 'showSpeed' in existing Realm file.");
        }
        // showSpeed is BOOLEAN like repeatable but read as a boxed Boolean, so here table.b() must
        // be true, matching the null branch in getShowSpeed2.
        if (!table.b(columnInfo.showSpeedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'showSpeed' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'showSpeed' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("accumulatedPoints")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'accumulatedPoints' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("accumulatedPoints") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'accumulatedPoints' in existing Realm file.");
        }
        // Integer columns follow the String rule, table.b() must be true, which fits
        // getAccumulatedPoints2 returning null when the row's b() is true.
        if (!table.b(columnInfo.accumulatedPointsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'accumulatedPoints' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'accumulatedPoints' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("allowOneAnswer")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'allowOneAnswer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("allowOneAnswer") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'allowOneAnswer' in existing Realm file.");
        }
        if (table.b(columnInfo.allowOneAnswerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'allowOneAnswer' does support null values in the existing Realm file. Use corresponding boxed type for field 'allowOneAnswer' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("scormZipAvailable")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'scormZipAvailable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("scormZipAvailable") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'scormZipAvailable' in existing Realm file.");
        }
        if (table.b(columnInfo.scormZipAvailableIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'scormZipAvailable' does support null values in the existing Realm file. Use corresponding boxed type for field 'scormZipAvailable' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("showGivenAnswers")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'showGivenAnswers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("showGivenAnswers") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'showGivenAnswers' in existing Realm file.");
        }
        if (table.b(columnInfo.showGivenAnswersIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'showGivenAnswers' does support null values in the existing Realm file. Use corresponding boxed type for field 'showGivenAnswers' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("showCorrectAnswers")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'showCorrectAnswers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("showCorrectAnswers") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'showCorrectAnswers' in existing Realm file.");
        }
        if (table.b(columnInfo.showCorrectAnswersIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'showCorrectAnswers' does support null values in the existing Realm file. Use corresponding boxed type for field 'showCorrectAnswers' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("showCorrectAnswersWhen")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'showCorrectAnswersWhen' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("showCorrectAnswersWhen") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'showCorrectAnswersWhen' in existing Realm file.");
        }
        if (!table.b(columnInfo.showCorrectAnswersWhenIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'showCorrectAnswersWhen' is required. Either set @Required to field 'showCorrectAnswersWhen' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("showIndicator")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'showIndicator' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("showIndicator") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'showIndicator' in existing Realm file.");
        }
        if (table.b(columnInfo.showIndicatorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'showIndicator' does support null values in the existing Realm file. Use corresponding boxed type for field 'showIndicator' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("showScore")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'showScore' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("showScore") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'showScore' in existing Realm file.");
        }
        if (table.b(columnInfo.showScoreIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'showScore' does support null values in the existing Realm file. Use corresponding boxed type for field 'showScore' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("shuffleQuestions")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'shuffleQuestions' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shuffleQuestions") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'shuffleQuestions' in existing Realm file.");
        }
        if (table.b(columnInfo.shuffleQuestionsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'shuffleQuestions' does support null values in the existing Realm file. Use corresponding boxed type for field 'shuffleQuestions' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("shuffleAnswers")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'shuffleAnswers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shuffleAnswers") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'shuffleAnswers' in existing Realm file.");
        }
        if (table.b(columnInfo.shuffleAnswersIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'shuffleAnswers' does support null values in the existing Realm file. Use corresponding boxed type for field 'shuffleAnswers' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mandatoryAnswers")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'mandatoryAnswers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mandatoryAnswers") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'mandatoryAnswers' in existing Realm file.");
        }
        if (!table.b(columnInfo.mandatoryAnswersIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'mandatoryAnswers' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'mandatoryAnswers' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("attemptsLimit")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'attemptsLimit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("attemptsLimit") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'attemptsLimit' in existing Realm file.");
        }
        if (table.b(columnInfo.attemptsLimitIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'attemptsLimit' does support null values in the existing Realm file. Use corresponding boxed type for field 'attemptsLimit' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("attemptsLimitTimes")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'attemptsLimitTimes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("attemptsLimitTimes") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'attemptsLimitTimes' in existing Realm file.");
        }
        if (!table.b(columnInfo.attemptsLimitTimesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'attemptsLimitTimes' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'attemptsLimitTimes' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("delayAttempt12")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'delayAttempt12' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("delayAttempt12") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'delayAttempt12' in existing Realm file.");
        }
        if (!table.b(columnInfo.delayAttempt12Index)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'delayAttempt12' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'delayAttempt12' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("delayAttempt23")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'delayAttempt23' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("delayAttempt23") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'delayAttempt23' in existing Realm file.");
        }
        if (!table.b(columnInfo.delayAttempt23Index)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'delayAttempt23' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'delayAttempt23' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("delayAttempt34")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'delayAttempt34' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("delayAttempt34") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'delayAttempt34' in existing Realm file.");
        }
        if (!table.b(columnInfo.delayAttempt34Index)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'delayAttempt34' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'delayAttempt34' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("delayAttempt45")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'delayAttempt45' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("delayAttempt45") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'delayAttempt45' in existing Realm file.");
        }
        if (!table.b(columnInfo.delayAttempt45Index)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'delayAttempt45' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'delayAttempt45' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("showStatistics")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'showStatistics' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("showStatistics") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'showStatistics' in existing Realm file.");
        }
        if (table.b(columnInfo.showStatisticsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'showStatistics' does support null values in the existing Realm file. Use corresponding boxed type for field 'showStatistics' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("hideCorrectlyAnsweredQuestions")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'hideCorrectlyAnsweredQuestions' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hideCorrectlyAnsweredQuestions") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'hideCorrectlyAnsweredQuestions' in existing Realm file.");
        }
        if (table.b(columnInfo.hideCorrectlyAnsweredQuestionsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'hideCorrectlyAnsweredQuestions' does support null values in the existing Realm file. Use corresponding boxed type for field 'hideCorrectlyAnsweredQuestions' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("checkAnswers")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'checkAnswers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("checkAnswers") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'checkAnswers' in existing Realm file.");
        }
        if (table.b(columnInfo.checkAnswersIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'checkAnswers' does support null values in the existing Realm file. Use corresponding boxed type for field 'checkAnswers' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("goBackForth")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'goBackForth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("goBackForth") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'goBackForth' in existing Realm file.");
        }
        if (table.b(columnInfo.goBackForthIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'goBackForth' does support null values in the existing Realm file. Use corresponding boxed type for field 'goBackForth' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("abandonImmediately")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'abandonImmediately' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("abandonImmediately") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'abandonImmediately' in existing Realm file.");
        }
        if (table.b(columnInfo.abandonImmediatelyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'abandonImmediately' does support null values in the existing Realm file. Use corresponding boxed type for field 'abandonImmediately' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("messageIfPassed")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'messageIfPassed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageIfPassed") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'messageIfPassed' in existing Realm file.");
        }
        if (!table.b(columnInfo.messageIfPassedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'messageIfPassed' is required. Either set @Required to field 'messageIfPassed' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("messageIfNotpassed")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'messageIfNotpassed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageIfNotpassed") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'messageIfNotpassed' in existing Realm file.");
        }
        if (!table.b(columnInfo.messageIfNotpassedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'messageIfNotpassed' is required. Either set @Required to field 'messageIfNotpassed' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("testEvidence")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'testEvidence' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("testEvidence") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'testEvidence' in existing Realm file.");
        }
        if (table.b(columnInfo.testEvidenceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'testEvidence' does support null values in the existing Realm file. Use corresponding boxed type for field 'testEvidence' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sourceType")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'sourceType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sourceType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'sourceType' in existing Realm file.");
        }
        if (!table.b(columnInfo.sourceTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'sourceType' is required. Either set @Required to field 'sourceType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("embededFile")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'embededFile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("embededFile") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Integer' for field 'embededFile' in existing Realm file.");
        }
        if (!table.b(columnInfo.embededFileIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'embededFile' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'embededFile' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("fileId")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'fileId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fileId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'fileId' in existing Realm file.");
        }
        if (!table.b(columnInfo.fileIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'fileId' is required. Either set @Required to field 'fileId' or migrate using RealmObjectSchema.setNullable().");
        }
        // Checked under the stored name "scorm_zip", while the position used comes from
        // scormZipIndex.
        if (!columnTypes.containsKey("scorm_zip")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'scorm_zip' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("scorm_zip") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'scorm_zip' in existing Realm file.");
        }
        if (!table.b(columnInfo.scormZipIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'scorm_zip' is required. Either set @Required to field 'scorm_zip' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("videoUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'videoUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("videoUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'videoUrl' in existing Realm file.");
        }
        if (!table.b(columnInfo.videoUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'videoUrl' is required. Either set @Required to field 'videoUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("launchPoint")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'launchPoint' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("launchPoint") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'launchPoint' in existing Realm file.");
        }
        if (!table.b(columnInfo.launchPointIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'launchPoint' is required. Either set @Required to field 'launchPoint' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("testPassword")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'testPassword' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("testPassword") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Boolean' for field 'testPassword' in existing Realm file.");
        }
        // testPassword is the second boxed BOOLEAN column and takes the same rule as showSpeed.
        if (!table.b(columnInfo.testPasswordIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'testPassword' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'testPassword' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("testPasswordSalt")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'testPasswordSalt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("testPasswordSalt") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'testPasswordSalt' in existing Realm file.");
        }
        if (!table.b(columnInfo.testPasswordSaltIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'testPasswordSalt' is required. Either set @Required to field 'testPasswordSalt' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("syncTimer")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'syncTimer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("syncTimer") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'syncTimer' in existing Realm file.");
        }
        if (!table.b(columnInfo.syncTimerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'syncTimer' is required. Either set @Required to field 'syncTimer' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reaching this point means all 40 fields passed; the column info built before the checks
        // is what the accessors will use.
        return columnInfo;
    }

    /**
     * Puts a UnitContent into the given realm and returns the object itself, an object already
     * recorded in cache, or a fresh copy from copy. cache maps source objects to their managed
     * counterparts and is shared with the recursive captions copy.
     */
    public static UnitContent copyOrUpdate(Realm realm, UnitContent object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy whose realm's c field differs from the target realm's c is rejected with
        // IllegalArgumentException, with the message about Realm instances in other threads.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a realm whose h() equals the target's h() is returned
        // unchanged, and nothing is copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        // The cache lookup keeps the same source object from being copied twice when it is reached
        // more than once in one operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UnitContent) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row-backed UnitContent with realm.a(UnitContent.class, false, empty list) and
     * fills all 40 properties from newObject through ProfileRealmInterface getters and setters.
     * The update flag is used only when forwarding the captions object to
     * CaptionsRealmProxy.copyOrUpdate.
     */
    public static UnitContent copy(Realm realm, UnitContent newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UnitContent) cachedRealmObject;
        } else {
            UnitContent realmObject = realm.a(UnitContent.class, false, Collections.<String> emptyList());
            // The new object is recorded before any field is copied; if the captions graph leads
            // back to newObject, the recursive call finds it in the cache and links to it instead
            // of recursing without end.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            final UnitContent realmObjectSource = (UnitContent) newObject;
            final UnitContent realmObjectCopy = (UnitContent) realmObject;
            EntryList captionsObj = ((ProfileRealmInterface) realmObjectSource).getCaptions2();
            // captions is resolved in three ways: null clears the link, a source already in the
            // cache reuses its copy, and anything else is copied or updated by CaptionsRealmProxy
            // with the same cache and flag.
            if (captionsObj == null) {
                ((ProfileRealmInterface) realmObjectCopy).setCaptions((EntryList) null);
            } else {
                EntryList cachecaptions = (EntryList) cache.get(captionsObj);
                if (cachecaptions != null) {
                    ((ProfileRealmInterface) realmObjectCopy).setCaptions(cachecaptions);
                } else {
                    ((ProfileRealmInterface) realmObjectCopy).setCaptions(CaptionsRealmProxy.copyOrUpdate(realm, captionsObj, update, cache));
                }
            }
            ((ProfileRealmInterface) realmObjectCopy).setRepeatableWhen(((ProfileRealmInterface) realmObjectSource).getRepeatableWhen2());
            ((ProfileRealmInterface) realmObjectCopy).setRepeatable(((ProfileRealmInterface) realmObjectSource).getRepeatable());
            ((ProfileRealmInterface) realmObjectCopy).setAutoplay(((ProfileRealmInterface) realmObjectSource).getAutoplay());
            ((ProfileRealmInterface) realmObjectCopy).setShowSpeed(((ProfileRealmInterface) realmObjectSource).getShowSpeed2());
            ((ProfileRealmInterface) realmObjectCopy).setAccumulatedPoints(((ProfileRealmInterface) realmObjectSource).getAccumulatedPoints2());
            ((ProfileRealmInterface) realmObjectCopy).setAllowOneAnswer(((ProfileRealmInterface) realmObjectSource).getAllowOneAnswer());
            ((ProfileRealmInterface) realmObjectCopy).setScormZipAvailable(((ProfileRealmInterface) realmObjectSource).getScormZipAvailable());
            ((ProfileRealmInterface) realmObjectCopy).setShowGivenAnswers(((ProfileRealmInterface) realmObjectSource).getShowGivenAnswers());
            ((ProfileRealmInterface) realmObjectCopy).setShowCorrectAnswers(((ProfileRealmInterface) realmObjectSource).getShowCorrectAnswers());
            ((ProfileRealmInterface) realmObjectCopy).setShowCorrectAnswersWhen(((ProfileRealmInterface) realmObjectSource).getShowCorrectAnswersWhen());
            ((ProfileRealmInterface) realmObjectCopy).setUrl(((ProfileRealmInterface) realmObjectSource).getUrl3());
            ((ProfileRealmInterface) realmObjectCopy).setShowIndicator(((ProfileRealmInterface) realmObjectSource).getShowIndicator());
            ((ProfileRealmInterface) realmObjectCopy).setShowScore(((ProfileRealmInterface) realmObjectSource).getShowScore());
            ((ProfileRealmInterface) realmObjectCopy).setShuffleQuestions(((ProfileRealmInterface) realmObjectSource).getShuffleQuestions());
            ((ProfileRealmInterface) realmObjectCopy).setShuffleAnswers(((ProfileRealmInterface) realmObjectSource).getShuffleAnswers());
            ((ProfileRealmInterface) realmObjectCopy).setMandatoryAnswers(((ProfileRealmInterface) realmObjectSource).getMandatoryAnswers());
            ((ProfileRealmInterface) realmObjectCopy).setAttemptsLimit(((ProfileRealmInterface) realmObjectSource).getAttemptsLimit());
            ((ProfileRealmInterface) realmObjectCopy).setAttemptsLimitTimes(((ProfileRealmInterface) realmObjectSource).getAttemptsLimitTimes2());
            ((ProfileRealmInterface) realmObjectCopy).setDelayAttempt12(((ProfileRealmInterface) realmObjectSource).getDelayAttempt12());
            ((ProfileRealmInterface) realmObjectCopy).setDelayAttempt23(((ProfileRealmInterface) realmObjectSource).getDelayAttempt23());
            ((ProfileRealmInterface) realmObjectCopy).setDelayAttempt34(((ProfileRealmInterface) realmObjectSource).getDelayAttempt34());
            ((ProfileRealmInterface) realmObjectCopy).setDelayAttempt45(((ProfileRealmInterface) realmObjectSource).getDelayAttempt45());
            ((ProfileRealmInterface) realmObjectCopy).setShowStatistics(((ProfileRealmInterface) realmObjectSource).getShowStatistics());
            ((ProfileRealmInterface) realmObjectCopy).setHideCorrectlyAnsweredQuestions(((ProfileRealmInterface) realmObjectSource).getHideCorrectlyAnsweredQuestions());
            ((ProfileRealmInterface) realmObjectCopy).setCheckAnswers(((ProfileRealmInterface) realmObjectSource).getCheckAnswers());
            ((ProfileRealmInterface) realmObjectCopy).setGoBackForth(((ProfileRealmInterface) realmObjectSource).getGoBackForth());
            ((ProfileRealmInterface) realmObjectCopy).setAbandonImmediately(((ProfileRealmInterface) realmObjectSource).getAbandonImmediately());
            ((ProfileRealmInterface) realmObjectCopy).setMessageIfPassed(((ProfileRealmInterface) realmObjectSource).getMessageIfPassed2());
            ((ProfileRealmInterface) realmObjectCopy).setMessageIfNotpassed(((ProfileRealmInterface) realmObjectSource).getMessageIfNotpassed());
            ((ProfileRealmInterface) realmObjectCopy).setTestEvidence(((ProfileRealmInterface) realmObjectSource).getTestEvidence());
            ((ProfileRealmInterface) realmObjectCopy).setSourceType(((ProfileRealmInterface) realmObjectSource).getSourceType2());
            ((ProfileRealmInterface) realmObjectCopy).setEmbededFile(((ProfileRealmInterface) realmObjectSource).getEmbededFile2());
            ((ProfileRealmInterface) realmObjectCopy).setFileId(((ProfileRealmInterface) realmObjectSource).getFileId2());
            ((ProfileRealmInterface) realmObjectCopy).setScormZip(((ProfileRealmInterface) realmObjectSource).getScormZip());
            ((ProfileRealmInterface) realmObjectCopy).setVideoUrl(((ProfileRealmInterface) realmObjectSource).getVideoUrl());
            ((ProfileRealmInterface) realmObjectCopy).setLaunchPoint(((ProfileRealmInterface) realmObjectSource).getLaunchPoint2());
            ((ProfileRealmInterface) realmObjectCopy).setTestPassword(((ProfileRealmInterface) realmObjectSource).getTestPassword2());
            ((ProfileRealmInterface) realmObjectCopy).setTestPasswordSalt(((ProfileRealmInterface) realmObjectSource).getTestPasswordSalt2());
            ((ProfileRealmInterface) realmObjectCopy).setSyncTimer(((ProfileRealmInterface) realmObjectSource).getSyncTimer2());
            // The remaining 39 properties have been copied one by one, with nullable values passed
            // through as null; the object returned is the one stored in cache above.
            return realmObject;
        }
    }

    /**
     * Writes object into a new row and returns its key. Unlike copy, no proxy is created: values
     * go straight to the table through Table.native calls using the raw table pointer and
     * positions from realm.schema.c(UnitContent.class). Null nullable values are skipped, so those
     * cells keep whatever the fresh row holds.
     */
    public static long insert(Realm realm, UnitContent object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm with the same h() is not inserted again; its
        // existing row's c() value is returned instead.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        Table table = realm.d(UnitContent.class);
        long tableNativePtr = table.getNativePtr();
        OptionsColumnInfo columnInfo = (OptionsColumnInfo) realm.schema.c(UnitContent.class);
        // The key comes from OsObject.b(table) and is cached before the captions link is followed,
        // so a cycle back to this object finds its key instead of inserting a second row.
        long objKey = OsObject.b(table);
        cache.put(object, objKey);
        ProfileRealmInterface objectSource = (ProfileRealmInterface) object;

        // The captions key is taken from the cache when present; otherwise
        // CaptionsRealmProxy.insert adds the target and returns its key, which nativeSetLink then
        // stores in this row.
        EntryList captionsObj = ((ProfileRealmInterface) object).getCaptions2();
        if (captionsObj != null) {
            Long cacheField_captions = (Long) cache.get(captionsObj);
            if (cacheField_captions == null) {
                cacheField_captions = CaptionsRealmProxy.insert(realm, captionsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.captionsIndex, objKey, cacheField_captions, false);
        }
        // Pattern for nullable values: read once, and write only when non-null; a null leaves the
        // cell as the new row created it.
        String repeatableWhen = ((ProfileRealmInterface) object).getRepeatableWhen2();
        if (repeatableWhen != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.repeatableWhenIndex, objKey, repeatableWhen, false);
        }
        // Primitive booleans are written unconditionally, so false is stored just as true is.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.repeatableIndex, objKey, ((ProfileRealmInterface) object).getRepeatable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoplayIndex, objKey, ((ProfileRealmInterface) object).getAutoplay(), false);
        // For boxed values the getter is called a second time for the write; the earlier null test
        // keeps that second call's unboxing from throwing NullPointerException.
        Boolean showSpeed = ((ProfileRealmInterface) object).getShowSpeed2();
        if (showSpeed != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showSpeedIndex, objKey, ((ProfileRealmInterface) object).getShowSpeed2(), false);
        }
        Number accumulatedPoints = ((ProfileRealmInterface) object).getAccumulatedPoints2();
        if (accumulatedPoints != null) {
            // The Integer is unboxed and widened to long for nativeSetLong, so 12 is stored as
            // 12L.
            Table.nativeSetLong(tableNativePtr, columnInfo.accumulatedPointsIndex, objKey, ((ProfileRealmInterface) object).getAccumulatedPoints2(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.allowOneAnswerIndex, objKey, ((ProfileRealmInterface) object).getAllowOneAnswer(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.scormZipAvailableIndex, objKey, ((ProfileRealmInterface) object).getScormZipAvailable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showGivenAnswersIndex, objKey, ((ProfileRealmInterface) object).getShowGivenAnswers(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showCorrectAnswersIndex, objKey, ((ProfileRealmInterface) object).getShowCorrectAnswers(), false);
        String showCorrectAnswersWhen = ((ProfileRealmInterface) object).getShowCorrectAnswersWhen();
        if (showCorrectAnswersWhen != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.showCorrectAnswersWhenIndex, objKey, showCorrectAnswersWhen, false);
        }
        String url = ((ProfileRealmInterface) object).getUrl3();
        if (url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, objKey, url, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showIndicatorIndex, objKey, ((ProfileRealmInterface) object).getShowIndicator(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showScoreIndex, objKey, ((ProfileRealmInterface) object).getShowScore(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shuffleQuestionsIndex, objKey, ((ProfileRealmInterface) object).getShuffleQuestions(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shuffleAnswersIndex, objKey, ((ProfileRealmInterface) object).getShuffleAnswers(), false);
        Number mandatoryAnswers = ((ProfileRealmInterface) object).getMandatoryAnswers();
        if (mandatoryAnswers != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mandatoryAnswersIndex, objKey, ((ProfileRealmInterface) object).getMandatoryAnswers(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.attemptsLimitIndex, objKey, ((ProfileRealmInterface) object).getAttemptsLimit(), false);
        Number attemptsLimitTimes = ((ProfileRealmInterface) object).getAttemptsLimitTimes2();
        if (attemptsLimitTimes != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.attemptsLimitTimesIndex, objKey, ((ProfileRealmInterface) object).getAttemptsLimitTimes2(), false);
        }
        Number delayAttempt12 = ((ProfileRealmInterface) object).getDelayAttempt12();
        if (delayAttempt12 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt12Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt12(), false);
        }
        Number delayAttempt23 = ((ProfileRealmInterface) object).getDelayAttempt23();
        if (delayAttempt23 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt23Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt23(), false);
        }
        Number delayAttempt34 = ((ProfileRealmInterface) object).getDelayAttempt34();
        if (delayAttempt34 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt34Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt34(), false);
        }
        Number delayAttempt45 = ((ProfileRealmInterface) object).getDelayAttempt45();
        if (delayAttempt45 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt45Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt45(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showStatisticsIndex, objKey, ((ProfileRealmInterface) object).getShowStatistics(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hideCorrectlyAnsweredQuestionsIndex, objKey, ((ProfileRealmInterface) object).getHideCorrectlyAnsweredQuestions(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.checkAnswersIndex, objKey, ((ProfileRealmInterface) object).getCheckAnswers(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.goBackForthIndex, objKey, ((ProfileRealmInterface) object).getGoBackForth(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.abandonImmediatelyIndex, objKey, ((ProfileRealmInterface) object).getAbandonImmediately(), false);
        String messageIfPassed = ((ProfileRealmInterface) object).getMessageIfPassed2();
        if (messageIfPassed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageIfPassedIndex, objKey, messageIfPassed, false);
        }
        String messageIfNotpassed = ((ProfileRealmInterface) object).getMessageIfNotpassed();
        if (messageIfNotpassed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageIfNotpassedIndex, objKey, messageIfNotpassed, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.testEvidenceIndex, objKey, ((ProfileRealmInterface) object).getTestEvidence(), false);
        String sourceType = ((ProfileRealmInterface) object).getSourceType2();
        if (sourceType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceTypeIndex, objKey, sourceType, false);
        }
        Number embededFile = ((ProfileRealmInterface) object).getEmbededFile2();
        if (embededFile != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.embededFileIndex, objKey, ((ProfileRealmInterface) object).getEmbededFile2(), false);
        }
        String fileId = ((ProfileRealmInterface) object).getFileId2();
        if (fileId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, objKey, fileId, false);
        }
        String scormZip = ((ProfileRealmInterface) object).getScormZip();
        if (scormZip != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scormZipIndex, objKey, scormZip, false);
        }
        String videoUrl = ((ProfileRealmInterface) object).getVideoUrl();
        if (videoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, objKey, videoUrl, false);
        }
        String launchPoint = ((ProfileRealmInterface) object).getLaunchPoint2();
        if (launchPoint != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.launchPointIndex, objKey, launchPoint, false);
        }
        Boolean testPassword = ((ProfileRealmInterface) object).getTestPassword2();
        if (testPassword != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.testPasswordIndex, objKey, ((ProfileRealmInterface) object).getTestPassword2(), false);
        }
        String testPasswordSalt = ((ProfileRealmInterface) object).getTestPasswordSalt2();
        if (testPasswordSalt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.testPasswordSaltIndex, objKey, testPasswordSalt, false);
        }
        String syncTimer = ((ProfileRealmInterface) object).getSyncTimer2();
        if (syncTimer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncTimerIndex, objKey, syncTimer, false);
        }
        // The same key that was recorded in cache for object.
        return objKey;
    }

    /**
     * Bulk form of insert: the table, its pointer and the column info are fetched once before the
     * loop. Objects already in cache are skipped, so an object appearing twice in the iterator, or
     * already inserted as another object's captions, gets only one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(UnitContent.class);
        long tableNativePtr = table.getNativePtr();
        OptionsColumnInfo columnInfo = (OptionsColumnInfo) realm.schema.c(UnitContent.class);
        UnitContent object = null;
        while (objects.hasNext()) {
            // Each element is cast to UnitContent; an element of any other model class throws
            // ClassCastException.
            object = (UnitContent) objects.next();
            if (!cache.containsKey(object)) {
                // A managed object from a realm with the same h() is only recorded in cache under
                // its existing c() key; no row is written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                } else {
                    long objKey = OsObject.b(table);
                    cache.put(object, objKey);
                    ProfileRealmInterface objectSource = (ProfileRealmInterface) object;

                    EntryList captionsObj = ((ProfileRealmInterface) object).getCaptions2();
                    if (captionsObj != null) {
                        Long cacheField_captions = (Long) cache.get(captionsObj);
                        if (cacheField_captions == null) {
                            cacheField_captions = CaptionsRealmProxy.insert(realm, captionsObj, cache);
                        }
                            // Here the link is written through table.b() on the Table object, with
                            // the same position, key, target key and false that the single-object
                            // insert passes to nativeSetLink.
                            table.b(columnInfo.captionsIndex, objKey, cacheField_captions, false);
                    }
                    String repeatableWhen = ((ProfileRealmInterface) object).getRepeatableWhen2();
                    if (repeatableWhen != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.repeatableWhenIndex, objKey, repeatableWhen, false);
                    }
                        // As in the single-object insert, primitive booleans are always written
                        // and nullable values only when non-null.
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.repeatableIndex, objKey, ((ProfileRealmInterface) object).getRepeatable(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoplayIndex, objKey, ((ProfileRealmInterface) object).getAutoplay(), false);
                    Boolean showSpeed = ((ProfileRealmInterface) object).getShowSpeed2();
                    if (showSpeed != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.showSpeedIndex, objKey, ((ProfileRealmInterface) object).getShowSpeed2(), false);
                    }
                    Number accumulatedPoints = ((ProfileRealmInterface) object).getAccumulatedPoints2();
                    if (accumulatedPoints != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.accumulatedPointsIndex, objKey, ((ProfileRealmInterface) object).getAccumulatedPoints2(), false);
                    }
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.allowOneAnswerIndex, objKey, ((ProfileRealmInterface) object).getAllowOneAnswer(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.scormZipAvailableIndex, objKey, ((ProfileRealmInterface) object).getScormZipAvailable(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.showGivenAnswersIndex, objKey, ((ProfileRealmInterface) object).getShowGivenAnswers(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.showCorrectAnswersIndex, objKey, ((ProfileRealmInterface) object).getShowCorrectAnswers(), false);
                    String showCorrectAnswersWhen = ((ProfileRealmInterface) object).getShowCorrectAnswersWhen();
                    if (showCorrectAnswersWhen != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.showCorrectAnswersWhenIndex, objKey, showCorrectAnswersWhen, false);
                    }
                    String url = ((ProfileRealmInterface) object).getUrl3();
                    if (url != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, objKey, url, false);
                    }
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.showIndicatorIndex, objKey, ((ProfileRealmInterface) object).getShowIndicator(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.showScoreIndex, objKey, ((ProfileRealmInterface) object).getShowScore(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.shuffleQuestionsIndex, objKey, ((ProfileRealmInterface) object).getShuffleQuestions(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.shuffleAnswersIndex, objKey, ((ProfileRealmInterface) object).getShuffleAnswers(), false);
                    Number mandatoryAnswers = ((ProfileRealmInterface) object).getMandatoryAnswers();
                    if (mandatoryAnswers != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.mandatoryAnswersIndex, objKey, ((ProfileRealmInterface) object).getMandatoryAnswers(), false);
                    }
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.attemptsLimitIndex, objKey, ((ProfileRealmInterface) object).getAttemptsLimit(), false);
                    Number attemptsLimitTimes = ((ProfileRealmInterface) object).getAttemptsLimitTimes2();
                    if (attemptsLimitTimes != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.attemptsLimitTimesIndex, objKey, ((ProfileRealmInterface) object).getAttemptsLimitTimes2(), false);
                    }
                    Number delayAttempt12 = ((ProfileRealmInterface) object).getDelayAttempt12();
                    if (delayAttempt12 != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt12Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt12(), false);
                    }
                    Number delayAttempt23 = ((ProfileRealmInterface) object).getDelayAttempt23();
                    if (delayAttempt23 != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt23Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt23(), false);
                    }
                    Number delayAttempt34 = ((ProfileRealmInterface) object).getDelayAttempt34();
                    if (delayAttempt34 != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt34Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt34(), false);
                    }
                    Number delayAttempt45 = ((ProfileRealmInterface) object).getDelayAttempt45();
                    if (delayAttempt45 != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt45Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt45(), false);
                    }
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.showStatisticsIndex, objKey, ((ProfileRealmInterface) object).getShowStatistics(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.hideCorrectlyAnsweredQuestionsIndex, objKey, ((ProfileRealmInterface) object).getHideCorrectlyAnsweredQuestions(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.checkAnswersIndex, objKey, ((ProfileRealmInterface) object).getCheckAnswers(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.goBackForthIndex, objKey, ((ProfileRealmInterface) object).getGoBackForth(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.abandonImmediatelyIndex, objKey, ((ProfileRealmInterface) object).getAbandonImmediately(), false);
                    String messageIfPassed = ((ProfileRealmInterface) object).getMessageIfPassed2();
                    if (messageIfPassed != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.messageIfPassedIndex, objKey, messageIfPassed, false);
                    }
                    String messageIfNotpassed = ((ProfileRealmInterface) object).getMessageIfNotpassed();
                    if (messageIfNotpassed != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.messageIfNotpassedIndex, objKey, messageIfNotpassed, false);
                    }
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.testEvidenceIndex, objKey, ((ProfileRealmInterface) object).getTestEvidence(), false);
                    String sourceType = ((ProfileRealmInterface) object).getSourceType2();
                    if (sourceType != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sourceTypeIndex, objKey, sourceType, false);
                    }
                    Number embededFile = ((ProfileRealmInterface) object).getEmbededFile2();
                    if (embededFile != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.embededFileIndex, objKey, ((ProfileRealmInterface) object).getEmbededFile2(), false);
                    }
                    String fileId = ((ProfileRealmInterface) object).getFileId2();
                    if (fileId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, objKey, fileId, false);
                    }
                    String scormZip = ((ProfileRealmInterface) object).getScormZip();
                    if (scormZip != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.scormZipIndex, objKey, scormZip, false);
                    }
                    String videoUrl = ((ProfileRealmInterface) object).getVideoUrl();
                    if (videoUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, objKey, videoUrl, false);
                    }
                    String launchPoint = ((ProfileRealmInterface) object).getLaunchPoint2();
                    if (launchPoint != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.launchPointIndex, objKey, launchPoint, false);
                    }
                    Boolean testPassword = ((ProfileRealmInterface) object).getTestPassword2();
                    if (testPassword != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.testPasswordIndex, objKey, ((ProfileRealmInterface) object).getTestPassword2(), false);
                    }
                    String testPasswordSalt = ((ProfileRealmInterface) object).getTestPasswordSalt2();
                    if (testPasswordSalt != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.testPasswordSaltIndex, objKey, testPasswordSalt, false);
                    }
                    String syncTimer = ((ProfileRealmInterface) object).getSyncTimer2();
                    if (syncTimer != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.syncTimerIndex, objKey, syncTimer, false);
                    }
                }
            }
        }
    }

    /**
     * Same shape as insert, but every nullable column is written either way: a null value clears
     * the cell with nativeSetNull, and a null captions clears the link with nativeNullifyLink. A
     * fresh key still comes from OsObject.b(table) for each object not already managed by this
     * realm.
     */
    public static long insertOrUpdate(Realm realm, UnitContent object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).m_().getRow$realm().c();
        }
        Table table = realm.d(UnitContent.class);
        long tableNativePtr = table.getNativePtr();
        OptionsColumnInfo columnInfo = (OptionsColumnInfo) realm.schema.c(UnitContent.class);
        long objKey = OsObject.b(table);
        cache.put(object, objKey);
        ProfileRealmInterface objectSource = (ProfileRealmInterface) object;

        EntryList captionsObj = ((ProfileRealmInterface) object).getCaptions2();
        if (captionsObj != null) {
            Long cacheField_captions = (Long) cache.get(captionsObj);
            if (cacheField_captions == null) {
                // The captions target goes through CaptionsRealmProxy.insertOrUpdate rather than
                // insert, so the same treatment applies one level down.
                cacheField_captions = CaptionsRealmProxy.insertOrUpdate(realm, captionsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.captionsIndex, objKey, cacheField_captions, false);
        } else {
            // Clearing explicitly leaves the row with no link when the source has none, instead of
            // relying on the row's initial state.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.captionsIndex, objKey);
        }
        String repeatableWhen = ((ProfileRealmInterface) object).getRepeatableWhen2();
        if (repeatableWhen != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.repeatableWhenIndex, objKey, repeatableWhen, false);
        } else {
            // Example: a source whose repeatableWhen is null gets nativeSetNull here, whereas
            // insert would write nothing to that cell.
            Table.nativeSetNull(tableNativePtr, columnInfo.repeatableWhenIndex, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.repeatableIndex, objKey, ((ProfileRealmInterface) object).getRepeatable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoplayIndex, objKey, ((ProfileRealmInterface) object).getAutoplay(), false);
        Boolean showSpeed = ((ProfileRealmInterface) object).getShowSpeed2();
        if (showSpeed != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showSpeedIndex, objKey, ((ProfileRealmInterface) object).getShowSpeed2(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.showSpeedIndex, objKey, false);
        }
        Number accumulatedPoints = ((ProfileRealmInterface) object).getAccumulatedPoints2();
        if (accumulatedPoints != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.accumulatedPointsIndex, objKey, ((ProfileRealmInterface) object).getAccumulatedPoints2(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accumulatedPointsIndex, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.allowOneAnswerIndex, objKey, ((ProfileRealmInterface) object).getAllowOneAnswer(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.scormZipAvailableIndex, objKey, ((ProfileRealmInterface) object).getScormZipAvailable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showGivenAnswersIndex, objKey, ((ProfileRealmInterface) object).getShowGivenAnswers(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showCorrectAnswersIndex, objKey, ((ProfileRealmInterface) object).getShowCorrectAnswers(), false);
        String showCorrectAnswersWhen = ((ProfileRealmInterface) object).getShowCorrectAnswersWhen();
        if (showCorrectAnswersWhen != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.showCorrectAnswersWhenIndex, objKey, showCorrectAnswersWhen, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.showCorrectAnswersWhenIndex, objKey, false);
        }
        String url = ((ProfileRealmInterface) object).getUrl3();
        if (url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, objKey, url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showIndicatorIndex, objKey, ((ProfileRealmInterface) object).getShowIndicator(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showScoreIndex, objKey, ((ProfileRealmInterface) object).getShowScore(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shuffleQuestionsIndex, objKey, ((ProfileRealmInterface) object).getShuffleQuestions(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shuffleAnswersIndex, objKey, ((ProfileRealmInterface) object).getShuffleAnswers(), false);
        Number mandatoryAnswers = ((ProfileRealmInterface) object).getMandatoryAnswers();
        if (mandatoryAnswers != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mandatoryAnswersIndex, objKey, ((ProfileRealmInterface) object).getMandatoryAnswers(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mandatoryAnswersIndex, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.attemptsLimitIndex, objKey, ((ProfileRealmInterface) object).getAttemptsLimit(), false);
        Number attemptsLimitTimes = ((ProfileRealmInterface) object).getAttemptsLimitTimes2();
        if (attemptsLimitTimes != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.attemptsLimitTimesIndex, objKey, ((ProfileRealmInterface) object).getAttemptsLimitTimes2(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.attemptsLimitTimesIndex, objKey, false);
        }
        Number delayAttempt12 = ((ProfileRealmInterface) object).getDelayAttempt12();
        if (delayAttempt12 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt12Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt12(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.delayAttempt12Index, objKey, false);
        }
        Number delayAttempt23 = ((ProfileRealmInterface) object).getDelayAttempt23();
        if (delayAttempt23 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt23Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt23(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.delayAttempt23Index, objKey, false);
        }
        Number delayAttempt34 = ((ProfileRealmInterface) object).getDelayAttempt34();
        if (delayAttempt34 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt34Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt34(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.delayAttempt34Index, objKey, false);
        }
        Number delayAttempt45 = ((ProfileRealmInterface) object).getDelayAttempt45();
        if (delayAttempt45 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt45Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt45(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.delayAttempt45Index, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showStatisticsIndex, objKey, ((ProfileRealmInterface) object).getShowStatistics(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hideCorrectlyAnsweredQuestionsIndex, objKey, ((ProfileRealmInterface) object).getHideCorrectlyAnsweredQuestions(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.checkAnswersIndex, objKey, ((ProfileRealmInterface) object).getCheckAnswers(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.goBackForthIndex, objKey, ((ProfileRealmInterface) object).getGoBackForth(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.abandonImmediatelyIndex, objKey, ((ProfileRealmInterface) object).getAbandonImmediately(), false);
        String messageIfPassed = ((ProfileRealmInterface) object).getMessageIfPassed2();
        if (messageIfPassed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageIfPassedIndex, objKey, messageIfPassed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageIfPassedIndex, objKey, false);
        }
        String messageIfNotpassed = ((ProfileRealmInterface) object).getMessageIfNotpassed();
        if (messageIfNotpassed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageIfNotpassedIndex, objKey, messageIfNotpassed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageIfNotpassedIndex, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.testEvidenceIndex, objKey, ((ProfileRealmInterface) object).getTestEvidence(), false);
        String sourceType = ((ProfileRealmInterface) object).getSourceType2();
        if (sourceType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceTypeIndex, objKey, sourceType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceTypeIndex, objKey, false);
        }
        Number embededFile = ((ProfileRealmInterface) object).getEmbededFile2();
        if (embededFile != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.embededFileIndex, objKey, ((ProfileRealmInterface) object).getEmbededFile2(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.embededFileIndex, objKey, false);
        }
        String fileId = ((ProfileRealmInterface) object).getFileId2();
        if (fileId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, objKey, fileId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileIdIndex, objKey, false);
        }
        String scormZip = ((ProfileRealmInterface) object).getScormZip();
        if (scormZip != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scormZipIndex, objKey, scormZip, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.scormZipIndex, objKey, false);
        }
        String videoUrl = ((ProfileRealmInterface) object).getVideoUrl();
        if (videoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, objKey, videoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlIndex, objKey, false);
        }
        String launchPoint = ((ProfileRealmInterface) object).getLaunchPoint2();
        if (launchPoint != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.launchPointIndex, objKey, launchPoint, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.launchPointIndex, objKey, false);
        }
        Boolean testPassword = ((ProfileRealmInterface) object).getTestPassword2();
        if (testPassword != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.testPasswordIndex, objKey, ((ProfileRealmInterface) object).getTestPassword2(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.testPasswordIndex, objKey, false);
        }
        String testPasswordSalt = ((ProfileRealmInterface) object).getTestPasswordSalt2();
        if (testPasswordSalt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.testPasswordSaltIndex, objKey, testPasswordSalt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.testPasswordSaltIndex, objKey, false);
        }
        String syncTimer = ((ProfileRealmInterface) object).getSyncTimer2();
        if (syncTimer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncTimerIndex, objKey, syncTimer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.syncTimerIndex, objKey, false);
        }
        // The same key that was recorded in cache for object.
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate with the same skip-if-cached rule as the bulk insert; each new
     * object gets explicit nulls for its empty values.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(UnitContent.class);
        long tableNativePtr = table.getNativePtr();
        OptionsColumnInfo columnInfo = (OptionsColumnInfo) realm.schema.c(UnitContent.class);
        UnitContent object = null;
        while (objects.hasNext()) {
            object = (UnitContent) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).m_().getRealm$realm() != null && ((RealmObjectProxy) object).m_().getRealm$realm().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).m_().getRow$realm().c());
                } else {
                    long objKey = OsObject.b(table);
                    cache.put(object, objKey);
                    ProfileRealmInterface objectSource = (ProfileRealmInterface) object;

                    EntryList captionsObj = ((ProfileRealmInterface) object).getCaptions2();
                    if (captionsObj != null) {
                        // No cast is needed because the cache map's values are declared Long.
                        Long cacheField_captions = cache.get(captionsObj);
                        if (cacheField_captions == null) {
                            cacheField_captions = CaptionsRealmProxy.insertOrUpdate(realm, captionsObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.captionsIndex, objKey, cacheField_captions, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.captionsIndex, objKey);
                    }
                    String repeatableWhen = ((ProfileRealmInterface) object).getRepeatableWhen2();
                    if (repeatableWhen != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.repeatableWhenIndex, objKey, repeatableWhen, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.repeatableWhenIndex, objKey, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.repeatableIndex, objKey, ((ProfileRealmInterface) object).getRepeatable(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.autoplayIndex, objKey, ((ProfileRealmInterface) object).getAutoplay(), false);
                    Boolean showSpeed = ((ProfileRealmInterface) object).getShowSpeed2();
                    if (showSpeed != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.showSpeedIndex, objKey, ((ProfileRealmInterface) object).getShowSpeed2(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.showSpeedIndex, objKey, false);
                    }
                    Number accumulatedPoints = ((ProfileRealmInterface) object).getAccumulatedPoints2();
                    if (accumulatedPoints != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.accumulatedPointsIndex, objKey, ((ProfileRealmInterface) object).getAccumulatedPoints2(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.accumulatedPointsIndex, objKey, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.allowOneAnswerIndex, objKey, ((ProfileRealmInterface) object).getAllowOneAnswer(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.scormZipAvailableIndex, objKey, ((ProfileRealmInterface) object).getScormZipAvailable(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.showGivenAnswersIndex, objKey, ((ProfileRealmInterface) object).getShowGivenAnswers(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.showCorrectAnswersIndex, objKey, ((ProfileRealmInterface) object).getShowCorrectAnswers(), false);
                    String showCorrectAnswersWhen = ((ProfileRealmInterface) object).getShowCorrectAnswersWhen();
                    if (showCorrectAnswersWhen != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.showCorrectAnswersWhenIndex, objKey, showCorrectAnswersWhen, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.showCorrectAnswersWhenIndex, objKey, false);
                    }
                    String url = ((ProfileRealmInterface) object).getUrl3();
                    if (url != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, objKey, url, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, objKey, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.showIndicatorIndex, objKey, ((ProfileRealmInterface) object).getShowIndicator(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.showScoreIndex, objKey, ((ProfileRealmInterface) object).getShowScore(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.shuffleQuestionsIndex, objKey, ((ProfileRealmInterface) object).getShuffleQuestions(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.shuffleAnswersIndex, objKey, ((ProfileRealmInterface) object).getShuffleAnswers(), false);
                    Number mandatoryAnswers = ((ProfileRealmInterface) object).getMandatoryAnswers();
                    if (mandatoryAnswers != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.mandatoryAnswersIndex, objKey, ((ProfileRealmInterface) object).getMandatoryAnswers(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.mandatoryAnswersIndex, objKey, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.attemptsLimitIndex, objKey, ((ProfileRealmInterface) object).getAttemptsLimit(), false);
                    Number attemptsLimitTimes = ((ProfileRealmInterface) object).getAttemptsLimitTimes2();
                    if (attemptsLimitTimes != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.attemptsLimitTimesIndex, objKey, ((ProfileRealmInterface) object).getAttemptsLimitTimes2(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.attemptsLimitTimesIndex, objKey, false);
                    }
                    Number delayAttempt12 = ((ProfileRealmInterface) object).getDelayAttempt12();
                    if (delayAttempt12 != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt12Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt12(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.delayAttempt12Index, objKey, false);
                    }
                    Number delayAttempt23 = ((ProfileRealmInterface) object).getDelayAttempt23();
                    if (delayAttempt23 != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt23Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt23(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.delayAttempt23Index, objKey, false);
                    }
                    Number delayAttempt34 = ((ProfileRealmInterface) object).getDelayAttempt34();
                    if (delayAttempt34 != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt34Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt34(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.delayAttempt34Index, objKey, false);
                    }
                    Number delayAttempt45 = ((ProfileRealmInterface) object).getDelayAttempt45();
                    if (delayAttempt45 != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.delayAttempt45Index, objKey, ((ProfileRealmInterface) object).getDelayAttempt45(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.delayAttempt45Index, objKey, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.showStatisticsIndex, objKey, ((ProfileRealmInterface) object).getShowStatistics(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hideCorrectlyAnsweredQuestionsIndex, objKey, ((ProfileRealmInterface) object).getHideCorrectlyAnsweredQuestions(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.checkAnswersIndex, objKey, ((ProfileRealmInterface) object).getCheckAnswers(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.goBackForthIndex, objKey, ((ProfileRealmInterface) object).getGoBackForth(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.abandonImmediatelyIndex, objKey, ((ProfileRealmInterface) object).getAbandonImmediately(), false);
                    String messageIfPassed = ((ProfileRealmInterface) object).getMessageIfPassed2();
                    if (messageIfPassed != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.messageIfPassedIndex, objKey, messageIfPassed, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.messageIfPassedIndex, objKey, false);
                    }
                    String messageIfNotpassed = ((ProfileRealmInterface) object).getMessageIfNotpassed();
                    if (messageIfNotpassed != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.messageIfNotpassedIndex, objKey, messageIfNotpassed, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.messageIfNotpassedIndex, objKey, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.testEvidenceIndex, objKey, ((ProfileRealmInterface) object).getTestEvidence(), false);
                    String sourceType = ((ProfileRealmInterface) object).getSourceType2();
                    if (sourceType != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sourceTypeIndex, objKey, sourceType, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.sourceTypeIndex, objKey, false);
                    }
                    Number embededFile = ((ProfileRealmInterface) object).getEmbededFile2();
                    if (embededFile != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.embededFileIndex, objKey, ((ProfileRealmInterface) object).getEmbededFile2(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.embededFileIndex, objKey, false);
                    }
                    String fileId = ((ProfileRealmInterface) object).getFileId2();
                    if (fileId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, objKey, fileId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fileIdIndex, objKey, false);
                    }
                    String scormZip = ((ProfileRealmInterface) object).getScormZip();
                    if (scormZip != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.scormZipIndex, objKey, scormZip, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.scormZipIndex, objKey, false);
                    }
                    String videoUrl = ((ProfileRealmInterface) object).getVideoUrl();
                    if (videoUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, objKey, videoUrl, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlIndex, objKey, false);
                    }
                    String launchPoint = ((ProfileRealmInterface) object).getLaunchPoint2();
                    if (launchPoint != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.launchPointIndex, objKey, launchPoint, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.launchPointIndex, objKey, false);
                    }
                    Boolean testPassword = ((ProfileRealmInterface) object).getTestPassword2();
                    if (testPassword != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.testPasswordIndex, objKey, ((ProfileRealmInterface) object).getTestPassword2(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.testPasswordIndex, objKey, false);
                    }
                    String testPasswordSalt = ((ProfileRealmInterface) object).getTestPasswordSalt2();
                    if (testPasswordSalt != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.testPasswordSaltIndex, objKey, testPasswordSalt, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.testPasswordSaltIndex, objKey, false);
                    }
                    String syncTimer = ((ProfileRealmInterface) object).getSyncTimer2();
                    if (syncTimer != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.syncTimerIndex, objKey, syncTimer, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.syncTimerIndex, objKey, false);
                    }
                }
            }
        }
    }

    /**
     * Builds a plain UnitContent holding this row's values, following the captions link down to
     * maxDepth. cache maps each managed object to its copy and the depth at which the copy was
     * made, so repeated or cyclic references share one copy.
     */
    public static UnitContent createDetachedCopy(UnitContent realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth rule: with maxDepth 1, the top object at depth 0 is copied and captions is
        // requested at depth 1; anything requested at depth 2 gets null. A null realmObject also
        // yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UnitContent unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UnitContent();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse rule: a copy made at depth 2 and reached again at depth 3 is returned as is.
            // Reached again at depth 1, the same object is refilled and its depth lowered to 1, so
            // its link is followed one level further than before.
            if (currentDepth >= cachedObject.a) {
                return (UnitContent) cachedObject.b;
            } else {
                unmanagedObject = (UnitContent) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        ((ProfileRealmInterface) unmanagedObject).setCaptions(CaptionsRealmProxy.createDetachedCopy(((ProfileRealmInterface) realmObject).getCaptions2(), currentDepth + 1, maxDepth, cache));
        ((ProfileRealmInterface) unmanagedObject).setRepeatableWhen(((ProfileRealmInterface) realmObject).getRepeatableWhen2());
        ((ProfileRealmInterface) unmanagedObject).setRepeatable(((ProfileRealmInterface) realmObject).getRepeatable());
        ((ProfileRealmInterface) unmanagedObject).setAutoplay(((ProfileRealmInterface) realmObject).getAutoplay());
        ((ProfileRealmInterface) unmanagedObject).setShowSpeed(((ProfileRealmInterface) realmObject).getShowSpeed2());
        ((ProfileRealmInterface) unmanagedObject).setAccumulatedPoints(((ProfileRealmInterface) realmObject).getAccumulatedPoints2());
        ((ProfileRealmInterface) unmanagedObject).setAllowOneAnswer(((ProfileRealmInterface) realmObject).getAllowOneAnswer());
        ((ProfileRealmInterface) unmanagedObject).setScormZipAvailable(((ProfileRealmInterface) realmObject).getScormZipAvailable());
        ((ProfileRealmInterface) unmanagedObject).setShowGivenAnswers(((ProfileRealmInterface) realmObject).getShowGivenAnswers());
        ((ProfileRealmInterface) unmanagedObject).setShowCorrectAnswers(((ProfileRealmInterface) realmObject).getShowCorrectAnswers());
        ((ProfileRealmInterface) unmanagedObject).setShowCorrectAnswersWhen(((ProfileRealmInterface) realmObject).getShowCorrectAnswersWhen());
        ((ProfileRealmInterface) unmanagedObject).setUrl(((ProfileRealmInterface) realmObject).getUrl3());
        ((ProfileRealmInterface) unmanagedObject).setShowIndicator(((ProfileRealmInterface) realmObject).getShowIndicator());
        ((ProfileRealmInterface) unmanagedObject).setShowScore(((ProfileRealmInterface) realmObject).getShowScore());
        ((ProfileRealmInterface) unmanagedObject).setShuffleQuestions(((ProfileRealmInterface) realmObject).getShuffleQuestions());
        ((ProfileRealmInterface) unmanagedObject).setShuffleAnswers(((ProfileRealmInterface) realmObject).getShuffleAnswers());
        ((ProfileRealmInterface) unmanagedObject).setMandatoryAnswers(((ProfileRealmInterface) realmObject).getMandatoryAnswers());
        ((ProfileRealmInterface) unmanagedObject).setAttemptsLimit(((ProfileRealmInterface) realmObject).getAttemptsLimit());
        ((ProfileRealmInterface) unmanagedObject).setAttemptsLimitTimes(((ProfileRealmInterface) realmObject).getAttemptsLimitTimes2());
        ((ProfileRealmInterface) unmanagedObject).setDelayAttempt12(((ProfileRealmInterface) realmObject).getDelayAttempt12());
        ((ProfileRealmInterface) unmanagedObject).setDelayAttempt23(((ProfileRealmInterface) realmObject).getDelayAttempt23());
        ((ProfileRealmInterface) unmanagedObject).setDelayAttempt34(((ProfileRealmInterface) realmObject).getDelayAttempt34());
        ((ProfileRealmInterface) unmanagedObject).setDelayAttempt45(((ProfileRealmInterface) realmObject).getDelayAttempt45());
        ((ProfileRealmInterface) unmanagedObject).setShowStatistics(((ProfileRealmInterface) realmObject).getShowStatistics());
        ((ProfileRealmInterface) unmanagedObject).setHideCorrectlyAnsweredQuestions(((ProfileRealmInterface) realmObject).getHideCorrectlyAnsweredQuestions());
        ((ProfileRealmInterface) unmanagedObject).setCheckAnswers(((ProfileRealmInterface) realmObject).getCheckAnswers());
        ((ProfileRealmInterface) unmanagedObject).setGoBackForth(((ProfileRealmInterface) realmObject).getGoBackForth());
        ((ProfileRealmInterface) unmanagedObject).setAbandonImmediately(((ProfileRealmInterface) realmObject).getAbandonImmediately());
        ((ProfileRealmInterface) unmanagedObject).setMessageIfPassed(((ProfileRealmInterface) realmObject).getMessageIfPassed2());
        ((ProfileRealmInterface) unmanagedObject).setMessageIfNotpassed(((ProfileRealmInterface) realmObject).getMessageIfNotpassed());
        ((ProfileRealmInterface) unmanagedObject).setTestEvidence(((ProfileRealmInterface) realmObject).getTestEvidence());
        ((ProfileRealmInterface) unmanagedObject).setSourceType(((ProfileRealmInterface) realmObject).getSourceType2());
        ((ProfileRealmInterface) unmanagedObject).setEmbededFile(((ProfileRealmInterface) realmObject).getEmbededFile2());
        ((ProfileRealmInterface) unmanagedObject).setFileId(((ProfileRealmInterface) realmObject).getFileId2());
        ((ProfileRealmInterface) unmanagedObject).setScormZip(((ProfileRealmInterface) realmObject).getScormZip());
        ((ProfileRealmInterface) unmanagedObject).setVideoUrl(((ProfileRealmInterface) realmObject).getVideoUrl());
        ((ProfileRealmInterface) unmanagedObject).setLaunchPoint(((ProfileRealmInterface) realmObject).getLaunchPoint2());
        ((ProfileRealmInterface) unmanagedObject).setTestPassword(((ProfileRealmInterface) realmObject).getTestPassword2());
        ((ProfileRealmInterface) unmanagedObject).setTestPasswordSalt(((ProfileRealmInterface) realmObject).getTestPasswordSalt2());
        ((ProfileRealmInterface) unmanagedObject).setSyncTimer(((ProfileRealmInterface) realmObject).getSyncTimer2());
        // All 40 properties were set through ProfileRealmInterface on the plain object, so
        // UnitContent itself must implement that interface or the casts throw ClassCastException;
        // captions was requested at currentDepth + 1 with the same maxDepth and cache.
        return unmanagedObject;
    }

    /**
     * Builds a one-line summary in column order, such as Options =
     * proxy[{captions:null},{repeatableWhen:...},...,{syncTimer:null}]. An invalid object
     * short-circuits to "Invalid object" before any getter runs, since every getter reads the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Options = proxy[");
        stringBuilder.append("{captions:");
        // Only the presence of the link is shown, as the word Captions or null; the linked
        // object's own fields are not printed.
        stringBuilder.append(getCaptions2() != null ? "Captions" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{repeatableWhen:");
        // Nullable values are read twice, once for the test and once to append; a null prints as
        // the text null.
        stringBuilder.append(getRepeatableWhen2() != null ? getRepeatableWhen2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{repeatable:");
        // Primitive booleans are appended directly as true or false.
        stringBuilder.append(getRepeatable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{autoplay:");
        stringBuilder.append(getAutoplay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showSpeed:");
        stringBuilder.append(getShowSpeed2() != null ? getShowSpeed2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accumulatedPoints:");
        stringBuilder.append(getAccumulatedPoints2() != null ? getAccumulatedPoints2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allowOneAnswer:");
        stringBuilder.append(getAllowOneAnswer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scormZipAvailable:");
        stringBuilder.append(getScormZipAvailable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showGivenAnswers:");
        stringBuilder.append(getShowGivenAnswers());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showCorrectAnswers:");
        stringBuilder.append(getShowCorrectAnswers());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showCorrectAnswersWhen:");
        stringBuilder.append(getShowCorrectAnswersWhen() != null ? getShowCorrectAnswersWhen() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(getUrl3() != null ? getUrl3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showIndicator:");
        stringBuilder.append(getShowIndicator());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showScore:");
        stringBuilder.append(getShowScore());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shuffleQuestions:");
        stringBuilder.append(getShuffleQuestions());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shuffleAnswers:");
        stringBuilder.append(getShuffleAnswers());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mandatoryAnswers:");
        stringBuilder.append(getMandatoryAnswers() != null ? getMandatoryAnswers() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attemptsLimit:");
        stringBuilder.append(getAttemptsLimit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attemptsLimitTimes:");
        stringBuilder.append(getAttemptsLimitTimes2() != null ? getAttemptsLimitTimes2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delayAttempt12:");
        stringBuilder.append(getDelayAttempt12() != null ? getDelayAttempt12() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delayAttempt23:");
        stringBuilder.append(getDelayAttempt23() != null ? getDelayAttempt23() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delayAttempt34:");
        stringBuilder.append(getDelayAttempt34() != null ? getDelayAttempt34() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delayAttempt45:");
        stringBuilder.append(getDelayAttempt45() != null ? getDelayAttempt45() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showStatistics:");
        stringBuilder.append(getShowStatistics());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hideCorrectlyAnsweredQuestions:");
        stringBuilder.append(getHideCorrectlyAnsweredQuestions());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checkAnswers:");
        stringBuilder.append(getCheckAnswers());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goBackForth:");
        stringBuilder.append(getGoBackForth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{abandonImmediately:");
        stringBuilder.append(getAbandonImmediately());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageIfPassed:");
        stringBuilder.append(getMessageIfPassed2() != null ? getMessageIfPassed2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageIfNotpassed:");
        stringBuilder.append(getMessageIfNotpassed() != null ? getMessageIfNotpassed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{testEvidence:");
        stringBuilder.append(getTestEvidence());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceType:");
        stringBuilder.append(getSourceType2() != null ? getSourceType2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{embededFile:");
        stringBuilder.append(getEmbededFile2() != null ? getEmbededFile2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileId:");
        stringBuilder.append(getFileId2() != null ? getFileId2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scorm_zip:");
        stringBuilder.append(getScormZip() != null ? getScormZip() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoUrl:");
        stringBuilder.append(getVideoUrl() != null ? getVideoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{launchPoint:");
        stringBuilder.append(getLaunchPoint2() != null ? getLaunchPoint2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{testPassword:");
        stringBuilder.append(getTestPassword2() != null ? getTestPassword2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{testPasswordSalt:");
        stringBuilder.append(getTestPasswordSalt2() != null ? getTestPasswordSalt2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncTimer:");
        stringBuilder.append(getSyncTimer2() != null ? getSyncTimer2() : "null");
        stringBuilder.append("}");
        // No comma follows the last field, so the output ends in }].
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes proxyState to code holding only a RealmObjectProxy reference; copyOrUpdate, insert
     * and setCaptions call it on other objects to compare realms and read row keys.
     */
    @Override
    public ProxyState<?> m_() {
        return proxyState;
    }

    /**
     * Combines the realm's h() string, the table's j() name and the row's c() key in the usual
     * 31-multiplier scheme, so the hash changes only when one of those three does, not when
     * property values change.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().h();
        String tableName = proxyState.getRow$realm().b().j();
        long objKey = proxyState.getRow$realm().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long key is folded into an int by XOR-ing its high and low halves: 4294967298 (2^32
        // + 2) gives 2 ^ 1 = 3. With both strings null and key 5, the result is 31 * (31 * (31 *
        // 17)) + 5 = 506452.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the realm h() string, the table name and the row key,
     * the same three inputs hashCode uses, so equal objects get equal hash codes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain UnitContent with identical values never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        OptionsRealmProxy aOptions = (OptionsRealmProxy)o;

        String path = proxyState.getRealm$realm().h();
        String otherPath = aOptions.proxyState.getRealm$realm().h();
        // Null-aware comparison: two null paths count as equal, while null against non-null does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().b().j();
        String otherTableName = aOptions.proxyState.getRow$realm().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last, the row keys from c() must match; the same realm and table with different rows
        // means different objects.
        if (proxyState.getRow$realm().c() != aOptions.proxyState.getRow$realm().c()) return false;

        return true;
    }

}
