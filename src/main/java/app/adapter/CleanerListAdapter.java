/*
 * Binds a list of NotificationItem entries to RecyclerView rows that show a title, a file count, a
 * total size and an icon. Rows are inflated from one layout and kept in CleanerViewHolder, which
 * looks up its views once. A tap on a row reads that item's path and title plus the host
 * activity's taskList entry at the same position, and starts CleanerTabLayoutActivity with all
 * three as extras.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chat.recovery.deleted.messages.status.saver.R;

import com.velrania.activity.CleanerTabLayoutActivity;
import com.velrania.activity.MainCleanerActivity;

import app.data.NotificationItem;
import app.util.PathUtils;

import java.util.List;

public class CleanerListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so later changes to the list appear only once the adapter is
     * notified.
     */
    public final List<NotificationItem> items;
    /**
     * May be null, in which case row taps do nothing.
     */
    public final CleanerActivityHost listener;

    /**
     * Declares no methods; the tap handler casts the host to MainCleanerActivity to reach taskList
     * and startActivity, so the host must be that activity.
     */
    public interface CleanerActivityHost {

    }

    public CleanerListAdapter(List<NotificationItem> items, Context context, CleanerActivityHost listener) {
        this.items = items;

        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cleaner_list_item_main, parent, false);
        return new CleanerViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CleanerViewHolder cleanerViewHolder = (CleanerViewHolder) holder;
        NotificationItem item = items.get(position);

        cleanerViewHolder.fileName.setText(item.title);
        // Each row shows the file count and the total size, both appended to fixed labels.
        cleanerViewHolder.filesCount.setText(PathUtils.newBuilder("Files: ").append(item.fileCount).toString());
        cleanerViewHolder.size.setText(PathUtils.newBuilder("Total Size: ").append(item.size).toString());
        cleanerViewHolder.image.setImageResource(item.iconRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CleanerViewHolder extends RecyclerView.ViewHolder {
        public TextView fileName, filesCount, size;
        public ImageView image;

        public CleanerViewHolder(View itemView) {
            super(itemView);
            fileName = itemView.findViewById(R.id.file_name);
            filesCount = itemView.findViewById(R.id.files_count);
            size = itemView.findViewById(R.id.size);
            image = itemView.findViewById(R.id.image);

            // Set once per holder; the position is read at tap time, so a recycled holder opens
            // the item it now shows.
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    int position = getAdapterPosition();
                    // A row that is being removed has no position, and nothing to open.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String path = items.get(getAdapterPosition()).path;
                    String title = items.get(getAdapterPosition()).title;
                    MainCleanerActivity activity = (MainCleanerActivity) listener;
                    // Open the tab screen for the chosen cleaner category
                    try {
                        Intent intent = new Intent(activity, CleanerTabLayoutActivity.class);
                        // activity.taskList is indexed with the same position as items, so both
                        // lists must stay in the same order and have the same length.
                        intent.putExtra("category", activity.taskList.get(position));
                        intent.putExtra("pathname", path);
                        intent.putExtra("title", title);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
