/*
 * View type for timed units, adding nothing to UiMarker.
 */
package com.ixnolor.android.ui.unit.timed;

import com.ixnolor.android.ui.base.UiMarker;

public interface TimedUnitView extends UiMarker {

}
