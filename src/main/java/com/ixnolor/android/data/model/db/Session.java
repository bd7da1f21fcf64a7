/*
 * Holds one scheduled session, with its name, color, start time, capacity, registrations,
 * duration, type, location, instructor and webinar link, which Gson fills from JSON and Realm
 * stores. Reads and writes pass through three layers. Public getters call letter-named methods,
 * which call realmGet$ and realmSet$ accessors, which touch the fields. Sessions sort by start
 * time through compareTo, and isExpired and isWebinar derive state from the start time and the
 * session type.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.as;
import io.realm.IltSessionRealmProxyInterface;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Comparable is raw, so compareTo takes any Object and casts it. Comparing with a non-Session
 * throws ClassCastException, and a null argument throws NullPointerException when its start time
 * is read.
 */
public class Session extends RealmObject implements as, Comparable, IltSessionRealmProxyInterface {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("color")
    private String color;

    /**
     * isExpired treats this as seconds since the epoch, comparing it with currentTimeMillis
     * divided by 1000.
     */
    @SerializedName("start_timestamp")
    private Long startTimestamp;

    @SerializedName("capacity")
    private Integer capacity;

    @SerializedName("registered_users")
    private Integer registeredUsers;

    @SerializedName("duration_minutes")
    private Integer durationMinutes;

    @SerializedName("description")
    private String description;

    @SerializedName("session_type")
    private String sessionType;

    @SerializedName("location")
    private String location;

    @SerializedName("instructor")
    private Instructor instructor;

    @SerializedName("multiname")
    private String multiname;

    @SerializedName("webinar_url")
    private String webinarUrl;

    @SerializedName("earliest_join_timestamp")
    private Long earliestJoinTimestamp;

    @Override
    public int compareTo(Object other) {
        return this.compareByStartTimestamp((Session) other);
    }

    public Integer getId() {
        return this.o();
    }

    public String getName() {
        return this.p();
    }

    public String getColor() {
        return this.q();
    }

    public Long getStartTimestamp() {
        return this.r();
    }

    public Integer getCapacity() {
        return this.s();
    }

    public Integer getRegisteredUsers() {
        return this.t();
    }

    /**
     * The only public setter. It goes through d(Integer), not d(String), which would set the
     * session type instead.
     */
    public void setRegisteredUsers(Integer value) {
        this.d(value);
    }

    public Integer getDurationMinutes() {
        return this.u();
    }

    public String getDescription() {
        return this.v();
    }

    public String getLocation() {
        return this.x();
    }

    public Instructor getInstructor() {
        return this.y();
    }

    public boolean isExpired() {
        if (this.getStartTimestamp() == null) {
            return true;
        } else {
            // A session is expired once more than 15 minutes (900 seconds) have passed since its
            // start, and a missing start time counts as expired. With a start of 1000: at 1899 s
            // the test 1900 < 1899 is false, so it is not expired, and at exactly 1900 it is still
            // not, since the test is strict. At 1901 it is expired. Integer division drops the
            // milliseconds of the current time.
            return this.getStartTimestamp() + TimeUnit.MINUTES.toSeconds(15) < System.currentTimeMillis() / 1000;
        }
    }

    /**
     * A null start time sorts after any set one; two nulls compare as equal.
     */
    public int compareByStartTimestamp(Session other) {
        Long mine = this.getStartTimestamp();
        Long theirs = other.getStartTimestamp();
        if (mine == null || theirs == null) {
            // Inside this branch at least one value is null, so the reference test mine == theirs
            // is true only when both are null. Sorting start times 300, null, 100 gives 100, 300,
            // null.
            return mine == theirs ? 0 : (mine == null ? 1 : -1);
        }
        // When both are set, plain numeric order applies and the earlier start comes first.
        return mine.compareTo(theirs);
    }

    public String getWebinarUrl() {
        return this.A();
    }

    public boolean isWebinar() {
        // Exact, case-sensitive match on the session type; a null type or "Webinar" gives false.
        return Objects.equals(this.w(), "webinar");
    }

    public Long getEarliestJoinTimestamp() {
        return this.B();
    }

    /* RealmFields */

    @Override
    public String A() {
        return realmGet$webinarUrl();
    }

    @Override
    public Long B() {
        return realmGet$earliestJoinTimestamp();
    }

    @Override
    public void a(Instructor instructor) {
        realmSet$instructor(instructor);
    }

    @Override
    public void a(Long value) {
        // a(Long) sets the start time and b(Long) sets the earliest join time.
        realmSet$timestamp(value);
    }

    @Override
    public void a(String value) {
        realmSet$name(value);
    }

    /**
     * Setters share letters across types: b(Integer) sets the id, b(Long) the earliest join time
     * and b(String) the color. c(Integer) sets capacity and c(String) description; d(Integer)
     * registered users and d(String) type; e(Integer) duration and e(String) location. A boxed
     * argument picks its setter by its static type.
     */
    @Override
    public void b(Integer value) {
        realmSet$id(value);
    }

    @Override
    public void b(Long value) {
        realmSet$earliestJoinTimestamp(value);
    }

    @Override
    public void b(String value) {
        realmSet$color(value);
    }

    @Override
    public void c(Integer value) {
        realmSet$capacity(value);
    }

    @Override
    public void c(String value) {
        realmSet$description(value);
    }

    @Override
    public void d(Integer value) {
        realmSet$registeredUsers(value);
    }

    @Override
    public void d(String value) {
        realmSet$type(value);
    }

    @Override
    public void e(Integer value) {
        realmSet$durationMinutes(value);
    }

    @Override
    public void e(String value) {
        realmSet$location(value);
    }

    @Override
    public void f(String value) {
        realmSet$multiname(value);
    }

    @Override
    public void g(String value) {
        realmSet$webinarUrl(value);
    }

    /**
     * Getter letters o to B follow field order: o id, p name, q color, r start time, s capacity, t
     * registered users, u duration, v description, w type, x location, y instructor, z multiname,
     * A webinar URL, B earliest join time.
     */
    @Override
    public Integer o() {
        return realmGet$id();
    }

    @Override
    public String p() {
        return realmGet$name();
    }

    @Override
    public String q() {
        return realmGet$color();
    }

    @Override
    public Long r() {
        return realmGet$timestamp();
    }

    @Override
    public Integer s() {
        return realmGet$capacity();
    }

    @Override
    public Integer t() {
        return realmGet$registeredUsers();
    }

    @Override
    public Integer u() {
        return realmGet$durationMinutes();
    }

    @Override
    public String v() {
        return realmGet$description();
    }

    @Override
    public String w() {
        return realmGet$type();
    }

    @Override
    public String x() {
        return realmGet$location();
    }

    @Override
    public Instructor y() {
        return realmGet$instructor();
    }

    @Override
    public String z() {
        return realmGet$multiname();
    }

    // Plain accessors of the stored fields, which the proxy overrides
    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Integer value) {
        this.id = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public void realmSet$color(String value) {
        this.color = value;
    }

    /**
     * Named timestamp but backs startTimestamp, which getStartTimestamp and compareTo read through
     * r().
     */
    @Override
    public Long realmGet$timestamp() {
        return startTimestamp;
    }

    @Override
    public void realmSet$timestamp(Long value) {
        this.startTimestamp = value;
    }

    @Override
    public Integer realmGet$capacity() {
        return capacity;
    }

    @Override
    public void realmSet$capacity(Integer value) {
        this.capacity = value;
    }

    @Override
    public Integer realmGet$registeredUsers() {
        return registeredUsers;
    }

    @Override
    public void realmSet$registeredUsers(Integer value) {
        this.registeredUsers = value;
    }

    @Override
    public Integer realmGet$durationMinutes() {
        return durationMinutes;
    }

    @Override
    public void realmSet$durationMinutes(Integer value) {
        this.durationMinutes = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    /**
     * Backs sessionType, the field isWebinar checks through w().
     */
    @Override
    public String realmGet$type() {
        return sessionType;
    }

    @Override
    public void realmSet$type(String value) {
        this.sessionType = value;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public void realmSet$location(String value) {
        this.location = value;
    }

    @Override
    public Instructor realmGet$instructor() {
        return instructor;
    }

    @Override
    public void realmSet$instructor(Instructor value) {
        this.instructor = value;
    }

    @Override
    public String realmGet$multiname() {
        return multiname;
    }

    @Override
    public void realmSet$multiname(String value) {
        this.multiname = value;
    }

    @Override
    public String realmGet$webinarUrl() {
        return webinarUrl;
    }

    @Override
    public void realmSet$webinarUrl(String value) {
        this.webinarUrl = value;
    }

    @Override
    public Long realmGet$earliestJoinTimestamp() {
        return earliestJoinTimestamp;
    }

    @Override
    public void realmSet$earliestJoinTimestamp(Long value) {
        this.earliestJoinTimestamp = value;
    }
}
