/*
 * Draws the theme's listDivider drawable after each child of a RecyclerView and reserves room for
 * it through item offsets. A vertical list gets a line under each row, inset from the left by the
 * given size; a horizontal list gets a line to the right of each item, inset from top and bottom
 * by it. The inset is kept in dp and turned into pixels on each draw.
 */
package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * A one-entry attribute set, so the drawable is read back at index 0.
     */
    public static final int[] DIVIDER_ATTRS = new int[]{android.R.attr.listDivider};
    public final Context context;
    public final Drawable divider;
    /**
     * Held in dp, not pixels; dpToPx converts it each time onDraw runs.
     */
    public final int dividerSize;
    public int orientation;

    public DividerItemDecoration(Context context, int orientation, int dividerSizeDp) {
        this.context = context;
        this.dividerSize = dividerSizeDp;

        final TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        // Only the two LinearLayoutManager orientations are accepted; any other value fails at
        // construction.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();

                // The line starts past the child's bottom margin, in the gap getItemOffsets
                // reserved, and is as tall as the drawable's intrinsic height.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                // Only the left edge is inset: for a size of 16 dp at density 2 the line starts 32
                // px right of the left padding.
                divider.setBounds(left + dpToPx(dividerSize), top, right, bottom);
                divider.draw(c);
            }

        } else {

            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();

                // Mirrors the vertical case: the line sits past the right margin and is as wide as
                // the drawable's intrinsic width.
                int left = child.getRight() + params.rightMargin;
                int right = left + divider.getIntrinsicWidth();

                divider.setBounds(left, top + dpToPx(dividerSize), right, bottom - dpToPx(dividerSize));
                divider.draw(c);
            }

        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Space is added only below each item, matching where onDraw paints the line.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);

        }
    }

    /**
     * Scales dp by display density and rounds, so 10 dp at density 1.5 gives 15 px.
     */
    public final int dpToPx(int dp) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

}
