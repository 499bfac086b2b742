/*
 * Handles a tap on a downloaded status's delete control: it deletes the file at the stored
 * position, reloads restored items through BackupScanner, has the host StatusSaverActivity reload
 * its downloaded list, then shows a short toast.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import chat.recovery.deleted.messages.status.saver.R;

import com.velrania.activity.StatusSaverActivity;

import app.media.BackupScanner;

public class DeleteMediaClickListener implements View.OnClickListener {

        /**
         * Fixed at construction and used to index adapter.files when tapped.
         */
        public final int position;
        public final DownloadedStatusAdapter adapter;

        public DeleteMediaClickListener(DownloadedStatusAdapter adapter, int position) {
            this.position = position;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {

            adapter.files.get(position).file.delete();
            BackupScanner.loadRestoredItems();
            ((StatusSaverActivity)adapter.host).loadDownloadedStatuses();
            Toast.makeText(adapter.context, adapter.context.getString(R.string.status_saved), Toast.LENGTH_SHORT).show();
        }
    }
