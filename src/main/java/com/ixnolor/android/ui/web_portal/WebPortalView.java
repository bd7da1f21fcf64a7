/*
 * Marker interface for the web portal screen; declares no methods.
 */
package com.ixnolor.android.ui.web_portal;

import com.ixnolor.android.ui.base.UiMarker;

public interface WebPortalView extends UiMarker {

}
