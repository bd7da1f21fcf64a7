/*
 * Writes a question fragment's session manager and time formatter fields directly, so these
 * dependencies can be set without the injection component.
 */
package com.ixnolor.android.ui.question.injection;

import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.util.TimeFormatter;

public final class FragmentInjector {

    public static void injectDataManager(BaseQuestionFragment fragment, SessionManager dataManager) {
        fragment.dataManager = dataManager;
    }

    public static void injectSettings(BaseQuestionFragment fragment, TimeFormatter settings) {
        fragment.settings = settings;
    }
}
