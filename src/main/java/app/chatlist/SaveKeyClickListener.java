/*
 * Handles the save button of the add-key dialog. Non-empty input is added as a new key with status
 * "1" to a copy of the fragment's keys, then saved, the list refreshed and the dialog closed;
 * empty input only shows a toast.
 */
package app.chatlist;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.data.WatchedKey;

import java.util.ArrayList;

public class SaveKeyClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final EditText keyInput;
    public final WatcherFragment watcher;

    public SaveKeyClickListener(WatcherFragment watcher, EditText keyInput, Dialog dialog) {
        this.watcher = watcher;
        this.keyInput = keyInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!keyInput.getText().toString().isEmpty()) {
            // A new list is built so that a null messages field still gives a one-item list. Input
            // that is only whitespace counts as non-empty, and the same key can be added twice.
            ArrayList<WatchedKey> watcherKeys = new ArrayList<>();
            if (watcher.messages != null) {
                watcherKeys.addAll(watcher.messages);
            }
            WatchedKey watchedKey = new WatchedKey();
            watchedKey.key = keyInput.getText().toString();
            watchedKey.status = "1";
            watcherKeys.add(watchedKey);
            watcher.saveKeys(watcherKeys);
            watcher.refreshList();
            dialog.dismiss();

        } else {
            Toast.makeText(watcher.getContext(), "Please enter the key", Toast.LENGTH_SHORT).show();
        }

    }
}
