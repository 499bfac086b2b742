/*
 * Shows one conversation's messages in a RecyclerView, one row per AppMessage, with the sender
 * title, the trimmed text with tappable web links and phone numbers, and the formatted time. Items
 * are held as a List<Object>, and each item is cast to AppMessage both when bound and when
 * long-pressed, so the list must hold only AppMessage instances. A long press on a row opens an
 * options dialog. The choice made in that dialog goes to a MessageOptionsListener built from this
 * adapter and the row's position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import chat.recovery.deleted.messages.status.saver.R;

import com.velrania.activity.ChatViewActivity;

import app.data.AppMessage;
import app.media.FileUtils;

import java.util.List;

public class ChatHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor takes a ChatViewActivity, so this is an activity context, which the
     * AlertDialog builder and the toast both use.
     */
    public Context context;
    public List<Object> items;

    public ChatHistoryAdapter(ChatViewActivity context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatHistoryViewHolder viewHolder = (ChatHistoryViewHolder) holder;

        // Guards against a null list, matching getItemCount, which reports 0 rows for it.
        if (items != null) {
            AppMessage message = (AppMessage) items.get(position);
            viewHolder.fromView.setText(message.innerTitle);
            viewHolder.chatView.setText(message.text.trim());

            Linkify.addLinks(viewHolder.chatView, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
            // message.time must be a numeric string; Long.parseLong throws NumberFormatException
            // on any other value and the bind fails.
            viewHolder.timeView.setText(
                    FileUtils.formatDate(Long.parseLong(message.time)));
            // isDeleted "1", in any case, draws the text red; other rows get the normal colour back,
            // since holders are recycled.
            if (message.isDeleted.equalsIgnoreCase("1")) {
                viewHolder.chatView.setTextColor(Color.RED);
            } else {
                viewHolder.chatView.setTextColor(Color.BLACK);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_list_detail_item, parent, false);
        return new ChatHistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Builds the options dialog for the message at position; MessageOptionsListener handles the
     * choice by index 0, 1 or 2.
     */
    public static void showOptionsDialog(ChatHistoryAdapter adapter,  int position, String message) {
        // The dialog is built on the adapter's context, so it appears over the screen that owns
        // the list.
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle(message);

        MessageOptionsListener listener = new MessageOptionsListener(adapter, position);

        builder.setItems(R.array.options, listener);
        builder.create().show();
    }

    public class ChatHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView fromView;
        public TextView chatView;
        public TextView timeView;

        public ChatHistoryViewHolder(View itemView) {
            super(itemView);

            fromView = (TextView) itemView.findViewById(R.id.from);
            chatView = (TextView) itemView.findViewById(R.id.chat);
            timeView = (TextView) itemView.findViewById(R.id.time);

            // getAdapterPosition is read when the press happens, not when the holder is created,
            // so a recycled holder acts on the row it currently shows.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (items != null) {
                        // Any failure while fetching the message, such as an index outside the
                        // list, is printed and swallowed so the long press cannot crash the list.
                        try {
                            AppMessage message = (AppMessage) items.get(getAdapterPosition());
                            showOptionsDialog(ChatHistoryAdapter.this, getAdapterPosition(), message.text);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "No Chat Seleted", Toast.LENGTH_SHORT).show();
                    }
                    // Returning false leaves the long press unconsumed, so other handlers on the
                    // view may still react to it.
                    return false;
                }

            });
        }
    }
}
