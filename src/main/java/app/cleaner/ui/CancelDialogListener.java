/*
 * Dialog button handler that cancels the dialog it is attached to; the activity passed in is not
 * stored.
 */
package app.cleaner.ui;

import android.content.DialogInterface;

import com.velrania.activity.AddQuickResponseActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(AddQuickResponseActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
