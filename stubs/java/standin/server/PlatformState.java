/*
 * Holds the whole server model in memory, built once by load() from the JSON seed resource, with a
 * default for each missing setting. Each Domain owns its branches, groups, courses with their
 * units, users with their enrollments, messages, discussion topics and events; seed ages given as
 * days_ago become timestamps counted back from load time. siteForHost maps a host name to a domain
 * by its host or an alias, or to a branch written as the branch name, a hyphen and the domain
 * host. Tokens and attachments are kept across all domains, nextId hands out increasing ids from
 * 10001, and newToken makes 32 hex characters from 16 random bytes.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the learning platform's server: its in-memory state (domains, users, courses,
 * progress, messages, discussions, events, tokens), seeded from standin/server/seed.json.
 */
final class PlatformState {

    static final String SEED_RESOURCE = "/standin/server/seed.json";

    final String baseDomain;
    final String apiPath;
    final String answerKeySuffix;
    volatile String minClientVersion;
    volatile long tokenLifetimeSeconds;

    final List<Domain> domains = new ArrayList<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<Integer, Attachment> attachments = new HashMap<>();
    private int nextId = 10000;
    private final SecureRandom random = new SecureRandom();

    private PlatformState(JsonObject seed) {
        JsonObject settings = Json.object(seed, "settings");
        baseDomain = Json.str(settings, "base_domain", "ixnolor.test");
        apiPath = Json.str(settings, "api_path", "/api/v1/");
        answerKeySuffix = Json.str(settings, "answer_key_suffix", "");
        minClientVersion = Json.str(settings, "min_client_version", "0");
        tokenLifetimeSeconds = Json.integer(settings, "token_lifetime_seconds", 3600);
        for (JsonElement domain : Json.array(seed, "domains")) {
            domains.add(new Domain(domain.getAsJsonObject()));
        }
    }

    static PlatformState load() {
        try (InputStream in = PlatformState.class.getResourceAsStream(SEED_RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("Seed data not found: " + SEED_RESOURCE);
            }
            return new PlatformState(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("Seed data not readable", e);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    synchronized int nextId() {
        return ++nextId;
    }

    String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    /** The domain (and branch) that a host name stands for, or null when none is known. */
    Site siteForHost(String host) {
        if (host == null) {
            return null;
        }
        String lower = host.toLowerCase(Locale.ROOT);
        for (Domain domain : domains) {
            if (domain.host.equals(lower) || domain.aliases.contains(lower)) {
                return new Site(domain, null);
            }
            for (Branch branch : domain.branches) {
                // The app joins a branch to the domain's first label with a hyphen.
                if (lower.equals(branch.name + "-" + domain.host)) {
                    return new Site(domain, branch);
                }
            }
        }
        return null;
    }

    Domain domainByName(String name) {
        Site site = siteForHost(name);
        return site == null ? null : site.domain;
    }

    // ==============================================================================================
    // Model

    static final class Site {
        final Domain domain;
        final Branch branch;

        Site(Domain domain, Branch branch) {
            this.domain = domain;
            this.branch = branch;
        }
    }

    static final class Domain {
        final String host;
        final Set<String> aliases = new HashSet<>();
        final String title;
        final String termsText;
        final JsonObject sso;
        final List<Branch> branches = new ArrayList<>();
        final List<Group> groups = new ArrayList<>();
        final Map<Integer, User> users = new LinkedHashMap<>();
        final Map<Integer, Course> courses = new LinkedHashMap<>();
        final List<Message> messages = new ArrayList<>();
        final List<Topic> topics = new ArrayList<>();
        final List<Event> events = new ArrayList<>();
        /** Users registered in each instructor-led session, by the session's id. */
        final Map<Integer, Set<Integer>> sessionRegistrations = new HashMap<>();

        Domain(JsonObject seed) {
            long now = now();
            host = Json.str(seed, "host", "").toLowerCase(Locale.ROOT);
            for (JsonElement alias : Json.array(seed, "aliases")) {
                aliases.add(alias.getAsString().toLowerCase(Locale.ROOT));
            }
            title = Json.str(seed, "title", host);
            termsText = Json.str(seed, "terms_text", "");
            sso = Json.object(seed, "sso");
            for (JsonElement item : Json.array(seed, "branches")) {
                JsonObject branch = item.getAsJsonObject();
                branches.add(new Branch(Json.integer(branch, "id", 0), Json.str(branch, "name", ""), Json.str(branch, "title", "")));
            }
            for (JsonElement item : Json.array(seed, "groups")) {
                JsonObject group = item.getAsJsonObject();
                Group g = new Group(Json.integer(group, "id", 0), Json.str(group, "name", ""));
                for (JsonElement user : Json.array(group, "users")) {
                    g.users.add(user.getAsInt());
                }
                groups.add(g);
            }
            for (JsonElement item : Json.array(seed, "courses")) {
                Course course = new Course(item.getAsJsonObject());
                courses.put(course.id, course);
            }
            for (JsonElement item : Json.array(seed, "users")) {
                User user = new User(item.getAsJsonObject(), now);
                users.put(user.id, user);
            }
            for (JsonElement item : Json.array(seed, "messages")) {
                JsonObject m = item.getAsJsonObject();
                Message message = new Message(Json.integer(m, "id", 0), Json.integer(m, "from", 0),
                        Json.str(m, "title", ""), Json.str(m, "body", ""), now - Json.integer(m, "days_ago", 0) * 86400L);
                for (JsonElement to : Json.array(m, "to")) {
                    message.to.add(to.getAsInt());
                    if (Json.bool(m, "viewed", false)) {
                        message.viewedBy.add(to.getAsInt());
                    }
                }
                message.viewedBy.add(message.from);
                messages.add(message);
            }
            for (JsonElement item : Json.array(seed, "discussions")) {
                JsonObject t = item.getAsJsonObject();
                Topic topic = new Topic(Json.integer(t, "id", 0), Json.integer(t, "author", 0), Json.str(t, "title", ""),
                        Json.str(t, "body", ""), Json.str(t, "visibility", "public"), now - Json.integer(t, "days_ago", 0) * 86400L);
                topic.courseId = Json.integerOrNull(t, "course");
                topic.groupId = Json.integerOrNull(t, "group");
                for (JsonElement r : Json.array(t, "replies")) {
                    JsonObject reply = r.getAsJsonObject();
                    Reply rep = new Reply(Json.integer(reply, "id", 0), Json.integer(reply, "author", 0), Json.integerOrNull(reply, "parent"),
                            Json.str(reply, "body", ""), now - Json.integer(reply, "days_ago", 0) * 86400L);
                    for (JsonElement voter : Json.array(reply, "voters")) {
                        rep.voters.add(voter.getAsInt());
                    }
                    topic.replies.add(rep);
                }
                topics.add(topic);
            }
            int eventId = 700;
            for (JsonElement item : Json.array(seed, "events")) {
                JsonObject e = item.getAsJsonObject();
                JsonObject arguments = Json.object(e, "arguments");
                events.add(new Event(++eventId, Json.str(e, "type", ""), now - Json.integer(e, "days_ago", 0) * 86400L,
                        Json.integerOrNull(e, "from"), Json.integerOrNull(e, "to"), arguments == null ? new JsonObject() : arguments));
            }
        }

        User user(Integer id) {
            return id == null ? null : users.get(id);
        }

        Unit unit(int unitId) {
            for (Course course : courses.values()) {
                Unit unit = course.units.get(unitId);
                if (unit != null) {
                    return unit;
                }
            }
            return null;
        }

        Branch branch(int id) {
            for (Branch branch : branches) {
                if (branch.id == id) {
                    return branch;
                }
            }
            return null;
        }

        Group group(int id) {
            for (Group group : groups) {
                if (group.id == id) {
                    return group;
                }
            }
            return null;
        }

        Topic topic(int id) {
            for (Topic topic : topics) {
                if (topic.id == id && !topic.deleted) {
                    return topic;
                }
            }
            return null;
        }

        void addEvent(int id, String type, Integer from, Integer to, JsonObject arguments) {
            events.add(new Event(id, type, now(), from, to, arguments));
        }
    }

    static final class Branch {
        final int id;
        final String name;
        final String title;

        Branch(int id, String name, String title) {
            this.id = id;
            this.name = name;
            this.title = title;
        }
    }

    static final class Group {
        final int id;
        final String name;
        final List<Integer> users = new ArrayList<>();

        Group(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class User {
        final int id;
        final String login;
        final String password;
        final String email;
        final String name;
        final String surname;
        final String role;
        final String description;
        final Set<String> branches = new HashSet<>();
        boolean termsAccepted;
        int points;
        int level;
        final JsonArray badges;
        final long registeredOn;
        final Map<Integer, Enrollment> enrollments = new LinkedHashMap<>();
        long lastLogin;

        User(JsonObject seed, long now) {
            id = Json.integer(seed, "id", 0);
            login = Json.str(seed, "login", "");
            password = Json.str(seed, "password", "");
            email = Json.str(seed, "email", "");
            name = Json.str(seed, "name", "");
            surname = Json.str(seed, "surname", "");
            role = Json.str(seed, "role", "learner");
            description = Json.str(seed, "description", "");
            for (JsonElement branch : Json.array(seed, "branches")) {
                branches.add(branch.getAsString());
            }
            termsAccepted = Json.bool(seed, "terms_accepted", true);
            points = Json.integer(seed, "points", 0);
            level = Json.integer(seed, "level", 1);
            badges = Json.array(seed, "badges");
            registeredOn = now - 30 * 86400L;
            for (JsonElement course : Json.array(seed, "courses")) {
                enrollments.put(course.getAsInt(), new Enrollment(course.getAsInt(), now - 29 * 86400L));
            }
        }

        boolean isAdmin() {
            return "administrator".equals(role);
        }

        String fullName() {
            return name + " " + surname;
        }

        boolean matchesLogin(String given) {
            return given != null && (login.equalsIgnoreCase(given.trim()) || email.equalsIgnoreCase(given.trim()));
        }
    }

    static final class Course {
        final int id;
        final JsonObject seed;
        final String name;
        final Map<Integer, Unit> units = new LinkedHashMap<>();

        Course(JsonObject seed) {
            this.seed = seed;
            id = Json.integer(seed, "id", 0);
            name = Json.str(seed, "name", "");
            for (JsonElement item : Json.array(seed, "units")) {
                Unit unit = new Unit(this, item.getAsJsonObject());
                units.put(unit.id, unit);
            }
        }

        JsonObject rules() {
            JsonObject rules = Json.object(seed, "rules");
            return rules == null ? new JsonObject() : rules;
        }
    }

    static final class Unit {
        final Course course;
        final int id;
        final String name;
        final String type;
        final JsonObject seed;

        Unit(Course course, JsonObject seed) {
            this.course = course;
            this.seed = seed;
            id = Json.integer(seed, "id", 0);
            name = Json.str(seed, "name", "");
            type = Json.str(seed, "type", "Webpage");
        }

        boolean isTest() {
            return "Test".equals(type) || "Survey".equals(type);
        }

        /** A unit whose availability lies in the future: it has no content yet. */
        boolean isDelayed() {
            return seed.has("available_in_days");
        }

        /** Units a learner completes; delayed units and dividers do not count. */
        boolean counts() {
            return !isDelayed();
        }
    }

    static final class Enrollment {
        final int courseId;
        final long enrolledOn;
        final Map<Integer, Progress> units = new HashMap<>();
        final Set<Integer> viewedUnits = new LinkedHashSet<>();
        Integer lastUnitViewed;
        long lastProgressOn;
        boolean completionRecorded;

        Enrollment(int courseId, long enrolledOn) {
            this.courseId = courseId;
            this.enrolledOn = enrolledOn;
        }

        Progress progress(int unitId) {
            return units.computeIfAbsent(unitId, id -> new Progress());
        }
    }

    static final class Progress {
        String status;
        float score;
        long timestamp;
        int attempts;
        long totalTime;
        boolean testInitiated;
        JsonObject reply;
        JsonObject scorm;
        /** The instructor's comments on an assignment's answer (the app reads them Base64-encoded). */
        String comments;
    }

    static final class Message {
        final int id;
        final int from;
        final List<Integer> to = new ArrayList<>();
        final String title;
        final String body;
        final long timestamp;
        Integer attachmentId;
        Integer replyId;
        final Set<Integer> viewedBy = new HashSet<>();
        final Set<Integer> deletedBy = new HashSet<>();
        /** The recipients as the sender chose them: names of users, courses, groups and branches. */
        final Map<String, List<String>> recipientLabels = new LinkedHashMap<>();

        Message(int id, int from, String title, String body, long timestamp) {
            this.id = id;
            this.from = from;
            this.title = title;
            this.body = body;
            this.timestamp = timestamp;
        }
    }

    static final class Topic {
        final int id;
        final int author;
        String title;
        String body;
        String visibility;
        Integer courseId;
        Integer groupId;
        Integer attachmentId;
        final long timestamp;
        boolean deleted;
        final List<Reply> replies = new ArrayList<>();

        Topic(int id, int author, String title, String body, String visibility, long timestamp) {
            this.id = id;
            this.author = author;
            this.title = title;
            this.body = body;
            this.visibility = visibility;
            this.timestamp = timestamp;
        }

        Reply reply(int replyId) {
            for (Reply reply : replies) {
                if (reply.id == replyId) {
                    return reply;
                }
            }
            return null;
        }
    }

    static final class Reply {
        final int id;
        final int author;
        final Integer parent;
        String body;
        final long timestamp;
        Integer attachmentId;
        final Set<Integer> voters = new HashSet<>();

        Reply(int id, int author, Integer parent, String body, long timestamp) {
            this.id = id;
            this.author = author;
            this.parent = parent;
            this.body = body;
            this.timestamp = timestamp;
        }
    }

    static final class Event {
        final int id;
        final String type;
        final long timestamp;
        final Integer from;
        final Integer to;
        final JsonObject arguments;

        Event(int id, String type, long timestamp, Integer from, Integer to, JsonObject arguments) {
            this.id = id;
            this.type = type;
            this.timestamp = timestamp;
            this.from = from;
            this.to = to;
            this.arguments = arguments;
        }
    }

    static final class Token {
        final String value;
        final Domain domain;
        final int userId;
        /** The user name as the app holds it (lower case, trimmed): the test answers' key is made from it. */
        final String keyName;
        long expiresAt;

        Token(String value, Domain domain, int userId, String keyName, long expiresAt) {
            this.value = value;
            this.domain = domain;
            this.userId = userId;
            this.keyName = keyName;
            this.expiresAt = expiresAt;
        }
    }

    static final class Attachment {
        final int id;
        final String name;
        final String contentType;
        final byte[] data;
        final int ownerId;
        final String purpose;

        Attachment(int id, String name, String contentType, byte[] data, int ownerId, String purpose) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.data = data;
            this.ownerId = ownerId;
            this.purpose = purpose;
        }
    }
}
