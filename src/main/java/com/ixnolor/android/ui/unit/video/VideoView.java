/*
 * View contract for the video unit, adding nothing beyond TimedUnitView.
 */
package com.ixnolor.android.ui.unit.video;

import com.ixnolor.android.ui.unit.timed.TimedUnitView;

public interface VideoView extends TimedUnitView {
}
