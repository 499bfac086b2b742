/*
 * View click handler that dismisses the AlertDialog given at construction; only the dialog is
 * kept, not the activity.
 */
package app.cleaner.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velrania.activity.SettingActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(SettingActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
