/*
 * Builds and hands out the presenters, adapters and view models for each UI screen. Each public
 * inject overload forwards to a private injectX helper, which creates the screen's objects and
 * stores them through static setter classes such as ContentFragmentInjector or WebPortalInjector.
 * Two references, copied in once at construction, supply everything: the AppComponent, whose
 * getters give stores, sync, preferences and the thread pool, each wrapped in a null check; and
 * the AppModule, used only to get a context for adapters. Instances come only from Builder, which
 * refuses to build until both are set. Every presenter, adapter and view model made here is a new
 * object for each inject call; this class caches none of them.
 */
package com.ixnolor.android.di.component;

import com.ixnolor.android.di.module.AppModule_ProvideContextFactory;
import com.ixnolor.android.ui.base.ContentFragmentInjector;
import com.ixnolor.android.ui.course.CourseActivity;
import com.ixnolor.android.ui.course.tabs.unit_list.UnitsAdapter;
import com.ixnolor.android.ui.course.tabs.unit_list.UnitsAdapterInjector;
import com.ixnolor.android.ui.course.tabs.unit_list.UnitsFragment;
import com.ixnolor.android.ui.course_list.CourseListFragment;
import com.ixnolor.android.ui.course_list.CourseListFragmentAccessor;
import com.ixnolor.android.ui.course_list.CoursesAdapter;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.dashboard.DashboardActivityInjector;
import com.ixnolor.android.ui.dashboard.DashboardViewModel;
import com.ixnolor.android.ui.main.MainActivity;
import com.ixnolor.android.ui.main.MainActivityInjector;
import com.ixnolor.android.ui.main.MainPresenter;
import com.ixnolor.android.ui.messages_discussions.discussion.new_topic.NewTopicActivity;
import com.ixnolor.android.ui.messages_discussions.discussion.view_topic.DiscussionActivity;
import com.ixnolor.android.ui.messages_discussions.discussion.view_topic.DiscussionAdapter;
import com.ixnolor.android.ui.messages_discussions.discussion.view_topic.DiscussionInjector;
import com.ixnolor.android.ui.messages_discussions.discussion_list.DiscussionListAdapter;
import com.ixnolor.android.ui.messages_discussions.discussion_list.DiscussionListFragment;
import com.ixnolor.android.ui.messages_discussions.discussion_list.DiscussionListFragmentInjector;
import com.ixnolor.android.ui.messages_discussions.message.new_message.NewMessageActivity;
import com.ixnolor.android.ui.messages_discussions.message_list.MessageListFragment;
import com.ixnolor.android.ui.pop_up.WebPopUpActivity;
import com.ixnolor.android.ui.profile.BadgesAdapter;
import com.ixnolor.android.ui.profile.ProfileFragment;
import com.ixnolor.android.ui.profile.ProfileInjector;
import com.ixnolor.android.ui.question.injection.FragmentInjector;
import com.ixnolor.android.ui.question.dragndrop.DragNDropFragment;
import com.ixnolor.android.ui.question.dragndrop.DragNDropInjector;
import com.ixnolor.android.ui.question.fill_gaps.FillGapsFragment;
import com.ixnolor.android.ui.question.fill_gaps.FillGapsInjector;
import com.ixnolor.android.ui.question.fill_gaps.FillGapsPresenter;
import com.ixnolor.android.ui.question.freetext.FreeTextFragment;
import com.ixnolor.android.ui.question.freetext.FreeTextFragmentInjector;
import com.ixnolor.android.ui.question.freetext.FreeTextPresenter;
import com.ixnolor.android.ui.question.multiple_choice.MultipleChoiceAnswersAdapter;
import com.ixnolor.android.ui.question.multiple_choice.MultipleChoiceChecker;
import com.ixnolor.android.ui.question.multiple_choice.MultipleChoiceFragment;
import com.ixnolor.android.ui.question.multiple_choice.MultipleChoiceFragmentInjector;
import com.ixnolor.android.ui.question.order.OrderFragment;
import com.ixnolor.android.ui.question.order.OrderFragmentBinder;
import com.ixnolor.android.ui.question.test_failed.TestFailedFragment;
import com.ixnolor.android.ui.question.test_failed.TestFailedInjector;
import com.ixnolor.android.ui.question.test_failed.TestFailedPresenter;
import com.ixnolor.android.ui.question.test_passed.TestPassedFragment;
import com.ixnolor.android.ui.question.test_passed.TestPassedFragmentInjector;
import com.ixnolor.android.ui.question.test_passed.TestPassedPresenter;
import com.ixnolor.android.ui.question.test_start.TestStartFragment;
import com.ixnolor.android.ui.question.test_start.TestStartFragmentInjector;
import com.ixnolor.android.ui.question.test_start.TestStartPresenter;
import com.ixnolor.android.ui.settings.SettingsActivity;
import com.ixnolor.android.ui.settings.SettingsPresenterInjector;
import com.ixnolor.android.ui.unit.UnitActivity;
import com.ixnolor.android.ui.unit.UnitActivityInjector;
import com.ixnolor.android.ui.unit.UnitPresenter;
import com.ixnolor.android.ui.unit.audio.AudioFragment;
import com.ixnolor.android.ui.unit.audio.AudioFragmentInjector;
import com.ixnolor.android.ui.unit.completion.base.CompletionPresenter_MembersInjector;
import com.ixnolor.android.ui.unit.completion.question.QuestionFragment;
import com.ixnolor.android.ui.unit.completion.question.QuestionFragment_MembersInjector;
import com.ixnolor.android.ui.unit.completion.question.QuestionPresenter;
import com.ixnolor.android.ui.unit.completion.question.QuestionPresenter_Factory;
import com.ixnolor.android.ui.unit.delete.RemoveCourseOfflineListFragment;
import com.ixnolor.android.ui.unit.delete.RemoveCourseOfflineListFragmentInjector;
import com.ixnolor.android.ui.unit.document.DocumentFragment;
import com.ixnolor.android.ui.unit.document.DocumentPresenter;
import com.ixnolor.android.ui.unit.document.DocumentPresenterInjector;
import com.ixnolor.android.ui.unit.scorm.ScormFragment;
import com.ixnolor.android.ui.unit.test.TestFragment;
import com.ixnolor.android.ui.unit.test.TestFragmentInjector;
import com.ixnolor.android.ui.unit.test.TestPresenter;
import com.ixnolor.android.ui.unit.unavailable.UnavailableFragment;
import com.ixnolor.android.ui.unit.unavailable.UnavailableFragmentInjector;
import com.ixnolor.android.ui.unit.unavailable.UnavailablePresenter;
import com.ixnolor.android.ui.unit.video.VideoFragment;
import com.ixnolor.android.ui.unit.video.VideoFragmentInjector;
import com.ixnolor.android.ui.unit.video.VideoPresenter;
import com.ixnolor.android.ui.unit.vimeo.VimeoFragment;
import com.ixnolor.android.ui.unit.vimeo.VimeoInjector;
import com.ixnolor.android.ui.unit.vimeo.VimeoPresenter;
import com.ixnolor.android.ui.unit.webpage.WebpageFragment;
import com.ixnolor.android.ui.unit.webpage.WebpageFragmentPresenterInjector;
import com.ixnolor.android.ui.unit.youtube.YoutubeFragment;
import com.ixnolor.android.ui.unit.youtube.YoutubeFragmentPresenterInjector;
import com.ixnolor.android.ui.unit.youtube.YoutubePresenter;
import com.ixnolor.android.ui.web_portal.WebPortalActivity;
import com.ixnolor.android.ui.web_portal.WebPortalInjector;
import dagger.internal.Preconditions;

/**
 * Holds no state besides the two references copied from the Builder, so one instance can serve any
 * number of inject calls. Each call builds its own objects rather than reusing earlier ones.
 */
public final class UiComponentImpl implements UiInjector {
  /**
   * Source of every app-wide object the helpers read: course cache, thread pool, data sync,
   * session store, unit store, network store and preferences. Set once in initialize and never
   * reassigned after.
   */
  private AppComponent appComponent;

  /**
   * Used only as the argument to AppModule_ProvideContextFactory.provideContext, which supplies
   * the context that the adapters are constructed with.
   */
  private com.ixnolor.android.di.module.AppModule appModule;

  /**
   * Private, so the only way in is Builder.build, which has already thrown if the module or
   * component was missing. That keeps both fields non-null for every helper below.
   */
  private UiComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must call setAppModule and setAppComponent on the returned builder, in either order,
   * before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * New presenter from the course cache and thread pool, the same two inputs
   * createSettingsPresenter uses. Each getter result passes through checkNotNull, so a null from
   * the component throws NullPointerException with the given message instead of reaching the
   * constructor. Arguments are evaluated left to right, so a null course cache throws before
   * getThreadPool is even called.
   */
  private com.ixnolor.android.ui.unit.delete.RemoveCourseOfflinePresenter createRemoveCourseOfflinePresenter() {
    return new com.ixnolor.android.ui.unit.delete.RemoveCourseOfflinePresenter(Preconditions.checkNotNull(appComponent . getCourseCache(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent . getThreadPool(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs the module's context with the data sync object. Called once per CourseListFragment
   * injection, so each fragment receives its own adapter.
   */
  private CoursesAdapter createCoursesAdapter() {
    return new CoursesAdapter(AppModule_ProvideContextFactory.provideContext(appModule), Preconditions.checkNotNull(appComponent . getDataSync(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Constructor order is data sync, session store, unit store; changing the order of the getters
   * here would pass the wrong object if any of these share a type.
   */
  private com.ixnolor.android.ui.web_portal.WebPortalPresenter createWebPortalPresenter() {
    return new com.ixnolor.android.ui.web_portal.WebPortalPresenter(Preconditions.checkNotNull(appComponent . getDataSync(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent . getSessionStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same two inputs as the offline-removal presenter, in the same order: course cache, then thread
   * pool.
   */
  private com.ixnolor.android.ui.settings.SettingsPresenter createSettingsPresenter() {
    return new com.ixnolor.android.ui.settings.SettingsPresenter(Preconditions.checkNotNull(appComponent . getCourseCache(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent . getThreadPool(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes four dependencies in the order preferences, unit store, data sync, thread pool. As with
   * the other helpers, the first null getter stops construction and the remaining getters are not
   * called.
   */
  private UnitPresenter createUnitPresenter() {
    return new UnitPresenter(Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent . getDataSync(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent . getThreadPool(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs data sync, session store, unit store and network store, in that order; this and
   * createWebpagePresenter are the only helpers that use all four.
   */
  private com.ixnolor.android.ui.unit.scorm.ScormPresenter createScormPresenter() {
    return new com.ixnolor.android.ui.unit.scorm.ScormPresenter(Preconditions.checkNotNull(appComponent . getDataSync(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent . getSessionStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent . getNetworkStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same dependency list and argument order as createScormPresenter, but builds a
   * WebpagePresenter.
   */
  private com.ixnolor.android.ui.unit.webpage.WebpagePresenter createWebpagePresenter() {
    return new com.ixnolor.android.ui.unit.webpage.WebpagePresenter(Preconditions.checkNotNull(appComponent . getDataSync(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent . getSessionStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent . getNetworkStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only data sync and network store, unlike the scorm and webpage presenters, which also take the
   * session and unit stores.
   */
  private com.ixnolor.android.ui.unit.audio.AudioPresenter createAudioPresenter() {
    return new com.ixnolor.android.ui.unit.audio.AudioPresenter(Preconditions.checkNotNull(appComponent . getDataSync(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent . getNetworkStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs nothing from appComponent, so building it cannot hit one of the non-null checks.
   */
  private MultipleChoiceAnswersAdapter createMultipleChoiceAnswersAdapter() {
    return new MultipleChoiceAnswersAdapter(AppModule_ProvideContextFactory.provideContext(appModule));
  }

  /**
   * Order questions only need the data sync object; the fragment's unit store and preferences are
   * set separately by FragmentInjector.
   */
  private com.ixnolor.android.ui.question.order.OrderPresenter createOrderPresenter() {
    return new com.ixnolor.android.ui.question.order.OrderPresenter(Preconditions.checkNotNull(appComponent . getDataSync(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a DragDropPresenter built from data sync alone; injectDragNDropFragment is its only
   * caller.
   */
  private com.ixnolor.android.ui.question.dragndrop.DragDropPresenter createDragNDropPresenter() {
    return new com.ixnolor.android.ui.question.dragndrop.DragDropPresenter(Preconditions.checkNotNull(appComponent . getDataSync(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Two steps: QuestionPresenter_Factory.create makes the presenter, then injectQuestionPresenter
   * sets its data manager field. Because the result of the second step is what is returned,
   * QuestionFragment never receives the presenter before its data manager is set.
   */
  private com.ixnolor.android.ui.unit.completion.question.QuestionPresenter createQuestionPresenter() {
    return injectQuestionPresenter(QuestionPresenter_Factory.create());
  }

  /**
   * Returns a MessageListAdapter built from the context; injectMessageListFragment passes it to
   * injectAdapter, while the swipe variant comes from createMessageListAdapter.
   */
  private com.ixnolor.android.ui.messages_discussions.message_list.MessageListAdapter createMessageListPresenter() {
    return new com.ixnolor.android.ui.messages_discussions.message_list.MessageListAdapter(AppModule_ProvideContextFactory.provideContext(appModule));
  }

  /**
   * Returns a MessageListSwipeAdapter, which injectMessageListFragment passes to
   * injectSwipeAdapter.
   */
  private com.ixnolor.android.ui.messages_discussions.message_list.MessageListSwipeAdapter createMessageListAdapter() {
    return new com.ixnolor.android.ui.messages_discussions.message_list.MessageListSwipeAdapter(AppModule_ProvideContextFactory.provideContext(appModule));
  }

  /**
   * Context-only adapter for DiscussionListFragment.
   */
  private DiscussionListAdapter createDiscussionListAdapter() {
    return new DiscussionListAdapter(AppModule_ProvideContextFactory.provideContext(appModule));
  }

  /**
   * Unlike the other list adapters here, this one also needs the unit store and data sync, passed
   * after the context in that order.
   */
  private DiscussionAdapter createDiscussionAdapter() {
    return new DiscussionAdapter(AppModule_ProvideContextFactory.provideContext(appModule), Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent . getDataSync(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Context-only adapter, created fresh for each UnitsFragment.
   */
  private UnitsAdapter createUnitsAdapter() {
    return new UnitsAdapter(AppModule_ProvideContextFactory.provideContext(appModule));
  }

  /**
   * Copies the two references out of the builder, so later setter calls on the same builder do not
   * change a component already built from it.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.appModule = builder.appModule;
  }

  /**
   * No members are set for CourseActivity; the call returns without touching the activity.
   */
  @Override
  public void inject(CourseActivity activity) {
  }

  /**
   * This and the other overloads that follow only forward to a private injectX helper and discard
   * the instance the helper returns.
   */
  @Override
  public void inject(MainActivity injected) {
    injectMainActivity(injected);
  }

  @Override
  public void inject(DashboardActivity injected) {
    injectDashboardActivity(injected);
  }

  @Override
  public void inject(RemoveCourseOfflineListFragment injected) {
    injectRemoveCourseOfflineListFragment(injected);
  }

  @Override
  public void inject(CourseListFragment injected) {
    injectCourseListFragment(injected);
  }

  @Override
  public void inject(WebPortalActivity injected) {
    injectWebPortalActivity(injected);
  }

  @Override
  public void inject(SettingsActivity injected) {
    injectSettingsActivity(injected);
  }

  @Override
  public void inject(UnitActivity injected) {
    injectUnitActivity(injected);
  }

  @Override
  public void inject(ProfileFragment injected) {
    injectProfileFragment(injected);
  }

  /**
   * Content fragments like this one go through helpers that first set the two
   * ContentFragmentInjector members and then their own presenter.
   */
  @Override
  public void inject(ScormFragment injected) {
    injectScormFragment(injected);
  }

  @Override
  public void inject(WebpageFragment injected) {
    injectWebpageFragment(injected);
  }

  @Override
  public void inject(YoutubeFragment injected) {
    injectYoutubeFragment(injected);
  }

  @Override
  public void inject(VimeoFragment injected) {
    injectVimeoFragment(injected);
  }

  @Override
  public void inject(AudioFragment injected) {
    injectAudioFragment(injected);
  }

  @Override
  public void inject(VideoFragment injected) {
    injectVideoFragment(injected);
  }

  @Override
  public void inject(DocumentFragment injected) {
    injectDocumentFragment(injected);
  }

  @Override
  public void inject(MultipleChoiceFragment injected) {
    injectMultipleChoiceFragment(injected);
  }

  @Override
  public void inject(OrderFragment injected) {
    injectOrderFragment(injected);
  }

  @Override
  public void inject(DragNDropFragment injected) {
    injectDragNDropFragment(injected);
  }

  /**
   * The only overload whose presenter gets a member set by an injector before it is handed to the
   * fragment.
   */
  @Override
  public void inject(QuestionFragment injected) {
    injectQuestionFragment(injected);
  }

  @Override
  public void inject(FreeTextFragment injected) {
    injectFreeTextFragment(injected);
  }

  @Override
  public void inject(TestFragment injected) {
    injectTestFragment(injected);
  }

  @Override
  public void inject(TestStartFragment injected) {
    injectTestStartFragment(injected);
  }

  @Override
  public void inject(TestFailedFragment injected) {
    injectTestFailedFragment(injected);
  }

  @Override
  public void inject(TestPassedFragment injected) {
    injectTestPassedFragment(injected);
  }

  @Override
  public void inject(UnavailableFragment injected) {
    injectUnavailableFragment(injected);
  }

  @Override
  public void inject(FillGapsFragment injected) {
    injectFillGapsFragment(injected);
  }

  /**
   * Receives three objects: a view model and two adapters, none taken from appComponent.
   */
  @Override
  public void inject(MessageListFragment injected) {
    injectMessageListFragment(injected);
  }

  /**
   * Nothing is set on NewTopicActivity; the call is a no-op.
   */
  @Override
  public void inject(NewTopicActivity activity) {
  }

  @Override
  public void inject(DiscussionListFragment injected) {
    injectDiscussionListFragment(injected);
  }

  /**
   * Nothing is set on NewMessageActivity; the call is a no-op.
   */
  @Override
  public void inject(NewMessageActivity activity) {
  }

  @Override
  public void inject(DiscussionActivity injected) {
    injectDiscussionActivity(injected);
  }

  /**
   * Nothing is set on WebPopUpActivity; the call is a no-op.
   */
  @Override
  public void inject(WebPopUpActivity activity) {
  }

  @Override
  public void inject(UnitsFragment injected) {
    injectUnitsFragment(injected);
  }

  /**
   * MainPresenter has a no-argument constructor, so this path reads neither appComponent nor
   * appModule and cannot throw from a null getter.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivityInjector.injectPresenter(instance, new MainPresenter());
    return instance;
  }

  /**
   * A new DashboardViewModel per call. MessageListFragment and DiscussionListFragment each get
   * their own new instance too, so this class never shares one view model between these screens.
   */
  private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
    DashboardActivityInjector.injectViewModel(instance, new DashboardViewModel());
    return instance;
  }

  /**
   * The presenter is built by createRemoveCourseOfflinePresenter; a null course cache or thread
   * pool throws before the fragment is touched.
   */
  private RemoveCourseOfflineListFragment injectRemoveCourseOfflineListFragment(
      RemoveCourseOfflineListFragment instance) {
    RemoveCourseOfflineListFragmentInjector.injectPresenter(instance, createRemoveCourseOfflinePresenter());
    return instance;
  }

  /**
   * The adapter is stored through CourseListFragmentAccessor.setAdapter, not through an
   * inject-named setter.
   */
  private CourseListFragment injectCourseListFragment(CourseListFragment instance) {
    CourseListFragmentAccessor.setAdapter(instance, createCoursesAdapter());
    return instance;
  }

  /**
   * Presenter carries data sync, session store and unit store.
   */
  private WebPortalActivity injectWebPortalActivity(WebPortalActivity instance) {
    WebPortalInjector.injectPresenter(instance, createWebPortalPresenter());
    return instance;
  }

  /**
   * The presenter shares its inputs with the offline-removal screen: course cache and thread pool.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsPresenterInjector.injectPresenter(instance, createSettingsPresenter());
    return instance;
  }

  /**
   * UnitActivity's presenter is the only one here that takes preferences as a constructor
   * argument.
   */
  private UnitActivity injectUnitActivity(UnitActivity instance) {
    UnitActivityInjector.injectPresenter(instance, createUnitPresenter());
    return instance;
  }

  /**
   * BadgesAdapter takes no context, unlike every other adapter created in this class.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileInjector.setBadgesAdapter(instance, new BadgesAdapter());
    return instance;
  }

  /**
   * Preferences go in as utils and the unit store as repository, the same base pair every content
   * fragment helper sets. If a later getter returns null, checkNotNull throws after the earlier
   * setters already ran, leaving the fragment partly set up: a null unit store here leaves utils
   * set but no repository and no presenter.
   */
  private ScormFragment injectScormFragment(ScormFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    // The only step in this helper that reads the session and network stores, through
    // createScormPresenter.
    com.ixnolor.android.ui.unit.scorm.ScormFragmentInjector.injectPresenter(instance, createScormPresenter());
    return instance;
  }

  /**
   * Same shape as the scorm helper: base pair first, then a presenter needing four app-wide
   * objects.
   */
  private WebpageFragment injectWebpageFragment(WebpageFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    WebpageFragmentPresenterInjector.injectPresenter(instance, createWebpagePresenter());
    return instance;
  }

  /**
   * YoutubePresenter takes no arguments, so the only app-wide objects this fragment receives are
   * the base pair.
   */
  private YoutubeFragment injectYoutubeFragment(YoutubeFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    YoutubeFragmentPresenterInjector.injectPresenter(instance, new YoutubePresenter());
    return instance;
  }

  /**
   * Same pattern as YouTube: base pair, then a VimeoPresenter with no arguments.
   */
  private VimeoFragment injectVimeoFragment(VimeoFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    VimeoInjector.injectPresenter(instance, new VimeoPresenter());
    return instance;
  }

  /**
   * Base pair, then a presenter holding data sync and network store.
   */
  private AudioFragment injectAudioFragment(AudioFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    AudioFragmentInjector.injectPresenter(instance, createAudioPresenter());
    return instance;
  }

  /**
   * Base pair, then a VideoPresenter with no arguments.
   */
  private VideoFragment injectVideoFragment(VideoFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    VideoFragmentInjector.injectPresenter(instance, new VideoPresenter());
    return instance;
  }

  /**
   * Base pair, then a DocumentPresenter with no arguments.
   */
  private DocumentFragment injectDocumentFragment(DocumentFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    DocumentPresenterInjector.injectPresenter(instance, new DocumentPresenter());
    return instance;
  }

  /**
   * Question fragments add two FragmentInjector calls after the base pair: the unit store again as
   * data manager and preferences again as settings. Each value comes from its own getter call and
   * null check, so this helper calls getUnitStore and getPreferences twice each.
   */
  private MultipleChoiceFragment injectMultipleChoiceFragment(MultipleChoiceFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    // The object stored as presenter is a MultipleChoiceChecker built with no arguments.
    MultipleChoiceFragmentInjector.injectPresenter(instance, new MultipleChoiceChecker());
    // The answers adapter is set last and is the only member here that needs the module's context.
    MultipleChoiceFragmentInjector.injectAdapter(instance, createMultipleChoiceAnswersAdapter());
    return instance;
  }

  /**
   * Same four base and question members as multiple choice, then a presenter built from data sync.
   */
  private OrderFragment injectOrderFragment(OrderFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    // The presenter is stored through OrderFragmentBinder.setPresenter rather than an inject-named
    // method.
    OrderFragmentBinder.setPresenter(instance, createOrderPresenter());
    return instance;
  }

  /**
   * Same four base and question members, then the DragDropPresenter from createDragNDropPresenter.
   */
  private DragNDropFragment injectDragNDropFragment(DragNDropFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    DragNDropInjector.injectPresenter(instance, createDragNDropPresenter());
    return instance;
  }

  /**
   * Sets the data manager that CompletionPresenter_MembersInjector writes to the data sync object.
   * Returns the same instance so createQuestionPresenter can return it in one expression.
   */
  private QuestionPresenter injectQuestionPresenter(QuestionPresenter instance) {
    CompletionPresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent . getDataSync(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * QuestionFragment gets only the base pair, not the FragmentInjector data manager and settings
   * that the other question fragments receive.
   */
  private QuestionFragment injectQuestionFragment(QuestionFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    QuestionFragment_MembersInjector.injectPresenter(instance, createQuestionPresenter());
    return instance;
  }

  /**
   * Four base and question members, then a FreeTextPresenter with no arguments.
   */
  private FreeTextFragment injectFreeTextFragment(FreeTextFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    FreeTextFragmentInjector.injectPresenter(instance, new FreeTextPresenter());
    return instance;
  }

  /**
   * Sets the presenter before the data source; the data source is the data sync object, not the
   * unit store used as repository.
   */
  private TestFragment injectTestFragment(TestFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    TestFragmentInjector.injectPresenter(instance, new TestPresenter());
    TestFragmentInjector.injectDataSource(instance, Preconditions.checkNotNull(appComponent . getDataSync(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four base and question members, then a TestStartPresenter with no arguments.
   */
  private TestStartFragment injectTestStartFragment(TestStartFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    TestStartFragmentInjector.injectPresenter(instance, new TestStartPresenter());
    return instance;
  }

  /**
   * The date formatter is the preferences getter's object and the data manager the data sync
   * object; FragmentInjector's data manager is the unit store, so do not align the two by name.
   */
  private TestFailedFragment injectTestFailedFragment(TestFailedFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    TestFailedInjector.setPresenter(instance, new TestFailedPresenter());
    // getPreferences is called again for the formatter, with its own null check, rather than
    // reusing the value fetched for utils and settings.
    TestFailedInjector.setDateFormatter(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    TestFailedInjector.setDataManager(instance, Preconditions.checkNotNull(appComponent . getDataSync(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The wiring is the same as in injectTestFailedFragment: the data manager gets the data sync
   * object and the score formatter the preferences getter's object.
   */
  private TestPassedFragment injectTestPassedFragment(TestPassedFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    TestPassedFragmentInjector.injectPresenter(instance, new TestPassedPresenter());
    TestPassedFragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent . getDataSync(), "Cannot return null from a non-@Nullable component method"));
    TestPassedFragmentInjector.injectScoreFormatter(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base pair only, then an UnavailablePresenter with no arguments.
   */
  private UnavailableFragment injectUnavailableFragment(UnavailableFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    UnavailableFragmentInjector.injectPresenter(instance, new UnavailablePresenter());
    return instance;
  }

  /**
   * Four base and question members, then a FillGapsPresenter with no arguments.
   */
  private FillGapsFragment injectFillGapsFragment(FillGapsFragment instance) {
    ContentFragmentInjector.injectUtils(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ContentFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent . getUnitStore(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent . getPreferences(), "Cannot return null from a non-@Nullable component method"));
    FillGapsInjector.injectPresenter(instance, new FillGapsPresenter());
    return instance;
  }

  /**
   * Builds a new DashboardViewModel and two separate adapters from the module's context; no value
   * here comes from appComponent.
   */
  private MessageListFragment injectMessageListFragment(MessageListFragment instance) {
    com.ixnolor.android.ui.messages_discussions.message_list.MessageListFragmentInjector.injectDashboard(instance, new DashboardViewModel());
    com.ixnolor.android.ui.messages_discussions.message_list.MessageListFragmentInjector.injectAdapter(instance, createMessageListPresenter());
    com.ixnolor.android.ui.messages_discussions.message_list.MessageListFragmentInjector.injectSwipeAdapter(instance, createMessageListAdapter());
    return instance;
  }

  /**
   * Its own new DashboardViewModel, not the instance given to MessageListFragment or
   * DashboardActivity.
   */
  private DiscussionListFragment injectDiscussionListFragment(DiscussionListFragment instance) {
    DiscussionListFragmentInjector.setDashboardViewModel(instance, new DashboardViewModel());
    DiscussionListFragmentInjector.setAdapter(instance, createDiscussionListAdapter());
    return instance;
  }

  /**
   * The activity's only member is an adapter that carries the context, the unit store and data
   * sync.
   */
  private DiscussionActivity injectDiscussionActivity(DiscussionActivity instance) {
    DiscussionInjector.setAdapter(instance, createDiscussionAdapter());
    return instance;
  }

  /**
   * Stores a new context-based adapter through UnitsAdapterInjector.
   */
  private UnitsFragment injectUnitsFragment(UnitsFragment instance) {
    UnitsAdapterInjector.injectAdapter(instance, createUnitsAdapter());
    return instance;
  }

  /**
   * Collects the two required dependencies. Each setter rejects null at once and returns the
   * builder for chaining, so build only has to catch a setter that was never called.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private com.ixnolor.android.di.module.AppModule appModule;

    private Builder() {
    }

    /**
     * Checks the module before the component, so with neither set the message names AppModule.
     * Example: with only setAppComponent(c) called, build throws IllegalStateException with the
     * message com.ixnolor.android.di.module.AppModule must be set. Each successful call returns a
     * new component holding the current two references.
     */
    public UiInjector build() {
      if (appModule == null) {
        throw new IllegalStateException(com.ixnolor.android.di.module.AppModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UiComponentImpl(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so a null module fails here rather than in
     * build. Calling it again replaces the module only for components built after that.
     */
    public Builder setAppModule(com.ixnolor.android.di.module.AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same rule as setAppModule: null throws here, and a second call affects only later builds.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
