/*
 * Lists chats grouped by title, one row per title, showing the title, the latest message text and
 * time, and a profile picture loaded with Glide. The picture comes from a saved image file, or a
 * default icon when no file exists. titles holds every title and filteredTitles holds the subset
 * shown; ChatParentFilter swaps filteredTitles, and both binding and clicks read positions from
 * it. chatsByTitle maps each title to its messages. A click stores the tapped title's list in
 * FileUtils.cachedItems before starting ChatViewActivity, which is how that screen receives its
 * messages.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import chat.recovery.deleted.messages.status.saver.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velrania.activity.ChatViewActivity;
import com.velrania.fragments.ChatListFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import app.data.AppMessage;
import app.media.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class ChatParentAdapter extends RecyclerView.Adapter implements Filterable {

    public final Context context;
    public final ChatParentHost host;
    /**
     * The full, unfiltered title list, which ChatParentFilter searches.
     */
    public List<String> titles;
    public LinkedHashMap<String, List<AppMessage>> chatsByTitle;
    public List<String> filteredTitles;
    /**
     * Scratch copy that every bind overwrites; it only ever holds the reversed messages of the row
     * bound most recently.
     */
    public List<AppMessage> chats = new ArrayList<>();

    public ChatParentAdapter(Activity context, LinkedHashMap<String, List<AppMessage>> chatsByTitle, List<String> titles, ChatParentHost host) {
        this.context = context;
        this.host = host;
        this.chatsByTitle = chatsByTitle;
        this.titles = titles;
        // Starts as the very same list object as titles, so before any filtering every title is
        // shown.
        this.filteredTitles = titles;
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_parent_list_item, parent, false);
        return new ChatParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatParentViewHolder viewHolder = (ChatParentViewHolder) holder;

        // Positions follow the filtered list, so the title is taken from filteredTitles, not
        // titles. A reversed copy puts the newest message last; the shared list keeps its order.
        this.chats = new ArrayList<>(this.chatsByTitle.get(filteredTitles.get(position)));
        Collections.reverse(this.chats);
        // A title with an empty message list gives lastPos -1, and the bind then sets none of the
        // row's views.
        int lastPos = this.chats.size() - 1;

        if (lastPos >= 0) {
            viewHolder.nameView.setText(filteredTitles.get(position));
            // After the reverse, index lastPos is the first message of the stored list; stored
            // [m3, m2, m1] becomes [m1, m2, m3] and m3 is shown.
            viewHolder.lastMessageView.setText(chats.get(lastPos).text);
            viewHolder.timeView.setText(
                    FileUtils.formatDate(Long.parseLong(chats.get(lastPos).time)));

            // Profile images are looked up as "<title>.jpg" in the hidden
            // .RestoreBackup/profileImages folder of external storage.
            String path = Environment.getExternalStorageDirectory() + "/.RestoreBackup/profileImages";
            File file;
            {
                // "%20" in a title is turned back into a space before the file name is built, so
                // "Team%20A" looks for "Team A.jpg".
                String title = filteredTitles.get(position).replace("%20", " ");
                String filename = title + ".jpg";
                file = new File(path, filename);
            }

            // The URI is logged under the tag "Image Path-->" whether or not the file exists.
            Uri imgURI = Uri.fromFile(file);
            Log.v("Image Path-->", imgURI.toString());

            if (file.exists()) {
                // load the saved profile image from its file URI
                Glide.with(context).asDrawable().load(imgURI).placeholder(R.drawable.profile_icon).apply(new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)).into(viewHolder.profileIcon);
            } else {
                // The default icon is also loaded through Glide, so a recycled holder's earlier
                // image request is replaced rather than left to finish into this row.
                Glide.with(context).load(R.drawable.profile_icon).apply(new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)).into(viewHolder.profileIcon);

            }

        }
    }

    @Override
    public int getItemCount() {
        // The row count follows filteredTitles, the same list onBindViewHolder indexes, so
        // positions always agree with the current filter.
        if (filteredTitles != null) {
            return filteredTitles.size();
        }
        return 0;

    }

    // positions serve as both stable ids and view types
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public Filter getFilter() {
        return new ChatParentFilter(this);
    }

    public interface ChatParentHost {

    }

    public class ChatParentViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView profileIcon;
        public TextView nameView;
        public TextView lastMessageView;
        public TextView timeView;

        public ChatParentViewHolder(View itemView) {
            super(itemView);

            profileIcon = (CircleImageView) itemView.findViewById(R.id.profile_icon);
            nameView = (TextView) itemView.findViewById(R.id.name);
            lastMessageView = (TextView) itemView.findViewById(R.id.chat);
            timeView = (TextView) itemView.findViewById(R.id.time);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // The host is cast to ChatListFragment. A host of another type throws
                        // ClassCastException and a null host throws from requireNonNull; both are
                        // caught below, and the click then does nothing.
                        Objects.requireNonNull((ChatListFragment) host);
                        // The tapped title's message list itself is placed in the static
                        // FileUtils.cachedItems for ChatViewActivity to read; the intent carries
                        // no extras.
                        FileUtils.cachedItems = chatsByTitle.get(filteredTitles.get(getAdapterPosition()));
                        if (FileUtils.cachedItems.size() > 0) {
                            Intent intent = new Intent(context, ChatViewActivity.class);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "No Chat Found In this Title", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
