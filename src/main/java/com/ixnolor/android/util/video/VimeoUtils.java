package com.ixnolor.android.util.video;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the Vimeo video that a unit's content embeds or links to.
 */
public class VimeoUtils {

    /**
     * Matches "vimeo.com/123", "vimeo.com/video/123" and "vimeo.com/channels/name/123". The
     * channel name cannot cross a slash or a quote.
     */
    private static final Pattern VIMEO_ID = Pattern.compile("vimeo\\.com/(?:video/|channels/[^/\"']+/)?(\\d+)");

    /**
     * @param data The unit's content (an embed code or a link).
     * @return The id of the Vimeo video, or null if the content names none.
     */
    public static String getVimeoIdFromVimeoData(String data) {
        if (data == null) {
            return null;
        }
        Matcher matcher = VIMEO_ID.matcher(data);
        // The first match wins.
        return matcher.find() ? matcher.group(1) : null;
    }
}
