/*
 * Click handler for the size sort button of DeletedMediaFragment. A click clears any date or name
 * highlight and resets those flags, then highlights the size button. It sorts the shared items
 * list in place by timestamp, descending first and ascending on the next click as sizeDefaultOrder
 * flips. The adapter, when set, is then told the whole data set changed.
 */
package app.chatlist;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PathUtils;

import chat.recovery.deleted.messages.status.saver.R;

import java.util.Collections;

public final class SortBySizeListener implements View.OnClickListener {

    public final DeletedMediaFragment fragment;

    public SortBySizeListener(DeletedMediaFragment deletedMediaFragment) {
        this.fragment = deletedMediaFragment;
    }

    @Override
    public final void onClick(View view) {
        DeletedMediaFragment mediaFragment;
        mediaFragment = this.fragment;
        // Resets the date and name buttons and their flags to true, so switching to this button
        // never leaves another one highlighted.
        if (!mediaFragment.defaultOrder || !mediaFragment.nameDefaultOrder) {
            // Example: after one name click nameDefaultOrder is false, so this block repaints the
            // date and name buttons black on the normal colour before the size sort.
            mediaFragment.defaultOrder = true;
            mediaFragment.nameDefaultOrder = true;
            mediaFragment.dateButton.setTextColor(Color.parseColor("#000000"));
            PathUtils.applyColor(this.fragment, R.color.buttin_normal, this.fragment.dateButton);
            mediaFragment.nameButton.setTextColor(Color.parseColor("#000000"));
            PathUtils.applyColor(this.fragment, R.color.buttin_normal, this.fragment.nameButton);
        }
        mediaFragment = this.fragment;
        // Unlike the name button, the first click here sorts descending by timestamp
        // (sizeDefaultOrder true). The next click sorts ascending.
        if (mediaFragment.sizeDefaultOrder) {
            mediaFragment.sizeDefaultOrder = false;
            mediaFragment.sizeButton.setTextColor(Color.parseColor("#ffffff"));
            PathUtils.applyColor(this.fragment, R.color.colorAccent, this.fragment.sizeButton);
            Collections.sort(this.fragment.items, SizeDescComparator.instance);
            Log.e("State", "Toggled");
            RecyclerView.Adapter adapter;
            if ((adapter = this.fragment.adapter) != null) {
                // Skipped when no adapter is attached yet. The items are still sorted in place.
                adapter.notifyDataSetChanged();
            }
        } else {
            mediaFragment.sizeDefaultOrder = true;
            mediaFragment.sizeButton.setTextColor(Color.parseColor("#ffffff"));
            PathUtils.applyColor(this.fragment, R.color.colorAccent, this.fragment.sizeButton);
            // Reached when sizeDefaultOrder was false, meaning the previous size click sorted
            // descending. The flag goes back to true, so a third click sorts descending again.
            Collections.sort(this.fragment.items, SizeAscComparator.instance);
            Log.e("State", "Disabled");
            RecyclerView.Adapter adapter;
            if ((adapter = this.fragment.adapter) != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
