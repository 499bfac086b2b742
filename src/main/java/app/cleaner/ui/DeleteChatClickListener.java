/*
 * Starts the background delete-all task and closes the dialog at once; the dialog does not wait
 * for the delete, which ends later with its own toast.
 */
package app.cleaner.ui;

import android.view.View;

import com.velrania.activity.MainActivity;

import androidx.appcompat.app.AlertDialog;

public class DeleteChatClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final AlertDialog dialog;

    public DeleteChatClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new DeleteAllChatsTask(activity).execute();
        dialog.dismiss();
    }
}
