package com.ixnolor.android.ui.base;

import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.util.TimeFormatter;

/**
 * Injector for the BaseContentFragment class.
 */
public final class ContentFragmentInjector {

    /**
     * Inject time utils manually.
     */
    public static void injectUtils(BaseContentFragment fragment, TimeFormatter utils) {
        // Writes the package-private field directly, so this injector must stay in the same
        // package as the fragment.
        fragment.utils = utils;
    }

    /**
     * Inject the repository from anywhere.
     */
    public static void injectRepository(BaseContentFragment fragment, SessionManager repository) {
        // Must run before getCourseId, which dereferences the repository without a null check.
        fragment.repository = repository;
    }
}
