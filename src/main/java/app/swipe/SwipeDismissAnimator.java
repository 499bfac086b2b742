/*
 * Listener for a dismissing swipe animation; it ties SwipeAnimatorListener to its owning touch
 * listener, whose end callback dismisses the host view.
 */
package app.swipe;

public class SwipeDismissAnimator extends SwipeDismissTouchListener.SwipeAnimatorListener {
    public final SwipeDismissTouchListener owner;

    public SwipeDismissAnimator(SwipeDismissTouchListener owner) {
        // SwipeAnimatorListener is an inner class, so the super call must name the owner instance.
        owner.super(null);
        this.owner = owner;
    }
}
