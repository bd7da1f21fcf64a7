package com.ixnolor.android.util.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.R;

import timber.log.Timber;

/**
 * When we use a {@link GridLayoutManager} in a {@link RecyclerView} we have no way to specify the spacing between the child views, and also have a non-rectangular spacing in case we have more than 1 column in the list. The {@link GridSpacingDecoration} fixes this by adding margins around the children of the {@link RecyclerView}.<br>
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

	private int spacing;

	/**
	 * Constructor. The spacing value (as the amount of spacing in pixels) between the views comes from the <code>course_list_grid_padding</code> property in the dimensions.xml.
	 * @param context Used for getting a handle to the resources, for retrieving the dimension we use for spacing.
	 */
	public GridSpacingDecoration(Context context) {
		try {
			spacing = (int) context.getResources().getDimension(R.dimen.course_list_grid_padding);
		} catch (Exception e) {
			Timber.e(e, "Failed to get padding from resources. Applying 30px padding.");
			// Fallback used when the dimension cannot be read, so offsets are never left
			// uninitialised.
			spacing = 30;
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		try {
			GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
			GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
			int pos = parent.getChildViewHolder(view).getAdapterPosition();
			int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(pos);
			int columns = layoutManager.getSpanCount();
			// Integer division happens before the float conversion, so the column index is
			// truncated.
			float column = lp.getSpanIndex() / spanSize;
			if (spanSize == columns) {
				applyZeroPadding(outRect);//span takes whole row. Apply no spacing.
			} else {
				//@formatter:off
				outRect.left =   Math.round( spacing               - (spacing * column / (float)columns) );
				outRect.right =  Math.round( ((float)spacing * (column + 1)) / (float)columns );
				//@formatter:on
				outRect.bottom = spacing;
				// Only items in the first row get top spacing; later rows rely on the bottom
				// spacing of the row above.
				if (pos < columns && column == pos) {
					outRect.top = spacing;
				}
			}
		} catch (Exception e) {
			// Any failure, such as a layout manager that is not a GridLayoutManager, falls back to
			// no offsets instead of breaking layout.
			Timber.e(e, "Could not decorate course at grid view. Applying zero padding to the views.");
			applyZeroPadding(outRect);
		}
	}

	/**
	 * Applies zero padding on all sides.
	 * @param outRect
	 */
	private void applyZeroPadding(Rect outRect) {
		outRect.left = 0;
		outRect.right = 0;
		outRect.top = 0;
		outRect.bottom = 0;
	}

}
