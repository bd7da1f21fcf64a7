/*
 * Holds the repositories and session for the web portal screen and gives the activity the
 * repository and session through getters.
 */
package com.ixnolor.android.ui.web_portal;

import com.ixnolor.android.data.DataRepository;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.ui.base.BasePresenter;
import com.ixnolor.android.ui.base.UiMarker;

public class WebPortalPresenter extends BasePresenter {

    private ProgressSyncRepository dataStore;
    private DataRepository repository;
    private SessionManager settings;

    @Override
    public void attachView(UiMarker view) {
        bindView((WebPortalView) view);
    }

    public WebPortalPresenter(ProgressSyncRepository dataStore, DataRepository repository, SessionManager settings) {
        this.settings = settings;
        this.dataStore = dataStore;
        this.repository = repository;
    }

    /**
     * Typed entry point that hands the view straight to the base class attach.
     */
    public void bindView(WebPortalView view) {
        super.attachView(view);
    }

    public SessionManager getSettings() {
        return settings;
    }

    public DataRepository getRepository() {
        return repository;
    }
}
