/*
 * Holds the signed-in session in memory and mirrors most of it into AppPreferences, so getters
 * fall back to stored values when their field is empty. Login state lives in the
 * "session.launcher_login" preference, which isLoggedIn reads and logout checks first. Logout
 * stops downloads, wipes credentials, preferences and database, writes the domains back, and
 * queues a return to the login screen. refreshSession reloads the first stored User after the
 * database cache is cleared. Courses are kept only in memory and feed the completed count.
 */
package com.ixnolor.android.data;

import android.os.Handler;
import android.os.Looper;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.download.ContentDownloader;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.storage.AppPreferences;
import com.ixnolor.android.data.storage.RealmManager;
import com.ixnolor.android.util.FileUtils;
import com.ixnolor.android.util.logging.ReportLogger;

import java.util.List;

import rx.Observable;

public class SessionManager {
    protected AppPreferences preferences;
    protected RealmManager database;

    private String displayDomain, domain;

    /**
     * Codes compared against the user's date format in getDateFormatPattern to choose a display
     * pattern.
     */
    private final String dayFirstFormat = "DDMMYYYY";
    private final String monthFirstFormat = "MMDDYYYY";
    private final String yearFirstFormat = "YYYYMMDD";
    private boolean rememberMe = true;
    private String username, password;
    private User currentUser;
    private List<Course> courses;
    private boolean launcherLogin = false;
    private boolean loginInProgress = false;
    private boolean initScheduled = false;
    private String token = null;

    public SessionManager(AppPreferences preferenceManager, RealmManager appDatabase) {
        domain = "";
        displayDomain = "";
        preferences = preferenceManager;
        database = appDatabase;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDisplayDomain(String displayDomain) {
        this.displayDomain = displayDomain;
    }

    /**
     * Checks in order: the in-memory display domain, the stored "display_domain", the in-memory
     * domain, then the stored "domain", caching a stored value into its field. For example, with
     * both display values empty, domain empty and stored "domain" "x", it returns "x" and sets
     * domain. It returns "" when all four are empty or null, as they are after resetDomains until
     * something is stored.
     */
    public String getActiveDomain() {
        if (displayDomain != null && !displayDomain.isEmpty()) {
            return displayDomain;
        }

        String preferenceDomain = preferences.getValue("display_domain", "");
        if (preferenceDomain != null && !preferenceDomain.isEmpty()) {
            displayDomain = preferenceDomain;
            return preferenceDomain;
        }

        if (domain == null || domain.isEmpty()) {
            String preference = preferences.getValue("domain", "");
            if (preference != null && !preference.isEmpty()) {
                domain = preference;
                return preference;
            }
        } else {
            return domain;
        }

        return "";
    }

    public void logout() {
        if (!isLoggedIn()) {
            return;
        }

        ReportLogger.logMessage("Logout");

        ContentDownloader contentDownloader = MainApplication.getInstance().getAppComponent().getContentDownloader();
        contentDownloader.suspendDownloads();
        contentDownloader.stopAllDownloads();

        clearSessionState();
        // saveDomains runs after clearPreferences wiped everything, so the domains survive into
        // the next session; resetDomains then nulls the fields so getActiveDomain reads them back
        // from preferences.
        saveDomains();
        resetDomains();

        setLauncherLogin(false);
        setLoginInProgress(false);

        // The restart is queued on the main looper rather than run inline, so when logout runs on
        // the main thread the preference write and cache clear below finish before the login
        // screen opens.
        new Handler(Looper.getMainLooper()).post(SessionManager::restartApp);

        preferences.putValue("session.launcher_login", false);

        FileUtils.clearCache(MainApplication.getInstance());
    }

    private static void restartApp() {
        MainApplication.getInstance().openLoginScreen();
    }

    private void clearSessionState() {
        clearCredentials();
        clearPreferences();
        clearDatabase();
    }

    public void clearCredentials() {
        setCurrentUser(null);
        setUsername(null);
        setPassword(null);
    }

    private void clearPreferences() {
        preferences.clear();
    }

    private void clearDatabase() {
        // Subscribing only starts the clear; the result and any error are dropped, so logout does
        // not wait for it to finish.
        database.clearDatabase().subscribe(ignored -> { }, error -> { });
    }

    public Observable<Boolean> refreshSession() {
        return database.clearCache().map(this::updateUserSession);
    }

    /**
     * Passes the incoming value through unchanged. copyFromRealm with depth 100 gives a detached
     * copy of the first User, so currentUser stays usable outside the Realm instance; if no User
     * is stored, currentUser is left as it was.
     */
    private Boolean updateUserSession(Boolean value) {
        User user = database.getRealm().where(User.class).findFirst();
        if (user == null) {
            return value;
        }
        setCurrentUser(database.getRealm().copyFromRealm(user, 100));
        return value;
    }

    private void saveDomains() {
        preferences.putValue("domain", domain);
        preferences.putValue("display_domain", displayDomain);
    }

    private void resetDomains() {
        domain = null;
        displayDomain = null;
    }

    public void scheduleInit() {
        if (initScheduled) {
            return;
        }

        initScheduled = true;
        // The flag is set before posting and never cleared here, so repeated calls open the
        // client-too-old screen at most once per instance.
        new Handler(Looper.getMainLooper()).post(SessionManager::runScheduledInit);
    }

    private static void runScheduledInit() {
        MainApplication.getInstance().openClientTooOldScreen();
    }

    public boolean isInitScheduled() {
        return initScheduled;
    }

    public void setVisitedProfile(boolean isVisitedProfile) {
        preferences.putValue("session.visited_profile", isVisitedProfile);
    }

    public boolean isVisitedProfile() {
        return preferences.getValue("session.visited_profile", false);
    }

    public void markLauncherLogin() {
        preferences.putValue("session.launcher_login", true);
    }

    public boolean isLauncherLogin() {
        return preferences.getValue("session.launcher_login", false);
    }

    public void onLoggedIn(User user) {
        setCurrentUser(user);
        if (user != null) {
            // Options are saved only for a non-null user; the save runs without waiting, and
            // errors are ignored.
            database.saveOptions(user).subscribe(ignored -> { }, error -> { });
        }
        // Logging uses the raw domain field, not getActiveDomain, so it sees whatever was last
        // set.
        ReportLogger.logUserRecord("Logged in: ", domain, this);
        ReportLogger.setInstabugUserData(domain, this);
        MainApplication.getInstance().updateNetworkStatus();
    }

    public String getUsername() {
        // Reloads from preferences when the field is null or empty; setUsername then writes that
        // value straight back.
        if (username == null || username.isEmpty()) {
            setUsername(preferences.getString("session.username"));
        }

        return username;
    }

    public void setUsername(String username) {
        // Reference comparison, so two nulls or the same String object return early without a
        // preference write.
        if (username == this.username) {
            return;
        }

        if (username == null || username.isEmpty()) {
            this.username = username;
        } else {
            // The field is lower-cased and trimmed, but the preference below stores the argument
            // as passed: "  Bob " gives field "bob" and stored "  Bob ".
            this.username = username.toLowerCase();
            this.username = this.username.trim();
        }

        preferences.putValue("session.username", username);
    }

    public String getPassword() {
        // Unlike getUsername, only null triggers a reload; an empty password is kept.
        if (password == null) {
            setPassword(preferences.getString("session.password"));
        }

        return password;
    }

    public void setPassword(String password) {
        if (password == this.password) {
            return;
        }

        this.password = password;
        preferences.putValue("session.password", password);
    }

    public boolean isLoggedIn() {
        // Reads the stored flag, not the launcherLogin field, so the answer survives process
        // restarts and reflects markLauncherLogin.
        return this.isLauncherLogin();
    }

    public void setLauncherLogin(boolean launcherLogin) {
        this.launcherLogin = launcherLogin;
        preferences.putValue("session.launcher_login", this.launcherLogin);
    }

    public void setLoginInProgress(boolean loginInProgress) {
        this.loginInProgress = loginInProgress;
    }

    public User getCurrentUser() {
        return this.currentUser;
    }

    public void setCurrentUser(User user) {
        this.currentUser = user;
    }

    public void setToken(String token) {
        this.token = token;
        preferences.putValue("session.token", token);
    }

    public String getToken() {
        if (token == null) {
            token = preferences.getValue("session.token", "");
        }

        return token;
    }

    public String getDateFormatPattern() {
        User user = getCurrentUser();
        if (user == null) {
            // Without a current user no pattern is given.
            return "";
        }

        String dateFormat = user.getDateFormat();

        if (dateFormat.equals(dayFirstFormat)) {
            return "dd/MM/yyyy";
        } else if (dateFormat.equals(monthFirstFormat)) {
            return "MM/dd/yyyy";
        } else {
            // Any code other than the two checked above, including "YYYYMMDD", maps to year-first.
            return "yyyy/MM/dd";
        }
    }

    /**
     * Counts courses whose status equals "completed" exactly; a null or empty list gives 0, so
     * after clearUnits the count is 0 until setCourses.
     */
    public int getCompletedCourseCount() {
        int completedCount = 0;

        if (courses != null && !courses.isEmpty()) {
            for (Course course : courses) {
                if ("completed".equals(course.getCompletionStatus())) {
                    ++completedCount;
                }
            }
        }

        return completedCount;
    }

    // Set by the sign-in screens; stored by save().
    private boolean offline = false;
    private boolean accepted = false;

    public void clearUnits() {
        courses = null;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    /**
     * The setters above change only memory; this call is what persists offline and accepted, so it
     * must follow them.
     */
    public void save() {
        preferences.putValue("session.offline", offline);
        preferences.putValue("session.terms_accepted", accepted);
    }
}
