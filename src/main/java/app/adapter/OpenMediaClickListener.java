/*
 * Opens a downloaded status in a viewer chosen by its type, images in StatusViewerActivity and
 * videos in VideoViewerActivity, passing the file path and the type string as extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.velrania.activity.StatusViewerActivity;
import com.velrania.activity.VideoViewerActivity;

public class OpenMediaClickListener implements View.OnClickListener {

        /**
         * Index into adapter.files, fixed when the listener is made and read again on each tap.
         */
        public final int position;
        public final DownloadedStatusAdapter adapter;

        public OpenMediaClickListener(DownloadedStatusAdapter adapter, int position) {
            this.position = position;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {

            Intent intent;
            // The type is compared ignoring case. A type other than IMAGE or VIDEO makes the
            // click do nothing.
            if (adapter.files.get(position).type.equalsIgnoreCase("IMAGE")) {
                intent = new Intent(adapter.context, StatusViewerActivity.class);
                intent.putExtra("path", adapter.files.get(position).file.getPath());
                // The type goes out as stored, in its own case, so the viewer receives for example
                // "image" or "IMAGE" exactly as the item holds it.
                intent.putExtra("type", adapter.files.get(position).type);
                adapter.context.startActivity(intent);
            } else if (adapter.files.get(position).type.equalsIgnoreCase("VIDEO")) {
                intent = new Intent(adapter.context, VideoViewerActivity.class);
                intent.putExtra("path", adapter.files.get(position).file.getPath());
                intent.putExtra("type", adapter.files.get(position).type);
                adapter.context.startActivity(intent);
            }
        }
    }
