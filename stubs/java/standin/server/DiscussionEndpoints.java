/*
 * Serves discussion topics and their replies from the shared in-memory PlatformState, with
 * register binding each HTTP method on the "discussions" and "replies" resources to one handler.
 * Reads go through canSee, which admits administrators, the author, and members of the topic's
 * course or group; a topic with neither a course nor a group is open to every user, and an unknown
 * or hidden topic or reply gets a 404 error. Edits and deletions must pass mayModify, which admits
 * administrators, or the author until EDIT_WINDOW_SECONDS (3600) after posting; a refusal still
 * answers through ok, with success set to false. Deleting a topic only flags it, so it drops out
 * of the list and out of reply lookups but stays stored, while deleting a reply removes it from
 * its topic's reply list.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the learning platform's server: discussions (list, topic with its replies, new
 * topic, edit, delete) and replies (post, edit, delete, vote).
 */
final class DiscussionEndpoints {

    /** How long after posting the author may still edit or delete a topic or reply. */
    private static final long EDIT_WINDOW_SECONDS = 3600;

    private final PlatformState state;

    DiscussionEndpoints(PlatformState state) {
        this.state = state;
    }

    void register(PlatformServer server) {
        server.register("GET", "discussions", this::discussions);
        server.register("POST", "discussions", this::create);
        server.register("PUT", "discussions", this::update);
        server.register("DELETE", "discussions", this::deleteTopic);
        server.register("POST", "replies", this::reply);
        server.register("PUT", "replies", this::editReply);
        server.register("DELETE", "replies", this::deleteReply);
        server.register("PATCH", "replies", this::vote);
    }

    /** The topics the user can see ("discussions"), latest activity first, or one with its replies ("discussions/id:N"). */
    private void discussions(ApiRequest request) throws IOException {
        Integer id = request.intParam("id");
        if (id != null) {
            PlatformState.Topic topic = visibleTopic(request, id);
            if (topic != null) {
                request.ok(topicJson(request, topic, true));
            }
            return;
        }
        List<PlatformState.Topic> topics = new ArrayList<>();
        for (PlatformState.Topic topic : request.site.domain.topics) {
            if (!topic.deleted && canSee(request, topic)) {
                topics.add(topic);
            }
        }
        topics.sort(Comparator.comparingLong(DiscussionEndpoints::lastActivity).reversed());
        JsonArray list = new JsonArray();
        for (PlatformState.Topic topic : topics) {
            list.add(topicJson(request, topic, false));
        }
        request.ok(Json.obj("discussions", list));
    }

    private static long lastActivity(PlatformState.Topic topic) {
        long last = topic.timestamp;
        for (PlatformState.Reply reply : topic.replies) {
            last = Math.max(last, reply.timestamp);
        }
        return last;
    }

    /** A topic is seen by administrators, its author, and the members of its course or group audience. */
    private static boolean canSee(ApiRequest request, PlatformState.Topic topic) {
        PlatformState.User user = request.user;
        if (user.isAdmin() || topic.author == user.id) {
            return true;
        }
        if (topic.courseId != null) {
            return user.enrollments.containsKey(topic.courseId);
        }
        if (topic.groupId != null) {
            PlatformState.Group group = request.site.domain.group(topic.groupId);
            return group != null && group.users.contains(user.id);
        }
        return true;
    }

    private PlatformState.Topic visibleTopic(ApiRequest request, Integer id) throws IOException {
        PlatformState.Topic topic = id == null ? null : request.site.domain.topic(id);
        if (topic == null || !canSee(request, topic)) {
            request.error(404, "discussion_not_found", "No such discussion");
            return null;
        }
        return topic;
    }

    /** Starts a topic ({"title", "description", "visibility_options", "audience_options": {"course_id"|"group_id"}}). */
    private void create(ApiRequest request) throws IOException {
        JsonObject posted = body(request);
        String title = Json.str(posted, "title", "").trim();
        if (title.isEmpty()) {
            request.error(400, "title_required", "A topic needs a title");
            return;
        }
        PlatformState.Topic topic = new PlatformState.Topic(state.nextId(), request.user.id, title,
                Json.str(posted, "description", ""), Json.str(posted, "visibility_options", "public"), PlatformState.now());
        applyAudience(topic, posted);
        topic.attachmentId = Json.integerOrNull(posted, "attachment_id");
        request.site.domain.topics.add(topic);
        request.ok(Json.obj("success", true, "discussion", topicJson(request, topic, true)));
    }

    private void update(ApiRequest request) throws IOException {
        PlatformState.Topic topic = visibleTopic(request, request.intParam("id"));
        if (topic == null) {
            return;
        }
        if (!mayModify(request, topic.author, topic.timestamp)) {
            request.ok(Json.obj("success", false, "error", Json.obj("resource", "discussions", "detail", "not_allowed")));
            return;
        }
        JsonObject posted = body(request);
        topic.title = Json.str(posted, "title", topic.title);
        topic.body = Json.str(posted, "description", topic.body);
        topic.visibility = Json.str(posted, "visibility_options", topic.visibility);
        if (posted.has("audience_options")) {
            applyAudience(topic, posted);
        }
        if (posted.has("attachment_id")) {
            topic.attachmentId = Json.integerOrNull(posted, "attachment_id");
        }
        request.ok(Json.obj("success", true));
    }

    private void deleteTopic(ApiRequest request) throws IOException {
        PlatformState.Topic topic = visibleTopic(request, request.intParam("id"));
        if (topic == null) {
            return;
        }
        if (!mayModify(request, topic.author, topic.timestamp)) {
            request.ok(Json.obj("success", false, "error", Json.obj("resource", "discussions", "detail", "not_allowed")));
            return;
        }
        topic.deleted = true;
        request.ok(Json.obj("success", true));
    }

    private static void applyAudience(PlatformState.Topic topic, JsonObject posted) {
        JsonObject audience = Json.object(posted, "audience_options");
        topic.courseId = Json.integerOrNull(audience, "course_id");
        topic.groupId = Json.integerOrNull(audience, "group_id");
    }

    /** Replies to a topic, or to a reply of it ({"discussion_id", "parent_id", "reply_text", "attachment_id"}). */
    private void reply(ApiRequest request) throws IOException {
        JsonObject posted = body(request);
        PlatformState.Topic topic = visibleTopic(request, Json.integerOrNull(posted, "discussion_id"));
        if (topic == null) {
            return;
        }
        Integer parent = Json.integerOrNull(posted, "parent_id");
        if (parent != null && topic.reply(parent) == null) {
            parent = null;
        }
        PlatformState.Reply reply = new PlatformState.Reply(state.nextId(), request.user.id, parent,
                Json.str(posted, "reply_text", ""), PlatformState.now());
        reply.attachmentId = Json.integerOrNull(posted, "attachment_id");
        topic.replies.add(reply);
        request.ok(Json.obj("success", true, "reply", replyJson(request, reply)));
    }

    private void editReply(ApiRequest request) throws IOException {
        PlatformState.Reply reply = findReply(request);
        if (reply == null) {
            return;
        }
        if (!mayModify(request, reply.author, reply.timestamp)) {
            request.ok(Json.obj("success", false, "reply", null));
            return;
        }
        JsonObject posted = body(request);
        reply.body = Json.str(posted, "reply_text", reply.body);
        if (posted.has("attachment_id")) {
            reply.attachmentId = Json.integerOrNull(posted, "attachment_id");
        }
        request.ok(Json.obj("success", true, "reply", replyJson(request, reply)));
    }

    private void deleteReply(ApiRequest request) throws IOException {
        PlatformState.Reply reply = findReply(request);
        if (reply == null) {
            return;
        }
        if (!mayModify(request, reply.author, reply.timestamp)) {
            request.ok(Json.obj("success", false));
            return;
        }
        for (PlatformState.Topic topic : request.site.domain.topics) {
            topic.replies.remove(reply);
        }
        request.ok(Json.obj("success", true));
    }

    /** Votes for a reply, or takes the vote back ("replies/id:N,voted:1|0"). */
    private void vote(ApiRequest request) throws IOException {
        PlatformState.Reply reply = findReply(request);
        if (reply == null) {
            return;
        }
        Integer voted = request.intParam("voted");
        if (voted != null && voted != 0) {
            reply.voters.add(request.user.id);
        } else {
            reply.voters.remove(request.user.id);
        }
        request.ok(Json.obj("success", true));
    }

    private PlatformState.Reply findReply(ApiRequest request) throws IOException {
        Integer id = request.intParam("id");
        for (PlatformState.Topic topic : request.site.domain.topics) {
            PlatformState.Reply reply = id == null || topic.deleted || !canSee(request, topic) ? null : topic.reply(id);
            if (reply != null) {
                return reply;
            }
        }
        request.error(404, "reply_not_found", "No such reply");
        return null;
    }

    private static boolean mayModify(ApiRequest request, int author, long timestamp) {
        return request.user.isAdmin() || (author == request.user.id && PlatformState.now() < timestamp + EDIT_WINDOW_SECONDS);
    }

    private static JsonObject body(ApiRequest request) throws IOException {
        JsonElement body = request.jsonBody();
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    // ==============================================================================================

    private JsonObject topicJson(ApiRequest request, PlatformState.Topic topic, boolean withReplies) {
        PlatformState.Domain domain = request.site.domain;
        PlatformState.Reply last = null;
        for (PlatformState.Reply reply : topic.replies) {
            if (last == null || reply.timestamp >= last.timestamp) {
                last = reply;
            }
        }
        JsonArray courses = new JsonArray();
        if (topic.courseId != null && domain.courses.get(topic.courseId) != null) {
            PlatformState.Course course = domain.courses.get(topic.courseId);
            JsonObject recipient = MessageEndpoints.recipient(course.id, course.name, Json.str(course.seed, "code", ""));
            recipient.addProperty("avatar", request.base + "/files/img/course/" + course.id + ".png");
            courses.add(recipient);
        }
        JsonArray groups = new JsonArray();
        if (topic.groupId != null && domain.group(topic.groupId) != null) {
            groups.add(MessageEndpoints.recipient(topic.groupId, domain.group(topic.groupId).name, null));
        }
        JsonArray replies = new JsonArray();
        if (withReplies) {
            for (PlatformState.Reply reply : topic.replies) {
                replies.add(replyJson(request, reply));
            }
        }
        PlatformState.User lastAuthor = last == null ? null : domain.user(last.author);
        return Json.obj(
                "id", topic.id,
                "title", topic.title,
                "body_simplified", Json.stripTags(topic.body),
                "body", topic.body,
                "timestamp", topic.timestamp,
                "sender", MessageEndpoints.senderJson(request, domain.user(topic.author)),
                "attachment", attachmentJson(request, topic.attachmentId),
                "visibility_options", topic.visibility,
                "replies", withReplies ? replies : null,
                "total_replies", topic.replies.size(),
                "audience_options", Json.obj("courses", courses, "groups", groups, "users", new JsonArray(), "branches", new JsonArray()),
                "last_reply_timestamp", last == null ? null : last.timestamp,
                "last_reply_from_formatted", lastAuthor == null ? null : lastAuthor.fullName(),
                "can_be_modified_before_timestamp", topic.timestamp + EDIT_WINDOW_SECONDS);
    }

    private JsonObject replyJson(ApiRequest request, PlatformState.Reply reply) {
        return Json.obj(
                "id", reply.id,
                "title", null,
                "body_simplified", Json.stripTags(reply.body),
                "timestamp", reply.timestamp,
                "sender", MessageEndpoints.senderJson(request, request.site.domain.user(reply.author)),
                "attachment", attachmentJson(request, reply.attachmentId),
                "parent_id", reply.parent == null ? 0 : reply.parent,
                "body", reply.body,
                "votes_count", reply.voters.size(),
                "voted", reply.voters.contains(request.user.id),
                "can_be_modified_before_timestamp", reply.timestamp + EDIT_WINDOW_SECONDS);
    }

    private JsonObject attachmentJson(ApiRequest request, Integer id) {
        return FileEndpoints.attachmentJson(request, id == null ? null : state.attachments.get(id));
    }
}
