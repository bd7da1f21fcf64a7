/*
 * Binds TopicFragment's view fields to the views of its inflated layout: the constructor looks up
 * each id in the source view and assigns it to the matching field, and unbind clears them again.
 * Each lookup is required, so a missing id or a view of the wrong type fails with the quoted field
 * name in the message.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.new_topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class TopicFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private TopicFragment target;

  public TopicFragment_ViewBinding(TopicFragment target, View source) {
    this.target = target;

    target.topicEditText = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topicEditText'", EditText.class);
    target.audienceContainer = Utils.findRequiredViewAsType(source, R.id.audience_container, "field 'audienceContainer'", FrameLayout.class);
    target.rootScrollView = Utils.findRequiredViewAsType(source, R.id.new_topic_root_scrollview, "field 'rootScrollView'", ScrollView.class);
    target.selectedAudienceContainer = Utils.findRequiredViewAsType(source, R.id.selected_audience_container, "field 'selectedAudienceContainer'", ViewGroup.class);
    target.selectedAudienceTextView = Utils.findRequiredViewAsType(source, R.id.selected_audience_text_view, "field 'selectedAudienceTextView'", TextView.class);
    target.audienceOptions = Utils.findRequiredViewAsType(source, R.id.audience_overlay, "field 'audienceOptions'", ViewGroup.class);
    // These two fields are plain View, so they use findRequiredView with no type check.
    target.selectAudienceView = Utils.findRequiredView(source, R.id.selected_audience, "field 'selectAudienceView'");
    target.selectAudienceButton = Utils.findRequiredViewAsType(source, R.id.select_audience_image_view, "field 'selectAudienceButton'", ImageView.class);
    target.clearAudienceButton =  Utils.findRequiredViewAsType(source, R.id.clear_audience_image_view, "field 'clearAudienceButton'", ImageView.class);
    target.audienceButton =  Utils.findRequiredViewAsType(source, R.id.button_audience, "field 'audienceButton'", Button.class);
    target.publicButton =  Utils.findRequiredViewAsType(source, R.id.button_public, "field 'publicButton'", Button.class);
    target.privateButton =  Utils.findRequiredViewAsType(source, R.id.button_private, "field 'privateButton'", Button.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'cancelButton'", Button.class);
    target.dimBackground = Utils.findRequiredView(source, R.id.dim_background, "field 'dimBackground'");

    // The avatar and tag views are required too, so the fragment's null checks on them pass while
    // bound.
    target.audienceTagAvatarImageView = Utils.findRequiredViewAsType(source, R.id.image_view_avatar_wide, "field 'audienceTagAvatarImageView'", ImageView.class);
    target.audienceTagAvatarGroup = Utils.findRequiredViewAsType(source, R.id.group_avatar_wide, "field 'audienceTagAvatarGroup'", Group.class);
    target.audienceTagType = Utils.findRequiredViewAsType(source, R.id.audience_type, "field 'audienceTagType'", TextView.class);
    target.audienceTagTitle = Utils.findRequiredViewAsType(source, R.id.audience_title, "field 'audienceTagTitle'", TextView.class);
  }

  /**
   * The target reference is cleared first, so a second call throws; then every field assigned in
   * the constructor is set to null.
   */
  @Override
  public void unbind() {
    TopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicEditText = null;
    target.audienceContainer = null;
    target.rootScrollView = null;
    target.selectedAudienceContainer = null;
    target.selectedAudienceTextView = null;
    target.audienceOptions = null;
    target.selectAudienceView = null;
    target.selectAudienceButton = null;
    target.clearAudienceButton = null;
    target.audienceButton = null;
    target.publicButton = null;
    target.privateButton = null;
    target.cancelButton = null;
    target.dimBackground = null;
    target.audienceTagAvatarImageView = null;
    target.audienceTagAvatarGroup = null;
    target.audienceTagType = null;
    target.audienceTagTitle = null;
  }
}
