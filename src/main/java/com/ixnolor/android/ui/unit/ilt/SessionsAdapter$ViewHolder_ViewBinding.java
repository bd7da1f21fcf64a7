/*
 * Binds each view field of a SessionsAdapter.ViewHolder to the child view with the matching id
 * inside one item view, and later releases those fields again. The constructor fills every field
 * through Utils.findRequiredViewAsType, which fails at once, naming the field, if an id is missing
 * or its view has another type. The only shared state is the held holder reference: the
 * constructor sets it, and unbind clears it. Its being null is what marks the bindings as already
 * released.
 */
package com.ixnolor.android.ui.unit.ilt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class SessionsAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * The holder whose fields were filled. It is null after unbind, and that is how a second
     * unbind call is detected.
     */
    private SessionsAdapter.ViewHolder holder;

    /**
     * Every R.id looked up here must exist in the layout the view came from, or construction
     * throws before the holder can be used. The quoted strings only label the field in the error
     * message.
     */
    public SessionsAdapter$ViewHolder_ViewBinding(SessionsAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.layout = Utils.findRequiredViewAsType(view, R.id.item_layout, "field 'layout'", ConstraintLayout.class);
        holder.pageHeaderLayout = Utils.findRequiredViewAsType(view, R.id.layout_page_header, "field 'pageHeaderLayout'", RelativeLayout.class);
        holder.textViewHeader = Utils.findRequiredViewAsType(view, R.id.text_view_header, "field 'textViewHeader'", TextView.class);
        holder.textViewFeedback = Utils.findRequiredViewAsType(view, R.id.text_view_feedback, "field 'textViewFeedback'", TextView.class);
        holder.registeredIndicatorLayout = Utils.findRequiredViewAsType(view, R.id.registered_indicator_layout, "field 'registeredIndicatorLayout'", LinearLayout.class);
        holder.title = Utils.findRequiredViewAsType(view, R.id.text_view_session_title, "field 'title'", TextView.class);
        holder.description = Utils.findRequiredViewAsType(view, R.id.text_view_session_description, "field 'description'", TextView.class);
        holder.containerDay = Utils.findRequiredViewAsType(view, R.id.container_day, "field 'containerDay'", ImageView.class);
        holder.instructorImage = Utils.findRequiredViewAsType(view, R.id.image_view_instructor, "field 'instructorImage'", ImageView.class);
        // The three Group fields let the adapter show or hide a whole set of constrained views
        // with one visibility call.
        holder.sessionGroup = Utils.findRequiredViewAsType(view, R.id.group_session, "field 'sessionGroup'", Group.class);
        holder.multisessionName = Utils.findRequiredViewAsType(view, R.id.multisession_name, "field 'multisessionName'", TextView.class);
        holder.headerGroup = Utils.findRequiredViewAsType(view, R.id.group_header, "field 'headerGroup'", Group.class);
        // Field names need not match their ids. For example, footerImageView is looked up from
        // container_footer.
        holder.footerImageView = Utils.findRequiredViewAsType(view, R.id.container_footer, "field 'footerImageView'", ImageView.class);
        holder.instructorName = Utils.findRequiredViewAsType(view, R.id.text_view_instructor_value, "field 'instructorName'", TextView.class);
        holder.locationTitle = Utils.findRequiredViewAsType(view, R.id.text_view_location_title, "field 'locationTitle'", TextView.class);
        holder.location = Utils.findRequiredViewAsType(view, R.id.text_view_location_value, "field 'location'", TextView.class);
        holder.capacity = Utils.findRequiredViewAsType(view, R.id.text_view_capacity_value, "field 'capacity'", TextView.class);
        holder.month = Utils.findRequiredViewAsType(view, R.id.text_view_month, "field 'month'", TextView.class);
        holder.day = Utils.findRequiredViewAsType(view, R.id.text_view_day, "field 'day'", TextView.class);
        holder.time = Utils.findRequiredViewAsType(view, R.id.text_view_time, "field 'time'", TextView.class);
        holder.registerButton = Utils.findRequiredViewAsType(view, R.id.button_register, "field 'registerButton'", Button.class);
        holder.addToCalendarGroup = Utils.findRequiredViewAsType(view, R.id.add_to_calendar_group, "field 'addToCalendarGroup'", Group.class);
        holder.addToCalendarButton = Utils.findRequiredViewAsType(view, R.id.button_add_to_calendar, "field 'addToCalendarButton'", Button.class);
        holder.grade = Utils.findRequiredViewAsType(view, R.id.text_view_grade, "field 'grade'", TextView.class);
        holder.passedIcon = Utils.findRequiredViewAsType(view, R.id.image_view_passed, "field 'passedIcon'", ImageView.class);
    }

    /**
     * Drops every view reference the holder keeps. It throws IllegalStateException when called a
     * second time.
     */
    @Override
    public void unbind() {
        SessionsAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields means any later unbind call hits the check
        // above.
        this.holder = null;

        // From here on every view field of the holder is null, so the adapter's bind methods must
        // not run on this holder again.
        holder.layout = null;
        holder.pageHeaderLayout = null;
        holder.textViewHeader = null;
        holder.textViewFeedback = null;
        holder.registeredIndicatorLayout = null;
        holder.title = null;
        holder.description = null;
        holder.containerDay = null;
        holder.instructorImage = null;
        holder.sessionGroup = null;
        holder.multisessionName = null;
        holder.headerGroup = null;
        holder.footerImageView = null;
        holder.instructorName = null;
        holder.locationTitle = null;
        holder.location = null;
        holder.capacity = null;
        holder.month = null;
        holder.day = null;
        holder.time = null;
        holder.registerButton = null;
        holder.addToCalendarGroup = null;
        holder.addToCalendarButton = null;
        holder.grade = null;
        holder.passedIcon = null;
    }
}
