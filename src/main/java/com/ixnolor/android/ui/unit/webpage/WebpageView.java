/*
 * Marks the webpage unit's view as a timed unit view.
 */
package com.ixnolor.android.ui.unit.webpage;

import com.ixnolor.android.ui.unit.timed.TimedUnitView;

public interface WebpageView extends TimedUnitView {

}
