package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the learning platform's server: domain and branch lookup (domaininfo, domainmap),
 * sign-in (login by GET or POST, token refresh), terms, password reset and the profile.
 */
final class AuthEndpoints {

    private final PlatformState state;

    AuthEndpoints(PlatformState state) {
        this.state = state;
    }

    void register(PlatformServer server) {
        server.registerPublic("GET", "domaininfo", this::domainInfo);
        server.registerPublic("GET", "domainmap", this::domainMap);
        server.registerPublic("GET", "login", this::login);
        server.registerPublic("POST", "login", this::login);
        server.registerPublic("GET", "refreshtoken", this::refreshToken);
        server.registerPublic("POST", "refreshtoken", this::refreshToken);
        server.registerPublic("GET", "resetpassword", this::resetPassword);
        server.register("GET", "getterms", this::getTerms);
        server.register("GET", "acceptterms", this::acceptTerms);
        server.register("GET", "profile", this::profile);
    }

    /** The domain (and branch) of the host asked for: its name, branches and single sign-on settings. */
    private void domainInfo(ApiRequest request) throws IOException {
        PlatformState.Site site = request.site;
        if (site == null) {
            request.error(404, "domain_not_found", "Unknown domain " + request.host);
            return;
        }
        JsonArray branches = new JsonArray();
        for (PlatformState.Branch branch : site.domain.branches) {
            branches.add(Json.obj("name", branch.name, "url", "http://" + branch.name + "-" + site.domain.host));
        }
        JsonElement sso = Json.withBase(site.domain.sso == null ? new JsonObject() : site.domain.sso, "http://" + site.domain.host);
        request.ok(Json.obj(
                "domain", site.domain.host,
                "branch_name", site.branch == null ? null : site.branch.name,
                "branches", branches,
                "sso", sso));
    }

    /** Translates a host the user typed (a domain's own host or one of its aliases) into the domain. */
    private void domainMap(ApiRequest request) throws IOException {
        String name = request.query.get("name");
        if (name == null) {
            name = request.params.get("name");
        }
        PlatformState.Domain domain = state.domainByName(name == null ? "" : name.trim());
        request.ok(Json.obj("domain", domain == null ? "" : domain.host));
    }

    /**
     * Signs in with the user name (or e-mail) and password of the Basic Authorization header, or of
     * a posted form or JSON body, and hands out a new token.
     */
    private void login(ApiRequest request) throws IOException {
        if (request.site == null) {
            request.error(404, "domain_not_found", "Unknown domain " + request.host);
            return;
        }
        String[] credentials = postedCredentials(request);
        if (credentials == null) {
            credentials = request.basicCredentials();
        }
        PlatformState.User user = credentials == null ? null : findUser(request.site.domain, credentials[0]);
        if (user == null || !user.password.equals(credentials[1])) {
            request.error(401, "invalid_credentials", "Wrong user name or password");
            return;
        }
        if (request.site.branch != null && !user.isAdmin() && !user.branches.contains(request.site.branch.name)) {
            request.error(401, "user_not_in_branch", "This user does not belong to the branch " + request.site.branch.name);
            return;
        }
        PlatformState.Token token = issueToken(request.site.domain, user, credentials[0]);
        user.lastLogin = PlatformState.now();
        request.site.domain.addEvent(state.nextId(), "ef_event_user_login_user", user.id, user.id,
                Json.obj("mobile_app", true, "domain_name", request.site.domain.title));
        request.ok(loginAnswer(request, token, user));
    }

    /**
     * Hands out a new token for the one in the Authorization header, also when that one has expired;
     * an unknown token, or a user name and password, are treated like a login.
     */
    private void refreshToken(ApiRequest request) throws IOException {
        String[] credentials = request.basicCredentials();
        PlatformState.Token old = credentials == null ? null : state.tokens.get(credentials[0]);
        if (old == null) {
            login(request);
            return;
        }
        state.tokens.remove(old.value);
        PlatformState.User user = old.domain.user(old.userId);
        PlatformState.Token token = issueToken(old.domain, user, old.keyName);
        request.ok(loginAnswer(request, token, user));
    }

    private JsonObject loginAnswer(ApiRequest request, PlatformState.Token token, PlatformState.User user) {
        PlatformState.Domain domain = token.domain;
        return Json.obj("token", token.value, "status", true,
                "profile", profileJson(state, domain, user, request.base), "terms", hasTerms(domain) && !user.termsAccepted);
    }

    private PlatformState.Token issueToken(PlatformState.Domain domain, PlatformState.User user, String typedName) {
        String keyName = typedName == null ? user.login : typedName.toLowerCase(Locale.ROOT).trim();
        PlatformState.Token token = new PlatformState.Token(state.newToken(), domain, user.id, keyName,
                PlatformState.now() + state.tokenLifetimeSeconds);
        state.tokens.put(token.value, token);
        return token;
    }

    private static String[] postedCredentials(ApiRequest request) throws IOException {
        if (!"POST".equals(request.method)) {
            return null;
        }
        String type = request.header("Content-Type");
        if (type != null && type.contains("json")) {
            JsonElement body = request.jsonBody();
            if (body != null && body.isJsonObject()) {
                JsonObject object = body.getAsJsonObject();
                String name = Json.str(object, "username", Json.str(object, "login", null));
                return name == null ? null : new String[] {name, Json.str(object, "password", "")};
            }
            return null;
        }
        Map<String, String> form = request.formBody();
        String name = form.containsKey("username") ? form.get("username") : form.get("login");
        return name == null ? null : new String[] {name, form.getOrDefault("password", "")};
    }

    static PlatformState.User findUser(PlatformState.Domain domain, String name) {
        for (PlatformState.User user : domain.users.values()) {
            if (user.matchesLogin(name)) {
                return user;
            }
        }
        return null;
    }

    private static boolean hasTerms(PlatformState.Domain domain) {
        return domain.termsText != null && !domain.termsText.isEmpty();
    }

    private void getTerms(ApiRequest request) throws IOException {
        PlatformState.Domain domain = request.site.domain;
        request.ok(Json.obj("terms_text", domain.termsText, "terms", hasTerms(domain),
                "accepted", !hasTerms(domain) || request.user.termsAccepted));
    }

    private void acceptTerms(ApiRequest request) throws IOException {
        request.user.termsAccepted = true;
        request.ok(Json.obj("accepted", true));
    }

    /** Answers for a known user name or e-mail address; the mail itself is not sent anywhere. */
    private void resetPassword(ApiRequest request) throws IOException {
        if (request.site == null) {
            request.error(404, "domain_not_found", "Unknown domain " + request.host);
            return;
        }
        String name = request.params.get("email_or_username");
        if (findUser(request.site.domain, name) == null) {
            request.error(400, "user_not_found", "No user with that name or e-mail address");
            return;
        }
        request.ok(Json.obj("success", true));
    }

    private void profile(ApiRequest request) throws IOException {
        request.ok(profileJson(state, request.site.domain, request.user, request.base));
    }

    // ==============================================================================================

    /** A user as the app's User model reads it: profile, achievements, course progress, permissions. */
    static JsonObject profileJson(PlatformState state, PlatformState.Domain domain, PlatformState.User user, String base) {
        JsonArray badges = new JsonArray();
        long now = PlatformState.now();
        int badgeIndex = 0;
        for (JsonElement item : user.badges) {
            JsonObject badge = item.getAsJsonObject();
            long issued = now - Json.integer(badge, "days_ago", 0) * 86400L;
            badges.add(Json.obj("badge_name", Json.str(badge, "name", ""), "badge_type", Json.str(badge, "type", ""),
                    "badge_criteria", Json.str(badge, "criteria", ""),
                    "badge_image", base + "/files/img/badge/" + user.id + "-" + (++badgeIndex) + ".png",
                    "issued_on", date(issued), "issued_on_timestamp", (int) issued));
        }
        int completed = 0, notStarted = 0, inProgress = 0, failed = 0;
        for (PlatformState.Enrollment enrollment : user.enrollments.values()) {
            PlatformState.Course course = domain.courses.get(enrollment.courseId);
            if (course == null) {
                continue;
            }
            switch (CourseEndpoints.courseStatus(course, enrollment)) {
                case "completed": completed++; break;
                case "failed": failed++; break;
                case "not_attempted": notStarted++; break;
                default: inProgress++;
            }
        }
        boolean admin = user.isAdmin();
        JsonObject permissions = Json.obj(
                "message_view", true, "message_send_admin", true, "message_send_instructors", true,
                "message_send_cgb", admin, "message_send_all", admin,
                "discussion_view", true, "discussion_create", true, "discussion_comment", true,
                "course_complete", admin, "domain_statistics_view", admin, "domain_users_view", admin,
                "domain_user_view", admin, "user_events_view", admin);
        return Json.obj(
                "id", user.id, "name", user.name, "surname", user.surname, "name_formatted", user.fullName(),
                "email", user.email, "description", user.description,
                "gamification", Json.obj("points", user.points, "level", user.level, "certifications_count", completed,
                        "badges_count", badges.size(), "badges", badges),
                "avatar", base + "/files/img/avatar/" + user.id + ".png",
                "courseProgress", Json.obj("completed", completed, "not_started", notStarted, "in_progress", inProgress, "failed", failed),
                "certifications_count", completed,
                "date_format", "DDMMYYYY",
                "login_key", base + "/portal/" + user.id + "?key=" + Integer.toHexString((user.login + domain.host).hashCode()),
                "system_time", now,
                "terms", hasTerms(domain),
                "terms_accepted", user.termsAccepted,
                "permissions", permissions);
    }

    static String date(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        return format.format(new Date(timestamp * 1000L));
    }
}
