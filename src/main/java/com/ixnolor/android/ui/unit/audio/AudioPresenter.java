/*
 * Finds the first iframe element in a unit's HTML for the audio view. extractIframe returns the
 * whole match of a lazy, multi-line, case-insensitive pattern, or an empty string when nothing
 * matches.
 */
package com.ixnolor.android.ui.unit.audio;

import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.api.ApiClient;
import com.ixnolor.android.ui.unit.timed.TimedUnitPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class AudioPresenter extends TimedUnitPresenter<AudioView> {

    private ProgressSyncRepository dataManager;
    private ApiClient settings;

    @Inject
    public AudioPresenter(ProgressSyncRepository dataManager, ApiClient settings) {
        this.dataManager = dataManager;
        this.settings = settings;
    }

    public String extractIframe(String data) {
        // Lazy quantifiers make the match end at the first closing iframe tag or self-closing
        // slash after the first src attribute.
        Pattern iframePattern = Pattern.compile("(<iframe.*?src=\".*?\".*?(<\\/iframe>|\\/>))",
                Pattern.DOTALL + Pattern.CASE_INSENSITIVE);
        Matcher m = iframePattern.matcher(data);
        String value = m.find() && m.groupCount() > 0 ? m.group(1) : "";
        return value;
    }

}
