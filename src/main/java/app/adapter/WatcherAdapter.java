/*
 * Lists WatchedKey entries as cards that show each key. A card is light red when its status is "0"
 * and white otherwise. Each bind gives the row's image a WatcherMenuListener built from this
 * adapter, the position and the holder. WatcherHost declares updateWatcherStatus(status, key) for
 * receiving status changes; this adapter stores the host but never calls it itself.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import chat.recovery.deleted.messages.status.saver.R;

import app.data.WatchedKey;

import java.util.List;

/**
 * Rows of watched keys; tapping a row's image opens WatcherMenuListener's status menu.
 */
public class WatcherAdapter extends RecyclerView.Adapter {

    /**
     * Not final, and may be null; getItemCount then reports 0 rows.
     */
    public List<WatchedKey> items;
    public Context context;
    public WatcherHost host;

    public WatcherAdapter(Context context, List<WatchedKey> items, WatcherHost host) {
        this.items = items;
        this.context = context;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_watcher_item, viewGroup, false);
        return new WatcherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WatcherViewHolder viewHolder = (WatcherViewHolder) holder;
        viewHolder.textView.setText(items.get(position).key);
        // Status "0" is drawn with the light_red card background; other rows get the normal white
        // back, since holders are recycled.
        if (items.get(position).status.equals("0")) {
            // The color is resolved from resources on every bind; light_red comes from the app's
            // resources and white from the platform's.
            viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.light_red));
        } else {
            viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(android.R.color.white));
        }

        // The holder is passed along with the position so the listener can reach this row's views
        // directly.
        viewHolder.imageView.setOnClickListener(new WatcherMenuListener(this, position, viewHolder));
    }


    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;

    }

    public interface WatcherHost {
        void updateWatcherStatus(String status, String key);
    }

    /**
     * Being static, the holder holds no reference to the adapter, so all click wiring is done from
     * onBindViewHolder instead of here.
     */
    public static class WatcherViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;
        public CardView cardView;


        public WatcherViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            // The generic findViewById infers CardView from the field type, so no cast is written.
            cardView = itemView.findViewById(R.id.lay_out);


        }
    }
}
