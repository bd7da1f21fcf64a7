/*
 * Sets a DiscussionActivity's adapter field from outside the activity.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.view_topic;

public final class DiscussionInjector {
    public static void setAdapter(DiscussionActivity target, DiscussionAdapter adapter) {
        target.adapter = adapter;
    }
}
