/*
 * Shows saved quick-reply texts, one row per QuickMessage, each with its text and a send icon.
 * Each bind gives the send icon a QuickReplyShareListener holding this adapter and the row
 * position. That listener reads the text back from items and shares it through the host.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chat.recovery.deleted.messages.status.saver.R;

import app.data.QuickMessage;

import java.util.List;

public class QuickReplyAdapter extends RecyclerView.Adapter {

    /**
     * Read directly by QuickReplyShareListener at click time; getItemCount calls size() on it, so
     * it must not be null.
     */
    public final List<QuickMessage> items;
    public final Context context;
    public final QuickReplyHost host;

    public QuickReplyAdapter(Context context, List<QuickMessage> items, QuickReplyHost host) {
        this.items = items;
        this.context = context;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        View itemView = LayoutInflater.from(context).inflate(R.layout.quick_reply_item, parent, false);
        return new QuickReplyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuickReplyViewHolder viewHolder = (QuickReplyViewHolder) holder;
        viewHolder.messageView.setText(items.get(position).messageText);
        // A fresh listener is set on every bind, so a recycled holder's send icon carries the
        // position it currently shows.
        viewHolder.sendButton.setOnClickListener(new QuickReplyShareListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class QuickReplyViewHolder extends RecyclerView.ViewHolder {

        public TextView messageView;
        public ImageView sendButton;

        public QuickReplyViewHolder(View itemView) {
            super(itemView);
            messageView = (TextView) itemView.findViewById(R.id.message);
            sendButton = (ImageView) itemView.findViewById(R.id.send);
        }

    }

    /**
     * Declares no methods; the host is only ever used by casting it to an activity in
     * QuickReplyShareListener.
     */
    public interface QuickReplyHost {

    }

}
