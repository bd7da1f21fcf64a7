/*
 * Marks the YouTube unit's view as a timed unit view.
 */
package com.ixnolor.android.ui.unit.youtube;

import com.ixnolor.android.ui.unit.timed.TimedUnitView;

public interface YoutubeView extends TimedUnitView {

}
