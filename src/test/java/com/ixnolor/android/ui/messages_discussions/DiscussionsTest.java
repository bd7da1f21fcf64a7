/*
 * Exercises the dashboard's discussions tab and the topic and new-topic screens. Each test acts
 * through the UI, then reads the server's JSON to see the same change. Helpers sign in and open
 * the tab, open a topic by tapping its row, and post replies or topics straight to the server with
 * the learner's token, so a test can start with content that user owns. Server JSON is compared as
 * strings with substring checks, so those expectations rely on the server's field order. Checks
 * whose request may still be running are polled with waitUntil.
 */
package com.ixnolor.android.ui.messages_discussions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnolor.android.R;
import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.messages_discussions.discussion.new_topic.NewTopicActivity;
import com.ixnolor.android.ui.messages_discussions.discussion.view_topic.DiscussionActivity;

import org.junit.Test;

/**
 * The discussions tab of the dashboard against the stand-in server: the list, a topic with its
 * replies, replying, editing, deleting and voting, and new topics.
 */
public class DiscussionsTest extends ScreenTestBase {

    private static DashboardActivity discussionsOf(String user, String password) {
        // signIn hands back a controller; get() takes its dashboard before the discussions tab is
        // opened.
        DashboardActivity dashboard = signIn(user, password).get();
        openTab(dashboard, R.id.nav_discussions_frame_layout, R.id.discussions_recycler_view);
        return dashboard;
    }

    /** Opens the topic from the signed-in learner's discussions list. */
    private static DiscussionActivity topic(String title) {
        DashboardActivity dashboard = discussionsOf("learner", "learner-pass");
        click(awaitRow(dashboard.findViewById(R.id.discussions_recycler_view), title));
        // The row tap starts the topic screen, and openStarted gives the test that started
        // activity.
        return openStarted(DiscussionActivity.class).get();
    }

    private static RecyclerView replies(DiscussionActivity activity) {
        return activity.findViewById(R.id.replies_recycler_view);
    }

    private static String learner() throws Exception {
        // Fetched anew on each call; call receives it with a trailing colon, while get receives
        // the bare token.
        return token("learner", "learner-pass");
    }

    /** Posts a reply to the topic as the learner, straight to the server. */
    private static void postReply(int topicId, String text) throws Exception {
        JsonObject reply = new JsonObject();
        reply.addProperty("discussion_id", topicId);
        reply.addProperty("reply_text", text);
        call("POST", "replies", learner() + ":", reply);
    }

    /** Starts a topic for course 101 as the learner, straight to the server. */
    private static void postTopic(String title) throws Exception {
        JsonObject audience = new JsonObject();
        audience.addProperty("course_id", 101);
        JsonObject topic = new JsonObject();
        topic.addProperty("title", title);
        topic.addProperty("description", "<p>What went well?</p>");
        // visibility_options is set to audience, and audience_options names course 101 as that
        // audience.
        topic.addProperty("visibility_options", "audience");
        topic.add("audience_options", audience);
        call("POST", "discussions", learner() + ":", topic);
    }

    private static String topicJson(int id) throws Exception {
        // Reads a single topic by putting its id into the path, as in discussions/id:501.
        return get(learner(), "discussions/id:" + id).toString();
    }

    private static String discussionsJson() throws Exception {
        return get(learner(), "discussions").toString();
    }

    @Test
    public void listShowsTheTopicsTheUserCanSee() {
        DashboardActivity dashboard = discussionsOf("learner", "learner-pass");
        RecyclerView list = dashboard.findViewById(R.id.discussions_recycler_view);

        assertNotNull(awaitRow(list, "Introduce yourself"));
        // The previous awaitRow already waited for the list, so the second title is checked with
        // row directly.
        assertNotNull(row(list, "Tips for the fire drill"));
    }

    @Test
    public void topicShowsItsBodyAndReplies() {
        DiscussionActivity activity = topic("Introduce yourself");

        assertNotNull(awaitRow(replies(activity), "Hi, I am Bob from the warehouse."));
        assertNotNull(row(replies(activity), "Welcome Bob!"));
        assertEquals("Tell everyone who you are and what you do.",
                ((TextView) activity.findViewById(R.id.discussion_layout).findViewById(R.id.body)).getText().toString().trim());
    }

    @Test
    public void commentOnTheTopicIsPosted() throws Exception {
        DiscussionActivity activity = topic("Introduce yourself");
        awaitRow(replies(activity), "Welcome Bob!");

        // Tapping the trigger field opens the reply form inside reply_section.
        click(activity.findViewById(R.id.comment_trigger_edit_text));
        View form = activity.findViewById(R.id.reply_section);
        type(form, R.id.reply_field, "Hello, I am Lena.");
        click(form.findViewById(R.id.button_send));

        assertNotNull(awaitRow(replies(activity), "Hello, I am Lena."));
        // The server copy of topic 501 must now contain the new comment.
        assertTrue(topicJson(501).contains("Hello, I am Lena."));

        // Sorted by likes and back to the newest first, the new comment moves to the top; a like on
        // it counts for it, not for the reply that was at its row before.
        for (int sort : new int[] {R.id.sort_likes_button, R.id.sort_recent_button}) {
            // Each sort button receives only an ACTION_DOWN event, likes first and then recent.
            activity.findViewById(sort).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            idle();
        }
        click(awaitRow(replies(activity), "Hello, I am Lena.").findViewById(R.id.likes_icon_button));
        waitUntil(() -> {
            try {
                // The new comment must show one vote that the learner cast.
                return topicJson(501).contains("\"body\":\"Hello, I am Lena.\",\"votes_count\":1,\"voted\":true");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The warehouse reply keeps its single vote with voted false, so the tap did not land on
        // it after the reorder.
        assertTrue(topicJson(501).contains("Bob from the warehouse.</p>\",\"votes_count\":1,\"voted\":false"));
    }

    @Test
    public void replyToAReplyIsPostedUnderIt() throws Exception {
        DiscussionActivity activity = topic("Introduce yourself");
        View bob = awaitRow(replies(activity), "Hi, I am Bob from the warehouse.");

        // Tapping reply under a reply opens its form in container_comment, which is filled in once
        // the wait below passes.
        click(bob.findViewById(R.id.reply_text_view));
        View form = activity.findViewById(R.id.container_comment);
        waitUntil(() -> form.findViewById(R.id.reply_field) != null);
        type(form, R.id.reply_field, "Nice to meet you, Bob.");
        click(form.findViewById(R.id.button_send));

        assertNotNull(awaitRow(replies(activity), "Nice to meet you, Bob."));
        String topic = topicJson(501);
        // parent_id 601 ties the new reply to the tapped reply rather than to the topic itself.
        assertTrue(topic, topic.contains("\"parent_id\":601,\"body\":\"Nice to meet you, Bob.\""));
    }

    @Test
    public void ownReplyIsEdited() throws Exception {
        // Posted straight to the server as the learner, so the reply is the learner's own and
        // offers edit and delete.
        postReply(501, "My first try");
        DiscussionActivity activity = topic("Introduce yourself");

        click(awaitRow(replies(activity), "My first try").findViewById(R.id.button_more_actions));
        // Option 1 of the actions dialog opens the editor here; option 0 deletes, as the delete
        // tests use it.
        chooseInDialog(1);
        View editor = activity.findViewById(R.id.container_comment);
        waitUntil(() -> editor.findViewById(R.id.edit_reply_section) != null);
        View form = editor.findViewById(R.id.edit_reply_section);
        // The editor starts filled with the reply's current text.
        assertEquals("My first try", ((TextView) form.findViewById(R.id.reply_field)).getText().toString());
        type(form, R.id.reply_field, "My second try");
        click(form.findViewById(R.id.button_send));

        assertNotNull(awaitRow(replies(activity), "My second try"));
        // The old text must be gone both from the list and from the server copy.
        assertNull(row(replies(activity), "My first try"));
        String topic = topicJson(501);
        assertTrue(topic.contains("My second try"));
        assertFalse(topic.contains("My first try"));
    }

    @Test
    public void ownReplyIsDeleted() throws Exception {
        postReply(501, "Posted by mistake");
        DiscussionActivity activity = topic("Introduce yourself");

        click(awaitRow(replies(activity), "Posted by mistake").findViewById(R.id.button_more_actions));
        chooseInDialog(0);
        confirmDialog();

        // Waits first for the row to leave the list, then polls the server until the text is gone
        // there too.
        waitUntil(() -> row(replies(activity), "Posted by mistake") == null);
        waitUntil(() -> {
            try {
                return !topicJson(501).contains("Posted by mistake");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void voteOnAReplyIsCounted() throws Exception {
        DiscussionActivity activity = topic("Introduce yourself");
        View bob = awaitRow(replies(activity), "Hi, I am Bob from the warehouse.");
        // The reply starts with one like, so a single tap must raise it to 2 in the row and on the
        // server.
        assertEquals("1", ((TextView) bob.findViewById(R.id.likes)).getText().toString());

        click(bob.findViewById(R.id.likes_icon_button));

        // The row is looked up again inside the wait, not reused from before the tap.
        waitUntil(() -> "2".equals(((TextView) row(replies(activity), "Hi, I am Bob from the warehouse.")
                .findViewById(R.id.likes)).getText().toString()));
        waitUntil(() -> {
            try {
                return topicJson(501).contains("\"votes_count\":2,\"voted\":true");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void ownTopicIsEdited() throws Exception {
        postTopic("Drill feedback");
        DiscussionActivity activity = topic("Drill feedback");
        View topicHeader = activity.findViewById(R.id.discussion_layout);
        // The actions button is only waited on until it is visible, since the topic is the
        // learner's own.
        waitUntil(() -> topicHeader.findViewById(R.id.button_more_actions).getVisibility() == View.VISIBLE);

        click(topicHeader.findViewById(R.id.button_more_actions));
        chooseInDialog(1);
        View editor = activity.findViewById(R.id.container_comment);
        waitUntil(() -> editor.findViewById(R.id.topic) != null);
        type(editor, R.id.topic, "Fire drill feedback");
        // Send is tapped only after it becomes enabled following the title edit.
        waitUntil(() -> editor.findViewById(R.id.body_container).findViewById(R.id.button_send).isEnabled());
        click(editor.findViewById(R.id.body_container).findViewById(R.id.button_send));

        waitUntil(() -> "Fire drill feedback".equals(((TextView) topicHeader.findViewById(R.id.title)).getText().toString()));
        assertTrue(discussionsJson().contains("Fire drill feedback"));
    }

    @Test
    public void ownTopicIsDeleted() throws Exception {
        postTopic("Started by mistake");
        DiscussionActivity activity = topic("Started by mistake");
        View topicHeader = activity.findViewById(R.id.discussion_layout);
        waitUntil(() -> topicHeader.findViewById(R.id.button_more_actions).getVisibility() == View.VISIBLE);

        click(topicHeader.findViewById(R.id.button_more_actions));
        chooseInDialog(0);
        confirmDialog();

        // Deleting the topic must close the topic screen.
        waitUntil(activity::isFinishing);
        assertFalse(discussionsJson().contains("Started by mistake"));
    }

    /** Opens a new topic from the discussions tab's toolbar button. */
    private static NewTopicActivity newTopic(DashboardActivity dashboard) {
        // The toolbar's end button is waited on until it is visible before it is tapped.
        waitUntil(() -> dashboard.findViewById(R.id.button_end).getVisibility() == View.VISIBLE);
        click(dashboard.findViewById(R.id.button_end));
        return openStarted(NewTopicActivity.class).get();
    }

    @Test
    public void newTopicForACourseFoundBySearchIsStarted() throws Exception {
        NewTopicActivity activity = newTopic(discussionsOf("learner", "learner-pass"));
        View root = activity.getWindow().getDecorView();

        type(root, R.id.topic, "Safety quiz tips");
        type(activity.findViewById(R.id.body_container), R.id.reply_field, "What helped you pass?");
        click(activity.findViewById(R.id.selected_audience));
        // Tapping the selected audience brings up the audience overlay, and button_audience then
        // opens the search.
        waitUntil(() -> activity.findViewById(R.id.audience_overlay).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.button_audience));
        View search = activity.findViewById(R.id.audience_container);
        waitUntil(() -> search.findViewById(R.id.search_recipients_field) != null);
        type(search, R.id.search_recipients_field, "safety");
        // The course is picked from the search results, and its title then shows as the chosen
        // audience.
        click(awaitRow(search.findViewById(R.id.search_recipients_recycler_view), "Workplace Safety Basics"));
        assertEquals("Workplace Safety Basics", ((TextView) activity.findViewById(R.id.audience_title)).getText().toString());
        waitUntil(() -> activity.findViewById(R.id.body_container).findViewById(R.id.button_send).isEnabled());
        click(activity.findViewById(R.id.body_container).findViewById(R.id.button_send));

        waitUntil(activity::isFinishing);
        // On success the new-topic screen finishes and has started a topic screen.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscussionActivity.class.getName(), opened.getComponent().getClassName());
        String discussions = discussionsJson();
        assertTrue(discussions, discussions.contains("Safety quiz tips"));
        // Takes the first entry of the server's list as the topic just made; its JSON must name
        // the chosen course.
        JsonElement created = get(learner(), "discussions").getAsJsonObject().getAsJsonArray("discussions").get(0);
        assertEquals("Safety quiz tips", created.getAsJsonObject().get("title").getAsString());
        assertTrue(created.toString(), created.toString().contains("Workplace Safety Basics"));
    }

    @Test
    public void topicWithoutTitleCannotBeStarted() throws Exception {
        NewTopicActivity activity = newTopic(discussionsOf("learner", "learner-pass"));
        View send = activity.findViewById(R.id.body_container).findViewById(R.id.button_send);

        // Steps: body only gives disabled, spaces give disabled, a real title gives enabled, and
        // emptying it gives disabled again. A blank title therefore counts as no title.
        type(activity.findViewById(R.id.body_container), R.id.reply_field, "A topic with no title.");
        assertFalse(send.isEnabled());
        type(activity.getWindow().getDecorView(), R.id.topic, "   ");
        assertFalse(send.isEnabled());
        type(activity.getWindow().getDecorView(), R.id.topic, "Now with a title");
        assertTrue(send.isEnabled());
        type(activity.getWindow().getDecorView(), R.id.topic, "");
        assertFalse(send.isEnabled());

        assertFalse(activity.isFinishing());
        // The screen stayed open and the body text never reached the server.
        assertFalse(discussionsJson().contains("A topic with no title."));
    }
}
