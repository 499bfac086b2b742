/*
 * Static helper that detaches a dismissed view from its parent ViewGroup; the final class offers
 * only this one call.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class SwipeUtils {

    /**
     * Removes the swiped view from its parent; a view without a parent is left as it is.
     */
    public static void dismiss(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
