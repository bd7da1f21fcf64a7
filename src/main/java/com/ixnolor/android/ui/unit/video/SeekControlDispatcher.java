/*
 * Routes player control requests. Play, repeat and shuffle changes pass straight to the player and
 * are reported as handled, while seeks are gated on the unit's completion, an optional
 * SeekPositionProvider and the sync-timer option.
 */
package com.ixnolor.android.ui.unit.video;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.ixnolor.android.data.model.db.UnitItem;

final class SeekControlDispatcher extends DefaultControlDispatcher {

    private final UnitItem unit;
    private final SeekPositionProvider seekHelper;

    /**
     * seekHelper may be null; dispatchSeekTo then decides on the sync-timer option alone.
     */
    SeekControlDispatcher(UnitItem unit, SeekPositionProvider seekHelper) {
        this.unit = unit;
        this.seekHelper = seekHelper;
    }

    @Override
    public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
        return true;
    }

    @Override
    public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
        // completed units can be seeked freely
        if (unit.isCompleted()) {
            player.seekTo(windowIndex, positionMs);
            return true;
        }

        // With a provider, the player's current position is recorded before the check, and the
        // seek is reported as handled whatever the outcome.
        if (seekHelper != null) {
            seekHelper.setLastPosition(player.getCurrentPosition());
            if (!seekHelper.isSeekAllowed(positionMs)) {
                player.seekTo(windowIndex, positionMs);
            } else {
                if (unit.getOptions().isSyncTimerOn()) {
                    player.seekTo(windowIndex, seekHelper.getRestorePosition());
                } else {
                    player.seekTo(windowIndex, positionMs);
                }
            }
            return true;
        }

        // Without a provider, seeks go through only when the sync timer is off; otherwise the
        // player does not move and false is returned.
        if (!unit.getOptions().isSyncTimerOn()) {
            player.seekTo(windowIndex, positionMs);
            return true;
        }

        return false;
    }

    @Override
    public boolean dispatchSetRepeatMode(Player player, int repeatMode) {
        player.setRepeatMode(repeatMode);
        return true;
    }

    @Override
    public boolean dispatchSetShuffleModeEnabled(Player player, boolean shuffleModeEnabled) {
        player.setShuffleModeEnabled(shuffleModeEnabled);
        return true;
    }
}
