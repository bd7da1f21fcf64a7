/*
 * Connects UnitActivity's view fields to the views of its inflated layout and detaches them on
 * unbind. The constructor looks up each id under the given source view and writes the result
 * straight into the activity, so those fields must be non-private and in this package. Each lookup
 * is required: a missing id or a view of another class throws, naming the field in the message.
 * After unbind the activity's fields are null, so any code touching them later must check for
 * null.
 */
package com.ixnolor.android.ui.unit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class UnitActivity_ViewBinding implements Unbinder {
    private UnitActivity target;

    public UnitActivity_ViewBinding(UnitActivity target, View source) {
        // In this class the target is kept only so unbind can clear the same fields.
        this.target = target;

        // rootContainer takes the view with id container_overlay. Field names and ids differ in
        // several places here, so match by id when changing the layout.
        target.rootContainer = Utils.findRequiredViewAsType(source, R.id.container_overlay, "field 'rootContainer'", ConstraintLayout.class);
        target.unitButtonBack = Utils.findRequiredViewAsType(source, R.id.unit_button_back, "field 'unitButtonBack'", ImageButton.class);
        // Group comes from ConstraintLayout, and setting its visibility applies to every view it
        // references in the layout.
        target.topToolbarGroup = Utils.findRequiredViewAsType(source, R.id.unit_top_toolbar_group, "field 'topToolbarGroup'", Group.class);
        target.bottomToolbar = Utils.findRequiredViewAsType(source, R.id.unit_bottom_toolbar, "field 'bottomToolbar'", ViewGroup.class);
        target.questionHideButton = Utils.findRequiredViewAsType(source, R.id.question_hide_button, "field 'questionHideButton'", ImageButton.class);
        target.unitTitle = Utils.findRequiredViewAsType(source, R.id.unit_title, "field 'unitTitle'", TextView.class);
        target.containerUnit = Utils.findRequiredViewAsType(source, R.id.container_unit, "field 'containerUnit'", ViewGroup.class);
        // This is the only lookup without a type check, so container_unit_hide may be any View
        // subclass.
        target.containerUnitHide = Utils.findRequiredView(source, R.id.container_unit_hide, "field 'containerUnitHide'");
        // Another Group, so toggling it changes all of its referenced views together.
        target.unitNavigationGroup = Utils.findRequiredViewAsType(source, R.id.unit_navigation_group, "field 'unitNavigationGroup'", Group.class);
        target.buttonNext = Utils.findRequiredViewAsType(source, R.id.unit_button_next, "field 'buttonNext'", ImageButton.class);
        target.buttonPrev = Utils.findRequiredViewAsType(source, R.id.unit_button_prev, "field 'buttonPrev'", ImageButton.class);
        // buttonAction is a plain Button while next and previous are ImageButtons. Changing a
        // widget's class in the layout needs the matching type here.
        target.buttonAction = Utils.findRequiredViewAsType(source, R.id.unit_action_button, "field 'buttonAction'", Button.class);
        target.timeProgressBar = Utils.findRequiredViewAsType(source, R.id.time_progress_bar, "field 'timeProgressBar'", ProgressBar.class);
        target.timeProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.time_progress_bar_container, "field 'timeProgressBarContainer'", FrameLayout.class);
        target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", FrameLayout.class);
        // progressBarsContainer binds id container_progress_bar, another field whose name differs
        // from its id.
        target.progressBarsContainer = Utils.findRequiredViewAsType(source, R.id.container_progress_bar, "field 'progressBarsContainer'", ViewGroup.class);
        target.progressBarProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar_progress, "field 'progressBarProgress'", ProgressBar.class);
        target.progressBarTitle = Utils.findRequiredViewAsType(source, R.id.progress_bar_title, "field 'progressBarTitle'", TextView.class);
        target.progressSpinner = Utils.findRequiredViewAsType(source, R.id.progress_spinner, "field 'progressSpinner'", ProgressBar.class);
        target.tickComplete = Utils.findRequiredViewAsType(source, R.id.tick_complete, "field 'tickComplete'", ImageView.class);
        target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.unit_cancel_button, "field 'buttonCancel'", Button.class);
        // The exit and enter fullscreen controls use differently formed ids:
        // image_button_fullscreen_exit and button_fullscreen_enter.
        target.exitFullScreenImageButton = Utils.findRequiredViewAsType(source, R.id.image_button_fullscreen_exit, "field 'exitFullScreenImageButton'", ImageButton.class);
        target.enterFullScreenButton = Utils.findRequiredViewAsType(source, R.id.button_fullscreen_enter, "field 'enterFullScreenButton'", ImageButton.class);
        // The video progress views are bound as a container, a label and a bar, each with a
        // required type.
        target.unitVideoProgressContainer = Utils.findRequiredViewAsType(source, R.id.unit_video_progress_container, "field 'unitVideoProgressContainer'", LinearLayout.class);
        target.unitVideoProgressLabel = Utils.findRequiredViewAsType(source, R.id.unit_video_progress_label, "field 'unitVideoProgressLabel'", TextView.class);
        target.unitVideoProgressBar = Utils.findRequiredViewAsType(source, R.id.unit_video_progress_bar, "field 'unitVideoProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        UnitActivity target = this.target;
        // A second unbind throws IllegalStateException, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is cleared here, so a field added above needs a
        // matching line below.
        target.rootContainer = null;
        target.unitButtonBack = null;
        target.topToolbarGroup = null;
        target.bottomToolbar = null;
        target.questionHideButton = null;
        target.unitTitle = null;
        target.containerUnit = null;
        target.containerUnitHide = null;
        target.unitNavigationGroup = null;
        target.buttonNext = null;
        target.buttonPrev = null;
        target.buttonAction = null;
        target.timeProgressBar = null;
        target.timeProgressBarContainer = null;
        target.progressContainer = null;
        target.progressBarsContainer = null;
        target.progressBarProgress = null;
        target.progressBarTitle = null;
        target.progressSpinner = null;
        target.tickComplete = null;
        target.buttonCancel = null;
        target.exitFullScreenImageButton = null;
        target.enterFullScreenButton = null;
        target.unitVideoProgressContainer = null;
        target.unitVideoProgressLabel = null;
        target.unitVideoProgressBar = null;
    }
}
