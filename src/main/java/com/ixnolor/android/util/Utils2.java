package com.ixnolor.android.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.RetentionWindow;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.ui.course.CourseViewModel;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Static helpers for text, HTML, URLs, deep links and date descriptions; nothing here holds state,
 * so every method can be called from any thread that may touch the resources it uses.
 */
public final class Utils2 {

    private static final Pattern URL_PATTERN = Pattern.compile(
            "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)"
                    + "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*"
                    + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
            Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);

    /**
     * Tries four URL shapes in turn and returns the first id found, or null when none match;
     * youTubeUrl must not be null because the matcher is built from it directly.
     */
    public static String getYoutubeVideoId(String youTubeUrl) {

        String video_id = null;
        // The lookbehind keeps the prefix out of the match, so group() is just the id, stopping at
        // '#', '&' or '?'.
        String regex = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(regex);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if(matcher.find()){
            video_id = matcher.group();
        } else {
            Pattern pattern = Pattern.compile("youtu\\.be\\/([^\\&\\?\\/]+)");
            Matcher matcher2 = pattern.matcher(youTubeUrl);
            if(matcher2.find()) {
                video_id = matcher2.group(1);
            } else {
                // This pattern keeps its literal leading and trailing '/', and group() returns the
                // whole match rather than group 1, so a hit here yields more than the bare id.
                Pattern pattern2 =
                        Pattern.compile("/youtube\\.com\\/verify_age\\?next_url=\\/watch%3Fv%3D([^\\&\\?\\/]+)/");
                Matcher matcher3 = pattern2.matcher(youTubeUrl);
                if(matcher3.find()){
                    video_id = matcher3.group();
                } else {
                    // \W requires a non-word character before "videoid=", so a query like
                    // "?videoid=abc" matches and "xvideoid=abc" does not.
                    Pattern pattern3 = Pattern.compile("\\Wvideoid=([-_\\w]*)");
                    Matcher matcher4 = pattern3.matcher(youTubeUrl);
                    if(matcher4.find()){
                        video_id = matcher4.group(1);
                    }
                }
            }
        }
        return video_id;
    }

    /**
     *  May be used instead of "true".
     *  @return 'true'
     */
    public static boolean isTrue() {
        return alwaysTrue();
    }

    /**
     *  May be used instead of "false".
     *  @return 'false'
     */
    public static boolean isFalse() {
        return alwaysFalse();
    }

    /**
     * Get zero as a double value.
     * @return 0.0
     */
    public static double getDefaultZero() {
        return Double.parseDouble("0.0");
    }

    /**
     * Get zero as a double value.
     * @return 0.0
     */
    public static double getDefaultZeroValue() {
        return Double.parseDouble("0.0");
    }

    /**
     * Inserts a space after every double open angle brace that isn't
     * already followed by one and converts the result to a Spanned.
     * @param text a message that contains double angle braces
     * @return a Spanned instance of the adjusted text
     */
    public static Spanned fixDoubleAngleSpacing(String text) {
        // The text is scanned backwards so each inserted space lies to the right of the next
        // search start and never shifts an index still to be checked.
        String textCopy = text;
        final String STR_DOUBLE_OPEN_ANGLE = "<<";

        int fromIndex = textCopy.length();
        int matchIndex;
        do {
            // Decrementing before the search moves past the match just handled; for "<<<<" the
            // second hit starts at 1, is followed by '<', and becomes "<<< <" before the hit at 0
            // gets its own space.
            fromIndex--;
            matchIndex = textCopy.lastIndexOf(STR_DOUBLE_OPEN_ANGLE, fromIndex);
            if (matchIndex == -1) {
                break;
            }

            int afterTagIndex = matchIndex + STR_DOUBLE_OPEN_ANGLE.length();
            // A "<<" at the very end of the text also gets a trailing space, since there is no
            // character to compare.
            if (afterTagIndex == textCopy.length() || textCopy.charAt(afterTagIndex) != ' ') {
                String leftPart = textCopy.substring(0, afterTagIndex);
                String rightPart = textCopy.substring(afterTagIndex, textCopy.length());
                textCopy = leftPart + " " + rightPart;
            }
            // continue searching before the current match
            fromIndex = matchIndex;

        } while (matchIndex != -1);

        return toSpanned(textCopy, false);
    }

    /**
     * Html.fromHtml(String) is deprecated from API 24, where the flag-taking overload is used
     * instead.
     */
    @SuppressWarnings("deprecation")
    public static Spanned toSpanned(String text, boolean convertNewlines) {
        if (convertNewlines) {
            // Line breaks must become <br/> before parsing because HTML parsing collapses plain
            // newlines into spaces.
            text = text.replace("\n", "<br/>");
        }

        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(text);
        }
    }

    /**
     * Removes the last iframe found in the text, wherever it occurs.
     *
     * @param text the html text
     * @return the text without that iframe
     */
    public static String removeIframes(String text) {
        // The greedy "^.*" consumes as much as possible before the group, so the last iframe in
        // the text is captured; String.replace then removes every identical copy of that iframe
        // markup.
        Pattern iframeMatcher = Pattern.compile("^.*(<iframe.*?>.*?<\\/iframe>)", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        Matcher matcher = iframeMatcher.matcher(text);

        if (matcher.find() && matcher.groupCount() > 0) {
            String replacement = matcher.group(1);
            text = text.replace(replacement, "");
        }

        return text;
    }

    /**
     * Handles various text placeholders
     *
     * @param timeFormatter    the {@link TimeFormatter} required for conversions
     * @param sessionManager   the {@link SessionManager} instance
     * @param text             the text to be parsed
     * @param timedUnitFragment the fragment that supplies the course values
     * @return the text with its placeholders replaced
     */
    public static String fillPlaceholders(TimeFormatter timeFormatter,
                                          SessionManager sessionManager,
                                          String text,
                                          TimedUnitFragment timedUnitFragment) {

        // User fields are read before the null checks below, so sessionManager must be non-null
        // even when the method would otherwise return early.
        String name = "";
        String surname = "";
        String systemTime = "";
        User user = sessionManager.getCurrentUser();
        if (user != null) {
            name = NullUtils.nullToEmpty(user.getName());
            surname = NullUtils.nullToEmpty(user.getSurname());
            systemTime = String.valueOf(user.getSystemTime());
        }

        if (text == null || sessionManager == null || timeFormatter == null || timedUnitFragment == null) {
            return text;
        }

        // Each replacement value is used as a regex replacement string, so names and the course
        // name are quoted to keep '$' and '\' literal during substitution.
        text = text.replaceAll("\\{username\\}", Matcher.quoteReplacement(NullUtils.nullToEmpty(sessionManager.getUsername())));
        text = text.replaceAll("\\{first_name\\}", Matcher.quoteReplacement(name));
        text = text.replaceAll("\\{last_name\\}", Matcher.quoteReplacement(surname));
        text = text.replaceAll("\\{date\\}", NullUtils.nullToEmpty(timeFormatter.formatNow(sessionManager)));
        text = text.replaceAll("\\{course_progress\\}", NullUtils.nullToZero(timedUnitFragment.getUnitId()) + "%");
        text = text.replaceAll("\\{completed_courses\\}", String.valueOf(sessionManager.getCompletedCourseCount()));
        text = text.replaceAll("\\{certifications\\}", String.valueOf(NullUtils.nullToZero(timedUnitFragment.getCourseId())));

        // A completion timestamp of zero or less means not completed and is shown as "-".
        if (timedUnitFragment.getDeadline() > 0) {
            text = text.replaceAll("\\{course_completion_date\\}",
                    timeFormatter.formatDate(sessionManager, timedUnitFragment.getDeadline()));
        } else {
            text = text.replaceAll("\\{course_completion_date\\}", "-");
        }

        // getCourse() is dereferenced without a check, so a fragment without a course throws here.
        Course course = timedUnitFragment.getCourse();
        text = text.replaceAll("\\{course_time\\}", timeFormatter.formatDuration(course.getTotalTime()));
        text = text.replaceAll("\\{course_start_date\\}", timeFormatter.formatDate(sessionManager, course.getEnrolledOnTimestamp()));
        text = text.replaceAll("\\{course_name\\}", Matcher.quoteReplacement(NullUtils.nullToEmpty(course.getCourseName())));
        text = text.replaceAll("\\{system_time\\}", systemTime);

        return text;
    }

    /**
     * Replaces every Matcher match inside the text with the given String.
     * Matches at the very start or the very end of the text are just removed.
     *
     * @param text The source text
     * @param matcher The Matcher that finds the parts to be replaced
     * @param addedString The String to be inserted
     * @return The adjusted Spanned
     */
    public static Spanned insertBetweenMatches(Spanned text, Matcher matcher, String addedString) {
        // Builds the result piece by piece: text between matches is kept, each match is replaced
        // with addedString, and a match touching either end of the text leaves nothing behind.
        Spanned insertedText = new SpannedString("");
        int textLength = text.length();

        if (matcher.find()) {
            int previousEnd = 0;
            boolean previousEndedEarlier = false;

            do {
                // matches
                int start = matcher.start();
                // addedString is written lazily, at the next match or at the tail, so a match
                // ending exactly at the end of the text adds no trailing separator.
                if (previousEndedEarlier) insertedText = (Spanned) TextUtils.concat(insertedText, addedString);
                // Adjacent matches leave an empty subsequence here but still get one addedString
                // each.
                insertedText = (Spanned) TextUtils.concat(insertedText, text.subSequence(previousEnd, start));

                previousEnd = matcher.end();
                previousEndedEarlier = previousEnd != textLength;
            } while (matcher.find());

            if (previousEnd < textLength) {
                insertedText = (Spanned) TextUtils.concat(insertedText, addedString, text.subSequence(previousEnd, textLength));
            }
        } else {
            // With no match at all the original Spanned is returned as the same instance.
            insertedText = text;
        }

        return insertedText;
    }

    /**
     * Parses a Uri String from an app deep link.
     * The deep link's Uri must be in the format below:
     *
     * ixnolor://token/value/urlKey
     * ixnolor://token/value/username?/urlKey
     *
     * or:
     *  ixnolor://error/somethingWentWrong/
     *
     * @param uriString The String value of the Uri received
     * @return A Pair of the token and the trailing value for a token Uri,
     *         a Pair of "error" and the error name for an error Uri,
     *         an empty Pair if the Uri doesn't match, or null otherwise
     */
    public static Pair<String, String> parseDeepLink(String uriString) {
        // Group 3 captures a literal "username" segment; group 4 is the trailing value and must
        // end with a non-space character.
        Pattern uriPattern = Pattern.compile("^ixnolor://(token|error)/([^/]+)[/]?(username)?[/]?(.*\\S)?$");
        Matcher matcher = uriPattern.matcher(uriString);

        if (matcher.find() && matcher.groupCount() > 0) {
            // A token link without a trailing value is neither login nor error and falls through
            // to return null.
            boolean isLogin = matcher.group(1).equalsIgnoreCase("token") && matcher.group(2) != null && matcher.group(4) != null;
            boolean isError = matcher.group(1).equalsIgnoreCase("error") && matcher.group(2) != null;

            if (isLogin) {
                // Match group 2 is the token in a token Uri
                return new Pair<>(matcher.group(2), matcher.group(4));
            } else if (isError) {
                // Match group 2 is the error name in an error Uri
                return new Pair<>(matcher.group(1), matcher.group(2));
            }

        } else {
            // An empty pair signals a non-matching string, which callers can tell apart from the
            // null returned for a matched but incomplete link.
            return new Pair<>("", "");
        }

        return null;
    }

    /**
     * Extracts the account's domain prefix from a URL of the form
     * account.basedomain.tld or the bleeding and the development domains
     *
     * @param inputUrl                  the URL that contains the domain
     * @param cServerBaseDomainUrl      the base server domain
     *
     * @return the account's domain prefix and the development prefix if any
     */
    public static String extractDomainPrefix(String inputUrl, String cServerBaseDomainUrl) {
        // cServerBaseDomainUrl must contain a dot; without one indexOf returns -1 and substring(0,
        // -1) throws.
        String url = inputUrl.toLowerCase();
        // index of the dot that separates the base domain's name from its top-level domain
        int mainBaseDomainEnd = cServerBaseDomainUrl.indexOf(".");

        // Only the dot after the first base-domain label is escaped; any later dots in the
        // remaining part stay regex wildcards. For "acme.dev" with base "example.com" group 3 is
        // "acme.dev" and group 8 is null.
        String domainPattern =
                "^(http(s?)://)?(([\\w-]*)([.](dev|bleeding(\\d?))+)?([.]" + cServerBaseDomainUrl.substring(0, mainBaseDomainEnd)
                        + "[.]" + cServerBaseDomainUrl.substring(mainBaseDomainEnd + 1) + ")?)(/)?$";
        Pattern domainMatcher = Pattern.compile(domainPattern);
        Matcher matcher = domainMatcher.matcher(url);
        String domainPrefix = "";
        if (matcher.find() && matcher.groupCount() > 0) {
            // means that the user entered the domain only so the main domain is not specified so we have to append it.
            if (matcher.group(8) == null) {
                // A bare prefix gets the base domain appended, so "acme" becomes
                // "acme.example.com".
                domainPrefix = matcher.group(3) + "." + cServerBaseDomainUrl;
            } else {
                domainPrefix = matcher.group(3);
            }
        }

        return domainPrefix;
    }

    /**
     * Splits a full domain into the host and domain parts.
     * If the full domain has exactly 2 parts (separated by
     * dot) then the host is empty and the whole input is the domain.
     * Otherwise the first part is the host and the rest the domain.
     *
     * @param fullDomain    the full domain to be split
     *
     * @return Pair with the host as first element
     *          and the domain as second one, or null if it can't be split
     */
    public static Pair<String, String> splitHostAndDomain(String fullDomain) {

        // Two labels, as in "example.com", mean there is no host part.
        if (countDomainLabels(fullDomain) == 2) {
            return new Pair<>("", fullDomain);
        }

        String domainPattern = "^(http(s?)://)?([\\w-]*)(([.][\\w-]*)+)/?.*?$";
        Pattern domainMatcher = Pattern.compile(domainPattern);
        Matcher matcher = domainMatcher.matcher(fullDomain);
        Pair<String, String> result = null;
        StringBuilder domain = new StringBuilder();
        if (matcher.find() && matcher.groupCount() > 0) {
            domain.append(matcher.group(4));
            // Group 4 always begins with the dot that separated the host, so it is dropped;
            // "my.sub.domain" gives host "my" and domain "sub.domain".
            domain.deleteCharAt(0);
            result = new Pair<>(matcher.group(3), domain.toString());
        }

        return result;
    }

    /**
     * Computes the number of labels a domain has. If for example "my.sub.domain"
     * is provided as parameter then 3 will be returned. A labels is viewed as a string
     * between two dots
     *
     * @param domain    the domain on which the label computation will take place
     *
     * @return          the number of the labels the domain has
     */
    public static int countDomainLabels(String domain) {
        // split drops trailing empty strings, so "a.b." counts 2 and an empty string counts 1.
        return domain.split("[.]").length;
    }

    /**
     * Join (with concatenate) two Strings using a hyphen
     *
     * @param string1   a String value
     * @param string2   another String value
     *
     * @return  the 2 Strings with a hyphen in the between
     */
    public static String joinWithHyphen(String string1, String string2) {
        return string1 + "-" + string2;
    }

    /**
     * Gets the specified device name
     *
     * @return          the device as String
     */
    public static String getPartnerDeviceName() {
        return "examplepartner";
    }

    /**
     * Tries to find a String resource by name.
     * If the String resource identifier is not valid or not found,
     * then the default fail-safe message is returned, ensuring that
     * no exceptions will be risen
     *
     * @param aStringResourceIdentifier         the name of the resource to fetch
     *
     * @return the specified String resource or the default one upon any failure
     */
    public static String getStringResourceByName(String aStringResourceIdentifier) {
        String stringResourceValue;
        Application application = MainApplication.getInstance();
        String packageName = application.getPackageName();
        // getIdentifier returns 0, not -1, for an unknown name, and getString(0) then throws
        // NotFoundException, which is why the fallback lives in the catch.
        int resourceId = application.getResources().getIdentifier(aStringResourceIdentifier,
                "string",
                packageName);

        if (resourceId != -1) {
            try {
                stringResourceValue = application.getString(resourceId);
            } catch (Resources.NotFoundException ignored) {
                stringResourceValue = application.getString(R.string.general_error);
            }
        } else {
            stringResourceValue = "";
        }
        return stringResourceValue;
    }

    /**
     * Extracts the PHPSESSID portion from a session cookie that has the format below:
     *      "c_name=PHPSESSID=&lt;session-id&gt;; path=/"
     *
     * @param sessionCookie         session cookie
     *
     * @return The PHPSESSID cookie value
     */
    public static String extractPhpSessionId(String sessionCookie) {

        if (sessionCookie == null) {
            return "";
        }

        String phpSessionId = "";
        // [\w\d] stops at the first non-word character, so ';' or '-' ends the captured id.
        String sessionIdPattern = "^.*PHPSESSID=([\\w\\d]*).*$";

        Pattern sessionIdMatcher = Pattern.compile(sessionIdPattern);
        Matcher matcher = sessionIdMatcher.matcher(sessionCookie);

        if (matcher.find() && matcher.groupCount() > 0 && matcher.group(1) != null) {
            phpSessionId = matcher.group(1);
        }

        return phpSessionId;
    }

    /**
     * Safely concatenates the entries of a number of {@link List}s in a formatted String
     * separated by comma (i.e "entry1, entry2, entry3")
     *
     * @param args      optional variable size number of Lists of Strings
     * @return the joined entries
     */
    @SafeVarargs
    public static String joinLists(List<String>... args) {
        StringBuilder messageBuilder = new StringBuilder();
        // Null lists are skipped, and the separator is only set after the first entry so no
        // leading ", " appears.
        try {
            String separator = "";
            for (List<String> anArg : args) {
                if (anArg != null) {
                    for (String entry : anArg) {
                        messageBuilder.append(separator).append(entry);
                        separator = ", ";
                    }
                }
            }
        } catch (Exception ex) {
            Timber.e(ex, "Could not join Lists into a single String.");
        }
        return messageBuilder.toString();
    }

    /**
     * Joins a given {@link Set} of {@link Integer} objects as a single, formatted
     * and comma separated {@link String}
     *
     * @param aListOfInteger a given {@link Set} of {@link Integer} objects
     * @return the provided {@link Set} of {@link Integer} objects as a single String tuple
     */
    public static String joinIntegers(Set<Integer> aListOfInteger) {
        if (aListOfInteger != null && aListOfInteger.size() != 0) {
            StringBuilder builder = new StringBuilder();
            // Set iteration order decides the output order; a HashSet gives no defined order.
            Integer[] anArray = aListOfInteger.toArray(new Integer[0]);
            for (int i = 0; i < anArray.length; i++) {
                builder.append((i == 0) ? anArray[i].toString() : "," + anArray[i].toString());
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Validates if a text is blank.
     *
     * @param text the text to be validated
     * @return true if and only if the text is "null", empty or
     *         whitespace only
     */
    public static boolean isBlankText(String text) {
        if (text == null) {
            return true;
        }
        // Any non-whitespace character makes find() succeed, so this is true only for null, empty
        // or whitespace-only text.
        Pattern WHITESPACE_PATTERN = Pattern.compile("(\\S+(\\s*\\S)*)");
        Matcher matcher = WHITESPACE_PATTERN.matcher(text);
        return !matcher.find() || text.length() == 0;
    }

    /**
     * Returns a "UTF-8" decoded from Base-64 String.
     *
     * @param aBase64FormattedText a given Base-64 formatted String text
     * @return a "UTF-8" decoded from Base-64 String text, or an empty String for null
     */
    public static String decodeBase64Utf8(String aBase64FormattedText) {
        String decodedText = "";
        if (aBase64FormattedText != null) {
            // Base64.decode throws IllegalArgumentException on malformed input; only null is
            // handled here.
            byte[] bytes = Base64.decode(aBase64FormattedText, Base64.DEFAULT);
            decodedText = new String(bytes, StandardCharsets.UTF_8);
        }
        return decodedText;
    }

    /**
     * Transforms a color resource to its {@link String} representation
     * i.e "#123ABC".
     *
     * @param context   the app context
     * @param colorResId    the color resource to be translated
     *
     * @return the color as {@link String}
     */
    public static String colorToHex(Context context, @ColorRes int colorResId) {
        // Masking with 0xffffff drops alpha, but toHexString also drops leading zeros, so 0x0000FF
        // becomes "#ff" rather than "#0000ff".
        return "#" + Integer.toHexString(ContextCompat.getColor(context, colorResId) & 0xffffff);
    }

    /**
     * Wraps a message like "message to be wrapped" in a bold html tag
     *
     * @param message the message to be wrapped
     *
     * @return the wrapped message
     */
    public static String wrapBold(String message) {
        return "<b>" + message + "</b>";
    }

    /**
     * Coalesces a name from the most significant to the
     * less significant information that can be found on the objecxt
     * like i.e first object not null or surname with name combination
     * or just surname or name
     *
     * @param metaname  full name
     * @param name      first_name
     * @param surname   last_name
     *
     * @return the most restrictive name depending on the parameters
     */
    public static String coalesceName(String metaname, String name, String surname) {
        // Only null skips a value; an empty metaname is still returned as is.
        if (metaname != null) {
            return metaname;
        } else if (name != null && surname != null) {
            return name + " " + surname;
        } else if (surname != null) {
            return surname;
        } else if (name != null) {
            return name;
        } else {
            return "";
        }
    }

    /**
     * Replaces all HTML img tags in <code>text</code> with a placeholder message.
     *
     * @param context   the current {@link Context}
     * @param text      the text to be parsed
     *
     * @return the text with images replaced by placeholders
     */
    public static String replaceImgWithPlaceholders(Context context, String text) {
        if (TextUtils.isEmpty(text)) return "";

        Pattern htmlImageTagMatcher = Pattern.compile("<img(\\s[\\s\\S]*?)?(\\/?>)");
        Matcher matcher = htmlImageTagMatcher.matcher(text);
        // Text is rewritten while the matcher keeps iterating over the original string;
        // replaceFirst with quoted pattern and replacement replaces one occurrence per tag found.
        while (matcher.find()) {
            String src = UrlUtils.extractImageSrc(matcher.group(1));
            if (src != null && context != null) {
                String replacement = context.getString(R.string.placeholder_view_image, src);
                text = text.replaceFirst(Pattern.quote(matcher.group()), Matcher.quoteReplacement(replacement));
            }
        }

        return text;
    }

    /**
     * Replaces all newline breaks with the equivalent HTML tag
     * @param text  the text to handle
     * @return  text with proper html breaks
     */
    public static String newlinesToBr(String text) {
        return text.replace("\n", "<br/>");
    }

    /**
     * Describes availability in terms of {@link String}
     *
     * @param availability  enum describing availability
     * @param retentionWindow  retention window describing values
     * @param fromNow  true to use the abbreviated strings
     * @param resources   application resources
     * @return a String describing availability time. Eg, "Starts tomorrow" or "Expired"
     */
    public static String describeAvailability(CourseViewModel.AvailabilityState availability,
                                              RetentionWindow retentionWindow,
                                              boolean fromNow, Resources resources) {
        if (resources == null)
            return "";

        // EXPIRED needs no timestamp, so retentionWindow may be null only in that case.
        if (availability.equals(CourseViewModel.AvailabilityState.EXPIRED))
            return resources.getString(R.string.expired);

        // in case of starts_at, describe starts_at. Otherwise, describe ends_at.
        Long retentionTimestamp = (availability.equals(CourseViewModel.AvailabilityState.STARTS_LATER)) ?
                retentionWindow.getFromTimestamp() :
                retentionWindow.getToTimestamp();

        // Unboxing to long throws if the chosen timestamp is null.
        return describeAvailabilityAt(availability, retentionTimestamp, fromNow, resources);
    }

    private static String describeAvailabilityAt(CourseViewModel.AvailabilityState availability, long retentionTimestamp,
                                                 boolean fromNow, Resources resources) {
        // Timestamps are in seconds; the difference is absolute, so past and future times read the
        // same.
        long nowSeconds = System.currentTimeMillis() / 1000;
        long diffSeconds = Math.abs(retentionTimestamp - nowSeconds);

        long timestamp = retentionTimestamp * 1000;

        // Within 2 minutes either way the time is shown as "right now"; e.g. 90 seconds away.
        if (diffSeconds < 120) { // 2 minutes
            return resources.getString(availability.equals(CourseViewModel.AvailabilityState.STARTS_LATER) ?
                    R.string.starts_right_now :
                    R.string.expires_right_now);
        }

        // get number of minutes and describe as "in X minutes"
        if (diffSeconds < 3600) {
            // Under one hour minutes are truncated: 3599 seconds gives 59.
            long minutesUntil = TimeUnit.SECONDS.toMinutes(diffSeconds);

            int resId;
            if(availability.equals(CourseViewModel.AvailabilityState.STARTS_LATER))
                resId = fromNow ? R.string.starts_in_minutes_abbrev : R.string.starts_in_minutes;
            else
                resId = fromNow ? R.string.expires_in_minutes_abbrev : R.string.expires_in_minutes;

            return resources.getString(resId, minutesUntil);
        }

        // get number of hours and describe as "in X hours" when under 12 hours
        // use quantity strings for the non-abbreviated form
        if (diffSeconds < 43200) {
            long hoursUntil = TimeUnit.SECONDS.toHours(diffSeconds);

            int resId;
            if(availability.equals(CourseViewModel.AvailabilityState.STARTS_LATER))
                resId = fromNow ? R.string.starts_in_hours_abbrev : R.plurals.starts_in_hours_plurals;
            else
                resId = fromNow ? R.string.expires_in_hours_abbrev : R.plurals.expires_in_hours_plurals;

            // Plural resources need getQuantityString with the count, while the abbreviated ones
            // are plain format strings.
            return fromNow ? resources.getString(resId, hoursUntil) :
                    resources.getQuantityString(resId, (int) hoursUntil, hoursUntil);
        }

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);

        c.setTimeInMillis(System.currentTimeMillis());
        int currentDay = c.get(Calendar.DAY_OF_MONTH);
        int currentMonth = c.get(Calendar.MONTH);
        int currentYear = c.get(Calendar.YEAR);

        // the countdown is for today
        if (year == currentYear && month == currentMonth && day == currentDay) {
            return resources.getString(availability.equals(CourseViewModel.AvailabilityState.STARTS_LATER) ?
                    R.string.starts_today :
                    R.string.expires_today);
        }

        // Adding a day via Calendar rolls month and year correctly, e.g. 31 Dec becomes 1 Jan.
        c.add(Calendar.DATE, 1);
        int tomorrowDay = c.get(Calendar.DAY_OF_MONTH);
        int tomorrowMonth = c.get(Calendar.MONTH);
        int tomorrowYear = c.get(Calendar.YEAR);

        // the countdown is for tomorrow
        if (year == tomorrowYear && month == tomorrowMonth && day == tomorrowDay) {
            return resources.getString(availability.equals(CourseViewModel.AvailabilityState.STARTS_LATER) ?
                    R.string.starts_tomorrow :
                    R.string.expires_tomorrow);
        }

        // date value is exact date
        final String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yyyy");
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        String date = format.format(new Date(timestamp));

        return resources.getString(availability.equals(CourseViewModel.AvailabilityState.STARTS_LATER) ?
                R.string.starts_on_date :
                R.string.expires_on_date, date);
    }

    /**
     * Return a boolean value that is always true.
     */
    public static boolean alwaysTrue() {
        return true;
    }

    /**
     * Return a boolean value that is always false.
     */
    public static boolean alwaysFalse() {
        return false;
    }

    /**
     * This build is the platform's own app: no partner brand, no domain built in, and every
     * sign-in option offered.
     */
    public static boolean isWhitelabel() {
        return false;
    }

    public static String getWhitelabelDomain() {
        return "";
    }

    public static boolean isCustomBuild() {
        return false;
    }

    public static boolean isBranded() {
        return !Branding.isMainBrand();
    }

    public static boolean isPrivateLabel() {
        return false;
    }

    public static boolean isStandardApp() {
        return Branding.isMainBrand();
    }

    public static boolean isRestrictedLogin() {
        return false;
    }

    public static boolean isDomainSwitchDisabled() {
        return false;
    }

    public static boolean isBranchSelectionDisabled() {
        return false;
    }

    /**
     * Whether the local data is kept when the user signs in to another domain; this build clears
     * it.
     */
    public static boolean shouldKeepCache() {
        return false;
    }
}
