package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the learning platform's server: messages (inbox, sent, read, send, delete) and
 * the recipient and audience search, groups and branches.
 */
final class MessageEndpoints {

    private final PlatformState state;

    MessageEndpoints(PlatformState state) {
        this.state = state;
    }

    void register(PlatformServer server) {
        server.register("GET", "messages", this::list);
        server.register("PUT", "messages", this::markViewed);
        server.register("POST", "messages", this::send);
        server.register("DELETE", "messages", this::delete);
        server.register("GET", "searchrecipient", this::searchRecipients);
        server.register("GET", "searchaudience", this::searchAudience);
        server.register("GET", "groups", this::groups);
        server.register("GET", "branches", this::branches);
    }

    /** The inbox ("messages"), or the sent messages ("messages/sent:true"), newest first. */
    private void list(ApiRequest request) throws IOException {
        boolean sent = "true".equalsIgnoreCase(request.params.get("sent"));
        int me = request.user.id;
        List<PlatformState.Message> chosen = new ArrayList<>();
        for (PlatformState.Message message : request.site.domain.messages) {
            boolean mine = sent ? message.from == me : message.to.contains(me);
            if (mine && !message.deletedBy.contains(me)) {
                chosen.add(message);
            }
        }
        chosen.sort(Comparator.comparingLong((PlatformState.Message m) -> m.timestamp).reversed());
        JsonArray messages = new JsonArray();
        for (PlatformState.Message message : chosen) {
            messages.add(messageJson(request, message));
        }
        request.ok(Json.obj("messages", messages));
    }

    /** Marks a message read or unread for the user ("messages/id:N,viewed:true"). */
    private void markViewed(ApiRequest request) throws IOException {
        PlatformState.Message message = visibleMessage(request);
        if (message == null) {
            return;
        }
        if ("false".equalsIgnoreCase(request.params.get("viewed"))) {
            message.viewedBy.remove(request.user.id);
        } else {
            message.viewedBy.add(request.user.id);
        }
        request.ok(messageJson(request, message));
    }

    /** Deletes a message from the user's own inbox or sent list ("messages/id:N"). */
    private void delete(ApiRequest request) throws IOException {
        PlatformState.Message message = visibleMessage(request);
        if (message == null) {
            return;
        }
        message.deletedBy.add(request.user.id);
        request.ok(Json.obj("success", true));
    }

    private PlatformState.Message visibleMessage(ApiRequest request) throws IOException {
        Integer id = request.intParam("id");
        for (PlatformState.Message message : request.site.domain.messages) {
            if (id != null && message.id == id && !message.deletedBy.contains(request.user.id)
                    && (message.from == request.user.id || message.to.contains(request.user.id))) {
                return message;
            }
        }
        request.error(404, "message_not_found", "No such message");
        return null;
    }

    /**
     * Sends a message to the recipients chosen (users, course members or instructors, groups,
     * branches, the administrators, everyone); it shows in their inboxes and in the sender's sent
     * list.
     */
    private void send(ApiRequest request) throws IOException {
        JsonElement body = request.jsonBody();
        JsonObject posted = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        JsonObject selection = Json.object(posted, "recipients");
        PlatformState.Domain domain = request.site.domain;
        PlatformState.Message message = new PlatformState.Message(state.nextId(), request.user.id,
                Json.str(posted, "title", ""), Json.str(posted, "body", ""), PlatformState.now());
        message.attachmentId = Json.integerOrNull(posted, "attachment_id");
        message.replyId = Json.integerOrNull(posted, "reply_id");

        Set<Integer> to = new LinkedHashSet<>();
        List<String> userNames = new ArrayList<>();
        for (int id : ids(Json.str(selection, "user_ids", ""))) {
            PlatformState.User user = domain.user(id);
            if (user != null) {
                to.add(id);
                userNames.add(user.fullName());
            }
        }
        List<String> courses = new ArrayList<>();
        for (int id : ids(Json.str(selection, "members_course_ids", ""))) {
            PlatformState.Course course = domain.courses.get(id);
            if (course != null) {
                courses.add(course.name);
                for (PlatformState.User user : domain.users.values()) {
                    if (user.enrollments.containsKey(id)) {
                        to.add(user.id);
                    }
                }
            }
        }
        List<String> instructors = new ArrayList<>();
        for (int id : ids(Json.str(selection, "instructor_course_ids", ""))) {
            PlatformState.Course course = domain.courses.get(id);
            if (course != null) {
                instructors.add(course.name);
                addAdministrators(domain, to);
            }
        }
        List<String> groups = new ArrayList<>();
        for (int id : ids(Json.str(selection, "group_ids", ""))) {
            PlatformState.Group group = domain.group(id);
            if (group != null) {
                groups.add(group.name);
                to.addAll(group.users);
            }
        }
        List<String> branches = new ArrayList<>();
        for (int id : ids(Json.str(selection, "branch_ids", ""))) {
            PlatformState.Branch branch = domain.branch(id);
            if (branch != null) {
                branches.add(branch.title);
                for (PlatformState.User user : domain.users.values()) {
                    if (user.branches.contains(branch.name)) {
                        to.add(user.id);
                    }
                }
            }
        }
        if (Json.bool(selection, "system_admins", false)) {
            addAdministrators(domain, to);
            userNames.add("Administrators");
        }
        if (Json.bool(selection, "all_users", false)) {
            to.addAll(domain.users.keySet());
            userNames.add("All users");
        }
        to.remove(request.user.id);
        if (to.isEmpty()) {
            request.error(400, "no_recipients", "Choose at least one recipient");
            return;
        }
        message.to.addAll(to);
        message.viewedBy.add(request.user.id);
        message.recipientLabels.put("users", userNames);
        message.recipientLabels.put("courses", courses);
        message.recipientLabels.put("courses_instructors", instructors);
        message.recipientLabels.put("groups", groups);
        message.recipientLabels.put("branches", branches);
        domain.messages.add(message);
        request.ok(Json.obj("success", true, "id", message.id));
    }

    private static void addAdministrators(PlatformState.Domain domain, Set<Integer> to) {
        for (PlatformState.User user : domain.users.values()) {
            if (user.isAdmin()) {
                to.add(user.id);
            }
        }
    }

    private static List<Integer> ids(String commaSeparated) {
        List<Integer> ids = new ArrayList<>();
        for (String part : commaSeparated.split(",")) {
            try {
                if (!part.trim().isEmpty()) {
                    ids.add(Integer.valueOf(part.trim()));
                }
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return ids;
    }

    JsonObject messageJson(ApiRequest request, PlatformState.Message message) {
        PlatformState.Domain domain = request.site.domain;
        JsonObject recipients = new JsonObject();
        if (message.recipientLabels.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (int id : message.to) {
                PlatformState.User user = domain.user(id);
                if (user != null) {
                    names.add(user.fullName());
                }
            }
            recipients.add("users", Json.of(names));
        } else {
            for (String key : message.recipientLabels.keySet()) {
                recipients.add(key, Json.of(message.recipientLabels.get(key)));
            }
        }
        for (String key : new String[] {"users", "courses", "courses_instructors", "groups", "branches", "custom_reports"}) {
            if (!recipients.has(key)) {
                recipients.add(key, new JsonArray());
            }
        }
        PlatformState.Attachment attachment = message.attachmentId == null ? null : state.attachments.get(message.attachmentId);
        return Json.obj(
                "id", message.id,
                "title", message.title,
                "body_simplified", Json.stripTags(message.body),
                "timestamp", message.timestamp,
                "sender", senderJson(request, domain.user(message.from)),
                "attachment", FileEndpoints.attachmentJson(request, attachment),
                "recipients", recipients,
                "body", message.body,
                "viewed", message.viewedBy.contains(request.user.id));
    }

    /** A user as the app's message User model reads it. */
    static JsonObject senderJson(ApiRequest request, PlatformState.User user) {
        if (user == null) {
            return null;
        }
        return Json.obj("id", user.id, "first_name", user.name, "last_name", user.surname,
                "avatar", request.base + "/files/img/avatar/" + user.id + ".png",
                "name_formatted", user.fullName(), "is_administrator", user.isAdmin());
    }

    // ==============================================================================================
    // Recipients

    /** Users, courses, groups and branches whose name contains the term ("searchrecipient/term:T"). */
    private void searchRecipients(ApiRequest request) throws IOException {
        String term = request.params.getOrDefault("term", "").toLowerCase(Locale.ROOT);
        PlatformState.Domain domain = request.site.domain;
        JsonArray users = new JsonArray();
        for (PlatformState.User user : domain.users.values()) {
            if (user.id != request.user.id && (user.fullName().toLowerCase(Locale.ROOT).contains(term)
                    || user.login.toLowerCase(Locale.ROOT).contains(term) || user.email.toLowerCase(Locale.ROOT).contains(term))) {
                JsonObject recipient = recipient(user.id, user.fullName(), user.email);
                recipient.addProperty("avatar", request.base + "/files/img/avatar/" + user.id + ".png");
                users.add(recipient);
            }
        }
        JsonArray branches = new JsonArray();
        for (PlatformState.Branch branch : domain.branches) {
            if (branch.title.toLowerCase(Locale.ROOT).contains(term) || branch.name.contains(term)) {
                branches.add(recipient(branch.id, branch.title, null));
            }
        }
        JsonObject answer = audience(request, term);
        answer.add("users", users);
        answer.add("branches", branches);
        request.ok(answer);
    }

    /** The courses and groups a discussion can be addressed to ("searchaudience/term:T"). */
    private void searchAudience(ApiRequest request) throws IOException {
        JsonObject answer = audience(request, request.params.getOrDefault("term", "").toLowerCase(Locale.ROOT));
        answer.add("users", new JsonArray());
        answer.add("branches", new JsonArray());
        request.ok(answer);
    }

    private static JsonObject audience(ApiRequest request, String term) {
        PlatformState.Domain domain = request.site.domain;
        JsonArray courses = new JsonArray();
        for (PlatformState.Course course : domain.courses.values()) {
            boolean visible = request.user.isAdmin() || request.user.enrollments.containsKey(course.id);
            if (visible && course.name.toLowerCase(Locale.ROOT).contains(term)) {
                JsonObject recipient = recipient(course.id, course.name, Json.str(course.seed, "code", ""));
                recipient.addProperty("avatar", request.base + "/files/img/course/" + course.id + ".png");
                courses.add(recipient);
            }
        }
        JsonArray groups = new JsonArray();
        for (PlatformState.Group group : domain.groups) {
            if (group.name.toLowerCase(Locale.ROOT).contains(term)) {
                groups.add(recipient(group.id, group.name, null));
            }
        }
        return Json.obj("courses", courses, "groups", groups);
    }

    static JsonObject recipient(int id, String name, String subtitle) {
        return Json.obj("id", id, "name", name, "subtitle", subtitle);
    }

    private void groups(ApiRequest request) throws IOException {
        JsonArray groups = new JsonArray();
        for (PlatformState.Group group : request.site.domain.groups) {
            groups.add(recipient(group.id, group.name, null));
        }
        request.ok(groups);
    }

    private void branches(ApiRequest request) throws IOException {
        JsonArray branches = new JsonArray();
        for (PlatformState.Branch branch : request.site.domain.branches) {
            branches.add(recipient(branch.id, branch.title, null));
        }
        request.ok(branches);
    }
}
