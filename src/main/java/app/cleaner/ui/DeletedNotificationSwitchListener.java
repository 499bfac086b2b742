/*
 * Saves the deleted-message notification switch into the settings activity's PrefsStore under
 * "deleted_notification", writing "1" when checked and "0" when not.
 */
package app.cleaner.ui;

import android.widget.CompoundButton;

import com.velrania.activity.SettingActivity;

import app.media.PrefsStore;

public class DeletedNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public DeletedNotificationSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsStore prefs = activity.prefs;
        if (isChecked) {
            prefs.editor.putString("deleted_notification", "1");
        } else {
            prefs.editor.putString("deleted_notification", "0");
        }
        // Committing on each change saves the switch state immediately, one value per toggle.
        prefs.editor.commit();
    }
}
