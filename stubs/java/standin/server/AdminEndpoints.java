package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the learning platform's server: the administrator's view of the domain:
 * statistics, the users (paged, searchable), one user, and a user's events.
 */
final class AdminEndpoints {

    private static final long DAY = 86400L;

    private final PlatformState state;

    AdminEndpoints(PlatformState state) {
        this.state = state;
    }

    void register(PlatformServer server) {
        server.register("GET", "domainstatistics", this::statistics);
        server.register("GET", "domainusers", this::users);
        server.register("GET", "domainuser", this::user);
        server.register("GET", "userevents", this::events);
    }

    private static boolean refuse(ApiRequest request) throws IOException {
        if (!request.user.isAdmin()) {
            request.error(400, "permission_denied", "Only administrators see this");
            return true;
        }
        return false;
    }

    /** Figures computed from the users, enrollments, progress and the events of the domain. */
    private void statistics(ApiRequest request) throws IOException {
        if (refuse(request)) {
            return;
        }
        PlatformState.Domain domain = request.site.domain;
        long now = PlatformState.now();
        int assigned = 0, completions = 0, inProgress = 0;
        long trainingTime = 0;
        for (PlatformState.User user : domain.users.values()) {
            for (PlatformState.Enrollment enrollment : user.enrollments.values()) {
                PlatformState.Course course = domain.courses.get(enrollment.courseId);
                if (course == null) {
                    continue;
                }
                assigned++;
                String status = CourseEndpoints.courseStatus(course, enrollment);
                if ("completed".equals(status)) {
                    completions++;
                } else if ("incomplete".equals(status)) {
                    inProgress++;
                }
                for (PlatformState.Progress progress : enrollment.units.values()) {
                    trainingTime += progress.totalTime;
                }
            }
        }
        JsonArray statistics = new JsonArray();
        statistics.add(stat("active_users", "number", domain.users.size(), null));
        statistics.add(stat("active_courses", "number", domain.courses.size(), null));
        statistics.add(stat("assigned_courses", "number", assigned, null));
        statistics.add(stat("course_completions", "number", completions, null));
        statistics.add(stat("in_progress", "number", inProgress, null));
        statistics.add(stat("training_time", "time_interval_seconds", (int) trainingTime, null));
        addPeriod(statistics, domain, "today", now - DAY, now - 2 * DAY);
        addPeriod(statistics, domain, "this_week", now - 7 * DAY, now - 14 * DAY);
        request.ok(Json.obj("statistics", statistics));
    }

    /** Logins, active users and course completions in a period, with the change from the period before. */
    private static void addPeriod(JsonArray statistics, PlatformState.Domain domain, String period, long since, long before) {
        int[] now = countEvents(domain, since, Long.MAX_VALUE);
        int[] previous = countEvents(domain, before, since);
        String[] names = {"logins_", "users_with_activity_", "course_completions_"};
        for (int i = 0; i < names.length; i++) {
            statistics.add(stat(names[i] + period, "number", now[i], change(now[i], previous[i])));
        }
    }

    private static int[] countEvents(PlatformState.Domain domain, long from, long to) {
        int logins = 0, completions = 0;
        java.util.Set<Integer> active = new java.util.HashSet<>();
        for (PlatformState.Event event : domain.events) {
            // A period runs from just after its start up to its end, so an event seeded a whole
            // number of days before the server started falls in the same period whether or not a
            // second has passed since.
            if (event.timestamp <= from || event.timestamp > to) {
                continue;
            }
            if (event.from != null) {
                active.add(event.from);
            }
            if ("ef_event_user_login_user".equals(event.type)) {
                logins++;
            } else if ("ef_event_course_completion".equals(event.type)) {
                completions++;
            }
        }
        return new int[] {logins, active.size(), completions};
    }

    private static Float change(int now, int previous) {
        return previous == 0 ? (now == 0 ? 0f : 100f) : (now - previous) * 100f / previous;
    }

    private static JsonObject stat(String name, String type, int value, Float change) {
        return Json.obj("name", name, "type", type, "value", value, "change_percentage", change);
    }

    /**
     * The users of the domain by id, "limit" at a time after "afterId", those whose name, login or
     * e-mail contain "query" ("domainUsers/limit:L,afterId:A,query:Q").
     */
    private void users(ApiRequest request) throws IOException {
        if (refuse(request)) {
            return;
        }
        Integer limit = request.intParam("limit");
        Integer afterId = request.intParam("afterid");
        String query = request.params.get("query");
        String term = query == null ? "" : query.toLowerCase(Locale.ROOT).trim();
        List<PlatformState.User> users = new ArrayList<>(request.site.domain.users.values());
        users.sort(Comparator.comparingInt(user -> user.id));
        JsonArray list = new JsonArray();
        for (PlatformState.User user : users) {
            if (afterId != null && user.id <= afterId) {
                continue;
            }
            if (!term.isEmpty() && !(user.fullName().toLowerCase(Locale.ROOT).contains(term)
                    || user.login.toLowerCase(Locale.ROOT).contains(term) || user.email.toLowerCase(Locale.ROOT).contains(term))) {
                continue;
            }
            if (limit != null && list.size() >= limit) {
                break;
            }
            list.add(Json.obj("id", user.id, "name", user.name, "surname", user.surname,
                    "avatar", request.base + "/files/img/avatar/" + user.id + ".png", "name_formatted", user.fullName()));
        }
        request.ok(Json.obj("domain_users", list));
    }

    private void user(ApiRequest request) throws IOException {
        if (refuse(request)) {
            return;
        }
        Integer id = request.intParam("id");
        PlatformState.User user = request.site.domain.user(id);
        if (user == null) {
            request.error(404, "user_not_found", "No such user");
            return;
        }
        request.ok(AuthEndpoints.profileJson(state, request.site.domain, user, request.base));
    }

    /** What happened to or was done by a user, newest first ("userEvents/userId:N"). */
    private void events(ApiRequest request) throws IOException {
        if (refuse(request)) {
            return;
        }
        Integer userId = request.intParam("userid");
        PlatformState.Domain domain = request.site.domain;
        List<PlatformState.Event> events = new ArrayList<>();
        for (PlatformState.Event event : domain.events) {
            if (userId == null || userId.equals(event.from) || userId.equals(event.to)) {
                events.add(event);
            }
        }
        events.sort(Comparator.comparingLong((PlatformState.Event event) -> event.timestamp).reversed());
        JsonArray entries = new JsonArray();
        for (PlatformState.Event event : events) {
            PlatformState.User from = domain.user(event.from);
            PlatformState.User to = domain.user(event.to);
            entries.add(Json.obj(
                    "id", event.id, "event_type", event.type, "message", null, "timestamp", event.timestamp,
                    "user_id_from", event.from, "user_id_to", event.to,
                    "user_name_from", from == null ? null : from.fullName(), "user_name_to", to == null ? null : to.fullName(),
                    "arguments", event.arguments, "count", 1));
        }
        request.ok(Json.obj("entries", entries));
    }
}
