/*
 * Shows the options popup for one watched entry, anchored on its holder's image, and turns a menu
 * choice into a status code sent with the entry's key to the adapter's host. Which menu appears,
 * and so which codes can be sent, depends on the entry's status at the time of the tap.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import chat.recovery.deleted.messages.status.saver.R;

/**
 * Opens the per-watcher popup menu; which menu is shown depends on the item's status string.
 */
public class WatcherMenuListener implements View.OnClickListener {
    /**
     * Supplies context, items and the host that receives status codes.
     */
    public final WatcherAdapter adapter;
    /**
     * Bind-time index; it is read again when the menu is built and when an item is picked.
     */
    public final int position;
    /**
     * Kept only so the popup can anchor on the holder's image view.
     */
    public final WatcherAdapter.WatcherViewHolder holder;

    public WatcherMenuListener(WatcherAdapter adapter, int position, WatcherAdapter.WatcherViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu;
        // Status "1" offers off and delete, "0" offers on and delete; any other status shows no
        // menu.
        if (adapter.items.get(position).status.equals("1")) {
            popupMenu = new PopupMenu(adapter.context, holder.imageView);
            popupMenu.inflate(R.menu.options_menu);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @SuppressLint("NonConstantResourceId")
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        // Codes sent with the item's key: off sends "1", delete "2", on "3".
                        case R.id.off:
                            // The key is read when the item is picked, so it comes from whichever
                            // entry sits at position at that moment.
                            adapter.host.updateWatcherStatus("1", adapter.items.get(position).key);
                            return true;
                        case R.id.delete:
                            adapter.host.updateWatcherStatus("2", adapter.items.get(position).key);
                            return true;
                    }
                    // Unhandled items return false so they stay unconsumed.
                    return false;
                }
            });
            popupMenu.show();
        } else if (adapter.items.get(position).status.equals("0")) {
            // An entry that is off gets the enable menu, which swaps off for on; delete sends the
            // same code "2" in both menus.
            popupMenu = new PopupMenu(adapter.context, holder.imageView);
            popupMenu.inflate(R.menu.options_menu_enable);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @SuppressLint("NonConstantResourceId")
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.on:
                            // Sending "3" for an entry whose status is "0" asks the host to turn
                            // it on.
                            adapter.host.updateWatcherStatus("3", adapter.items.get(position).key);
                            return true;
                        case R.id.delete:
                            adapter.host.updateWatcherStatus("2", adapter.items.get(position).key);
                            return true;
                    }
                    return false;
                }
            });
            popupMenu.show();
        }
    }

}
