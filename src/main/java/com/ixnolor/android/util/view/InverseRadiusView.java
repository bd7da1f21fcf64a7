/*
 * Draws corner pieces only: the view's full rectangle minus a rounded rectangle of inverseRadius,
 * filled in the paint colour and redrawn whenever either setter changes radius or colour.
 */
package com.ixnolor.android.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Paints the corners outside a rounded rectangle of the given radius in the given colour, so the
 * views below it look rounded.
 */
public class InverseRadiusView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final RectF bounds = new RectF();
	/**
	 * Starts at 0, where the rounded rectangle equals the full one and the even-odd fill leaves
	 * nothing to paint.
	 */
	private float inverseRadius;

	public InverseRadiusView(Context context) {
		super(context);
	}

	public InverseRadiusView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInverseRadius(float radius) {
		this.inverseRadius = radius;
		invalidate();
	}

	public void setInverseColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		bounds.set(0, 0, getWidth(), getHeight());
		path.reset();
		// Even-odd fill cancels pixels inside both shapes, so only the corners outside the rounded
		// rectangle are painted.
		path.setFillType(Path.FillType.EVEN_ODD);
		path.addRect(bounds, Path.Direction.CW);
		path.addRoundRect(bounds, inverseRadius, inverseRadius, Path.Direction.CW);
		canvas.drawPath(path, paint);
	}
}
