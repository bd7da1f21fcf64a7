/*
 * Adds nothing to TimedUnitPresenter beyond fixing its view type to VimeoView.
 */
package com.ixnolor.android.ui.unit.vimeo;

import com.ixnolor.android.ui.unit.timed.TimedUnitPresenter;

public class VimeoPresenter extends TimedUnitPresenter<VimeoView>
{
}
