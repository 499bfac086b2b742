package app.cleaner.ui;

import android.view.View;

import com.velrania.activity.SettingActivity;

/**
 * Only closes the dialog; the activity argument is not kept.
 */
public class DismissDialogListener implements View.OnClickListener {
    public final b.b.c.d_2 dialog;

    public DismissDialogListener(SettingActivity activity, b.b.c.d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
