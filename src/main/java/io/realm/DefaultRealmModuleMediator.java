/*
 * Maps each model class of the module to the static routines of the proxy that stores it, and
 * sends every RealmProxyMediator call through that map. The static block fills the map once
 * through add. Every override then finds the class with proxy, which throws for a class that was
 * never registered. Calls that take an object (copyOrUpdate, insertOrUpdate and
 * createDetachedCopy) first turn it into its model class with modelClass. newInstance is the only
 * call that touches shared state: it fills the thread's object context for the constructor and
 * clears it afterwards.
 */
package io.realm;

import com.ixnolor.android.data.model.db.Acceptance;
import com.ixnolor.android.data.model.db.Achievements;
import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.data.model.db.AnswerSet;
import com.ixnolor.android.data.model.db.Attachment;
import com.ixnolor.android.data.model.db.Availability;
import com.ixnolor.android.data.model.db.Badge;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.CourseRule;
import com.ixnolor.android.data.model.db.EntryList;
import com.ixnolor.android.data.model.db.FileLink;
import com.ixnolor.android.data.model.db.Grade;
import com.ixnolor.android.data.model.db.GradedReply;
import com.ixnolor.android.data.model.db.Instructor;
import com.ixnolor.android.data.model.db.LastViewedUnit;
import com.ixnolor.android.data.model.db.LinkResource;
import com.ixnolor.android.data.model.db.MultiSession;
import com.ixnolor.android.data.model.db.NamedItem;
import com.ixnolor.android.data.model.db.Outcome;
import com.ixnolor.android.data.model.db.Permissions;
import com.ixnolor.android.data.model.db.ProgressCounts;
import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.data.model.db.QuestionResult;
import com.ixnolor.android.data.model.db.RecentSearch;
import com.ixnolor.android.data.model.db.Registration;
import com.ixnolor.android.data.model.db.ReplyItem;
import com.ixnolor.android.data.model.db.RetentionWindow;
import com.ixnolor.android.data.model.db.ScoreRange;
import com.ixnolor.android.data.model.db.ScormData;
import com.ixnolor.android.data.model.db.ScormExtraData;
import com.ixnolor.android.data.model.db.ScormLessonData;
import com.ixnolor.android.data.model.db.ScormSession;
import com.ixnolor.android.data.model.db.Session;
import com.ixnolor.android.data.model.db.SessionInfo;
import com.ixnolor.android.data.model.db.TermsAcceptance;
import com.ixnolor.android.data.model.db.UnitContent;
import com.ixnolor.android.data.model.db.UnitDownloadStatus;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.db.UnitRules;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.entity.UnitProgress;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.c_2;
import io.realm.internal.n;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Supplier;

/**
 * The module's model classes, each mapped to its generated proxy: the proxy's table name, expected
 * schema and table check, its constructor, and its copy, insert and detach routines.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DefaultRealmModuleMediator extends RealmProxyMediator {

    // These three interfaces take a raw Map, so proxy methods whose cache maps have different
    // element types can all be passed as method references.
    interface Copy<M> {
        M copyOrUpdate(Realm realm, M object, boolean update, Map cache);
    }

    interface Insert<M> {
        long insertOrUpdate(Realm realm, M object, Map cache);
    }

    interface Detach<M> {
        M createDetachedCopy(M realmObject, int currentDepth, int maxDepth, Map cache);
    }

    // One entry per model class, holding seven handles in the fixed order used by add: schema,
    // table check, table name, constructor, copy, insert and detach.
    private static final class Proxy<M extends RealmModel> {
        final Supplier<OsObjectSchemaInfo> schemaInfo;
        final BiFunction<SharedRealm, Boolean, c_2> validateTable;
        final Supplier<String> tableName;
        final Supplier<M> constructor;
        final Copy<M> copy;
        final Insert<M> insert;
        final Detach<M> detach;

        Proxy(Supplier<OsObjectSchemaInfo> schemaInfo, BiFunction<SharedRealm, Boolean, c_2> validateTable,
              Supplier<String> tableName, Supplier<M> constructor, Copy<M> copy, Insert<M> insert, Detach<M> detach) {
            this.schemaInfo = schemaInfo;
            this.validateTable = validateTable;
            this.tableName = tableName;
            this.constructor = constructor;
            this.copy = copy;
            this.insert = insert;
            this.detach = detach;
        }
    }

    // LinkedHashMap keeps registration order, so getModelClasses lists classes in the order of the
    // static block. Adding a class a second time would replace its first entry.
    private static final Map<Class<? extends RealmModel>, Proxy<?>> proxies = new LinkedHashMap<>();

    private static <M extends RealmModel> void add(Class<M> clazz, Supplier<OsObjectSchemaInfo> schemaInfo,
                                                   BiFunction<SharedRealm, Boolean, c_2> validateTable, Supplier<String> tableName,
                                                   Supplier<M> constructor, Copy<M> copy, Insert<M> insert, Detach<M> detach) {
        // The generic signature ties each handle to the same model type M, so a proxy's routines
        // can only be registered under the class they accept.
        proxies.put(clazz, new Proxy<>(schemaInfo, validateTable, tableName, constructor, copy, insert, detach));
    }

    static {
        // Filled when the class loads, before any lookup can run. A model class missing here makes
        // every mediator call for it throw in proxy.
        add(Acceptance.class, AcceptTermsRealmProxy::getSchemaInfo, AcceptTermsRealmProxy::validateTable, AcceptTermsRealmProxy::getTableName,
                AcceptTermsRealmProxy::new, AcceptTermsRealmProxy::copyOrUpdate, AcceptTermsRealmProxy::insertOrUpdate, AcceptTermsRealmProxy::createDetachedCopy);
        add(GradedReply.class, AssignmentRealmProxy::getSchemaInfo, AssignmentRealmProxy::validateTable, AssignmentRealmProxy::getTableName,
                AssignmentRealmProxy::new, AssignmentRealmProxy::copyOrUpdate, AssignmentRealmProxy::insertOrUpdate, AssignmentRealmProxy::createDetachedCopy);
        add(ReplyItem.class, AssignmentReplyRealmProxy::getExpectedObjectSchemaInfo, AssignmentReplyRealmProxy::validateTable, AssignmentReplyRealmProxy::getTableName,
                AssignmentReplyRealmProxy::new, AssignmentReplyRealmProxy::copyOrUpdate, AssignmentReplyRealmProxy::insertOrUpdate, AssignmentReplyRealmProxy::createDetachedCopy);
        add(Badge.class, BadgeRealmProxy::getExpectedObjectSchemaInfo, BadgeRealmProxy::validateTable, BadgeRealmProxy::getTableName,
                BadgeRealmProxy::new, BadgeRealmProxy::copyOrUpdate, BadgeRealmProxy::insertOrUpdate, BadgeRealmProxy::createDetachedCopy);
        add(FileLink.class, CaptionEntryRealmProxy::getSchemaInfo, CaptionEntryRealmProxy::validateTable, CaptionEntryRealmProxy::getTableName,
                CaptionEntryRealmProxy::new, CaptionEntryRealmProxy::copyOrUpdate, CaptionEntryRealmProxy::insertOrUpdate, CaptionEntryRealmProxy::createDetachedCopy);
        add(ProgressCounts.class, CourseProgressRealmProxy::getSchemaInfo, CourseProgressRealmProxy::validateTable, CourseProgressRealmProxy::getTableName,
                CourseProgressRealmProxy::new, CourseProgressRealmProxy::copyOrUpdate, CourseProgressRealmProxy::insertOrUpdate, CourseProgressRealmProxy::createDetachedCopy);
        add(ScormData.class, ExtraParamsRealmProxy::getExpectedObjectSchemaInfo, ExtraParamsRealmProxy::validateTable, ExtraParamsRealmProxy::getTableName,
                ExtraParamsRealmProxy::new, ExtraParamsRealmProxy::copyOrUpdate, ExtraParamsRealmProxy::insertOrUpdate, ExtraParamsRealmProxy::createDetachedCopy);
        add(Achievements.class, GamificationRealmProxy::getExpectedObjectSchemaInfo, GamificationRealmProxy::validateTable, GamificationRealmProxy::getTableName,
                GamificationRealmProxy::new, GamificationRealmProxy::copyOrUpdate, GamificationRealmProxy::insertOrUpdate, GamificationRealmProxy::createDetachedCopy);
        add(MultiSession.class, IltMultisessionRealmProxy::getSchemaInfo, IltMultisessionRealmProxy::validateTable, IltMultisessionRealmProxy::getTableName,
                IltMultisessionRealmProxy::new, IltMultisessionRealmProxy::copyOrUpdate, IltMultisessionRealmProxy::insertOrUpdate, IltMultisessionRealmProxy::createDetachedCopy);
        add(Session.class, IltSessionRealmProxy::getExpectedObjectSchemaInfo, IltSessionRealmProxy::validateTable, IltSessionRealmProxy::getTableName,
                IltSessionRealmProxy::new, IltSessionRealmProxy::copyOrUpdate, IltSessionRealmProxy::insertOrUpdate, IltSessionRealmProxy::createDetachedCopy);
        add(Instructor.class, InstructorRealmProxy::getSchemaInfo, InstructorRealmProxy::validateTable, InstructorRealmProxy::getTableName,
                InstructorRealmProxy::new, InstructorRealmProxy::copyOrUpdate, InstructorRealmProxy::insertOrUpdate, InstructorRealmProxy::createDetachedCopy);
        add(LastViewedUnit.class, LastViewedUnitRealmProxy::getExpectedObjectSchemaInfo, LastViewedUnitRealmProxy::validateTable, LastViewedUnitRealmProxy::getTableName,
                LastViewedUnitRealmProxy::new, LastViewedUnitRealmProxy::copyOrUpdate, LastViewedUnitRealmProxy::insertOrUpdate, LastViewedUnitRealmProxy::createDetachedCopy);
        add(UnitContent.class, OptionsRealmProxy::getSchemaInfo, OptionsRealmProxy::validateTable, OptionsRealmProxy::getTableName,
                OptionsRealmProxy::new, OptionsRealmProxy::copyOrUpdate, OptionsRealmProxy::insertOrUpdate, OptionsRealmProxy::createDetachedCopy);
        add(Permissions.class, PermissionsRealmProxy::getExpectedObjectSchemaInfo, PermissionsRealmProxy::validateTable, PermissionsRealmProxy::getTableName,
                PermissionsRealmProxy::new, PermissionsRealmProxy::copyOrUpdate, PermissionsRealmProxy::insertOrUpdate, PermissionsRealmProxy::createDetachedCopy);
        add(Question.class, QuestionRealmProxy::getSchemaInfo, QuestionRealmProxy::validateTable, QuestionRealmProxy::getTableName,
                QuestionRealmProxy::new, QuestionRealmProxy::copyOrUpdate, QuestionRealmProxy::insertOrUpdate, QuestionRealmProxy::createDetachedCopy);
        add(RecentSearch.class, RecentSearchRealmProxy::getExpectedObjectSchemaInfo, RecentSearchRealmProxy::validateTable, RecentSearchRealmProxy::getTableName,
                RecentSearchRealmProxy::new, RecentSearchRealmProxy::copyOrUpdate, RecentSearchRealmProxy::insertOrUpdate, RecentSearchRealmProxy::createDetachedCopy);
        add(ScormSession.class, ScormRealmProxy::getExpectedObjectSchemaInfo, ScormRealmProxy::validateTable, ScormRealmProxy::getTableName,
                ScormRealmProxy::new, ScormRealmProxy::copyOrUpdate, ScormRealmProxy::insertOrUpdate, ScormRealmProxy::createDetachedCopy);
        add(TermsAcceptance.class, TermsRealmProxy::getExpectedObjectSchemaInfo, TermsRealmProxy::validateTable, TermsRealmProxy::getTableName,
                TermsRealmProxy::new, TermsRealmProxy::copyOrUpdate, TermsRealmProxy::insertOrUpdate, TermsRealmProxy::createDetachedCopy);
        add(UnitDownloadStatus.class, UnitDownloadStatusRealmProxy::getExpectedObjectSchemaInfo, UnitDownloadStatusRealmProxy::validateTable, UnitDownloadStatusRealmProxy::getTableName,
                UnitDownloadStatusRealmProxy::new, UnitDownloadStatusRealmProxy::copyOrUpdate, UnitDownloadStatusRealmProxy::insertOrUpdate, UnitDownloadStatusRealmProxy::createDetachedCopy);
        add(UnitItem.class, UnitRealmProxy::resolveType, UnitRealmProxy::validateTable, UnitRealmProxy::shuffleTestQuestions,
                UnitRealmProxy::new, UnitRealmProxy::copyOrUpdate, UnitRealmProxy::insertOrUpdate, UnitRealmProxy::createDetachedCopy);
        add(UnitRules.class, UnitRulesRealmProxy::groupPrerequisites, UnitRulesRealmProxy::validateTable, UnitRulesRealmProxy::getTableName,
                UnitRulesRealmProxy::new, UnitRulesRealmProxy::copyOrUpdate, UnitRulesRealmProxy::insertOrUpdate, UnitRulesRealmProxy::createDetachedCopy);
        add(UnitProgress.class, UnitUpdateRealmProxy::getExpectedObjectSchemaInfo, UnitUpdateRealmProxy::validateTable, UnitUpdateRealmProxy::getTableName,
                UnitUpdateRealmProxy::new, UnitUpdateRealmProxy::copyOrUpdate, UnitUpdateRealmProxy::insertOrUpdate, UnitUpdateRealmProxy::createDetachedCopy);
        add(AnswerSet2.class, AnswersRealmProxy::getExpectedObjectSchemaInfo, AnswersRealmProxy::validateTable, AnswersRealmProxy::getTableName,
                AnswersRealmProxy::new, AnswersRealmProxy::copyOrUpdate, AnswersRealmProxy::insertOrUpdate, AnswersRealmProxy::createDetachedCopy);
        add(Availability.class, AvailabilityInfoRealmProxy::getExpectedObjectSchemaInfo, AvailabilityInfoRealmProxy::validateTable, AvailabilityInfoRealmProxy::getTableName,
                AvailabilityInfoRealmProxy::new, AvailabilityInfoRealmProxy::copyOrUpdate, AvailabilityInfoRealmProxy::insertOrUpdate, AvailabilityInfoRealmProxy::createDetachedCopy);
        add(EntryList.class, CaptionsRealmProxy::getExpectedObjectSchemaInfo, CaptionsRealmProxy::validateTable, CaptionsRealmProxy::getTableName,
                CaptionsRealmProxy::new, CaptionsRealmProxy::copyOrUpdate, CaptionsRealmProxy::insertOrUpdate, CaptionsRealmProxy::createDetachedCopy);
        add(ScormExtraData.class, ExtraRealmProxy::getExpectedObjectSchemaInfo, ExtraRealmProxy::validateTable, ExtraRealmProxy::getTableName,
                ExtraRealmProxy::new, ExtraRealmProxy::copyOrUpdate, ExtraRealmProxy::insertOrUpdate, ExtraRealmProxy::createDetachedCopy);
        add(QuestionResult.class, InteractionsRealmProxy::getExpectedObjectSchemaInfo, InteractionsRealmProxy::validateTable, InteractionsRealmProxy::getTableName,
                InteractionsRealmProxy::new, InteractionsRealmProxy::copyOrUpdate, InteractionsRealmProxy::insertOrUpdate, InteractionsRealmProxy::createDetachedCopy);
        add(LinkResource.class, LinkResourceRealmProxy::getExpectedObjectSchemaInfo, LinkResourceRealmProxy::validateTable, LinkResourceRealmProxy::getTableName,
                LinkResourceRealmProxy::new, LinkResourceRealmProxy::copyOrUpdate, LinkResourceRealmProxy::insertOrUpdate, LinkResourceRealmProxy::createDetachedCopy);
        add(User.class, ProfileRealmProxy::getExpectedObjectSchemaInfo, ProfileRealmProxy::validateTable, ProfileRealmProxy::getTableName,
                ProfileRealmProxy::new, ProfileRealmProxy::copyOrUpdate, ProfileRealmProxy::insertOrUpdate, ProfileRealmProxy::createDetachedCopy);
        add(ScormLessonData.class, ScormExtraRealmProxy::getExpectedObjectSchemaInfo, ScormExtraRealmProxy::validateTable, ScormExtraRealmProxy::getTableName,
                ScormExtraRealmProxy::new, ScormExtraRealmProxy::copyOrUpdate, ScormExtraRealmProxy::insertOrUpdate, ScormExtraRealmProxy::createDetachedCopy);
        // These entries pass their handles in the same argument order as the ones above.
        add(SessionInfo.class, an::e, an::a, an::g, an::new, an::a, an::b, an::a);
        add(Registration.class, ap::d, ap::a, ap::e, ap::new, ap::a, ap::b, ap::a);
        add(Grade.class, av::g, av::a, av::h, av::new, av::a, av::b, av::a);
        add(Outcome.class, be::d, be::a, be::e, be::new, be::a, be::b, be::a);
        add(CourseRule.class, bn::j, bn::a, bn::k, bn::new, bn::a, bn::b, bn::a);
        add(AnswerSet.class, bt::d, bt::a, bt::e, bt::new, bt::a, bt::b, bt::a);
        add(NamedItem.class, cl::e, cl::a, cl::g, cl::new, cl::a, cl::b, cl::a);
        add(ScoreRange.class, co::d, co::a, co::e, co::new, co::a, co::b, co::a);
        add(Attachment.class, i::getSchemaInfo, i::validateTable, i::getTableName, i::new, i::copyOrUpdate, i::insertOrUpdate, i::createDetachedCopy);
        add(RetentionWindow.class, k::g, k::a, k::h, k::new, k::a, k::b, k::a);
        add(Course.class, y::ap, y::a, y::aq, y::new, y::a, y::b, y::a);
    }

    private static <M extends RealmModel> Proxy<M> proxy(Class<M> clazz) {
        // The unchecked cast holds because add stores a Proxy<M> only under the key Class<M>.
        Proxy<M> proxy = (Proxy<M>) proxies.get(clazz);
        if (proxy == null) {
            throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
        }
        return proxy;
    }

    /** The model class of an object: a managed object is an instance of its class's proxy. */
    private static <M extends RealmModel> Class<M> modelClass(M object) {
        // An instance of n is looked up by its superclass, and any other object by its own class.
        // So a subclass of a model that is not an instance of n finds no entry and throws.
        return (Class<M>) (object instanceof n ? object.getClass().getSuperclass() : object.getClass());
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // The returned view cannot be modified, so callers cannot add or remove registrations
        // through it.
        return Collections.unmodifiableSet(proxies.keySet());
    }

    @Override
    public OsObjectSchemaInfo getExpectedObjectSchemaInfo(Class<? extends RealmModel> clazz) {
        return proxy(clazz).schemaInfo.get();
    }

    @Override
    public c_2 validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Runs the registered proxy's table check and passes allowExtraColumns through unchanged.
        return proxy(clazz).validateTable.apply(sharedRealm, allowExtraColumns);
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        return proxy(clazz).tableName.get();
    }

    /** A proxy bound to the row; it takes the row from the object context while it is built. */
    @Override
    public <M extends RealmModel> M newInstance(Class<M> clazz, BaseRealm realm, Row row, c_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context is filled before the constructor runs and cleared in finally, so a
        // constructor that throws does not leave this row in the context for the next object built
        // on the thread.
        try {
            context.set(realm, row, columnInfo, acceptDefaultValue, excludeFields);
            return proxy(clazz).constructor.get();
        } finally {
            context.clear();
        }
    }

    @Override
    public <M extends RealmModel> M copyOrUpdate(Realm realm, M object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Dispatches on the object's model class rather than a passed-in class, so a proxy
        // instance and a plain instance of the same model reach the same copy routine.
        return proxy(modelClass(object)).copy.copyOrUpdate(realm, object, update, cache);
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // The row index returned by the proxy's insertOrUpdate is discarded; this method reports
        // nothing back to its caller.
        proxy(modelClass(object)).insert.insertOrUpdate(realm, object, cache);
    }

    @Override
    public <M extends RealmModel> M createDetachedCopy(M realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth counting starts at 0 for the top object. With maxDepth 0, for example, an
        // EntryList copy gets its show value but null entries.
        return proxy(modelClass(realmObject)).detach.createDetachedCopy(realmObject, 0, maxDepth, cache);
    }
}
