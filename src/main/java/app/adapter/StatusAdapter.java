/*
 * Binds a list of ExportedFile statuses to cards. Glide loads each file's path as the preview, and
 * the play badge is visible only when the type is "VIDEO", ignoring case. On every bind, both the
 * preview and the button get a new listener that keeps this adapter and the row position. Those
 * listeners read items and context back from the adapter, so these fields are the state the rows
 * share.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import chat.recovery.deleted.messages.status.saver.R;

import com.bumptech.glide.Glide;

import app.data.ExportedFile;

import java.util.ArrayList;

/**
 * Status files in cards, each with a preview, a play badge for videos and a button wired to
 * StatusSaveListener.
 */
public class StatusAdapter
        extends RecyclerView.Adapter {

    public final ArrayList<ExportedFile> items;
    public final Context context;
    public final StatusHost host;

    public StatusAdapter(Context context, ArrayList<ExportedFile> items, StatusHost host) {
        this.context = context;
        this.items = items;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must be a CardView, or this cast throws ClassCastException.
        CardView view =
                (CardView)
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.image_status_item, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder viewHolder = (StatusViewHolder) holder;

        Glide.with(context).load(items.get(position).file.getPath()).into(viewHolder.imageView);
        // Both outcomes set the visibility, so a recycled holder never keeps a stale badge.
        // INVISIBLE keeps the badge's space in the layout; any type other than VIDEO hides it.
        viewHolder.playButton.setVisibility(items.get(position).type.equalsIgnoreCase("VIDEO") ? View.VISIBLE : View.INVISIBLE);

        viewHolder.imageView.setOnClickListener(new StatusItemClickListener(this, position));
        viewHolder.saveButton.setOnClickListener(new StatusSaveListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report 0 rows.
        return !(items == null || items.size() <= 0) ? items.size() : 0;
    }

    /**
     * Declares no methods; the shown code only stores the host.
     */
    public interface StatusHost {

    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final ImageView saveButton;
        public final ImageView playButton;

        public StatusViewHolder(CardView itemView) {
            super(itemView);

            this.imageView = itemView.findViewById(R.id.image_view);
            this.saveButton = itemView.findViewById(R.id.saveORdelete);
            this.playButton = itemView.findViewById(R.id.play_button);

        }
    }

}
