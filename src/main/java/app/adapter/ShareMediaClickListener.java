/*
 * Shares a downloaded status file through MediaFileOpener when its share control is tapped,
 * flagging it as video or image by its type.
 */
package app.adapter;

import android.view.View;

import app.files.share.MediaFileOpener;

public class ShareMediaClickListener implements View.OnClickListener {

    public final int position;
    public final DownloadedStatusAdapter adapter;

    public ShareMediaClickListener(DownloadedStatusAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 'v' marks a video, 'i' an image
        if (adapter.files.get(position).type.equalsIgnoreCase("VIDEO")) {
            MediaFileOpener.shareFile(adapter.files.get(position).file, adapter.context, 'v');
        } else {
            MediaFileOpener.shareFile(adapter.files.get(position).file, adapter.context, 'i');

        }
    }
}
