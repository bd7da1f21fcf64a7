package standin.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the learning platform's server: its files and pages, on any host it is asked for.
 * <ul>
 * <li>/files/media/NAME: the documents, video and audio of units and shared files;</li>
 * <li>/files/img/(avatar|course|badge)/NAME.png: pictures;</li>
 * <li>/files/youtube/embed/ID: the page a YouTube unit embeds (the app reads the video id after "embed/"); /files/pages/NAME.html: other pages;</li>
 * <li>/files/scorm/UNIT.zip, /files/scorm/UNIT/FILE: a SCORM package, and its files to play it online;</li>
 * <li>/files/attachments/ID/NAME: uploaded files;</li>
 * <li>/portal/USER: the web portal page a user's login key opens; /sso/saml: the single sign-on page;</li>
 * <li>player.vimeo.com/video/ID(/config): the video host's player page and configuration.</li>
 * </ul>
 */
final class FileEndpoints {

    private final PlatformState state;
    private final Map<String, byte[]> media = new HashMap<>();

    FileEndpoints(PlatformState state) {
        this.state = state;
    }

    boolean handles(ApiRequest request) {
        return request.path.startsWith("/files/") || request.path.startsWith("/portal/") || request.path.startsWith("/sso/")
                || request.host.endsWith("vimeo.com");
    }

    void handle(ApiRequest request) throws IOException {
        String path = request.path;
        String[] parts = path.substring(1).split("/");
        if (request.host.endsWith("vimeo.com")) {
            vimeo(request, parts);
        } else if (path.startsWith("/files/media/") && parts.length == 3) {
            byte[] data = media(parts[2]);
            if (data != null) {
                request.send(200, contentType(parts[2]), data);
            }
        } else if (path.startsWith("/files/img/") && parts.length == 4) {
            int color = (parts[2] + parts[3]).hashCode() & 0x7f7f7f;
            request.send(200, "image/png", MediaFiles.png(64, 64, color | 0x202020));
        } else if (path.startsWith("/files/youtube/embed/") && parts.length == 4) {
            // Every video id gets the same page, which plays this server's fire-drill.mp4 in a
            // plain video tag, unlike YouTube, whose embed page plays the video with the requested
            // id in its own player.
            request.html(200, page("Video " + parts[3],
                    "<video controls width=\"100%\" src=\"/files/media/fire-drill.mp4\"></video>"));
        } else if (path.startsWith("/files/pages/") && parts.length == 3) {
            request.html(200, page(parts[2].replace(".html", "").replace('-', ' '), "<p>This page belongs to the training.</p>"));
        } else if (path.startsWith("/files/scorm/")) {
            scorm(request, parts);
        } else if (path.startsWith("/files/attachments/") && parts.length >= 3) {
            PlatformState.Attachment attachment = state.attachments.get(parseInt(parts[2]));
            if (attachment != null) {
                request.send(200, attachment.contentType, attachment.data);
            }
        } else if (path.startsWith("/portal/") && parts.length == 2) {
            portal(request, parts[1]);
        } else if (path.startsWith("/sso/")) {
            sso(request);
        }
    }

    // ==============================================================================================

    /** The bytes of a named medium, made the first time it is asked for; null for unknown names. */
    byte[] media(String name) throws IOException {
        byte[] data = media.get(name);
        if (data == null) {
            if (name.endsWith(".pdf")) {
                data = MediaFiles.pdf(name.replace(".pdf", "").replace('-', ' '), "Keep exits clear. Know your assembly point.");
            } else if (name.endsWith(".mp4")) {
                data = MediaFiles.mp4(20);
            } else if (name.endsWith(".wav")) {
                data = MediaFiles.wav(2.0, 440);
            } else if (name.endsWith(".png")) {
                data = MediaFiles.png(320, 200, 0x2e7d32);
            } else {
                return null;
            }
            media.put(name, data);
        }
        return data;
    }

    long mediaSize(String name) {
        try {
            byte[] data = media(name);
            return data == null ? 0 : data.length;
        } catch (IOException e) {
            return 0;
        }
    }

    static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".pdf")) {
            return "application/pdf";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        } else if (lower.endsWith(".wav")) {
            return "audio/wav";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (lower.endsWith(".zip")) {
            return "application/zip";
        } else if (lower.endsWith(".xml")) {
            return "text/xml";
        }
        return "application/octet-stream";
    }

    /** An uploaded file as the app's Attachment model reads it; null for none. */
    static JsonObject attachmentJson(ApiRequest request, PlatformState.Attachment attachment) {
        return attachment == null ? null : Json.obj("id", attachment.id, "title", attachment.name,
                "url", request.base + "/files/attachments/" + attachment.id + "/" + attachment.name.replace(' ', '_'));
    }

    private void scorm(ApiRequest request, String[] parts) throws IOException {
        if (parts.length == 3 && parts[2].endsWith(".zip")) {
            PlatformState.Unit unit = scormUnit(parts[2].replace(".zip", ""));
            if (unit != null) {
                request.send(200, "application/zip", scormZip(unit));
            }
        } else if (parts.length == 4 && parts[3].equals("commit")) {
            // The package's own commits; the progress itself reaches the server through submitunits.
            request.ok(Json.obj("success", true));
        } else if (parts.length == 4) {
            PlatformState.Unit unit = scormUnit(parts[2]);
            byte[] entry = unit == null ? null : zipEntry(scormZip(unit), parts[3]);
            if (entry != null) {
                request.send(200, contentType(parts[3]), entry);
            }
        }
    }

    private byte[] scormZip(PlatformState.Unit unit) throws IOException {
        String key = "scorm-" + unit.id;
        byte[] zip = media.get(key);
        if (zip == null) {
            zip = MediaFiles.scormZip(unit.name);
            media.put(key, zip);
        }
        return zip;
    }

    private PlatformState.Unit scormUnit(String id) {
        int unitId = parseInt(id);
        for (PlatformState.Domain domain : state.domains) {
            PlatformState.Unit unit = domain.unit(unitId);
            if (unit != null && "Scorm".equals(unit.type)) {
                return unit;
            }
        }
        return null;
    }

    private static byte[] zipEntry(byte[] zip, String name) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if (entry.getName().equals(name)) {
                    return in.readAllBytes();
                }
            }
        }
        return null;
    }

    /** The web portal page that the user's login key opens. */
    private void portal(ApiRequest request, String userId) throws IOException {
        PlatformState.Site site = state.siteForHost(request.host);
        PlatformState.User user = site == null ? null : site.domain.user(parseInt(userId));
        String expected = user == null ? null : Integer.toHexString((user.login + site.domain.host).hashCode());
        if (user == null || !expected.equals(request.query.get("key"))) {
            request.html(403, page("Web portal", "<p>This link is not valid.</p>"));
            return;
        }
        request.html(200, page(site.domain.title, "<p>Welcome to the web portal, " + user.fullName() + ".</p>"
                + "<p>You have " + user.enrollments.size() + " courses.</p>"));
    }

    /**
     * The single sign-on page: a form, and on a right password a redirect to "return_to" followed
     * by "token/TOKEN/USER" (a new token), the form the app reads back.
     */
    private void sso(ApiRequest request) throws IOException {
        PlatformState.Site site = state.siteForHost(request.host);
        if (site == null) {
            request.html(404, page("Sign in", "<p>Unknown domain.</p>"));
            return;
        }
        String returnTo = request.query.getOrDefault("return_to", "");
        if ("POST".equals(request.method)) {
            Map<String, String> form = request.formBody();
            returnTo = form.getOrDefault("return_to", returnTo);
            PlatformState.User user = AuthEndpoints.findUser(site.domain, form.get("username"));
            if (user == null || !user.password.equals(form.get("password"))) {
                request.html(401, ssoForm(site, returnTo, "<p id=\"error\">Wrong user name or password.</p>"));
                return;
            }
            PlatformState.Token token = new PlatformState.Token(state.newToken(), site.domain, user.id,
                    user.login.toLowerCase(Locale.ROOT), PlatformState.now() + state.tokenLifetimeSeconds);
            state.tokens.put(token.value, token);
            String result = "token/" + token.value + "/" + user.login;
            if (returnTo.isEmpty()) {
                request.html(200, page("Signed in", "<p id=\"result\">" + result + "</p>"));
            } else {
                request.redirect(returnTo + result);
            }
            return;
        }
        request.html(200, ssoForm(site, returnTo, ""));
    }

    private static String ssoForm(PlatformState.Site site, String returnTo, String message) {
        return page("Sign in to " + site.domain.title, message
                + "<form method=\"post\"><input type=\"hidden\" name=\"return_to\" value=\"" + returnTo.replace("\"", "&quot;") + "\">"
                + "<p><input name=\"username\" placeholder=\"User name\"></p>"
                + "<p><input name=\"password\" type=\"password\" placeholder=\"Password\"></p>"
                + "<p><button type=\"submit\">Sign in</button></p></form>");
    }

    /** The video host: the player page, and its configuration that lists the video's streams. */
    private void vimeo(ApiRequest request, String[] parts) throws IOException {
        if (parts.length == 3 && parts[0].equals("video") && parts[2].equals("config")) {
            // Every video id gets the same configuration, with one stream pointing at lifting.mp4
            // on this server, unlike Vimeo, whose player configuration describes the requested
            // video.
            String url = request.base + "/files/media/lifting.mp4";
            request.ok(Json.obj("request", Json.obj("files", Json.obj("progressive",
                    java.util.List.of(Json.obj("url", url, "quality", "360p"))))));
        } else if (parts.length == 2 && parts[0].equals("video")) {
            // Every video id gets the same page, which plays lifting.mp4 in a plain video tag,
            // unlike Vimeo, whose player page plays the requested video in its own player.
            request.html(200, page("Video " + parts[1], "<video controls width=\"100%\" src=\"/files/media/lifting.mp4\"></video>"));
        } else if (parts.length == 3 && parts[0].equals("files")) {
            byte[] data = media(parts[2]);
            if (data != null) {
                request.send(200, contentType(parts[2]), data);
            }
        }
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
