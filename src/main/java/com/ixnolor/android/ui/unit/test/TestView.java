/*
 * View contract for the test unit, adding nothing beyond TimedUnitView.
 */
package com.ixnolor.android.ui.unit.test;

import com.ixnolor.android.ui.unit.timed.TimedUnitView;

public interface TestView extends TimedUnitView {
}
