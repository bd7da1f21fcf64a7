/*
 * View contract for the unavailable unit, adding nothing beyond TimedUnitView.
 */
package com.ixnolor.android.ui.unit.unavailable;

import com.ixnolor.android.ui.unit.timed.TimedUnitView;

public interface UnavailableView extends TimedUnitView {
}
