package com.ixnolor.android.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixnolor.android.util.error.ApiException;

import java.io.IOException;
import java.util.regex.Pattern;

import retrofit2.HttpException;

/**
 * Connectivity and the reading of failed API calls.
 */
public class NetworkUtils {

    private static final Pattern IFRAME = Pattern.compile("<iframe", Pattern.CASE_INSENSITIVE);

    /**
     * True when the device has a connected network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the call failed for want of an answer: no connection, a timeout, a refused
     * connection.
     */
    public static boolean isNetworkError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            return ((ApiException) throwable).getKind() == ApiException.ErrorKind.NETWORK;
        }
        // A raw IOException also counts; an ApiException counts only with kind NETWORK.
        return throwable instanceof IOException;
    }

    /**
     * True when the call was answered with the given HTTP status.
     */
    public static boolean hasHttpStatus(Throwable throwable, int status) {
        if (throwable instanceof ApiException) {
            ApiException exception = (ApiException) throwable;
            // Errors from fromResource carry no response and never match.
            return exception.getResponse() != null && exception.getResponse().code() == status;
        }
        if (throwable instanceof HttpException) {
            return ((HttpException) throwable).code() == status;
        }
        return false;
    }

    /**
     * True when the server gave the error code, as in "client_too_old", for the failed call.
     */
    public static boolean hasErrorCode(Throwable throwable, String code) {
        // code must not be null. A missing detail never matches.
        return throwable instanceof ApiException && code.equals(((ApiException) throwable).getDetail());
    }

    /**
     * The readable text of a response body: an HTML page is reduced to its text, anything else
     * (JSON included) is kept as it is. A null body gives "".
     */
    public static String extractText(String body) {
        if (body == null) {
            return "";
        }
        String text = body.trim();
        // Only a body that starts with "<" after trimming is treated as HTML: "<p>Hi
        // <b>there</b></p>" becomes "Hi there".
        if (text.startsWith("<")) {
            // Script and style blocks go together with their contents. The backreference makes
            // each block end at its own closing tag, across lines and in any case.
            text = text.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", " ")
                    .replaceAll("<[^>]+>", " ")
                    .replaceAll("\\s+", " ")
                    .trim();
        }
        return text;
    }

    /**
     * Drops a trailing "?" that the server leaves on image URLs.
     */
    public static String stripTrailingQuestionMark(String url) {
        // Removes a single "?": "a.png??" becomes "a.png?". null passes through.
        if (url != null && url.endsWith("?")) {
            return url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * True when the HTML embeds a frame, such as a video player, which needs the network.
     */
    public static boolean containsEmbeddedMedia(String html) {
        // Matches "<iframe" in any case, anywhere in the text, even inside comments.
        return html != null && IFRAME.matcher(html).find();
    }
}
