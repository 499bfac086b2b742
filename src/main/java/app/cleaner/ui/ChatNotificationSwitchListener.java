/*
 * Saves the chat notification switch into the settings activity's PrefsStore under
 * "chat_notification", as the string "1" when checked and "0" when unchecked.
 */
package app.cleaner.ui;

import android.widget.CompoundButton;

import com.velrania.activity.SettingActivity;

import app.media.PrefsStore;

public class ChatNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public ChatNotificationSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsStore prefs = activity.prefs;
        if (isChecked) {
            prefs.editor.putString("chat_notification", "1");
        } else {
            prefs.editor.putString("chat_notification", "0");
        }
        // The edit is committed right after each toggle, so every flip of the switch is saved on
        // its own rather than batched.
        prefs.editor.commit();
    }
}
