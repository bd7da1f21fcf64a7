/*
 * Adds no methods, and gives the Vimeo presenter and fragment a shared view type.
 */
package com.ixnolor.android.ui.unit.vimeo;

import com.ixnolor.android.ui.unit.timed.TimedUnitView;

public interface VimeoView extends TimedUnitView
{

}
