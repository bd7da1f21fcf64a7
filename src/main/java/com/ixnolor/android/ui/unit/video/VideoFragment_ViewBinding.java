/*
 * ButterKnife binding that looks up the video fragment's layout, player, progress bar, guideline
 * and two controller views by id, and clears them all on unbind. The constructor throws if any id
 * is missing or, for the typed lookups, has the wrong type. A second unbind throws
 * IllegalStateException because target is cleared on the first.
 */
package com.ixnolor.android.ui.unit.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ixnolor.android.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    target.playerViewContainer = Utils.findRequiredViewAsType(source, R.id.player_view_container, "field 'playerViewContainer'", ViewGroup.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.topGuideline = Utils.findRequiredViewAsType(source, R.id.top_guideline, "field 'topGuideline'", Guideline.class);
    // The two controllers use findRequiredView, so they are bound as plain Views with no type
    // check.
    target.speedController = Utils.findRequiredView(source, R.id.custom_speed_controller, "field 'speedController'");
    target.subtitleController = Utils.findRequiredView(source, R.id.custom_subtitle_controller, "field 'subtitleController'");
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind fail at the check above
    // instead of touching the fragment again.
    this.target = null;

    target.constraintLayout = null;
    target.playerViewContainer = null;
    target.playerView = null;
    target.progressBar = null;
    target.topGuideline = null;
    target.speedController = null;
    target.subtitleController = null;
  }
}
