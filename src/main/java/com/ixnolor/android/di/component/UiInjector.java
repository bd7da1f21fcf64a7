/*
 * Declares one inject overload for each listed screen, activities and fragments alike; each takes
 * the screen instance whose injected members are to be filled and returns nothing. Java picks the
 * overload from the argument's static type at compile time, so a caller passes the screen typed as
 * its own class. A reference typed only as a supertype of these classes matches none of them and
 * does not compile. A new screen that is not a subclass of a listed one needs its own overload
 * here before it can be passed in.
 */
package com.ixnolor.android.di.component;

import com.ixnolor.android.ui.course.CourseActivity;
import com.ixnolor.android.ui.course.tabs.unit_list.UnitsFragment;
import com.ixnolor.android.ui.course_list.CourseListFragment;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.main.MainActivity;
import com.ixnolor.android.ui.messages_discussions.discussion.new_topic.NewTopicActivity;
import com.ixnolor.android.ui.messages_discussions.discussion.view_topic.DiscussionActivity;
import com.ixnolor.android.ui.messages_discussions.discussion_list.DiscussionListFragment;
import com.ixnolor.android.ui.messages_discussions.message.new_message.NewMessageActivity;
import com.ixnolor.android.ui.messages_discussions.message_list.MessageListFragment;
import com.ixnolor.android.ui.pop_up.WebPopUpActivity;
import com.ixnolor.android.ui.profile.ProfileFragment;
import com.ixnolor.android.ui.question.dragndrop.DragNDropFragment;
import com.ixnolor.android.ui.question.fill_gaps.FillGapsFragment;
import com.ixnolor.android.ui.question.freetext.FreeTextFragment;
import com.ixnolor.android.ui.question.multiple_choice.MultipleChoiceFragment;
import com.ixnolor.android.ui.question.order.OrderFragment;
import com.ixnolor.android.ui.question.test_failed.TestFailedFragment;
import com.ixnolor.android.ui.question.test_passed.TestPassedFragment;
import com.ixnolor.android.ui.question.test_start.TestStartFragment;
import com.ixnolor.android.ui.settings.SettingsActivity;
import com.ixnolor.android.ui.unit.UnitActivity;
import com.ixnolor.android.ui.unit.audio.AudioFragment;
import com.ixnolor.android.ui.unit.completion.question.QuestionFragment;
import com.ixnolor.android.ui.unit.delete.RemoveCourseOfflineListFragment;
import com.ixnolor.android.ui.unit.document.DocumentFragment;
import com.ixnolor.android.ui.unit.scorm.ScormFragment;
import com.ixnolor.android.ui.unit.test.TestFragment;
import com.ixnolor.android.ui.unit.unavailable.UnavailableFragment;
import com.ixnolor.android.ui.unit.video.VideoFragment;
import com.ixnolor.android.ui.unit.vimeo.VimeoFragment;
import com.ixnolor.android.ui.unit.webpage.WebpageFragment;
import com.ixnolor.android.ui.unit.youtube.YoutubeFragment;
import com.ixnolor.android.ui.web_portal.WebPortalActivity;

/**
 * Fills the injected members of the screens that ask for them; {@link UiComponentImpl} is the one
 * implementation, built per activity by {@code BaseActivity.getComponent()}.
 */
public interface UiInjector {
  /**
   * The overloads stay sorted by simple class name, with uppercase before lowercase, as in
   * WebPortalActivity before WebpageFragment. A new screen goes in at its place in that order,
   * which keeps a duplicate easy to see.
   */
  void inject(AudioFragment injected);

  void inject(CourseActivity injected);

  void inject(CourseListFragment injected);

  void inject(DashboardActivity injected);

  void inject(DiscussionActivity injected);

  void inject(DiscussionListFragment injected);

  void inject(DocumentFragment injected);

  void inject(DragNDropFragment injected);

  void inject(FillGapsFragment injected);

  void inject(FreeTextFragment injected);

  void inject(MainActivity injected);

  void inject(MessageListFragment injected);

  void inject(MultipleChoiceFragment injected);

  void inject(NewMessageActivity injected);

  void inject(NewTopicActivity injected);

  void inject(OrderFragment injected);

  void inject(ProfileFragment injected);

  /**
   * This QuestionFragment is the one from the unit completion package. The quiz screens around it
   * come from the separate question package: drag and drop, fill gaps, free text, multiple choice,
   * order, and the test start, passed and failed screens.
   */
  void inject(QuestionFragment injected);

  void inject(RemoveCourseOfflineListFragment injected);

  void inject(ScormFragment injected);

  void inject(SettingsActivity injected);

  void inject(TestFailedFragment injected);

  void inject(TestFragment injected);

  void inject(TestPassedFragment injected);

  void inject(TestStartFragment injected);

  void inject(UnavailableFragment injected);

  void inject(UnitActivity injected);

  /**
   * UnitsFragment comes from the course tabs package, not from the unit package of UnitActivity
   * above it.
   */
  void inject(UnitsFragment injected);

  void inject(VideoFragment injected);

  void inject(VimeoFragment injected);

  void inject(WebPopUpActivity injected);

  void inject(WebPortalActivity injected);

  void inject(WebpageFragment injected);

  void inject(YoutubeFragment injected);
}
