/*
 * Click handler that opens the system screen for granting notification-listener access and then
 * closes the dialog that offered it.
 */
package app.cleaner.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velrania.activity.SettingActivity;

public class OpenNotificationSettingsListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final AlertDialog dialog;

    public OpenNotificationSettingsListener(SettingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // Request code 10; SettingActivity does not override onActivityResult, so the result is
        // not read.
        activity.startActivityForResult(intent, 10);
        // The dialog is dismissed straight after the settings screen is launched, so it is gone
        // when the user comes back.
        dialog.dismiss();
    }
}
