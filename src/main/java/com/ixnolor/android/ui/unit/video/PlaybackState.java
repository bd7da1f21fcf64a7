/*
 * Holds the video player's UI state as plain getters and setters: play and mute flags, speed,
 * buffered position, duration, speed-option visibility and subtitle failure.
 */
package com.ixnolor.android.ui.unit.video;

import com.ixnolor.android.ui.base.BaseViewModel;

public class PlaybackState extends BaseViewModel {

    private boolean playing = false;
    private float speed = 1.0f;
    private boolean muted = false;

    /**
     * Starts at 0, so the first non-negative call sets it.
     */
    private long bufferedPosition = 0;

    /**
     * Stays -1 until setDuration is called.
     */
    private long duration = -1;

    public boolean getPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Buffered position only grows and ignores negatives. At 5000, a call with 3000 or -1 leaves
     * it at 5000, while a call with 7000 raises it.
     */
    public void setBufferedPosition(long bufferedPosition) {
        if (bufferedPosition < 0) {
            return;
        }

        this.bufferedPosition = Math.max(bufferedPosition, this.bufferedPosition);
    }

    public long getBufferedPosition() {
        return this.bufferedPosition;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    private boolean speedOptionsVisible = false;
    private boolean subtitleLoadFailed = false;

    public boolean isSpeedOptionsVisible() {
        return speedOptionsVisible;
    }

    public void setSpeedOptionsVisible(boolean speedOptionsVisible) {
        this.speedOptionsVisible = speedOptionsVisible;
    }

    public boolean isSubtitleLoadFailed() {
        return subtitleLoadFailed;
    }

    public void setSubtitleLoadFailed(boolean subtitleLoadFailed) {
        this.subtitleLoadFailed = subtitleLoadFailed;
    }
}
