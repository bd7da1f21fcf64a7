/*
 * Presenter for VideoView that adds four public fields, with the two numeric ones starting at -1
 * and both flags at false.
 */
package com.ixnolor.android.ui.unit.video;

import com.ixnolor.android.ui.unit.timed.TimedUnitPresenter;

public class VideoPresenter extends TimedUnitPresenter<VideoView> {
    public long lastPosition = -1;
    public int selectedIndex = -1;
    public boolean autoPlay = false;
    public boolean fullscreen = false;
}
