/*
 * Drives the dashboard's messages tab and the message screens, checking both what the lists show
 * and what the server returns for each user's token. messagesOf opens the tab on a signed-in
 * dashboard. newMessage, addRecipient and write then fill the compose screen in that order. When a
 * second screen is opened, the dashboard controller is sometimes paused while that screen is in
 * front and resumed afterwards, and the list is then checked again. hasTitle scans a messages
 * response for an exact title match.
 */
package com.ixnolor.android.ui.messages_discussions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ixnolor.android.R;
import com.ixnolor.android.ScreenTestBase;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.messages_discussions.message.inbox_sent.InboxMessageActivity;
import com.ixnolor.android.ui.messages_discussions.message.new_message.NewMessageActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The messages tab of the dashboard against the stand-in server: the inbox and sent lists, reading
 * and deleting a message, and writing one to recipients found by search.
 */
public class MessagesTest extends ScreenTestBase {

    private static DashboardActivity messagesOf(ActivityController<DashboardActivity> controller) {
        DashboardActivity dashboard = controller.get();
        // Opens the tab through its frame and the inbox list, so the inbox is the list shown
        // first.
        openTab(dashboard, R.id.nav_messages_frame_layout, R.id.messages_inbox_recycler_view);
        return dashboard;
    }

    private static RecyclerView inbox(Activity activity) {
        return activity.findViewById(R.id.messages_inbox_recycler_view);
    }

    private static RecyclerView sent(Activity activity) {
        return activity.findViewById(R.id.messages_sent_recycler_view);
    }

    private static boolean hasTitle(JsonElement messages, String title) {
        // Expects a messages array whose entries all carry a title; an empty array gives false.
        JsonArray list = messages.getAsJsonObject().getAsJsonArray("messages");
        for (JsonElement message : list) {
            if (message.getAsJsonObject().get("title").getAsString().equals(title)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void inboxAndSentListsShowTheUsersMessages() {
        DashboardActivity dashboard = messagesOf(signIn("learner", "learner-pass"));

        assertNotNull(awaitRow(inbox(dashboard), "Welcome to Acme Training"));
        assertNotNull(row(inbox(dashboard), "Lunch and learn"));
        // The learner's sent message must not appear in the inbox, and the check in the sent list
        // is the reverse.
        assertNull(row(inbox(dashboard), "Question about the safety quiz"));

        TabLayout tabs = dashboard.findViewById(R.id.tab_layout_messages);
        // Tab 1 is the sent list.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(View.VISIBLE, sent(dashboard).getVisibility());
        assertNotNull(awaitRow(sent(dashboard), "Question about the safety quiz"));
        assertNull(row(sent(dashboard), "Welcome to Acme Training"));
    }

    @Test
    public void openingAMessageMarksItRead() throws Exception {
        ActivityController<DashboardActivity> controller = signIn("learner", "learner-pass");
        DashboardActivity dashboard = messagesOf(controller);
        View row = awaitRow(inbox(dashboard), "Welcome to Acme Training");
        // An unread message's title is shown in bold.
        assertEquals(Typeface.BOLD, ((TextView) row.findViewById(R.id.text_view_title)).getTypeface().getStyle());

        click(row);
        InboxMessageActivity message = openStarted(InboxMessageActivity.class).get();
        // Pauses the dashboard while the message screen is in front, as it would be in the
        // background.
        controller.pause();

        assertEquals("Hi Lena, welcome aboard. Start with Workplace Safety Basics.",
                ((TextView) message.findViewById(R.id.text_view_body)).getText().toString().trim());
        String token = token("learner", "learner-pass");
        // Polls the server until message 401 reports viewed; an absent message returns false, so
        // polling continues.
        waitUntil(() -> {
            try {
                for (JsonElement m : get(token, "messages").getAsJsonObject().getAsJsonArray("messages")) {
                    if (m.getAsJsonObject().get("id").getAsInt() == 401) {
                        return m.getAsJsonObject().get("viewed").getAsBoolean();
                    }
                }
                return false;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Back in the list, the read message's title is no longer bold.
        message.finish();
        // The title style is checked only after the dashboard is resumed.
        controller.resume();
        waitUntil(() -> ((TextView) row(inbox(dashboard), "Welcome to Acme Training")
                .findViewById(R.id.text_view_title)).getTypeface().getStyle() == Typeface.NORMAL);
    }

    @Test
    public void swipingAMessageAwayDeletesIt() throws Exception {
        DashboardActivity dashboard = messagesOf(signIn("learner", "learner-pass"));
        RecyclerView list = inbox(dashboard);
        View row = awaitRow(list, "Lunch and learn");

        swipeLeft(list, row);

        waitUntil(() -> row(list, "Lunch and learn") == null);
        // An undo snackbar with the deleted-message text appears as soon as the row leaves.
        assertEquals(dashboard.getString(R.string.message_deleted),
                ((TextView) dashboard.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // The delete reaches the server once the undo bar is gone.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The server is polled with the learner's token until the swiped title is missing from the
        // messages list.
        String token = token("learner", "learner-pass");
        waitUntil(() -> {
            try {
                return !hasTitle(get(token, "messages"), "Lunch and learn");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Opens a new message from the messages tab's toolbar button. */
    private static ActivityController<NewMessageActivity> newMessage(DashboardActivity dashboard) {
        waitUntil(() -> dashboard.findViewById(R.id.button_end).getVisibility() == View.VISIBLE);
        click(dashboard.findViewById(R.id.button_end));
        // Returns the controller, so a caller can pause the dashboard or reach the new activity.
        return openStarted(NewMessageActivity.class);
    }

    /** Searches the recipients and picks the one found under that name. */
    private static void addRecipient(NewMessageActivity activity, String query, String name) {
        click(activity.findViewById(R.id.text_view_recipients_title));
        View search = activity.findViewById(R.id.container_recipients);
        waitUntil(() -> search.findViewById(R.id.search_recipients_field) != null);
        type(search, R.id.search_recipients_field, query);
        click(awaitRow(search.findViewById(R.id.search_recipients_recycler_view), name));
        // The search container is hidden once a recipient is picked.
        waitUntil(() -> search.getVisibility() == View.GONE);
    }

    private static void write(NewMessageActivity activity, String subject, String body) {
        type(activity.getWindow().getDecorView(), R.id.edit_text_subject, subject);
        // The body field is found inside body_container, which scopes the reply_field id to that
        // container.
        type(activity.findViewById(R.id.body_container), R.id.reply_field, body);
    }

    @Test
    public void messageToAUserFoundBySearchShowsInTheirInboxAndTheSentList() throws Exception {
        ActivityController<DashboardActivity> controller = signIn("learner", "learner-pass");
        DashboardActivity dashboard = messagesOf(controller);
        NewMessageActivity activity = newMessage(dashboard).get();
        controller.pause();

        addRecipient(activity, "bob", "Bob Builder");
        assertNotNull(row(activity.findViewById(R.id.recycler_view_recipients), "Bob Builder"));
        write(activity, "Safety shoes", "Please bring your safety shoes on Monday.");
        click(activity.findViewById(R.id.button_send));

        waitUntil(activity::isFinishing);
        // The compose screen finished with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Robolectric does not pass results back by itself, so the test hands the result to the
        // dashboard for the intent it started for a result.
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        controller.resume();
        assertNotNull(awaitRow(sent(dashboard), "Safety shoes"));
        // The message must also reach the recipient's inbox on the server.
        assertTrue(hasTitle(get(token("bob", "bob-pass"), "messages"), "Safety shoes"));
    }

    @Test
    public void messageToAGroupABranchAndACourseReachesTheirMembers() throws Exception {
        DashboardActivity dashboard = messagesOf(signIn("admin", "admin-pass"));
        NewMessageActivity activity = newMessage(dashboard).get();

        // A group, a branch and a course are each added through their own search term.
        addRecipient(activity, "warehouse", "Warehouse staff");
        addRecipient(activity, "sales", "Sales team");
        addRecipient(activity, "leading", "Leading a Safe Team");
        write(activity, "Fire drill on Friday", "The fire drill starts at ten.");
        click(activity.findViewById(R.id.button_send));

        waitUntil(activity::isFinishing);
        assertTrue(hasTitle(get(token("bob", "bob-pass"), "messages"), "Fire drill on Friday"));
        assertTrue(hasTitle(get(token("learner", "learner-pass"), "messages"), "Fire drill on Friday"));
        // Reads the admin's sent messages and takes the first entry as the one just sent.
        JsonElement sentMessages = get(token("admin", "admin-pass"), "messages/sent:true");
        String recipients = sentMessages.getAsJsonObject().getAsJsonArray("messages").get(0)
                .getAsJsonObject().get("recipients").toString();
        assertTrue(recipients, recipients.contains("Warehouse staff"));
        assertTrue(recipients, recipients.contains("Sales team"));
        assertTrue(recipients, recipients.contains("Leading a Safe Team"));
    }

    @Test
    public void messageWithoutSubjectOrRecipientIsRefused() throws Exception {
        DashboardActivity dashboard = messagesOf(signIn("learner", "learner-pass"));
        NewMessageActivity activity = newMessage(dashboard).get();

        // The recipient error shows even though the subject is also empty, so recipients are
        // checked before the subject.
        write(activity, "", "A message with no subject.");
        click(activity.findViewById(R.id.button_send));
        assertEquals(activity.getString(R.string.message_recipients_error), ShadowToast.getTextOfLatestToast());

        addRecipient(activity, "bob", "Bob Builder");
        // With a recipient added, a subject of only spaces gives the title error.
        write(activity, "  ", "A message with no subject.");
        click(activity.findViewById(R.id.button_send));
        assertEquals(activity.getString(R.string.message_title_error), ShadowToast.getTextOfLatestToast());

        assertFalse(activity.isFinishing());
        // After both refusals the screen stays open and the overlay stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.overlay).getVisibility());
        // No message with an empty title reached the recipient.
        assertFalse(hasTitle(get(token("bob", "bob-pass"), "messages"), ""));
    }
}
