// Stand-in for the ShimmerRecyclerView widget: a RecyclerView that shows a few plain grey
// placeholder rows from showShimmerAdapter() until hideShimmerAdapter() or a real adapter is set.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {

    private Adapter placeholderAdapter;
    private Adapter actualAdapter;

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Remembers the current adapter and shows the placeholder rows instead. */
    public void showShimmerAdapter() {
        if (placeholderAdapter != null && getAdapter() == placeholderAdapter) {
            return;
        }
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        actualAdapter = getAdapter();
        placeholderAdapter = new PlaceholderAdapter();
        setAdapter(placeholderAdapter);
    }

    /** Puts the remembered adapter back, unless another adapter was set after showShimmerAdapter(). */
    public void hideShimmerAdapter() {
        if (placeholderAdapter != null && getAdapter() == placeholderAdapter) {
            setAdapter(actualAdapter);
        }
        placeholderAdapter = null;
        actualAdapter = null;
    }

    private static class PlaceholderAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            View row = new View(parent.getContext());
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (64 * density));
            params.setMargins((int) (8 * density), (int) (8 * density), (int) (8 * density), 0);
            row.setLayoutParams(params);
            // Each row is a static grey block with no shimmer animation, unlike the library, which
            // animates a shine across its placeholder layout.
            row.setBackgroundColor(Color.LTGRAY);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 5;
        }
    }
}
