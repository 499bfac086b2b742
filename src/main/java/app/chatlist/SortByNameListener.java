/*
 * Click handler for the name sort button of DeletedMediaFragment. Each click first returns the
 * date and size buttons to black text on the normal colour and resets their flags. It then
 * highlights the name button with white text on the accent colour and sorts the fragment's items
 * in place, alternating ascending and descending packageName order through nameDefaultOrder. The
 * items list is the one the adapter shows, so the adapter is told the whole data set changed.
 */
package app.chatlist;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PathUtils;

import chat.recovery.deleted.messages.status.saver.R;

import java.util.Collections;

public final class SortByNameListener implements View.OnClickListener {

    public final DeletedMediaFragment fragment;

    public SortByNameListener(DeletedMediaFragment deletedMediaFragment) {
        this.fragment = deletedMediaFragment;
    }

    @Override
    public final void onClick(View view) {
        DeletedMediaFragment mediaFragment;
        mediaFragment = this.fragment;
        // Each of the three sort buttons has a flag: defaultOrder for date, sizeDefaultOrder for
        // size, nameDefaultOrder for name. Resetting the other two flags to true means their next
        // click starts from their first order again.
        if (!mediaFragment.defaultOrder || !mediaFragment.sizeDefaultOrder) {
            // Reached only when the date or size flag is false. Example: after one size click
            // sizeDefaultOrder is false, so a name click repaints both other buttons and sets both
            // flags back to true.
            mediaFragment.defaultOrder = true;
            mediaFragment.sizeDefaultOrder = true;
            mediaFragment.dateButton.setTextColor(Color.parseColor("#000000"));
            PathUtils.applyColor(this.fragment, R.color.buttin_normal, this.fragment.dateButton);
            mediaFragment.sizeButton.setTextColor(Color.parseColor("#000000"));
            PathUtils.applyColor(this.fragment, R.color.buttin_normal, this.fragment.sizeButton);
        }

        mediaFragment = this.fragment;
        // When nameDefaultOrder is true, the list sorts ascending by packageName and the flag flips,
        // so the next click sorts descending.
        if (mediaFragment.nameDefaultOrder) {
            mediaFragment.nameDefaultOrder = false;
            // Both branches give the name button the same highlight; only the comparator and the
            // new flag value differ.
            mediaFragment.nameButton.setTextColor(Color.parseColor("#ffffff"));
            PathUtils.applyColor(this.fragment, R.color.colorAccent, this.fragment.nameButton);
            Collections.sort(this.fragment.items, NameAscComparator.instance);
            Log.e("State", "Toggled");
            RecyclerView.Adapter adapter;
            if ((adapter = this.fragment.adapter) != null) {
                // This is skipped when no adapter is set yet. The items list is still re-sorted.
                adapter.notifyDataSetChanged();
            }
        } else {
            mediaFragment.nameDefaultOrder = true;
            mediaFragment.nameButton.setTextColor(Color.parseColor("#ffffff"));
            PathUtils.applyColor(this.fragment, R.color.colorAccent, this.fragment.nameButton);
            Collections.sort(this.fragment.items, NameDescComparator.instance);
            Log.e("State", "Disabled");
            RecyclerView.Adapter adapter;
            if ((adapter = this.fragment.adapter) != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
