/*
 * Pairs a color id with an opacity that is kept within 0 to 1.
 */
package com.ixnolor.android.data.content;

/** A shade is a paired color - opacity entity. */
public class Shade {

    private int colorId;
    private float opacity;

    public Shade(int colorId, float opacity) {
        this.colorId = colorId;
        setOpacity(opacity);
    }

    public Shade(int colorId) {
        this.colorId = colorId;
        this.opacity = 1.0F;
    }

    /**
     * An out-of-range value is replaced by full opacity, not by the nearest bound: 1.5 gives 1.0,
     * and -0.2 also gives 1.0.
     */
    private void setOpacity(float opacity) {
        if (opacity < 0 || opacity > 1) {
            this.opacity = 1.0F;
        } else {
            this.opacity = opacity;
        }
    }

    public int getColorId() {
        return colorId;
    }

    public float getOpacity() {
        return opacity;
    }
}
