/*
 * Presenter type for timed-unit views, adding nothing to BasePresenter.
 */
package com.ixnolor.android.ui.unit.timed;

import com.ixnolor.android.ui.base.BasePresenter;

public class TimedUnitPresenter<T extends TimedUnitView> extends BasePresenter<TimedUnitView> {

}
