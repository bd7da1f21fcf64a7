/*
 * Resolves which server host the app talks to, builds the Retrofit service bound to that host, and
 * adds auth and client headers to outgoing requests. A typed domain flows through resolveDomain
 * into domaininfo and domainmap lookups, whose chains map errors into DomainCheckResult codes
 * instead of failing; a domaininfo response with a non-empty domain commits that domain through
 * useDomain. getApi compares the cached Retrofit base URL with getFullUrl and rebuilds the service
 * when they differ, so a domain or branch change takes effect on the next call. domain, branch and
 * cookie are read lazily from AppPreferences and written back on change, and both OkHttp clients
 * get the same header-adding interceptor logic.
 */
package com.ixnolor.android.data.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.core.util.Pair;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.config.base.AppConfig;
import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.data.model.db.CourseRule;
import com.ixnolor.android.data.model.db.Login;
import com.ixnolor.android.data.model.db.NamedItem;
import com.ixnolor.android.data.model.domain.AuthResult;
import com.ixnolor.android.data.model.domain.DomainInfo;
import com.ixnolor.android.data.model.response.DomainResponse;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.storage.AppPreferences;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.error.ApiException;
import com.ixnolor.android.util.json.ChoiceListAdapter;
import com.ixnolor.android.util.json.ObjectJsonAdapter;
import com.ixnolor.android.util.json.TagListAdapter;
import com.ixnolor.android.util.network.AppInfo;
import com.ixnolor.android.util.network.HttpClients;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.network.RxErrorHandlingCallAdapterFactory;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Mutable per-host state lives in the fields below; callbacks in the lookup chains run after
 * observeOn(mainThread), so they update these fields on the main thread.
 */
public class ApiClient {
    protected MainApplication app;
    protected AppPreferences preferences;
    protected SessionManager userSession;
    protected ApiService pendingApi;
    /**
     * Service built by createApi; getApi rebuilds it when the Retrofit base URL no longer matches
     * getFullUrl, and resetState clears it.
     */
    protected ApiService api;
    /**
     * Null means not read yet: each getter loads its value from preferences on first use, and a
     * stored null leaves the field null, so the next call reads preferences again.
     */
    protected String domain = null;
    protected String branch = null;
    protected String cookie = null;
    protected Retrofit retrofit;
    private Gson gson;
    private OkHttpClient client;
    private OkHttpClient authClient;
    /**
     * Set only in applyDomainInfo from a domaininfo response with a non-empty domain, and cleared
     * by resetState.
     */
    private DomainInfo lastBranchInfo;
    /**
     * Host as typed or mapped, kept apart from the normalized domain; useDomain saves it only
     * while this field is null.
     */
    private String displayDomain;

    public ApiClient(MainApplication app, AppPreferences preferences, SessionManager userSession) {
        this.app = app;
        this.preferences = preferences;
        this.userSession = userSession;
    }

    public SessionManager getUserSession() {
        return this.userSession;
    }

    /**
     * Appends the configured API path to the base URL, or gives null when no base URL can be
     * built; getApi uses this string as the Retrofit base.
     */
    public String getFullUrl() {
        AppConfig appConfig = this.app.getAppConfig();
        String baseUrl = getBaseUrl();
        return baseUrl == null ? null : baseUrl + appConfig.getApiPath();
    }

    /**
     * A branch stored as a full http(s) URL replaces the host outright; otherwise buildDomainUrl
     * merges the branch into the domain and the configured protocol is prefixed, e.g. domain
     * "acme.example.com" with branch "east" gives protocol + "east-acme.example.com".
     */
    public String getBaseUrl() {
        AppConfig appConfig = this.app.getAppConfig();
        String branch = getBranch();
        if (isHttpUrl(branch)) {
            return branch;
        }
        if (getDomain() == null) {
            return null;
        }
        String host = buildDomainUrl(getDomain(), getBranch());
        if (host == null) {
            host = getDomain();
        }
        return appConfig.getProtocol() + host;
    }

    public String getDomain() {
        // The first read also pushes the stored domain into the session so both agree.
        if (this.domain == null) {
            this.domain = this.preferences.getString("domain");
            this.userSession.setDomain(this.domain);
        }
        return this.domain;
    }

    public String getBranch() {
        if (this.branch == null) {
            this.branch = this.preferences.getString("branch");
        }
        return this.branch;
    }

    public String getCookie() {
        if (this.cookie == null) {
            this.cookie = this.preferences.getString("cookie");
        }
        return this.cookie;
    }

    /**
     * Writes through to preferences so the cookie outlives the process; addRequestHeaders reads it
     * for each request.
     */
    public void setCookie(String cookie) {
        this.cookie = cookie;
        this.preferences.putValue("cookie", cookie);
    }

    /**
     * A null input emits one null item without touching any state.
     */
    public Observable<DomainCheckResult> resolveDomain(String typedDomain) {
        if (typedDomain == null) {
            return Observable.just(null);
        }
        // Clears the cached service, branch info and display domain, so the next getApi call
        // rebuilds and a display name can be saved anew.
        resetState();
        if (Utils2.alwaysFalse()) {
            setActiveDomain(typedDomain, false);
            return checkDomainUrl(typedDomain);
        } else if (Utils2.alwaysTrue()) {
            // Takes the part of the typed text relative to the configured app domain; a non-empty
            // prefix becomes the in-memory domain, persisted only once a lookup reaches useDomain,
            // and is checked with the stored branch.
            String domainPrefix = Utils2.extractDomainPrefix(typedDomain, MainApplication.getInstance().getAppConfig().getDomain());
            if (!domainPrefix.isEmpty()) {
                setActiveDomain(domainPrefix, false);
                return checkBranchDomain(domainPrefix);
            }
            // An empty prefix means the typed text is checked as a standalone host.
            return checkDomainUrl(typedDomain);
        } else {
            return Observable.just(null);
        }
    }

    /**
     * Full URLs are stored as given and other branch names lowercased, and the value is persisted
     * before the request so getApi and buildDomainUrl already see it; an error that still reaches
     * this chain becomes code 1.
     */
    public Observable<DomainCheckResult> selectBranch(String branch) {
        String prevBranch = getBranch();
        if (branch != null && isHttpUrl(branch)) {
            this.branch = branch;
        } else if (branch != null) {
            this.branch = branch.toLowerCase();
        } else {
            this.branch = null;
        }
        preferences.putValue("branch", this.branch);
        return fetchDomainInfo(getDomain(), branch)
                .doOnNext(result -> updateBranch(prevBranch, result))
                .onErrorResumeNext(e -> branchErrorFallback(e));
    }

    /**
     * Keeps the new branch only on a successful result; a failed or null result rolls back both
     * the field and the stored preference.
     */
    private void updateBranch(String prevBranch, DomainCheckResult result) {
        if (result != null && result.isSuccess()) {
            return;
        }
        this.branch = prevBranch;
        this.preferences.putValue("branch", this.branch);
    }

    private Observable<DomainCheckResult> branchErrorFallback(Throwable error) {
        return Observable.just(resultWithCode(1));
    }

    /**
     * Case-insensitive scheme test returning a boxed Boolean that is auto-unboxed at each use;
     * null input gives false.
     */
    private Boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String lowerCaseUrl = url.toLowerCase(Locale.ROOT);
        return lowerCaseUrl.startsWith("http://") || lowerCaseUrl.startsWith("https://");
    }

    private Observable<DomainCheckResult> checkBranchDomain(String domain) {
        return fetchDomainInfo(domain, getBranch());
    }

    /**
     * The lookup strips scheme and path from the typed text; on success, applyDomainInfo has
     * already committed that host through useDomain before handleDomainResult runs.
     */
    private Observable<DomainCheckResult> checkDomainUrl(String typedDomain) {
        return fetchDomainInfo(normalizeHost(typedDomain), getBranch())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> handleDomainResult(typedDomain, result));
    }

    /**
     * On success this.domain already holds the normalized typed host set by useDomain, so
     * resolveDomainPrefix starts from it with an empty prefix. A failed result keeps its error
     * code; a null result becomes code 0.
     */
    private Observable<DomainCheckResult> handleDomainResult(String typedDomain, DomainCheckResult result) {
        if (result != null && result.isSuccess()) {
            return Utils2.alwaysFalse() ? useDomain(typedDomain) : resolveDomainPrefix(this.domain, "");
        } else if (result != null) {
            return Observable.just(resultWithCode(result.getErrorCode()));
        } else {
            return Observable.just(resultWithCode(0));
        }
    }

    /**
     * Asks the app site's domainmap endpoint about the host, e.g. appUrl +
     * "domainmap/?name=acme.example.com"; the absolute URL bypasses the service's base URL, and
     * errors become results through fallbackResult.
     */
    private Observable<DomainCheckResult> lookupDomainMap(String host) {
        String normalizedHost = normalizeHost(host);
        return getApi().getNamedFileByUrl(this.app.getAppConfig().getAppUrl() + "domainmap/", normalizedHost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(domainResponse -> domainMapResult(host, domainResponse))
                .onErrorReturn(th -> fallbackResult(th));
    }

    /**
     * An empty or missing mapped domain gives code 0. Otherwise the host as passed is saved as the
     * display domain and the mapped domain is returned normalized; nothing becomes the active
     * domain here.
     */
    private DomainCheckResult domainMapResult(String host, DomainResponse domainResponse) {
        String mappedDomain = domainResponse.getDomain();
        if (mappedDomain == null || mappedDomain.length() <= 0) {
            return resultWithCode(0);
        }
        saveDisplayDomain(host);
        DomainCheckResult domainCheckResult = new DomainCheckResult();
        domainCheckResult.success = true;
        domainCheckResult.domainName = normalizeHost(mappedDomain);
        return domainCheckResult;
    }

    /**
     * Ignorable errors give code 0; a 401 gives code 2 only when one of the two Utils2 flags
     * returns true; anything else gives code 1.
     */
    private DomainCheckResult errorResult(Throwable error) {
        if (isIgnorableError(error)) {
            return resultWithCode(0);
        } else if ((Utils2.alwaysFalse() || Utils2.isFalse()) && NetworkUtils.hasHttpStatus(error, 401)) {
            return resultWithCode(2);
        } else {
            return resultWithCode(1);
        }
    }

    /**
     * Ignorable means a JSON parse failure, or an ApiException of kind NETWORK or UNEXPECTED or
     * one carrying HTTP 404.
     */
    private boolean isIgnorableError(Throwable error) {
        return (error instanceof JsonParseException) || ((error instanceof ApiException) && isRetryableError(error));
    }

    private boolean isRetryableError(Throwable error) {
        ApiException.ErrorKind kind = ((ApiException) error).getKind();
        return kind == ApiException.ErrorKind.NETWORK ||
                kind == ApiException.ErrorKind.UNEXPECTED ||
                NetworkUtils.hasHttpStatus(error, 404);
    }

    /**
     * Same mapping as errorResult without the 401 case; used for domainmap lookups.
     */
    private DomainCheckResult fallbackResult(Throwable error) {
        if (isIgnorableError(error)) {
            return resultWithCode(0);
        }
        return resultWithCode(1);
    }

    /**
     * Always builds a failed result carrying the given code; domainName stays null.
     */
    protected DomainCheckResult resultWithCode(int errorCode) {
        DomainCheckResult domainCheckResult = new DomainCheckResult();
        domainCheckResult.setSuccess(false);
        if (errorCode == 0) {
            domainCheckResult.setErrorCode(0);
        } else {
            domainCheckResult.setErrorCode(errorCode);
        }
        return domainCheckResult;
    }

    /**
     * Commits a host: after normalizing, it becomes the persisted, session-wide domain, and the
     * display name is saved only if no earlier step such as domainMapResult set one since the last
     * resetState. The emitted result carries the domain as passed, not normalized.
     */
    protected Observable<DomainCheckResult> useDomain(String domain) {
        if (this.displayDomain == null) {
            saveDisplayDomain(domain);
        }
        setActiveDomain(domain, true);
        DomainCheckResult domainCheckResult = new DomainCheckResult();
        domainCheckResult.setSuccess(true);
        domainCheckResult.setDomainName(domain);
        return Observable.just(domainCheckResult);
    }

    /**
     * With persist false the host stays in memory only: getDomain returns it because the field is
     * non-null, while preferences keep the previous value.
     */
    private void setActiveDomain(String domain, boolean persist) {
        this.domain = normalizeHost(domain);
        if (persist) {
            this.preferences.putValue("domain", this.domain);
            this.userSession.setDomain(this.domain);
        }
    }

    /**
     * Stored in three places: the field, preferences and the session.
     */
    private void saveDisplayDomain(String displayDomain) {
        this.displayDomain = displayDomain;
        this.preferences.putValue("display_domain", displayDomain);
        this.userSession.setDisplayDomain(displayDomain);
    }

    // Strips the scheme and anything from the first slash on, leaving the lowercased host.
    protected String normalizeHost(String domain) {
        if (domain == null) {
            return null;
        }
        String hostAndPath = domain.replace("https://", "")
                .replace("http://", "")
                .toLowerCase();
        Matcher matcher = Pattern.compile("(.+?)(?=/)")
                .matcher(hostAndPath);
        return matcher.find() && matcher.groupCount() > 0 ? matcher.group(0) : hostAndPath;
    }

    /**
     * Built once and reused by every later createApi. Lenient parsing accepts non-strict JSON, and
     * the registered adapters handle AnswerSet2 and the two Realm list types.
     */
    protected void initGson() {
        if (this.gson != null) {
            return;
        }
        this.gson = new GsonBuilder()
            .setLenient()
            .registerTypeAdapter(AnswerSet2.class, new ObjectJsonAdapter())
            .registerTypeAdapter(new TypeToken<RealmList<CourseRule>>() {}.getType(), new ChoiceListAdapter())
            .registerTypeAdapter(new TypeToken<RealmList<NamedItem>>() {}.getType(), new TagListAdapter())
            .addDeserializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                    // Skips only fields declared exactly as RealmObject; equals means fields typed
                    // as subclasses are still read.
                    return fieldAttributes.getDeclaredClass().equals(RealmObject.class);
                }

                @Override
                public boolean shouldSkipClass(Class<?> cls) {
                    return false;
                }
            }).create();
    }

    /**
     * Any builder failure, including a null base URL or one Retrofit rejects because its path does
     * not end in '/', is rethrown as IllegalArgumentException("Invalid URL"). This replaces
     * this.retrofit, whose base URL getApi compares later, and the Rx call adapter receives this
     * client.
     */
    protected ApiService createApi(String baseUrl) throws IllegalArgumentException {
        initGson();
        initHttpClient();
        try {
            this.retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .client(this.client)
                    .addConverterFactory(GsonConverterFactory.create(this.gson))
                    .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create(this))
                    .build();
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid URL");
        }
        return this.retrofit.create(ApiService.class);
    }

    protected String getLoginUrl() {
        return MainApplication.getInstance().getAppConfig().getApiPath() + "login";
    }

    /**
     * Suffix match against the API path plus "login", so the host is ignored; authorizeRequest
     * uses it to send username and password instead of the token.
     */
    public boolean isLoginUrl(String url) {
        if (url == null) {
            return false;
        }
        return url.endsWith(getLoginUrl());
    }

    /**
     * Built once; getClient returns null until this has run, and createApi runs it.
     */
    protected void initHttpClient() {
        if (this.client != null) {
            return;
        }
        OkHttpClient.Builder builder = HttpClients.create();
        configureClient(builder);
        this.client = builder.build();
    }

    /**
     * Same interceptors, but redirects are not followed, so callers receive 3xx responses
     * themselves; getAuthClient builds it on first use.
     */
    protected void initAuthHttpClient() {
        if (this.authClient != null) {
            return;
        }
        OkHttpClient.Builder builder = HttpClients.create();
        builder.followRedirects(false);
        configureClient(builder);
        this.authClient = builder.build();
    }

    /**
     * Both clients get the header interceptor; the version-check interceptor is added only when
     * Utils2.alwaysFalse() returns true.
     */
    protected void configureClient(OkHttpClient.Builder builder) {
        builder.addInterceptor(chain -> addAuthHeaders(chain));
        if (Utils2.alwaysFalse()) {
            builder.addInterceptor(chain -> checkApiVersion(chain));
        }
    }

    private Response addAuthHeaders(Interceptor.Chain chain) throws IOException {
        return chain.proceed(authorizeRequest(chain.request()));
    }

    /**
     * Reads Mobile-API-Version from each response: a value outside the range
     * Utils2.getDefaultZero() to Utils2.getDefaultZeroValue() clears remember-me and logs out, a
     * value inside sets remember-me, and a missing header changes nothing.
     */
    private Response checkApiVersion(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String apiVersionHeader = response.header("Mobile-API-Version");
        if (apiVersionHeader != null) {
            double apiVersion = Double.parseDouble(apiVersionHeader);
            if (apiVersion < Utils2.getDefaultZero() || apiVersion > Utils2.getDefaultZeroValue()) {
                this.userSession.setRememberMe(false);
                this.userSession.logout();
            } else {
                this.userSession.setRememberMe(true);
            }
        }
        return response;
    }

    /**
     * Picks the Authorization mode from the request tag and URL: the skip-auth tag returns the
     * request unchanged, the username-auth tag or a login URL uses username and password, and
     * every other request uses the session token.
     */
    protected Request authorizeRequest(Request request) {
        boolean usernameAuthTagged;
        if (request != null) {
            if (request.url() != null) {
                String url = request.url().toString();
            }
        }
        Object tag = request.tag();
        boolean useCredentials = false;
        boolean skipAuth = tag != null && tag.getClass().equals(String.class) && tag.equals("REQUEST_TAG_SKIP_AUTH");
        if (skipAuth) {
            return request;
        }
        if (tag == null || !tag.getClass().equals(String.class) || !tag.equals("REQUEST_TAG_USE_USERNAME_AUTH")) {
            usernameAuthTagged = false;
        } else {
            usernameAuthTagged = true;
        }
        boolean isLoginUrl = isLoginUrl(request.url().toString());
        Request.Builder builder = request.newBuilder();
        builder.method(request.method(), request.body());
        if (usernameAuthTagged || isLoginUrl) {
            useCredentials = true;
        }
        addRequestHeaders(builder, useCredentials);
        return builder.build();
    }

    public void addRequestHeaders(Request.Builder builder, boolean useCredentials) {
        String authValue;
        // Basic auth carries "username:password", or "token:" with an empty password part.
        if (useCredentials) {
            authValue = this.userSession.getUsername() + ":" + this.userSession.getPassword();
        } else {
            authValue = this.userSession.getToken() + ":";
        }
        // Flag 2 is NO_WRAP, so the encoded value has no line breaks; header() replaces any
        // same-named header already set.
        builder.header("Authorization", "Basic " + Base64.encodeToString(authValue.getBytes(), 2));
        builder.header("Accept", "application/json");
        builder.header("User-Agent", AppInfo.versionName());
        builder.header("Accept-Language", getAcceptLanguage());
        String cookie = getCookie();
        // A null or empty cookie sends no Cookie header.
        if (cookie != null && !cookie.isEmpty()) {
            builder.header("Cookie", cookie);
        }
    }

    /**
     * A URL branch wins outright, no domain gives null, and no branch or a dotless domain gives
     * the domain unchanged. Otherwise the split with limit 2 turns "acme.example.com" into "acme"
     * and "example.com", and branch "east" yields "east-acme.example.com", or a dot in place of
     * the hyphen when Utils2.alwaysFalse() returns true.
     */
    private String buildDomainUrl(String domain, String branch) {
        if (isHttpUrl(branch)) {
            return branch;
        }
        if (domain == null) {
            return null;
        }
        if (branch == null || branch.isEmpty()) {
            return domain;
        }
        String[] labels = domain.split("\\.", 2);
        if (labels.length < 2) {
            return domain;
        }
        StringBuilder hostBuilder = new StringBuilder().append(branch);
        hostBuilder.append(Utils2.alwaysFalse() ? "." : "-");
        StringBuilder branchUrl = hostBuilder.append(labels[0]).append(".").append(labels[1]);
        return branchUrl.toString();
    }

    /**
     * Default locale as a BCP 47 tag such as "de-DE"; any exception falls back to "en-US".
     */
    private String getAcceptLanguage() {
        try {
            return Locale.getDefault().toLanguageTag();
        } catch (Exception ex) {
            return "en-US";
        }
    }

    /**
     * Rebuilds the service when none is cached, when getFullUrl is null, or when the Retrofit base
     * differs from it ignoring case. If building fails, the service is built on the configured
     * website URL and a logout is posted to the main thread; with no stored domain this happens on
     * every call, because a null URL always counts as stale.
     */
    public ApiService getApi() {
        boolean isStale = true;
        String fullUrl = getFullUrl();
        if (fullUrl != null && this.retrofit != null) {
            HttpUrl baseUrl = this.retrofit.baseUrl();
            if (baseUrl != null) {
                isStale = !baseUrl.toString().equalsIgnoreCase(fullUrl);
            }
        }
        if (this.api == null || isStale) {
            try {
                this.api = createApi(fullUrl);
            } catch (Exception e) {
                this.api = createApi(this.app.getAppConfig().getWebsiteUrl());
                postToMainThread();
            }
        }
        return this.api;
    }

    /**
     * Stores the token, marks the launcher login and hands the profile to the session; only
     * saveLoginResult calls it, and only for a non-null login.
     */
    private void saveLogin(Login login) {
        this.userSession.setToken(login.getToken());
        this.userSession.setLauncherLogin(true);
        this.userSession.onLoggedIn(login.getProfile());
    }

    /**
     * Parses a login deep link with no network call and emits one AuthResult. A null or empty
     * first part gives the generic error string; a first part equal to "error" in any case uses
     * the second part as a string resource name; any other pair is saved as the session's username
     * and token.
     */
    public Observable<AuthResult> parseLoginResponse(String deepLink) {
        AuthResult authResult;
        Pair<String, String> linkParts = Utils2.parseDeepLink(deepLink);
        if (linkParts.first == null || ((String)linkParts.first).isEmpty()) {
            authResult = new AuthResult(MainApplication.getInstance().getResources().getString(R.string.general_error));
            return Observable.just(authResult);
        } else if (((String)linkParts.first).equalsIgnoreCase("error")) {
            authResult = new AuthResult(Utils2.getStringResourceByName((String)linkParts.second));
            return Observable.just(authResult);
        } else {
            authResult = new AuthResult((String) linkParts.first, (String) linkParts.second);
            this.userSession.setUsername(authResult.getUsername());
            this.userSession.setToken(authResult.getToken());
            return Observable.just(authResult);
        }
    }

    /**
     * GET login runs on an io thread and delivers on the main thread; authorizeRequest sends
     * username and password for this URL.
     */
    public Observable<Login> loadLogin() {
        return getApi().getLogin().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * cache() makes all subscribers share one request and one save, replaying the same Login;
     * nothing is sent until the first subscription.
     */
    public Observable<Login> loginAndSave() {
        return loadLogin().map(this::saveLoginResult).cache();
    }

    private Login saveLoginResult(Login login) {
        if (login != null) {
            saveLogin(login);
        }
        return login;
    }

    /**
     * Lets callers on any thread, such as getApi, run logout on the main thread.
     */
    public void postToMainThread() {
        new Handler(Looper.getMainLooper()).post(this.userSession::logout);
    }

    /**
     * Leaves domain, branch, cookie, Retrofit and the HTTP clients untouched; clearing api forces
     * getApi to rebuild.
     */
    public void resetState() {
        this.pendingApi = null;
        this.api = null;
        this.lastBranchInfo = null;
        this.displayDomain = null;
    }

    public OkHttpClient getClient() {
        return this.client;
    }

    public OkHttpClient getAuthClient() {
        if (this.authClient == null) {
            initAuthHttpClient();
        }
        return this.authClient;
    }

    public DomainInfo getLastBranchInfo() {
        return this.lastBranchInfo;
    }

    /**
     * Builds protocol (left out when the branch is a full URL) + branch-merged host + API path +
     * "domaininfo/". Errors are mapped to result codes and are never thrown.
     */
    private Observable<DomainCheckResult> fetchDomainInfo(String domain, String branch) {
        // Example: domain "acme.example.com" with branch "east" and the hyphen separator gives
        // protocol + "east-acme.example.com" + API path + "domaininfo/".
        String hostUrl = buildDomainUrl(domain, branch);
        StringBuilder urlBuilder = new StringBuilder().append(isHttpUrl(hostUrl) ? "" : this.app.getAppConfig().getProtocol()).append(hostUrl);
        String url = urlBuilder.append(this.app.getAppConfig().getApiPath()).append("domaininfo/").toString();
        // The absolute URL ignores the service's base, and applyDomainInfo receives the plain
        // domain, so the branch-merged host is never stored as the active domain.
        return getApi().getFileByUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(domainInfo -> applyDomainInfo(domain, domainInfo))
                .onErrorReturn(th -> errorResult(th));
    }

    /**
     * A response with a non-empty domain replaces lastBranchInfo when its branch name or domain
     * differs (branch names may be null), then useDomain commits the requested domain; an empty
     * domain gives code 0.
     */
    private Observable<DomainCheckResult> applyDomainInfo(String domain, DomainInfo domainInfo) {
        if (domainInfo.getDomain().length() > 0) {
            if (this.lastBranchInfo == null || !Objects.equals(this.lastBranchInfo.getBranchName(), domainInfo.getBranchName()) || !this.lastBranchInfo.getDomain().equals(domainInfo.getDomain())) {
                this.lastBranchInfo = domainInfo;
            }
            return useDomain(domain);
        }
        return Observable.just(resultWithCode(0));
    }

    /**
     * Walks a host through the domain map: fewer than two labels give code 0, a two-label host
     * with no prefix is mapped and then checked by fallbackBranch, and every other case goes to
     * handlePrefixResult, which may split the host and call back here.
     */
    private Observable<DomainCheckResult> resolveDomainPrefix(String host, String prefix) {
        int labelCount = Utils2.countDomainLabels(host);
        if (labelCount < 2) {
            return Observable.just(resultWithCode(0));
        } else if (labelCount == 2 && prefix.isEmpty()) {
            return lookupDomainMap(host).flatMap(result -> fallbackBranch(result));
        } else {
            return lookupDomainMap(host).flatMap(result -> handlePrefixResult(prefix, host, result));
        }
    }

    /**
     * Four cases, by mapping success and empty prefix. Mapped with no prefix commits the mapped
     * domain. Unmapped with no prefix splits the host and retries with the second part as host and
     * the first as prefix, and a null split gives code 0. Mapped with a prefix checks domaininfo
     * for Utils2.joinWithHyphen of prefix and mapped domain. Unmapped with a prefix gives code 0.
     * Recursion happens only while the prefix is empty.
     */
    private Observable<DomainCheckResult> handlePrefixResult(String prefix, String host, DomainCheckResult result) {
        if (result.isSuccess() && prefix.isEmpty()) {
            return useDomain(result.getDomainName());
        } else if (!result.isSuccess() && prefix.isEmpty()) {
            Pair prefixAndDomain = Utils2.splitHostAndDomain(host);
            if (prefixAndDomain == null) {
                return Observable.just(resultWithCode(0));
            }
            return resolveDomainPrefix((String)prefixAndDomain.second, (String)prefixAndDomain.first);
        } else if (result.isSuccess()) {
            return fetchDomainInfo(Utils2.joinWithHyphen(prefix, result.getDomainName()), getBranch());
        } else {
            return Observable.just(resultWithCode(0));
        }
    }

    /**
     * A successful mapping with a domain name is checked through domaininfo with the stored
     * branch; any other result is passed on unchanged.
     */
    private Observable<DomainCheckResult> fallbackBranch(DomainCheckResult result) {
        if (result.success && result.domainName != null) {
            return fetchDomainInfo(result.getDomainName(), getBranch());
        }
        return Observable.just(result);
    }

    /**
     * Outcome of a domain check: success with a domain name, or failure with errorCode 0, 1 or 2
     * as set by the methods above; a new instance starts failed with code 0.
     */
    public static class DomainCheckResult {
        protected boolean success;
        protected String domainName;
        protected int errorCode = 0;

        public boolean isSuccess() {
            return this.success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getDomainName() {
            return this.domainName;
        }

        public void setDomainName(String domainName) {
            this.domainName = domainName;
        }

        public int getErrorCode() {
            return this.errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }
    }
}
