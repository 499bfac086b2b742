/*
 * Extends SwipeDismissTouchListener with a null view and a new SwipeDismissHost. After every touch
 * it copies the adopted view into that host.
 */
package app.swipe;

import android.view.MotionEvent;
import android.view.View;

import app.SwipeDismissHost;

/**
 * Swipe-to-dismiss on whichever view it is set: built with a null view, it adopts the view that
 * receives the first down event, and its SwipeDismissHost removes that view.
 */
public class DefaultSwipeListener extends SwipeDismissTouchListener {

    public DefaultSwipeListener() {
        super(null, true, new SwipeDismissHost());
    }

    @Override
    public boolean onTouch(View targetView, MotionEvent event) {
        // The parent runs first, so view is already set when it is copied.
        boolean handled = super.onTouch(targetView, event);
        // The host removes the view this listener adopted.
        ((SwipeDismissHost) callback).view = view;
        return handled;
    }
}
