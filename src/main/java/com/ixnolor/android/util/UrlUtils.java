package com.ixnolor.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.webkit.URLUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class UrlUtils {

    /**
     * Extracts the image src value of an HTML img tag
     * @param imgTag    The img tag's contents
     * @return  The img tag's src attribute value
     */
    public static String extractImageSrc(String imgTag) {
        // Captures the first quoted src value non-greedily; imgTag must not be null, and a tag
        // with no src yields null.
        final Pattern htmlImageSrcMatcher =
                Pattern.compile("src\\s*=\\s*[\"'](.+?)[\"']", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

        Matcher matcher = htmlImageSrcMatcher.matcher(imgTag);
        String src = null;
        if (matcher.find() && matcher.groupCount() > 0) {
            src = matcher.group(1);
        }

        return src;
    }

    /**
     * Appends a resourcePath to a host base address. The resource path must be
     * joined with a '/' character there is none.
     *
     * @param base     The base url
     * @param resourcePath The resource, for example /test/xyz111.jpg
     * @return  The fully-appended url
     */
    public static String joinPath(String base, String resourcePath) {
        // '\0' marks an empty string so an empty side is joined without adding a slash.
        char last = base.length() > 0 ? base.charAt(base.length() - 1) : '\0';
        char first = resourcePath.length() > 0 ? resourcePath.charAt(0) : '\0';
        // A slash is added only when neither side has one at the join; if both do, the result has
        // "//".
        if (first != '\0' && last != '\0' && first != '/' && last != '/') {
            base += "/" + resourcePath;
        } else {
            base += resourcePath;
        }

        return base;
    }

    /**
     * Returns the extension of a file (without the dot).
     * Returns null if it cannot determine the file's extension.
     * @param filePath  The file's path
     * @return  The file's extension or null
     */
    public static String getFileExtension(String filePath) {
        if (filePath == null) return null;

        // get file extension
        Pattern fileExtensionPattern = Pattern.compile("\\.(?=[^.]*$)([A-Za-z0-9]+)",
                Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        Matcher matcher = fileExtensionPattern.matcher(filePath);

        String extension = null;
        if (matcher.find() && matcher.groupCount() > 0) {
            extension = matcher.group(1).toLowerCase();
        }

        return extension;
    }

    /**
     * Strips the query portion of a url, i.e. everything from the last '?' on.
     *
     * @param url The query url.
     * @return The url with the query part stripped
     */
    public static String stripQuery(String url) {
        if (url == null) return null;

        // The last '?' is used, so a '?' inside the query itself keeps the part before it.
        int lastQueryTokenIndex = url.lastIndexOf("?");
        if (lastQueryTokenIndex < 0) return url;

        return url.substring(0, lastQueryTokenIndex);
    }

    /**
     * Composes the base url of the given url, made of its protocol and host,
     * without the path.
     *
     * @param url The url to get the base url from.
     * @return The base url string
     */
    public static String getBaseUrl(String url) throws MalformedURLException {
        URL u = new URL(url);

        String protocol = u.getProtocol();
        String host = u.getHost();

        return  protocol + "://" + host;
    }

    /**
     * Checks if a string is a valid web url
     *
     * @param url The string to check
     * @return true if it is a valid url, false if it isn't
     */
    public static boolean isValidWebUrl(String url) {
        // Both the URLUtil and the Patterns.WEB_URL check must pass.
        return url != null &&
                !url.isEmpty() &&
                URLUtil.isValidUrl(url) &&
                Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Checks if the provided url is from Google Docs/Drive
     *
     * @param url   the url to check
     * @return      true or false depending on the url
     */
    public static boolean isGoogleDocsUrl(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        // The unescaped '.' in ".google.com" matches any character.
        Pattern pattern = Pattern.compile(".*(docs|drive).google.com\\/.*?",
                Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        Matcher matcher = pattern.matcher(url);
        return matcher.find();
    }

    /**
     * Checks whether the provided URL represents a supported document type
     *
     * @param url   The document's URL
     * @return Whether the document is supported
     */
    public static boolean isDocumentUrl(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }

        try {
            URL u = new URL(url);
            String path = u.getPath();
            return isDocumentPath(path);
        } catch (MalformedURLException e) {
            // Strings that java.net.URL rejects, such as ones with no scheme, are checked with
            // only the query removed.
            int index = url.indexOf("?");
            if (index == -1) return isDocumentPath(url);
            String filePath = url.substring(0, index);
            return isDocumentPath(filePath);
        }
    }

    /**
     * Checks whether we support the provided document
     *
     * @param path  the document file path
     * @return      whether the document is supported
     */
    private static boolean isDocumentPath(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }

        // find() with no end anchor means ".pdfx" or "a.docs/x" also match.
        Pattern supportedDocsPattern = Pattern.compile("^.+\\.(pdf|(doc|xls|ppt)x?)",
                Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        Matcher m = supportedDocsPattern.matcher(path);
        return m.find();
    }

    /**
     * Returns {@code true} if <code>link</code> is not an HTTP/HTTPS link.
     * @param link The link to test.
     * @return Whether the link is not an HTTP/HTTPS link.
     */
    public static boolean isNotHttpUrl(String link) {
        // The check is case sensitive and link must not be null.
        return !link.startsWith("http://") && !link.startsWith("https://");
    }

    /**
     * Opens a given url externally by using the appropriate activity
     * and providing the correct mechanism to be called upon to handle the url.
     *
     * @param url       the url to open
     * @param context   the context through which we will call on the activity to handle the url
     *
     * @return True if opening the url externally succeeded, false otherwise.
     */
    public static boolean openUrlExternally(String url, Context context) {
        if (url == null || context == null) {
            Timber.e("Provided url or context is null!");
            return false;
        }

        boolean isEmail = url.startsWith("mailto:");
        // mailto links need ACTION_SENDTO so that only email apps are offered.
        final String action = isEmail ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW;

        try {
            Intent intent = new Intent(action, Uri.parse(url));
            // Without a resolvable activity startActivity would throw, so the case is reported as
            // false instead.
            if(intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            } else {
                Timber.e("Could not find activity to handle intent with action: '" +
                        intent.getAction() + "' for url: '" + url);
                return false;
            }
        } catch (Exception ex) {
            Timber.e("Could not start activity to handle intent with action: '" +
                    action + "' for url: '" + url + "'\n" + ex.getMessage());
            return false;
        }
    }

}
