/*
 * Shows saved statuses as cards. Each bind loads the file into the card image with Glide, shows a
 * play icon for videos, and wires open, share and delete buttons to small listener objects that
 * carry this adapter and the bound position. Those listeners read files, context and host back
 * from the adapter.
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
 * Declared with the raw adapter type, so each bind casts the holder to StatusViewHolder.
 */
public class DownloadedStatusAdapter extends RecyclerView.Adapter {


    public final Context context;
    /**
     * Kept by reference; the position handed to each listener indexes into it when the user
     * clicks.
     */
    public final ArrayList<ExportedFile> files;
    /**
     * The delete listener later casts the host to StatusSaverActivity.
     */
    public final StatusAdapterHost host;

    /**
     * Has no methods; it only marks which objects can be passed as host.
     */
    public interface StatusAdapterHost {

    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView playButton;
        public final ImageView shareButton;
        public final ImageView saveDeleteButton;


        /**
         * All four ids must exist in download_status_item, since findViewById returns null for a
         * missing id and the bind would then fail.
         */
        public StatusViewHolder(CardView itemView) {

            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            shareButton = itemView.findViewById(R.id.sharefilebutton);
            saveDeleteButton = itemView.findViewById(R.id.saveORdelete);
            playButton = itemView.findViewById(R.id.play_button);
        }
    }

    public DownloadedStatusAdapter(Context context, ArrayList<ExportedFile> files, StatusAdapterHost host) {
        this.context = context;
        this.files = files;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of download_status_item must be a CardView, or this cast fails.
        CardView view = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.download_status_item, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Glide loads by file path for images and videos alike. Every bind makes new listener
        // objects, so a reused holder always carries the current position.
        Glide.with(context).load(files.get(position).file.getPath()).into(((StatusViewHolder) holder).imageView);
        // Only VIDEO entries (ignoring case) show the play button.
        if (files.get(position).type.equalsIgnoreCase("VIDEO")) {
            ((StatusViewHolder) holder).playButton.setVisibility(View.VISIBLE);
        } else {
            ((StatusViewHolder) holder).playButton.setVisibility(View.INVISIBLE);

        }
        ((StatusViewHolder) holder).imageView.setOnClickListener(new OpenMediaClickListener(this,position));
        ((StatusViewHolder) holder).shareButton.setOnClickListener(new ShareMediaClickListener(this,position));
        ((StatusViewHolder) holder).saveDeleteButton.setOnClickListener(new DeleteMediaClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter without data shows no rows.
        if (files != null && files.size() > 0) {
            return files.size();
        } else {
            return 0;
        }
    }

}
