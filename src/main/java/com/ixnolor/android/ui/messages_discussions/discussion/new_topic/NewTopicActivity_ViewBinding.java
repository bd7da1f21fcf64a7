/*
 * Binds the toolbar and overlay views of NewTopicActivity onto its fields. Butter Knife throws at
 * construction if either view is missing from the source. unbind nulls those fields and drops the
 * target, so calling it a second time throws IllegalStateException.
 */
package com.ixnolor.android.ui.messages_discussions.discussion.new_topic;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class NewTopicActivity_ViewBinding implements Unbinder {
    private NewTopicActivity target;

    public NewTopicActivity_ViewBinding(NewTopicActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        NewTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.overlay = null;
    }
}
