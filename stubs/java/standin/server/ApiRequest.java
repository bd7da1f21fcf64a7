package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the learning platform's server: one request as the handlers see it (host, path,
 * the endpoint and its "key:value" path parameters, query, body, the signed-in user) and the ways
 * to answer it.
 */
final class ApiRequest {

    private static final Pattern PARAM = Pattern.compile("([A-Za-z_]+):(.*?)(?=,[A-Za-z_]+:|$)");

    final HttpExchange exchange;
    final String method;
    /** Host name in lower case, without the port. */
    final String host;
    /** "http://" and the host as the client wrote it, for the URLs in the answers. */
    final String base;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    private byte[] body;
    private boolean answered;

    /** The API endpoint (the path segment after the API path), in lower case; null for other paths. */
    String endpoint;
    /** The "key:value" pairs of the segment after the endpoint. */
    final Map<String, String> params = new LinkedHashMap<>();

    PlatformState.Site site;
    PlatformState.User user;
    PlatformState.Token token;

    ApiRequest(HttpExchange exchange) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        URI uri = exchange.getRequestURI();
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        if ((hostHeader == null || hostHeader.isEmpty()) && uri.getHost() != null) {
            hostHeader = uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "");
        }
        if (hostHeader == null) {
            hostHeader = "localhost";
        }
        this.base = "http://" + hostHeader;
        int colon = hostHeader.lastIndexOf(':');
        this.host = (colon > 0 ? hostHeader.substring(0, colon) : hostHeader).toLowerCase(Locale.ROOT);
        this.path = uri.getRawPath() == null ? "/" : uri.getRawPath();
        parseQuery(uri.getRawQuery(), query);
    }

    /** Reads the endpoint and its parameters from the part of the path after the API path. */
    void parseApiPath(String rest) {
        String[] segments = rest.split("/");
        endpoint = segments.length > 0 ? segments[0].toLowerCase(Locale.ROOT) : "";
        if (segments.length > 1) {
            Matcher matcher = PARAM.matcher(segments[1]);
            while (matcher.find()) {
                params.put(matcher.group(1).toLowerCase(Locale.ROOT), decode(matcher.group(2)));
            }
        }
    }

    Integer intParam(String key) {
        String value = params.get(key);
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The user name and password, or the token and an empty password, of the Basic Authorization header. */
    String[] basicCredentials() {
        String authorization = header("Authorization");
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        try {
            String decoded = new String(Base64.getMimeDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = decoded.indexOf(':');
            return colon < 0 ? new String[] {decoded, ""} : new String[] {decoded.substring(0, colon), decoded.substring(colon + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    byte[] body() throws IOException {
        if (body == null) {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                body = out.toByteArray();
            }
        }
        return body;
    }

    String bodyText() throws IOException {
        return new String(body(), StandardCharsets.UTF_8);
    }

    /** The JSON body, or null when there is none or it does not parse. */
    JsonElement jsonBody() throws IOException {
        String text = bodyText().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Form fields of a url-encoded body. */
    Map<String, String> formBody() throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        parseQuery(bodyText(), form);
        return form;
    }

    // ==============================================================================================
    // Answers

    boolean answered() {
        return answered;
    }

    void json(int status, JsonElement json) throws IOException {
        send(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    void ok(JsonElement json) throws IOException {
        json(200, json);
    }

    /**
     * An error answer, {"success": false, "error": {"resource", "detail", "message"}}: the app reads
     * the error code from "detail" (ApiException.getDetail()).
     */
    void error(int status, String detail, String message) throws IOException {
        json(status, errorBody(endpoint, detail, message));
    }

    static JsonObject errorBody(String resource, String detail, String message) {
        return Json.obj("success", false,
                "error", Json.obj("resource", resource, "detail", detail, "message", message));
    }

    void html(int status, String html) throws IOException {
        send(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    void redirect(String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        send(302, "text/plain", new byte[0]);
    }

    void send(int status, String contentType, byte[] data) throws IOException {
        if (answered) {
            return;
        }
        answered = true;
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(method);
        exchange.sendResponseHeaders(status, head || data.length == 0 ? -1 : data.length);
        if (!head && data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
        exchange.close();
    }

    // ==============================================================================================

    static String decode(String value) {
        try {
            return URLDecoder.decode(value.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            try {
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                into.put(key, value);
            }
        }
    }
}
