/*
 * Handles clicks on the date sort button of DeletedMediaFragment. If either the name or the size
 * flag is false, it first sets both back to true and restyles both buttons. It then toggles
 * defaultOrder: from true it sorts items by descending deleteTime, and from false by ascending
 * deleteTime. The date button is highlighted in both cases, and the adapter, if one is set, is
 * told the whole list changed.
 */
package app.chatlist;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PathUtils;

import chat.recovery.deleted.messages.status.saver.R;

import java.util.Collections;

public final class SortByTimeListener implements View.OnClickListener {

    public final DeletedMediaFragment fragment;

    public SortByTimeListener(DeletedMediaFragment deletedMediaFragment) {
        this.fragment = deletedMediaFragment;
    }

    @Override
    public final void onClick(View view) {
        DeletedMediaFragment mediaFragment;
        mediaFragment = this.fragment;
        // A false flag on either of the other buttons resets both, so their buttons are drawn with
        // the normal colour again.
        if (!mediaFragment.nameDefaultOrder || !mediaFragment.sizeDefaultOrder) {
            mediaFragment.nameDefaultOrder = true;
            mediaFragment.sizeDefaultOrder = true;
            mediaFragment.nameButton.setTextColor(Color.parseColor("#000000"));
            PathUtils.applyColor(this.fragment, R.color.buttin_normal, this.fragment.nameButton);
            mediaFragment.sizeButton.setTextColor(Color.parseColor("#000000"));
            PathUtils.applyColor(this.fragment, R.color.buttin_normal, this.fragment.sizeButton);
        }
        mediaFragment = this.fragment;
        // When true, the flag is cleared and items are sorted in descending order, so the next
        // click sees false and sorts ascending. Clicks therefore alternate: items A, C, B become
        // C, B, A and then A, B, C.
        if (mediaFragment.defaultOrder) {
            mediaFragment.defaultOrder = false;
            mediaFragment.dateButton.setTextColor(Color.parseColor("#ffffff"));
            PathUtils.applyColor(this.fragment, R.color.colorAccent, this.fragment.dateButton);
            Collections.sort(this.fragment.items, TimeDescComparator.instance);
            RecyclerView.Adapter adapter;
            // With no adapter set, the notification is skipped, but items is still reordered.
            if ((adapter = this.fragment.adapter) != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            mediaFragment.defaultOrder = true;
            mediaFragment.dateButton.setTextColor(Color.parseColor("#ffffff"));
            PathUtils.applyColor(this.fragment, R.color.colorAccent, this.fragment.dateButton);
            Collections.sort(this.fragment.items, TimeAscComparator.instance);
            Log.e("State", "Disabled");
            RecyclerView.Adapter adapter;
            if ((adapter = this.fragment.adapter) != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
