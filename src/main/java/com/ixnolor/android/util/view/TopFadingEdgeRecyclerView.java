/*
 * A RecyclerView whose bottom fading edge strength is always zero, so when vertical fading edges
 * are enabled only the top edge fades, at any scroll position.
 */
package com.ixnolor.android.util.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class TopFadingEdgeRecyclerView extends RecyclerView {

	public TopFadingEdgeRecyclerView(Context context) {
		super(context);
	}

	public TopFadingEdgeRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopFadingEdgeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected float getBottomFadingEdgeStrength() {
		return 0.0f;
	}
}
