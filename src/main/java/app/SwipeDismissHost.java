/*
 * Stores one view for the swipe dismiss callback; callers assign the public field directly, since
 * no constructor sets it.
 */
package app;

import android.view.View;

import app.swipe.SwipeDismissTouchListener;

/**
 * Callback that holds the view a swipe removes; SwipeDismissTouchListener hands it to
 * SwipeUtils.dismiss when the swipe-out animation ends.
 */
public class SwipeDismissHost implements SwipeDismissTouchListener.DismissCallback {
    public View view;
}
