package com.ixnolor.android.util.animation;

import java.io.Serializable;

/**
 * Where a circular reveal starts (its centre) and the size of the area it uncovers. Passed to
 * fragments in their arguments, hence Serializable.
 */
public class RevealBounds implements Serializable {

    /**
     * Coordinates are in the revealed view's own pixels. Unset fields stay 0, which gives a reveal
     * from the top-left corner with radius 0.
     */
    private int centerX;
    private int centerY;
    private int width;
    private int height;

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
