package com.ixnolor.android.ui.main;

import com.ixnolor.android.MainApplication;

/**
 * Tells the main screen whether a user is signed in, from the session that the sign-in stores.
 */
public class MainPresenter {

    /**
     * Reads the session on every call; nothing is cached here.
     */
    public boolean isLoggedIn() {
        return MainApplication.getInstance().getAppComponent().getSessionManager().isLoggedIn();
    }
}
