/*
 * Adds closeUnit to the timed unit view contract; ScormFragment implements it by marking its host
 * activity's unit inactive.
 */
package com.ixnolor.android.ui.unit.scorm;

import com.ixnolor.android.ui.unit.timed.TimedUnitView;

public interface ScormView extends TimedUnitView {
    void closeUnit();
}
