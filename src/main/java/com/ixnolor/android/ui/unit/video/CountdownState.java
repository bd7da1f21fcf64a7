package com.ixnolor.android.ui.unit.video;

/**
 * Clock that the countdown timer reads and updates: the remaining time and a playback speed
 * multiplier.
 */
interface CountdownState {
    long getRemainingTime();
    void setRemainingTime(long remains);
    float getSpeed();
}
