package com.ixnolor.android.ui.unit.video;

/**
 * Supplies seek rules for SeekControlDispatcher: the last position, whether a seek is allowed, and
 * a restore position.
 */
interface SeekPositionProvider {

    void setLastPosition(long position);
    boolean isSeekAllowed(long seekPosition);
    long getRestorePosition();

}
