/*
 * Holds the WebpageView attached through attachView until detachView, and decides whether a unit
 * must be shown in compatibility mode. Of the four constructor arguments, only the data
 * repository, session manager and API client are stored.
 */
package com.ixnolor.android.ui.unit.webpage;

import com.ixnolor.android.data.DataRepository;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.api.ApiClient;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.base.BasePresenter;
import com.ixnolor.android.ui.base.UiMarker;

public class WebpagePresenter extends BasePresenter {

    private WebpageView view;
    private ApiClient localStore;
    public SessionManager repository;
    public DataRepository preferences;

    public WebpagePresenter(ProgressSyncRepository repository,
                            DataRepository preferences,
                            SessionManager sessionManager,
                            ApiClient localStore) {
        this.repository = sessionManager;
        this.preferences = preferences;
        this.localStore = localStore;

    }

    public void bindView(WebpageView view) {
        this.view = view;
    }

    @Override
    public void attachView(UiMarker mvpView) {
        // The cast throws ClassCastException if the attached view does not implement WebpageView.
        bindView((WebpageView) mvpView);
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public boolean isCompatibilityModeRequired(UnitItem unitItem, String decodedData) {

        // True only when every check passes: unit and decoded data are non-null, the data is
        // non-empty, the unit's type code is 20, and the data contains the text
        // compatibility_mode. For example, type 20 with data "<div class=compatibility_mode>"
        // gives true, while type 21 with the same data gives false.
        return unitItem != null && decodedData != null && !decodedData.isEmpty() && unitItem.getTypeCode() == 20 && decodedData.contains("compatibility_mode");

    }

}
