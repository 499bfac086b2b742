/*
 * Saves the media notification switch into the settings activity's PrefsStore under
 * "media_notification", writing "1" when checked and "0" when unchecked.
 */
package app.cleaner.ui;

import android.widget.CompoundButton;

import com.velrania.activity.SettingActivity;

import app.media.PrefsStore;

public class MediaNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public MediaNotificationSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsStore prefs = activity.prefs;
        if (isChecked) {
            prefs.editor.putString("media_notification", "1");
        } else {
            prefs.editor.putString("media_notification", "0");
        }
        // The commit follows every change, so the switch value is saved as soon as it is toggled.
        prefs.editor.commit();
    }
}
