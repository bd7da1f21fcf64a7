/*
 * View type that AudioPresenter drives; adds nothing to TimedUnitView.
 */
package com.ixnolor.android.ui.unit.audio;

import com.ixnolor.android.ui.unit.timed.TimedUnitView;

public interface AudioView extends TimedUnitView {
}
