package com.ixnolor.android.util.view.behavior;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Returns false from canDrag(), preventing dragging of AppBarLayout
 */
public class FixedAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Blocks only drag gestures on the app bar itself; nested scrolling of the content can still
     * collapse it.
     */
    public FixedAppBarLayoutBehavior() {
        super();

        // Disallow dragging
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        });
    }
}
