/*
 * Supplies the rows for both the closed spinner and its popup list from a list of IndexedLabel
 * items. getView and getDropDownView share getItemView and differ only in its flag, which is false
 * for the closed view and true for popup rows. A single selectedPosition, changed through
 * setSelectedPosition, decides which row is drawn bold and tinted as selected, and each change
 * redraws every row.
 */
package com.ixnolor.android.util.view.branch_selector;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnolor.android.R;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.view.branch_selector.labels.IndexedLabel;

import java.util.ArrayList;

import androidx.core.text.HtmlCompat;

class BranchSelectorAdapter extends ArrayAdapter<IndexedLabel> {

    private boolean itemRtl;

    /**
     * Index into the current item list, compared with row positions and not with a label's own
     * index; it starts at the first row.
     */
    private int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private Context context;

    public BranchSelectorAdapter(Context context, ArrayList<IndexedLabel> branches, boolean itemRtl) {
        // Layout resource 0 is passed because getItemView inflates its own row layout.
        super(context, 0, branches);

        this.context = context;
        this.itemRtl = itemRtl;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent, true);
    }

    private View getItemView(int position, View convertView, ViewGroup parent, boolean showColoredBackground) {

        // Get the item layout
        if (convertView == null) {
            // Rows are inflated once and then recycled, so the setters below set both the on and
            // off state of text, background and divider.
            convertView = LayoutInflater.from(context).inflate(R.layout.reusable_item_branch, parent, false);
        }

        // Reference UI components
        TextView branchName = convertView.findViewById(R.id.branch_name);

        // Check if item is null
        IndexedLabel currentItem = getItem(position);
        if (currentItem == null) {
            return convertView;
        }

        // Set data and UI
        setItemText(branchName, currentItem.label, position);
        setItemBackground(convertView.findViewById(R.id.branch_layout), showColoredBackground, position);
        setDividerVisibility(convertView, showColoredBackground, isLast(position));

        return convertView;
    }

    private void setItemText(TextView itemNameTextView, String itemName, int position) {
        if (itemName == null || itemNameTextView == null) {
            return;
        }

        // Bold HTML is used only when this row is the selected one and itemRtl is on; any other
        // row shows the plain label.
        CharSequence itemNameText = isSelected(position) && itemRtl ?
                HtmlCompat.fromHtml(Utils2.wrapBold(itemName), 63) :
                itemName;
        itemNameTextView.setText(itemNameText);
    }

    private void setItemBackground(View itemLayout, boolean selected, int position) {
        if (itemLayout == null || itemLayout.getResources() == null) {
            return;
        }

        // Get the drawable resource by selection
        Resources res = itemLayout.getResources();

        // Set drawable appropriate background
        final Drawable backgroundDrawable = res.getDrawable(backgroundRes(selected, position));
        if (backgroundDrawable == null) return;

        applyItemColor(res, backgroundDrawable, selected, position);
        itemLayout.setBackground(backgroundDrawable);
    }

    private void applyItemColor(Resources res, Drawable backgroundDrawable, boolean selected, int position) {
        // Only a popup row at selectedPosition gets the selected tint; the closed view always uses
        // the plain item colour, even for the selected position.
        if (selected && isSelected(position)) {
            backgroundDrawable.setColorFilter(
                    res.getColor(R.color.branch_selector_item_selected_background),
                    PorterDuff.Mode.SRC_IN);
        } else {
            backgroundDrawable.setColorFilter(
                    res.getColor(R.color.branch_selector_item_background),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Popup rows get a shape by place: position 0 the top shape, the last row the bottom shape,
     * the rest the middle one. With a single item, position 0 is also last, but the top check
     * comes first, so it gets the top shape.
     */
    private int backgroundRes(boolean selected, int position) {
        if (!selected) {
            return R.drawable.custom_branch_selector_background;
        } else if (position == 0) {
            return R.drawable.bg_branch_item_top;
        } else if (isLast(position)) {
            return R.drawable.bg_branch_item_bottom;
        } else {
            return R.drawable.bg_branch_item;
        }
    }

    private void setDividerVisibility(View view, boolean isSelected, boolean isLast) {
        View divider = view.findViewById(R.id.bottom_divider);
        if (divider == null) return;

        // The divider shows only between popup rows; it is hidden in the closed view and under the
        // last row.
        if (isLast || !isSelected) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws all rows so that both the old and the new selected row change their look.
        notifyDataSetChanged();
    }

    private boolean isLast(int position) {
        return position == getCount() - 1;
    }

    private boolean isSelected(int position) {
        return position == selectedPosition;
    }

}
