/*
 * Saves one status file when its button is tapped, then refreshes the saved items and the host
 * activity's download list.
 */
package app.adapter;

import android.view.View;

import com.velrania.activity.StatusSaverActivity;

import app.files.StatusSaver;
import app.media.BackupScanner;

import java.io.IOException;

/**
 * Passes the item's file to StatusSaver.saveStatus, rescans the saved folder, then reloads through
 * the StatusSaverActivity host.
 */
public class StatusSaveListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final int position;

    public StatusSaveListener(StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // position is fixed at bind time. An IOException from saving skips both refresh steps,
            // so the list is reloaded only after a successful save.
            StatusSaver.saveStatus(adapter.items.get(position).file);
            BackupScanner.loadRestoredItems();
            ((StatusSaverActivity) adapter.host).loadDownloadedStatuses();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
