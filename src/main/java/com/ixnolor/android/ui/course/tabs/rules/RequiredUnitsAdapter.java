package com.ixnolor.android.ui.course.tabs.rules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.CourseLike;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.db.Course;

import java.util.List;

/**
 * Adapter listing the units referenced by a course rule, with a ribbon showing whether each
 * unit of the course is completed.
 */
public class RequiredUnitsAdapter extends RecyclerView.Adapter<RequiredUnitsAdapter.RuleItemViewHolder> {

    /**
     * Used to resolve ribbon drawables and text colors against this context's resources and theme.
     */
    private Context context;
    private Course course;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<? extends CourseLike> units;

    /**************************************************************
     * [Constructor]
     **/
    RequiredUnitsAdapter(Context context, Course course, List<? extends CourseLike> units) {
        this.context = context;
        this.course = course;
        this.units = units;
    }

    /**************************************************************
     * {@link RequiredUnitsAdapter} METHODS
     **/
    void updateUnits(List<? extends CourseLike> units) {
        // The whole list is replaced, so every visible row is rebound rather than updated item by
        // item.
        this.units = units;
        notifyDataSetChanged();
    }

    /**************************************************************
     * {@link RecyclerView.Adapter} METHODS
     **/

    /**
     * [Create ViewHolder]
     */
    @NonNull
    @Override
    public RuleItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_required_unit, parent, false);
        return new RuleItemViewHolder(view);
    }

    /**
     * [Bind ViewHolder]
     */
    @Override
    public void onBindViewHolder(@NonNull RuleItemViewHolder holder, int position) {
        CourseLike unit = units.get(position);
        // A null entry is skipped without touching the holder, so a recycled row keeps whatever it
        // last showed.
        if (unit == null) return;

        // Locked units get a ribbon showing their completion in the course. All other units get no
        // ribbon and the course_title text color.
        if (unit.isLocked()) {
            bindCompletedUnit(holder, unit);
        } else {
            bindIncompleteUnit(holder, unit);
        }
    }

    private void bindCompletedUnit(RuleItemViewHolder holder, CourseLike unit) {
        setRuleText(holder.ruleTextView, unit.getName());
        setRibbonState(holder.ribbonImageView, isUnitCompleted(unit.getId()));
    }

    private void setRuleText(TextView view, String text) {
        view.setText(text);
        // This always applies the dark color, so a caller that wants another color must set it
        // after this call.
        setRuleTextColor(view, true);
    }

    private void setRibbonState(ImageView view, boolean isUnitCompleted) {
        final int resourceId = isUnitCompleted ?
                R.drawable.ic_ribbon_completed : R.drawable.ic_ribbon_completed_gray;
        view.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), resourceId,
                context.getTheme()));
        // Needed because a recycled holder may have had its ribbon hidden by bindIncompleteUnit.
        view.setVisibility(View.VISIBLE);
    }

    private void bindIncompleteUnit(RuleItemViewHolder holder, CourseLike unit) {
        setRuleText(holder.ruleTextView, unit.getName());
        // Must come after setRuleText, which would otherwise leave the dark color in place.
        setRuleTextColor(holder.ruleTextView, false);
        holder.ribbonImageView.setVisibility(View.GONE);
    }

    private void setRuleTextColor(TextView view, boolean isUnitCompleted) {
        final int resourceId = isUnitCompleted ? R.color.text_color_dark : R.color.course_title;
        view.setTextColor(ResourcesCompat.getColor(context.getResources(), resourceId,
                context.getTheme()));
    }

    /**
     * [Item Count]
     * <p>
     * Number of stored {@link #units}
     *
     * @return Number of stored {@link #units}
     */
    @Override
    public int getItemCount() {
        return units == null ? 0 : units.size();
    }

    /**************************************************************
     * CLASS HELPERS
     **/

    /**
     * Looks up the unit with the provided {@code unitId} in {@link #course} and checks
     * whether its status is "completed".
     *
     * @param unitId Unit ID to look up in the course.
     * @return false if course is null, could not match the unit id or the matching
     * unit has no completed status.
     */
    private boolean isUnitCompleted(int unitId) {
        // With no course, no unit can be matched, so every ribbon shows the gray drawable.
        if (course == null) {
            return false;
        }

        UnitItem unitItem = course.findUnitById(unitId);

        if (unitItem == null) {
            return false;
        }

        boolean isCompleted = false;
        if (unitItem.getCompletionStatus() != null) {
            String completionStatus = unitItem.getCompletionStatus();
            // The match is exact and case-sensitive: "Completed" or any other status counts as not
            // completed.
            isCompleted = completionStatus.equals("completed");
        }

        return isCompleted;
    }

    /**************************************************************
     * {@link RuleItemViewHolder} CLASS
     **/
    class RuleItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_rule)
        TextView ruleTextView;
        @BindView(R.id.image_view_ribbon)
        ImageView ribbonImageView;


        /**
         * [Constructor]
         */
        RuleItemViewHolder(View view) {
            super(view);
            // Fills ruleTextView and ribbonImageView, so both ids must exist in
            // layout_required_unit.
            ButterKnife.bind(this, view);
        }
    }
}
