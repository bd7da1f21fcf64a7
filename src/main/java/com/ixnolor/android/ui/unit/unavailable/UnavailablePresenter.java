/*
 * Presenter for the unavailable unit, adding nothing to TimedUnitPresenter.
 */
package com.ixnolor.android.ui.unit.unavailable;

import com.ixnolor.android.ui.unit.timed.TimedUnitPresenter;

public class UnavailablePresenter extends TimedUnitPresenter {
}
