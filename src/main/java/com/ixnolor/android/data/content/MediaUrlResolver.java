package com.ixnolor.android.data.content;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.api.ApiClient;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.di.component.AppComponent;
import com.ixnolor.android.util.NullUtils;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Parse the url from an embedded iFrame or audio tag.
 * Media urls that do NOT contain 'http://' or 'https://' are treated as relative paths protected by
 * our cookie session, which means we have to fetch the session cookies and use them to fetch the
 * media stream url.
 *
 * The response of that call is parsed again as if it were an embedded media tag itself, until a
 * full url is found or the redirect limit is reached.
 */
public class MediaUrlResolver {

    private ApiClient apiClient;
    private ProgressSyncRepository repository;

    private final int maxRedirects = 4;

    /** Cookies are stored internally. */
    private String cookies = null;

    // --- Redirection loop prevention fields.
    private int redirectCount = 0;

    public MediaUrlResolver() {
        AppComponent appComponent = MainApplication.getInstance().getAppComponent();
        apiClient = appComponent.getNetworkStore();
        repository = appComponent.getDataSync();
    }

    /**
     * Given a media tag html fragment (iframe or audio), parse it and return the contained stream url.
     * <p>
     * A relative url is assumed to be a protected resource (authenticated by 'our' session cookie).
     * The session cookies are retrieved from the server, the protected url is fetched while attaching
     * the 'cookie' header, and the response is resolved again through recursive calls.
     *
     * @param tagHtml A html fragment containing an iframe or audio tag.
     */
    public Observable<String> resolve(String tagHtml) {
        // The counter is reset only here, so the redirect limit applies per resolve call;
        // concurrent resolves on one instance share the counter.
        this.redirectCount = 0;
        return extractMediaUrl(tagHtml);
    }

    /**
     * Given an iFrame, parse the url or call ourselves if the url is our protected server content.
     */
    private Observable<String> extractMediaUrl(String tagHtml) {

        // DOTALL lets the tag span lines and the lazy groups take the first src attribute of the
        // first closing tag; a tag without its closing tag does not match.
        final Pattern iFramePattern = Pattern.compile("<iframe.*?src\\s*=\\s*[\"'](.*?)[\"'].*?<\\/iframe>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        final Matcher iFrameMatcher = iFramePattern.matcher(tagHtml);
        final String iFrameUrl = (iFrameMatcher.find() && iFrameMatcher.groupCount() > 0) ? iFrameMatcher.group(1) : null;

        // If the iFrame uri wasn't found, try to find the audio uri.
        final String loadingUrl;
        // An iframe wins over an audio tag when both are present; with neither, loadingUrl stays
        // null and null is emitted below.
        if (iFrameUrl == null) {
            final Pattern audioPattern = Pattern.compile("<audio.*?src\\s*=\\s*[\"'](.*?)[\"'].*?<\\/audio>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            final Matcher audioMatcher = audioPattern.matcher(tagHtml);
            loadingUrl = (audioMatcher.find() && audioMatcher.groupCount() > 0) ? audioMatcher.group(1) : null;
        } else {
            loadingUrl = iFrameUrl;
        }

        // Is it a relative path (not a full url)?
        if (loadingUrl != null && !loadingUrl.toLowerCase().contains("http://") && !loadingUrl.toLowerCase().contains("https://")) {
            // We need to fetch the url contents then.
            return getSessionCookies().flatMap(cookies -> followRedirect(loadingUrl, cookies));
        }

        // Emits the url unchanged, or null when no iframe or audio src was found.
        return Observable.just(loadingUrl);
    }

    /**
     * Kept as its own step so the redirect chain reads cookies then fetch; it adds no logic of its
     * own.
     */
    private Observable followRedirect(String redirectUrl, String cookies) {
        return fetchStream(redirectUrl, cookies);
    }

    /**
     * Extract the 'cookie' header from the server response to the login call.
     * Note this method will 'save' the cookies after the first successful call,
     * so subsequent calls do not need to fetch from the server again.
     */
    protected Observable<String> getSessionCookies() {
        // Once a cookie header is stored, the login request is skipped for the life of this
        // instance, even if the session has since expired.
        if (this.cookies != null) {
            return Observable.just(this.cookies);
        } else {
            return repository.fetchAndStoreItems()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(user -> fetchSessionCookies(user));
        }
    }

    /**
     * Fetch session cookies from the server, using the loginKey of the user for this purpose.
     *
     * @return The 'cookie' header string.
     */
    private Observable<String> fetchSessionCookies(User user) {
        // Returning null cookies here still lets followRedirect run; fetchStream turns a null
        // header into an empty one.
        OkHttpClient client = apiClient.getAuthClient();

        if (user == null) return Observable.just((String) null);
        String loginKey = user.getLoginKey();
        if (loginKey == null) return Observable.just((String) null);

        // The loginKey is used directly as the request url, and the tag marks the request so the
        // auth client skips its own authentication.
        Request request = new Request.Builder()
                .tag("REQUEST_TAG_SKIP_AUTH")
                .url(loginKey)
                .build();

        return Observable.create((Observable.OnSubscribe<String>) s -> {
            Response response = null;

            try {
                response = client.newCall(request).execute();
                // The header is cached before emitting, so later resolves reuse it through
                // getSessionCookies.
                this.cookies = buildCookieHeader(response);

                s.onNext(this.cookies);
                s.onCompleted();
            } catch (Exception e) {
                s.onError(e);

            } finally {
                // Release the connection by closing the response body.
                if (response != null) {
                    ResponseBody responseBody = response.body();
                    // Returning inside finally only leaves the lambda; onNext or onError has
                    // already been sent by then.
                    if (responseBody == null) return;

                    responseBody.close();
                }
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Some servers send multiple cookie headers in their response. Send them all back to the server,
     * in reverse order.
     */
    protected String buildCookieHeader(Response response) {
        // OkHttp's multimap lowercases header names, hence the lowercase key; if the response has
        // no set-cookie header this list is null and reverse throws, which reaches the subscriber
        // as an error.
        List<String> cookieHeaders = response.headers().toMultimap().get("set-cookie");

        // Reverses the list in place, so for headers A then B the result is "B; A; ".
        Collections.reverse(cookieHeaders);

        String cookies = "";
        for (String c : cookieHeaders) {
            // Every entry gets a trailing "; ", including the last, and an entry that trims to
            // empty still adds "; ".
            cookies += trimCookie(c) + "; ";
        }

        return cookies;
    }

    /**
     * A cookie header entry looks like this:
     * < Set-Cookie: SESSIONID=abc123; path=/; secure >
     * We need to remove all the unnecessary parts, leaving only the 'key=value' pair, as in the above example.
     */
    protected String trimCookie(String cookieEntry) {
        String cookieValue = "";

        if (cookieEntry == null) return cookieValue;

        // Takes everything before the first semicolon; a cookie without any attribute, such as
        // "K=V" alone, has no semicolon and yields the whole entry.
        Pattern cookiePattern = Pattern.compile("^([^;]+)");
        Matcher cookieMatcher = cookiePattern.matcher(cookieEntry);
        cookieValue = (cookieMatcher.find() && cookieMatcher.groupCount() > 0) ? cookieMatcher.group(1) : "";

        return cookieValue;
    }

    /**
     * Fetch the contents of the url contained within the media tags and parse the response body
     * again for an embedded media url.
     */
    protected Observable<String> fetchStream(String uri, String cookiesHeader) {
        // Counts before the check, so with a limit of 4 the fifth fetch in one resolve fails.
        redirectCount++;
        if (redirectCount > maxRedirects) {
            return Observable.error(new RuntimeException("Too many redirections to audio stream url."));
        }

        // This is needed in any case (startsWith below fails on null).
        String safeUri = NullUtils.nullToEmpty(uri);
        String safeCookies = NullUtils.nullToEmpty(cookiesHeader);

        String fullUrl;
        // Joins the path to the base url with exactly one slash: "/a" and "a" both become base +
        // "/a". A null uri becomes just base + "/".
        if (safeUri.startsWith("/")) {
            fullUrl = apiClient.getBaseUrl() + safeUri;
        } else {
            fullUrl = apiClient.getBaseUrl() + "/" + safeUri;
        }

        OkHttpClient client = apiClient.getAuthClient();
        Request request = new Request.Builder()
                .tag("REQUEST_TAG_SKIP_AUTH")
                .url(fullUrl)
                .header("Cookie", safeCookies == null ? "" : safeCookies)
                .build();

        return Observable.create((Observable.OnSubscribe<String>) s -> {
            Response response = null;

            try {
                response = client.newCall(request).execute();
                // The whole body is read as text and parsed again as media tag html, not as a
                // Location header.
                String location = response.body().string();

                s.onNext(location);
                s.onCompleted();

            } catch (Exception e) {
                s.onError(e);

            } finally {
                // Release the connection by closing the response body.
                if (response != null) {
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) return;

                    responseBody.close();
                }
            }

        }).flatMap(locationResponse -> resolveRedirect(locationResponse))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    private Observable resolveRedirect(String tagHtml) {
        return extractMediaUrl(tagHtml);
    }

}
