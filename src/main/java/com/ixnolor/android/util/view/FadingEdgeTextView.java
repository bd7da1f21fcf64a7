package com.ixnolor.android.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixnolor.android.R;

/**
 * Text view with a bottom fading edge that cuts the text after the maximum number of lines.
 */

public class FadingEdgeTextView extends AppCompatTextView {

    //region ================================================================================ Fields
    private boolean truncated = false;

    /**
     *  Fading edge is disabled by default; it is enabled via xml or {@link #setBottomFadingEdge(boolean)}.
     */
    private boolean fadingEdgeEnabled = false;
    //endregion

    //region ============================================================== Construction and setup
    public FadingEdgeTextView(Context context) {
        super(context);
    }

    public FadingEdgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FadingEdgeTextView, 0, 0);
        try {
            // Index 0 of the FadingEdgeTextView styleable turns the edge on; only this constructor
            // reads it, and the others keep false.
            fadingEdgeEnabled = attributes.getBoolean(0, false);
        } finally {
            attributes.recycle();
        }
    }

    public FadingEdgeTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }
    //endregion

    //region ========================================================= Overrides
    @Override
    public void setVerticalFadingEdgeEnabled(boolean verticalFadingEdgeEnabled) {
        // The argument is ignored: the vertical fading edge is switched on or off to match
        // fadingEdgeEnabled.
        super.setVerticalFadingEdgeEnabled(fadingEdgeEnabled);
    }

    @Override
    public TextUtils.TruncateAt getEllipsize() {

        if (fadingEdgeEnabled) {
            // With the edge on, no ellipsis is reported, so the fade rather than dots marks cut
            // text.
            return null;
        }

        return super.getEllipsize();
    }

    @Override
    public void setText(final CharSequence text, TextView.BufferType type) {

        if (!fadingEdgeEnabled) {
            super.setText(text, type);
            return;
        }

        // Each new text clears the flag so the next draw measures it afresh.
        truncated = false;
        super.setText(text, type);
    }

    @Override
    public void setHeight(int pixels) {

        if (fadingEdgeEnabled && truncated) {
            // While cut text is shown, the requested height is ignored, and the height is set one
            // pixel below the current one.
            super.setHeight(getHeight() - 1);
        } else {
            super.setHeight(pixels);
        }
    }

    @Override
    protected float getBottomFadingEdgeStrength() {

        if (!fadingEdgeEnabled) {
            return super.getBottomFadingEdgeStrength();
        }

        if (truncated) {
            return 1.0f;
        }

        int maxLines = getMaxLines();

        // Example: maxLines 3 with 2 laid-out lines gives 0.0 and no fade, while 5 lines go on to
        // truncation.
        if (maxLines >= getLineCount()) {
            return 0.0f;
        }

        if (getLayout() == null) {
            return 0.0f;
        }

        if (!truncated) {
            String newText = getFirstLines(maxLines);
            // setText resets truncated to false, so the flag must be set after this call; from
            // then on 1.0 is returned without measuring until the text changes again.
            setText(newText);
            truncated = true;
        }
        return 1.0f;
    }
    //endregion

    //region ========================================================= Helper
    private String getFirstLines(int maxLines) {

        Layout layout = getLayout();
        if (layout == null) {
            return "";
        }

        String firstLines = "";
        // Each line runs from its start offset to its end offset, trailing newline included, so
        // joining them yields the original text up to the end of the last kept line.
        for (int count = 0; count < maxLines; count++) {
            int lineStartIndex = layout.getLineStart(count);
            int lineEndIndex = layout.getLineEnd(count);
            String line = layout.getText().subSequence(lineStartIndex,
                    lineEndIndex).toString();
            firstLines = firstLines.concat(line);
        }
        return firstLines;
    }
    //endregion

    //region ============================================================= Fading edge enabled / disabled
    public void setBottomFadingEdge(boolean bottomFadingEdgeEnabled) {

        this.fadingEdgeEnabled = bottomFadingEdgeEnabled;

        // The ellipsis is cleared so the fade is the only sign of cut text, and the new flag takes
        // effect on the next layout and draw.
        setEllipsize(null);
        invalidate();
        requestLayout();
    }
    //endregion
}
