/*
 * Lets the user drag a view sideways and, on release, either snaps it back or, if it is
 * dismissible and was moved far enough, slides it off and fades it out. onTouch records the raw
 * pointer position on ACTION_DOWN, moves the view through animateSwipe on each ACTION_MOVE, and
 * decides the outcome on ACTION_UP. When a dismiss animation ends, SwipeAnimatorListener passes
 * the callback's view to SwipeUtils.dismiss. The public fields hold per-gesture state shared
 * across these calls.
 */
package app.swipe;

import android.animation.Animator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import app.SwipeDismissHost;
import app.SwipeUtils;

public class SwipeDismissTouchListener implements View.OnTouchListener {

    /**
     * May be null at construction; the first ACTION_DOWN then adopts the touched view.
     */
    public View view;
    /**
     * When non-null, this must be a SwipeDismissHost, because the end of the animation casts it to
     * that type.
     */
    public DismissCallback callback;

    // temporary vars
    public float startX, downX, downY, deltaX, deltaY;
    /**
     * tracking is true from ACTION_DOWN until release or cancel; dismissible decides whether a
     * long enough release removes the view.
     */
    public boolean dismissible, tracking;

    /**
     * The value onTouch returns: set to true once a move shifts the view, and reset to false on
     * release or cancel.
     */
    public boolean consumed = false;


    public SwipeDismissTouchListener(View view, boolean dismissible, DismissCallback callback) {

        // computed vars
        deltaX = deltaY = 0f;

        this.view = view;
        this.dismissible = dismissible;
        this.callback = callback;
    }


    @Override
    public boolean onTouch(View targetView, MotionEvent event) {
        // Secondary-pointer actions carry index bits and match no case, so they only return
        // consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (view == null) {
                    view = targetView;
                }

                tracking = true;

                // initial down position
                downX = event.getRawX();
                // Raw screen coordinates stay fixed while the view moves under the finger, unlike
                // getX and getY, which are relative to the view.
                downY = event.getRawY();

                // initial view position
                startX = view.getX();

                // startX, read just above, anchors every later animateSwipe call, which places the
                // view at startX plus an offset.
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE: {
                // Releasing ends tracking; deltaX still holds the last move's offset, and that
                // offset decides the outcome.
                tracking = false;
                consumed = false;
                // on release, if X axis movement exceeds 150px, animate to side of screen and remove item
                if (dismissible && Math.abs(deltaX) > 150) {
                    // Example: on a 300px-wide view, deltaX = 200 animates to startX + 300 over
                    // 100 ms while fading, and deltaX = -200 goes to startX - 300; 150 or less
                    // either way snaps back.
                    animateSwipe(deltaX > 0 ? view.getWidth() : -view.getWidth(), 100, true, new SwipeDismissAnimator(this));
                } else {
                    // Snap back to startX with no listener, so the end of this animation dismisses
                    // nothing.
                    animateSwipe(0, 100, false, null);
                }
                break;
            }
            // A cancelled gesture, such as one a scrolling parent takes over, snaps the view back.
            case MotionEvent.ACTION_CANCEL: {
                tracking = false;
                consumed = false;
                animateSwipe(0, 100, false, null);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Moves after a release or cancel are ignored until the next ACTION_DOWN.
                if (!tracking)
                    return consumed;

                // Offsets are measured from the down point, not from the previous move, so each
                // move places the view at an absolute offset.
                deltaX = event.getRawX() - downX;
                deltaY = event.getRawY() - downY;

                // constrain scrolling
                if (Math.abs(deltaY) > 0f && Math.abs(deltaY) > Math.abs(deltaX)) {
                    // Mostly vertical movement, such as deltaX 10 with deltaY 30, leaves the view
                    // in place and is not reported as handled here.
                    return consumed;
                } else if (!(Math.abs(deltaX) > 0f)) {
                    // Movement with no horizontal part, such as deltaX = 0, also leaves the view
                    // where it is.
                    return consumed;
                }

                // animate view to the new position
                animateSwipe(deltaX, 0, false, null);
                // The zero-duration call above makes the view jump to follow the finger, and the
                // move is then reported as handled.
                consumed = true;
                return consumed;
            }
        }

        return consumed;
    }

    /**
     * Animates the view's x to startX + posX over millis ms, fades alpha to 0 when dismiss is
     * true, and sets listener, where null replaces any earlier one. Example: startX 40 and posX
     * -300 end at x = -260.
     */
    public final void animateSwipe(float posX, int millis, boolean dismiss, SwipeAnimatorListener listener) {
        float finalPos = startX + posX;

        ViewPropertyAnimator animator = view.animate()
                .x(finalPos)
                .setDuration(millis)
                .setListener(listener);

        if (dismiss) {
            animator.alpha(0);
        }

        animator.start();
    }


    /**
     * Has no methods of its own; SwipeAnimatorListener casts it to SwipeDismissHost to reach the
     * view to dismiss.
     */
    public interface DismissCallback {
    }


    /**
     * An inner class, so it can read the enclosing listener's callback field; its constructor
     * argument is ignored.
     */
    public abstract class SwipeAnimatorListener implements Animator.AnimatorListener {
        public SwipeAnimatorListener(SwipeDismissAnimator animator) {
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // onTouch attaches a listener only for a dismissing release, so this runs after a
            // slide-off; a null callback skips the dismiss.
            if (callback != null) {
                SwipeUtils.dismiss(((SwipeDismissHost) callback).view);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

}
