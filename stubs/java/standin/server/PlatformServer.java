package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the learning platform's server, on the loopback address. The app reaches it as an
 * HTTP proxy (http.proxyHost/http.proxyPort), so requests come in absolute form and are routed by
 * their Host header (the domain, or a branch of it) and their path:
 * <ul>
 * <li>the API under the API path of the seed data ("/api/", as AppConfig builds it; "/api/vN/" also works):
 * see {@link AuthEndpoints}, {@link CourseEndpoints}, {@link MessageEndpoints},
 * {@link DiscussionEndpoints}, {@link AdminEndpoints};</li>
 * <li>the files that units, profiles and messages point at: see {@link FileEndpoints}.</li>
 * </ul>
 * Every answer is computed from the in-memory state ({@link PlatformState}, seeded from
 * standin/server/seed.json) and the request.
 * <p>
 * Start it with {@code main(port)} (default 8089) or, in-process, {@code start(port)} and
 * {@code stop()}.
 */
public final class PlatformServer {

    public static final int DEFAULT_PORT = 8089;

    private static final Pattern VERSIONED_API = Pattern.compile("^.*?/api/(?:v\\d+/)?(.*)$");
    private static final Pattern CLIENT_VERSION = Pattern.compile("Android - (\\d+(?:\\.\\d+)*)");

    /** An API endpoint: answers one request whose endpoint, method and user are known. */
    interface Endpoint {
        void handle(ApiRequest request) throws IOException;
    }

    private final PlatformState state;
    private final Map<String, Endpoint> publicEndpoints = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final FileEndpoints files;
    private HttpServer server;
    private ExecutorService executor;

    public PlatformServer() {
        state = PlatformState.load();
        files = new FileEndpoints(state);
        new AuthEndpoints(state).register(this);
        new CourseEndpoints(state, files).register(this);
        new MessageEndpoints(state).register(this);
        new DiscussionEndpoints(state).register(this);
        new AdminEndpoints(state).register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        PlatformServer platform = new PlatformServer();
        platform.start(port);
        System.out.println("Platform stand-in listening on 127.0.0.1:" + platform.getPort()
                + " (use it as the HTTP proxy; domains: " + platform.domainNames() + ")");
    }

    /** Starts listening on 127.0.0.1; port 0 picks a free port (see {@link #getPort()}). */
    public synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "platform-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** Clients whose version is lower than this get "client_too_old". */
    public void setMinClientVersion(String version) {
        state.minClientVersion = version;
    }

    /**
     * An instructor grades the learner's answer to an assignment unit: the unit becomes completed
     * (passed) or failed, with the score and the comments the learner then sees.
     */
    public synchronized void gradeAssignment(String host, String login, int unitId, float score, boolean passed, String comments) {
        PlatformState.Site site = state.siteForHost(host);
        for (PlatformState.User user : site.domain.users.values()) {
            if (user.login.equals(login)) {
                PlatformState.Unit unit = site.domain.unit(unitId);
                PlatformState.Progress progress = user.enrollments.get(unit.course.id).progress(unitId);
                progress.status = passed ? "completed" : "failed";
                progress.score = score;
                progress.comments = comments;
                progress.timestamp = PlatformState.now();
            }
        }
    }

    /** How long a token from the login lasts; after that the API answers "token_expired_error". */
    public void setTokenLifetimeSeconds(long seconds) {
        state.tokenLifetimeSeconds = seconds;
    }

    String domainNames() {
        StringBuilder names = new StringBuilder();
        for (PlatformState.Domain domain : state.domains) {
            names.append(names.length() == 0 ? "" : ", ").append(domain.host);
        }
        return names.toString();
    }

    void registerPublic(String method, String endpoint, Endpoint handler) {
        publicEndpoints.put(method + " " + endpoint.toLowerCase(Locale.ROOT), handler);
    }

    void register(String method, String endpoint, Endpoint handler) {
        endpoints.put(method + " " + endpoint.toLowerCase(Locale.ROOT), handler);
    }

    // ==============================================================================================

    private void dispatch(HttpExchange exchange) {
        ApiRequest request = new ApiRequest(exchange);
        try {
            synchronized (state) {
                route(request);
            }
            if (!request.answered()) {
                request.error(404, "not_found", "Nothing here: " + request.path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                request.error(500, "server_error", String.valueOf(e));
            } catch (IOException ignored) {
                exchange.close();
            }
        }
    }

    private void route(ApiRequest request) throws IOException {
        if (files.handles(request)) {
            files.handle(request);
            return;
        }
        String rest = apiRest(request.path);
        if (rest == null) {
            return;
        }
        request.parseApiPath(rest);
        request.site = state.siteForHost(request.host);
        String key = request.method + " " + request.endpoint;

        if (isTooOld(request.header("User-Agent"))) {
            request.error(403, "client_too_old", "This version of the app is no longer supported");
            return;
        }
        Endpoint open = publicEndpoints.get(key);
        if (open != null) {
            open.handle(request);
            return;
        }
        Endpoint endpoint = endpoints.get(key);
        if (endpoint == null) {
            return;
        }
        if (request.site == null) {
            request.error(404, "domain_not_found", "Unknown domain " + request.host);
            return;
        }
        if (authorize(request)) {
            endpoint.handle(request);
        }
    }

    /**
     * The part of the path after the API path, or null when the path is not under it. The domain
     * map is also asked for at the root of the platform's own host (AppConfig.getAppUrl()).
     */
    private String apiRest(String path) {
        if (path.startsWith(state.apiPath)) {
            return path.substring(state.apiPath.length()).replaceFirst("^v\\d+/", "");
        }
        if (path.startsWith("/domainmap")) {
            return path.substring(1);
        }
        Matcher matcher = VERSIONED_API.matcher(path);
        return matcher.matches() ? matcher.group(1) : null;
    }

    /**
     * Checks the token that the app sends as the Basic user name. An unknown token is refused; an
     * expired one is answered with "token_expired_error", after which the app refreshes it and
     * retries.
     */
    private boolean authorize(ApiRequest request) throws IOException {
        String[] credentials = request.basicCredentials();
        PlatformState.Token token = credentials == null ? null : state.tokens.get(credentials[0]);
        if (token == null || token.domain != request.site.domain) {
            request.error(401, "invalid_token_error", "Not signed in");
            return false;
        }
        if (token.expiresAt <= PlatformState.now()) {
            request.error(401, "token_expired_error", "The token has expired");
            return false;
        }
        request.token = token;
        request.user = token.domain.user(token.userId);
        return request.user != null;
    }

    private boolean isTooOld(String userAgent) {
        if (userAgent == null) {
            return false;
        }
        Matcher matcher = CLIENT_VERSION.matcher(userAgent);
        return matcher.find() && compareVersions(matcher.group(1), state.minClientVersion) < 0;
    }

    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? parse(left[i]) : 0;
            int r = i < right.length ? parse(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
