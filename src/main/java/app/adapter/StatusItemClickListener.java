/*
 * Each listener is created per bind with a fixed position. At click time it reads that item's file
 * path and type from the adapter and passes them as the "path" and "type" extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.velrania.activity.StatusViewerActivity;
import com.velrania.activity.VideoViewerActivity;

/**
 * Opens a status in the viewer that matches its type, ignoring case: "IMAGE" in
 * StatusViewerActivity, "VIDEO" in VideoViewerActivity.
 */
public class StatusItemClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final int position;

    public StatusItemClickListener(StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The type is read when the click happens, so the item in the list at the stored position
        // at that moment decides which viewer opens.
        if (adapter.items.get(position).type.equalsIgnoreCase("IMAGE")) {
            intent =
                    new Intent(
                            adapter.context, StatusViewerActivity.class);
            // The type is passed exactly as stored, keeping its original case, even though the
            // match above ignored case.
            intent.putExtra("path", adapter.items.get(position).file.getPath());
            intent.putExtra("type", adapter.items.get(position).type);
            adapter.context.startActivity(intent);
        } else if (adapter.items.get(position).type.equalsIgnoreCase("VIDEO")) {
            intent =
                    new Intent(
                            adapter.context, VideoViewerActivity.class);
            intent.putExtra("path", adapter.items.get(position).file.getPath());
            intent.putExtra("type", adapter.items.get(position).type);
            adapter.context.startActivity(intent);
        }
    }
}
