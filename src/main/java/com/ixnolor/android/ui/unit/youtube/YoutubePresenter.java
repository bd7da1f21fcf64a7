/*
 * Gives the YouTube unit the timed-unit presenter behaviour, typed to YoutubeView.
 */
package com.ixnolor.android.ui.unit.youtube;

import com.ixnolor.android.ui.unit.timed.TimedUnitPresenter;

public class YoutubePresenter extends TimedUnitPresenter<YoutubeView> {

}
