package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the learning platform's server: courses and their units for the signed-in user,
 * shared files, progress (submitunits, courseunitsviewed), starting tests (initiatetestunits,
 * with password or evidence photo), instructor-led session registration and attachment upload.
 */
final class CourseEndpoints {

    private final PlatformState state;
    private final FileEndpoints files;
    private final TestContent tests;

    CourseEndpoints(PlatformState state, FileEndpoints files) {
        this.state = state;
        this.files = files;
        this.tests = new TestContent(state.answerKeySuffix);
    }

    void register(PlatformServer server) {
        server.register("GET", "usercourses", this::userCourses);
        server.register("GET", "courseunits", this::courseUnit);
        server.register("GET", "coursefiles", this::courseFiles);
        server.register("GET", "searchuserfiles", this::searchUserFiles);
        server.register("POST", "submitunits", this::submitUnits);
        server.register("POST", "courseunitsviewed", this::courseUnitsViewed);
        server.register("PATCH", "initiatetestunits", this::initiateTestUnits);
        server.register("POST", "initiatetestunits", this::initiateTestUnits);
        server.register("POST", "iltsession", this::iltSession);
        server.register("POST", "uploadattachment", this::uploadAttachment);
    }

    // ==============================================================================================
    // Courses and units

    /** All courses of the user ("usercourses"), or one of them ("usercourses/id:N"). */
    private void userCourses(ApiRequest request) throws IOException {
        Integer courseId = request.intParam("id");
        if (courseId != null) {
            PlatformState.Course course = enrolledCourse(request, courseId);
            if (course != null) {
                request.ok(courseJson(request, course));
            }
            return;
        }
        JsonArray courses = new JsonArray();
        for (PlatformState.Enrollment enrollment : request.user.enrollments.values()) {
            PlatformState.Course course = request.site.domain.courses.get(enrollment.courseId);
            if (course != null) {
                courses.add(courseJson(request, course));
            }
        }
        request.ok(courses);
    }

    /** One unit of a course, with its content ("courseunits/id:COURSE,unit:UNIT"). */
    private void courseUnit(ApiRequest request) throws IOException {
        Integer courseId = request.intParam("id");
        PlatformState.Course course = courseId == null ? null : enrolledCourse(request, courseId);
        if (course == null) {
            return;
        }
        Integer unitId = request.intParam("unit");
        PlatformState.Unit unit = unitId == null ? null : course.units.get(unitId);
        if (unit == null) {
            request.error(404, "unit_not_found", "No such unit in this course");
            return;
        }
        if (!prerequisitesMet(request.site.domain, request.user, course)) {
            request.error(400, "course_access_missing_prerequisites", "Complete the required courses first");
            return;
        }
        request.ok(unitJson(request, course, unit, request.user.enrollments.get(course.id)));
    }

    private PlatformState.Course enrolledCourse(ApiRequest request, int courseId) throws IOException {
        PlatformState.Course course = request.site.domain.courses.get(courseId);
        if (course == null || !request.user.enrollments.containsKey(courseId)) {
            request.error(404, "course_not_found", "No such course for this user");
            return null;
        }
        return course;
    }

    JsonObject courseJson(ApiRequest request, PlatformState.Course course) {
        PlatformState.User user = request.user;
        PlatformState.Enrollment enrollment = user.enrollments.get(course.id);
        JsonObject seed = course.seed;
        JsonArray units = new JsonArray();
        long totalTime = 0;
        long lastUpdate = 0;
        for (PlatformState.Unit unit : course.units.values()) {
            units.add(unitJson(request, course, unit, enrollment));
            PlatformState.Progress progress = enrollment.units.get(unit.id);
            if (progress != null) {
                totalTime += progress.totalTime;
                lastUpdate = Math.max(lastUpdate, progress.timestamp);
            }
        }
        String avatar = request.base + "/files/img/course/" + course.id + ".png";
        JsonArray courseFiles = Json.array(seed, "files");
        return Json.obj(
                "id", course.id,
                "name", course.name,
                "code", Json.str(seed, "code", ""),
                "category_id", Json.integer(seed, "category_id", 0),
                "category_name", Json.str(seed, "category_name", ""),
                "price", 0,
                "status", "active",
                "time_limit", 0,
                "time_limit_retain_access", false,
                "description", Json.str(seed, "description", ""),
                "description_stripped", Json.stripTags(Json.str(seed, "description", "")),
                "level", 1,
                "shared", false,
                "avatar", avatar,
                "big_avatar", avatar,
                "bigger_avatar", avatar,
                "certification", null,
                "enrolled_on", AuthEndpoints.date(enrollment.enrolledOn),
                "enrolled_on_timestamp", enrollment.enrolledOn,
                "expiration_date", null,
                "course_progress_id", user.id * 1000 + course.id,
                "completion_status", courseStatus(course, enrollment),
                "completion_percentage", completionPercentage(course, enrollment),
                "unavailable", !prerequisitesMet(request.site.domain, user, course),
                "score", courseScore(course, enrollment),
                "total_time", totalTime,
                "has_course", true,
                "user_to_course_status", "learner",
                "licenses", null,
                "units", units,
                "rules", rulesJson(request.site.domain, course),
                "last_update_on", Math.max(lastUpdate, enrollment.enrolledOn),
                "last_progress_on", enrollment.lastProgressOn,
                "files_count", courseFiles.size(),
                "availability", null,
                "uuid", "course-" + course.id,
                "last_unit_viewed", enrollment.lastUnitViewed);
    }

    private JsonObject rulesJson(PlatformState.Domain domain, PlatformState.Course course) {
        JsonObject rules = course.rules();
        JsonArray prerequisites = new JsonArray();
        for (JsonElement id : Json.array(rules, "prerequisites")) {
            PlatformState.Course required = domain.courses.get(id.getAsInt());
            prerequisites.add(Json.obj("course_id", id.getAsInt(), "course_name", required == null ? "" : required.name, "rule_set", 1));
        }
        return Json.obj(
                "complete_unit_percentage", Json.integer(rules, "complete_unit_percentage", 0),
                "sequential", Json.bool(rules, "sequential", false),
                "prerequisites", prerequisites,
                "prerequisite_rule_sets", new JsonArray(),
                "completion_rules", Json.str(rules, "completion_rules", "all_units"),
                "complete_units", namedUnits(course, Json.array(rules, "complete_units")),
                "score_calculation", Json.str(rules, "score_calculation", null),
                "score_units", namedUnits(course, Json.array(rules, "score_units")));
    }

    private static JsonArray namedUnits(PlatformState.Course course, JsonArray ids) {
        JsonArray named = new JsonArray();
        for (JsonElement id : ids) {
            PlatformState.Unit unit = course.units.get(id.getAsInt());
            named.add(Json.obj("id", id.getAsInt(), "name", unit == null ? "" : unit.name));
        }
        return named;
    }

    /** A unit as the app's UnitItem model reads it, with this user's progress. */
    JsonObject unitJson(ApiRequest request, PlatformState.Course course, PlatformState.Unit unit, PlatformState.Enrollment enrollment) {
        String base = request.base;
        JsonObject seed = Json.withBase(unit.seed, base).getAsJsonObject();
        PlatformState.Progress progress = enrollment.units.get(unit.id);
        JsonObject options = Json.object(seed, "options");
        options = options == null ? new JsonObject() : options;
        String html = Json.str(seed, "html", null);
        long now = PlatformState.now();

        JsonObject unitJson = Json.obj(
                "id", unit.id,
                "name", unit.name,
                "type", unit.type,
                "sequental", Json.bool(course.rules(), "sequential", false),
                "completion", Json.str(seed, "completion", null),
                "mobile_compatible", true,
                "offline_compatible", !unit.isDelayed(),
                "status", "active",
                "maxtimeallowed", unit.isTest() ? Integer.valueOf(Json.integer(seed, "maxtimeallowed", 0)) : Json.integerOrNull(seed, "maxtimeallowed"),
                "timelimitaction", null,
                "completion_threshold", unit.isTest() ? Json.integerOrNull(seed, "pass_score") : null,
                "divider", false,
                "divider_id", 0,
                "delay_availability", unit.isDelayed()
                        ? Json.obj("available", false, "available_on", now + Json.integer(seed, "available_in_days", 0) * 86400L)
                        : Json.obj("available", true, "available_on", null),
                "data", html == null ? null : Json.base64(html),
                "file", Json.str(seed, "file", null),
                "uuid", "unit-" + unit.id,
                "marketplace_course", false);

        // Progress of this user
        String status = progress == null ? null : progress.status;
        if (status == null && unit.isTest()) {
            status = "not_attempted";
        }
        unitJson.add("completion_status", Json.of(status));
        unitJson.addProperty("completion_date", progress == null || progress.timestamp == 0 ? null : AuthEndpoints.date(progress.timestamp));
        unitJson.addProperty("completion_timestamp", progress == null ? 0 : progress.timestamp);
        unitJson.addProperty("attempts_so_far", progress == null ? 0 : progress.attempts);
        unitJson.addProperty("completion_score", progress == null ? 0 : progress.score);

        if (seed.has("questions")) {
            String plain = TestContent.questionsJson(unit, base).toString();
            unitJson.addProperty("questions", tests.encrypt(request.token.keyName, plain));
        }
        switch (unit.type) {
            case "Scorm":
                scorm(request, unit, progress, options, unitJson);
                break;
            case "Assignment":
                unitJson.add("assignment", assignmentJson(progress));
                break;
            case "Ilt":
                unitJson.addProperty("unit_content_id", "ilt-" + unit.id);
                unitJson.add("ilt", iltJson(request, unit, progress));
                break;
            default:
                break;
        }
        if (unit.isTest()) {
            options.addProperty("attempts_limit_times", Json.integer(options, "attempts_limit_times", 0));
        }
        unitJson.add("options", options);
        return unitJson;
    }

    private void scorm(ApiRequest request, PlatformState.Unit unit, PlatformState.Progress progress, JsonObject options, JsonObject unitJson) {
        String zip = request.base + "/files/scorm/" + unit.id + ".zip";
        options.addProperty("source_type", "scorm");
        options.addProperty("scorm_zip_available", true);
        options.addProperty("scorm_zip", zip);
        // The app downloads what the launch point names and unpacks it; the package's manifest names the page.
        options.addProperty("launch_point", zip);
        unitJson.addProperty("data", Json.base64(request.base + "/files/scorm/" + unit.id + "/index.html"));
        JsonObject saved = progress == null || progress.scorm == null ? new JsonObject() : progress.scorm;
        PlatformState.User user = request.user;
        unitJson.add("extra_params", Json.obj("scorm", Json.obj(
                "datafromlms", "",
                "lesson_status", Json.str(saved, "lesson_status", "not attempted"),
                "lesson_location", Json.str(saved, "lesson_location", ""),
                "student_id", user.id,
                "total_time", String.valueOf(progress == null ? 0 : progress.totalTime),
                "objectives", false,
                "commit_url", request.base + "/files/scorm/" + unit.id + "/commit",
                "student_name", user.surname + ", " + user.name,
                "suspend_data", Json.str(saved, "suspend_data", ""))));
    }

    private static JsonObject assignmentJson(PlatformState.Progress progress) {
        if (progress == null || progress.reply == null) {
            return Json.obj("reply", null, "graded_timestamp", null, "comments", null);
        }
        boolean graded = "completed".equals(progress.status) || "failed".equals(progress.status);
        return Json.obj("reply", progress.reply, "graded_timestamp", graded ? progress.timestamp : null, "comments", graded && progress.comments != null ? Json.base64(progress.comments) : null);
    }

    private JsonObject iltJson(ApiRequest request, PlatformState.Unit unit, PlatformState.Progress progress) {
        PlatformState.Domain domain = request.site.domain;
        JsonArray multisessions = new JsonArray();
        long now = PlatformState.now();
        String[] colors = {"#3f51b5", "#009688", "#ff9800"};
        int index = 0;
        for (JsonElement item : Json.array(unit.seed, "multisessions")) {
            JsonObject seed = Json.withBase(item, request.base).getAsJsonObject();
            int id = Json.integer(seed, "id", 0);
            Set<Integer> registered = domain.sessionRegistrations.computeIfAbsent(id, key -> new java.util.HashSet<>());
            long start = now + Json.integer(seed, "start_in_hours", 24) * 3600L;
            PlatformState.User instructor = domain.user(Json.integerOrNull(seed, "instructor"));
            JsonObject instructorJson = instructor == null ? null : Json.obj("id", instructor.id, "name", instructor.name,
                    "surname", instructor.surname, "name_formatted", instructor.fullName(),
                    "avatar_url", request.base + "/files/img/avatar/" + instructor.id + ".png");
            String color = colors[index++ % colors.length];
            JsonObject session = Json.obj(
                    "id", id * 10 + 1, "name", Json.str(seed, "name", ""), "color", color, "start_timestamp", start,
                    "capacity", Json.integer(seed, "capacity", 0), "registered_users", registered.size(),
                    "duration_minutes", Json.integer(seed, "duration_minutes", 60), "description", Json.str(seed, "description", ""),
                    "session_type", Json.str(seed, "session_type", "classroom"), "location", Json.str(seed, "location", ""),
                    "instructor", instructorJson, "multiname", Json.str(seed, "name", ""),
                    "webinar_url", Json.str(seed, "webinar_url", null), "earliest_join_timestamp", start - 900);
            JsonArray sessions = new JsonArray();
            sessions.add(session);
            multisessions.add(Json.obj(
                    "id", id, "name", Json.str(seed, "name", ""), "multiname", Json.str(seed, "name", ""),
                    "registration", Json.obj("registered", registered.contains(request.user.id)),
                    "color", color, "start_timestamp", start, "capacity", Json.integer(seed, "capacity", 0),
                    "registered_users", registered.size(), "duration_minutes", Json.integer(seed, "duration_minutes", 60),
                    "description", Json.str(seed, "description", ""), "session_type", Json.str(seed, "session_type", "classroom"),
                    "location", Json.str(seed, "location", ""), "instructor", instructorJson, "sessions", sessions));
        }
        JsonObject grade = progress != null && ("completed".equals(progress.status) || "failed".equals(progress.status))
                ? Json.obj("grade", (int) progress.score, "graded_timestamp", progress.timestamp, "comments", "")
                : null;
        return Json.obj("multisessions", multisessions, "instructor_reply", grade);
    }

    // ==============================================================================================
    // Course state, computed from the progress

    static String courseStatus(PlatformState.Course course, PlatformState.Enrollment enrollment) {
        if (rulesMet(course, enrollment)) {
            return "completed";
        }
        if (enrollment.units.isEmpty() && enrollment.viewedUnits.isEmpty()) {
            return "not_attempted";
        }
        return "incomplete";
    }

    private static boolean rulesMet(PlatformState.Course course, PlatformState.Enrollment enrollment) {
        JsonObject rules = course.rules();
        String rule = Json.str(rules, "completion_rules", "all_units");
        switch (rule) {
            case "certain_units":
            case "test_passed":
                JsonArray required = Json.array(rules, "complete_units");
                if (required.size() == 0) {
                    return false;
                }
                for (JsonElement id : required) {
                    if (!isCompleted(enrollment, id.getAsInt())) {
                        return false;
                    }
                }
                return true;
            case "unit_percentage":
                int percentage = Json.integer(rules, "complete_unit_percentage", 100);
                return completionPercentage(course, enrollment) >= (percentage == 0 ? 100 : percentage);
            default:
                return completionPercentage(course, enrollment) == 100;
        }
    }

    static int completionPercentage(PlatformState.Course course, PlatformState.Enrollment enrollment) {
        int counted = 0;
        int completed = 0;
        for (PlatformState.Unit unit : course.units.values()) {
            if (unit.counts()) {
                counted++;
                if (isCompleted(enrollment, unit.id)) {
                    completed++;
                }
            }
        }
        return counted == 0 ? 0 : Math.round(completed * 100f / counted);
    }

    private static boolean isCompleted(PlatformState.Enrollment enrollment, int unitId) {
        PlatformState.Progress progress = enrollment.units.get(unitId);
        return progress != null && "completed".equals(progress.status);
    }

    /** The average score of the tests (and graded assignments) taken, or null when none was. */
    private static String courseScore(PlatformState.Course course, PlatformState.Enrollment enrollment) {
        float sum = 0;
        int count = 0;
        for (PlatformState.Unit unit : course.units.values()) {
            PlatformState.Progress progress = enrollment.units.get(unit.id);
            if (progress != null && (unit.isTest() || "Assignment".equals(unit.type)) && progress.attempts > 0) {
                sum += progress.score;
                count++;
            }
        }
        return count == 0 ? null : String.valueOf(Math.round(sum / count));
    }

    static boolean prerequisitesMet(PlatformState.Domain domain, PlatformState.User user, PlatformState.Course course) {
        for (JsonElement id : Json.array(course.rules(), "prerequisites")) {
            PlatformState.Course required = domain.courses.get(id.getAsInt());
            PlatformState.Enrollment enrollment = user.enrollments.get(id.getAsInt());
            if (required == null || enrollment == null || !"completed".equals(courseStatus(required, enrollment))) {
                return false;
            }
        }
        return true;
    }

    // ==============================================================================================
    // Progress

    /**
     * Stores the progress of each unit ({"units": [UnitProgress, ...]}) and answers, by unit id,
     * the unit's new status and score. Tests are scored here from the answers given.
     */
    private void submitUnits(ApiRequest request) throws IOException {
        JsonElement body = request.jsonBody();
        JsonArray units = body != null && body.isJsonObject() ? Json.array(body.getAsJsonObject(), "units")
                : body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        PlatformState.Domain domain = request.site.domain;
        PlatformState.User user = request.user;
        JsonObject answer = new JsonObject();
        for (JsonElement item : units) {
            if (!item.isJsonObject()) {
                continue;
            }
            JsonObject submitted = item.getAsJsonObject();
            int unitId = Json.integer(submitted, "id", 0);
            PlatformState.Unit unit = domain.unit(unitId);
            PlatformState.Enrollment enrollment = unit == null ? null : user.enrollments.get(unit.course.id);
            if (unit == null || enrollment == null) {
                answer.add(String.valueOf(unitId), Json.obj("success", false, "unit_status", null, "score", 0, "message", "unit_not_found"));
                continue;
            }
            if (!prerequisitesMet(domain, user, unit.course)) {
                request.error(400, "course_access_missing_prerequisites", "Complete the required courses first");
                return;
            }
            if (unit.isDelayed()) {
                answer.add(String.valueOf(unitId), Json.obj("success", false, "unit_status", null, "score", 0, "message", "unit_not_available"));
                continue;
            }
            String wasCourseStatus = courseStatus(unit.course, enrollment);
            PlatformState.Progress progress = enrollment.progress(unitId);
            JsonObject result = applyProgress(request, unit, progress, submitted);
            enrollment.lastProgressOn = PlatformState.now();
            recordEvents(domain, user, unit, Json.str(result, "unit_status", null), wasCourseStatus, enrollment);
            answer.add(String.valueOf(unitId), result);
        }
        request.ok(answer);
    }

    private JsonObject applyProgress(ApiRequest request, PlatformState.Unit unit, PlatformState.Progress progress, JsonObject submitted) {
        long time = number(submitted, "time", PlatformState.now());
        long submittedTime = Math.max(0, number(submitted, "totaltime", 0));
        // A SCORM lesson reports its whole time so far; other units report the time of one visit.
        progress.totalTime = "Scorm".equals(unit.type) ? submittedTime : progress.totalTime + submittedTime;
        String given = Json.str(submitted, "status", null);
        String previous = progress.status;
        String status;
        float score = number(submitted, "score", 0);
        if (unit.isTest()) {
            score = TestContent.score(unit, Json.array(submitted, "questions"));
            status = score >= Json.integer(unit.seed, "pass_score", 0) ? "completed" : "failed";
            progress.attempts++;
        } else if ("Assignment".equals(unit.type) && !submitted.has("reply_type") && !submitted.has("attachment_id")) {
            // Time spent on the unit, without an answer: the answer given before stays.
            status = previous == null ? "incomplete" : previous;
            score = progress.score;
        } else if ("Assignment".equals(unit.type)) {
            Integer attachmentId = Json.integerOrNull(submitted, "attachment_id");
            PlatformState.Attachment attachment = attachmentId == null ? null : state.attachments.get(attachmentId);
            progress.reply = Json.obj("type", Json.str(submitted, "reply_type", attachment == null ? "textbox" : "file"),
                    "text", Json.str(submitted, "reply", ""),
                    "attachment", attachment == null ? null : FileEndpoints.attachmentJson(request, attachment));
            progress.attempts++;
            status = "pending";
            score = 0;
        } else if ("Scorm".equals(unit.type) && Json.object(Json.object(submitted, "extra"), "scorm_extra") != null) {
            JsonObject scorm = Json.object(Json.object(submitted, "extra"), "scorm_extra");
            progress.scorm = scorm;
            String lesson = Json.str(scorm, "lesson_status", "").toLowerCase(Locale.ROOT);
            status = lesson.equals("passed") || lesson.equals("completed") || lesson.equals("complete") ? "completed"
                    : lesson.equals("failed") ? "failed" : "incomplete";
        } else if ("failed".equals(given) || "incomplete".equals(given) || "not_attempted".equals(given)) {
            status = given;
        } else if ("completed".equals(given)) {
            status = "completed";
        } else {
            // A unit left unfinished: the app sends the status that it has (none at first); only the time counts.
            status = previous == null ? "incomplete" : previous;
            score = progress.score;
        }
        progress.timestamp = time;
        // A unit once completed stays completed, with its best score; the answer tells how this attempt went.
        if ("completed".equals(previous) && !"completed".equals(status)) {
            progress.score = Math.max(progress.score, score);
        } else {
            progress.status = status;
            progress.score = score;
        }
        return Json.obj("success", true, "unit_status", status, "score", score, "message", "");
    }

    private void recordEvents(PlatformState.Domain domain, PlatformState.User user, PlatformState.Unit unit,
                              String attemptStatus, String wasCourseStatus, PlatformState.Enrollment enrollment) {
        JsonObject arguments = Json.obj("course_name", unit.course.name, "unit_name", unit.name);
        if (unit.isTest()) {
            domain.addEvent(state.nextId(), "completed".equals(attemptStatus)
                    ? "ef_event_unitprogress_test_completion" : "ef_event_unitprogress_test_failed", user.id, user.id, arguments);
        } else if ("Assignment".equals(unit.type)) {
            domain.addEvent(state.nextId(), "ef_event_unitprogress_assignment_answered", user.id, user.id, arguments);
        }
        if (!"completed".equals(wasCourseStatus) && "completed".equals(courseStatus(unit.course, enrollment))) {
            user.points += 50;
            domain.addEvent(state.nextId(), "ef_event_course_completion", user.id, user.id, Json.obj("course_name", unit.course.name));
        }
    }

    private static long number(JsonObject object, String key, long fallback) {
        JsonElement value = object.get(key);
        try {
            return value == null || value.isJsonNull() ? fallback : Math.round(value.getAsDouble());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Remembers the last unit viewed of each course ([LastViewedUnit, ...]). */
    private void courseUnitsViewed(ApiRequest request) throws IOException {
        JsonElement body = request.jsonBody();
        JsonArray answer = new JsonArray();
        if (body != null && body.isJsonArray()) {
            for (JsonElement item : body.getAsJsonArray()) {
                if (!item.isJsonObject()) {
                    continue;
                }
                Integer courseId = Json.integerOrNull(item.getAsJsonObject(), "course_id");
                Integer unitId = Json.integerOrNull(item.getAsJsonObject(), "unit_id");
                PlatformState.Enrollment enrollment = courseId == null ? null : request.user.enrollments.get(courseId);
                PlatformState.Course course = courseId == null ? null : request.site.domain.courses.get(courseId);
                boolean known = enrollment != null && course != null && unitId != null && course.units.containsKey(unitId);
                if (known) {
                    enrollment.lastUnitViewed = unitId;
                    enrollment.viewedUnits.add(unitId);
                }
                answer.add(Json.obj("course_id", courseId, "unit_id", unitId, "success", known));
            }
        }
        request.ok(answer);
    }

    /**
     * Starts tests ({"units": [{"id", "password", "test_evidence_id"}]}). A password-protected test
     * wants the SHA-256 of password and salt, encrypted with the user's key; an evidence test
     * wants an uploaded photo.
     */
    private void initiateTestUnits(ApiRequest request) throws IOException {
        JsonElement body = request.jsonBody();
        JsonArray units = body != null && body.isJsonObject() ? Json.array(body.getAsJsonObject(), "units") : new JsonArray();
        for (JsonElement item : units) {
            JsonObject start = item.getAsJsonObject();
            PlatformState.Unit unit = request.site.domain.unit(Json.integer(start, "id", 0));
            PlatformState.Enrollment enrollment = unit == null ? null : request.user.enrollments.get(unit.course.id);
            if (unit == null || enrollment == null || !unit.isTest()) {
                request.error(404, "unit_not_found", "No such test");
                return;
            }
            if (!prerequisitesMet(request.site.domain, request.user, unit.course)) {
                request.error(400, "course_access_missing_prerequisites", "Complete the required courses first");
                return;
            }
            JsonObject options = Json.object(unit.seed, "options");
            if (Json.bool(options, "test_password", false)) {
                String sent = Json.str(start, "password", null);
                String hash = sent == null ? null : tests.decrypt(request.token.keyName, sent);
                String expected = TestContent.sha256Hex(Json.str(unit.seed, "password", "") + Json.str(options, "test_password_salt", ""));
                if (hash == null || !hash.trim().equalsIgnoreCase(expected)) {
                    request.error(400, "invalid_password_error", "Wrong test password");
                    return;
                }
            }
            if (Json.bool(options, "test_evidence", false)) {
                Integer evidence = Json.integerOrNull(start, "test_evidence_id");
                PlatformState.Attachment photo = evidence == null ? null : state.attachments.get(evidence);
                if (photo == null || photo.ownerId != request.user.id) {
                    request.error(400, "test_evidence_required", "Take a photo before starting the test");
                    return;
                }
            }
            enrollment.progress(unit.id).testInitiated = true;
        }
        request.ok(Json.obj("success", true));
    }

    /** Registers in or leaves instructor-led sessions ([{"action", "event_id", "unit_id"}, ...]). */
    private void iltSession(ApiRequest request) throws IOException {
        JsonElement body = request.jsonBody();
        JsonArray answer = new JsonArray();
        PlatformState.Domain domain = request.site.domain;
        if (body != null && body.isJsonArray()) {
            for (JsonElement item : body.getAsJsonArray()) {
                JsonObject action = item.getAsJsonObject();
                int sessionId = Json.integer(action, "event_id", 0);
                PlatformState.Unit unit = iltUnit(domain, sessionId);
                if (unit == null || !request.user.enrollments.containsKey(unit.course.id)) {
                    answer.add(iltError("invalid_action", "No such session"));
                    continue;
                }
                JsonObject session = null;
                for (JsonElement s : Json.array(unit.seed, "multisessions")) {
                    if (Json.integer(s.getAsJsonObject(), "id", 0) == sessionId) {
                        session = s.getAsJsonObject();
                    }
                }
                Set<Integer> registered = domain.sessionRegistrations.computeIfAbsent(sessionId, key -> new java.util.HashSet<>());
                String verb = Json.str(action, "action", "");
                if ("register".equals(verb)) {
                    if (!registered.contains(request.user.id) && registered.size() >= Json.integer(session, "capacity", 0)) {
                        answer.add(iltError("session_full", "This session is full"));
                        continue;
                    }
                    // One session of a unit at a time.
                    for (JsonElement s : Json.array(unit.seed, "multisessions")) {
                        Set<Integer> other = domain.sessionRegistrations.get(Json.integer(s.getAsJsonObject(), "id", 0));
                        if (other != null) {
                            other.remove(request.user.id);
                        }
                    }
                    registered.add(request.user.id);
                    domain.addEvent(state.nextId(), "ef_event_unitprogress_ilt_session_registration", request.user.id, request.user.id,
                            Json.obj("course_name", unit.course.name, "unit_name", unit.name));
                    PlatformState.Progress progress = request.user.enrollments.get(unit.course.id).progress(unit.id);
                    if (progress.status == null) {
                        progress.status = "incomplete";
                    }
                } else if ("unregister".equals(verb)) {
                    if (!registered.remove(request.user.id)) {
                        answer.add(iltError("user_not_in_session", "You are not registered in this session"));
                        continue;
                    }
                } else {
                    answer.add(iltError("invalid_action", "Unknown action " + verb));
                    continue;
                }
                answer.add(Json.obj("success", true, "error", null));
            }
        }
        request.ok(answer);
    }

    private static JsonObject iltError(String code, String message) {
        return Json.obj("success", false, "error", Json.obj("error_code", code, "error_message", message));
    }

    private static PlatformState.Unit iltUnit(PlatformState.Domain domain, int sessionId) {
        for (PlatformState.Course course : domain.courses.values()) {
            for (PlatformState.Unit unit : course.units.values()) {
                for (JsonElement s : Json.array(unit.seed, "multisessions")) {
                    if (Json.integer(s.getAsJsonObject(), "id", 0) == sessionId) {
                        return unit;
                    }
                }
            }
        }
        return null;
    }

    // ==============================================================================================
    // Files

    /** The shared files of a course ("coursefiles/id:N"). */
    private void courseFiles(ApiRequest request) throws IOException {
        Integer courseId = request.intParam("id");
        PlatformState.Course course = courseId == null ? null : enrolledCourse(request, courseId);
        if (course == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonElement file : Json.array(course.seed, "files")) {
            list.add(courseFileJson(request, course, file.getAsJsonObject()));
        }
        request.ok(Json.obj("files", list));
    }

    /** The shared files of the user's courses whose name contains the term ("searchuserfiles/term:T"). */
    private void searchUserFiles(ApiRequest request) throws IOException {
        String term = request.params.getOrDefault("term", "").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (PlatformState.Enrollment enrollment : request.user.enrollments.values()) {
            PlatformState.Course course = request.site.domain.courses.get(enrollment.courseId);
            if (course == null) {
                continue;
            }
            for (JsonElement file : Json.array(course.seed, "files")) {
                if (Json.str(file.getAsJsonObject(), "name", "").toLowerCase(Locale.ROOT).contains(term)) {
                    list.add(courseFileJson(request, course, file.getAsJsonObject()));
                }
            }
        }
        request.ok(list);
    }

    private JsonObject courseFileJson(ApiRequest request, PlatformState.Course course, JsonObject file) {
        String media = Json.str(file, "media", "");
        return Json.obj(
                "file_id", Json.integer(file, "file_id", 0),
                "name", Json.str(file, "name", media),
                "size", files.mediaSize(media),
                "type", FileEndpoints.contentType(media),
                "url", request.base + "/files/media/" + media,
                "course", Json.obj("id", course.id, "name", course.name, "detail", Json.str(course.seed, "code", "")));
    }

    /**
     * Keeps an uploaded file ("uploadattachment/type:T", multipart, part "attachment") and answers
     * its id and URL.
     */
    private void uploadAttachment(ApiRequest request) throws IOException {
        String contentType = request.header("Content-Type");
        Multipart.Part part = Multipart.find(contentType, request.body(), "attachment");
        if (part == null) {
            request.error(400, "no_attachment", "No file in the \"attachment\" part");
            return;
        }
        PlatformState.Attachment attachment = new PlatformState.Attachment(state.nextId(),
                part.fileName == null ? "attachment" : part.fileName,
                part.contentType == null ? "application/octet-stream" : part.contentType,
                part.data, request.user.id, request.params.getOrDefault("type", ""));
        state.attachments.put(attachment.id, attachment);
        request.ok(Json.obj("success", true, "data", FileEndpoints.attachmentJson(request, attachment)));
    }
}
