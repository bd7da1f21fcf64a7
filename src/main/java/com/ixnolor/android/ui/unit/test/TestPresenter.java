/*
 * Presenter for TestView that adds nothing to the inherited TimedUnitPresenter behaviour.
 */
package com.ixnolor.android.ui.unit.test;

import com.ixnolor.android.ui.unit.timed.TimedUnitPresenter;

public class TestPresenter extends TimedUnitPresenter<TestView> {
}
