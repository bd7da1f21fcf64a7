/*
 * Connects an AudioRecorder's nine view fields to the views with matching ids in a source view,
 * and clears them again on unbind. Lookup fails when a required view is missing or has the wrong
 * type, and the object may be unbound only once.
 */
package com.ixnolor.android.util.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class AudioRecorder_ViewBinding implements Unbinder {
  private AudioRecorder target;

  public AudioRecorder_ViewBinding(AudioRecorder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in the message.
    target.buttonRecordingStart = Utils.findRequiredViewAsType(source, R.id.button_recording_start, "field 'buttonRecordingStart'", ImageView.class);
    target.buttonRecordingStop = Utils.findRequiredViewAsType(source, R.id.button_recording_stop, "field 'buttonRecordingStop'", ImageView.class);
    target.buttonPlayStart = Utils.findRequiredViewAsType(source, R.id.button_play_start, "field 'buttonPlayStart'", ImageView.class);
    target.buttonPlayStop = Utils.findRequiredViewAsType(source, R.id.button_play_stop, "field 'buttonPlayStop'", ImageView.class);
    target.timerPlayView = Utils.findRequiredViewAsType(source, R.id.timer_play_view, "field 'timerPlayView'", TextView.class);
    target.timerDividerView = Utils.findRequiredViewAsType(source, R.id.timer_divider_view, "field 'timerDividerView'", TextView.class);
    target.timerRecordingView = Utils.findRequiredViewAsType(source, R.id.timer_recording_view, "field 'timerRecordingView'", TextView.class);
    target.timerTitleView = Utils.findRequiredViewAsType(source, R.id.timer_title_view, "field 'timerTitleView'", TextView.class);
    target.buttonDelete = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'buttonDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioRecorder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, each bound field of the recorder is null, and code that touches them must check
    // for that.
    target.buttonRecordingStart = null;
    target.buttonRecordingStop = null;
    target.buttonPlayStart = null;
    target.buttonPlayStop = null;
    target.timerPlayView = null;
    target.timerDividerView = null;
    target.timerRecordingView = null;
    target.timerTitleView = null;
    target.buttonDelete = null;
  }
}
