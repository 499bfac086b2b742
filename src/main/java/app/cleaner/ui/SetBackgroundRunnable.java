/*
 * Resets the activity's image switcher: it clears the old background and image, then sets
 * R.drawable.image1 as the background.
 */
package app.cleaner.ui;

import chat.recovery.deleted.messages.status.saver.R;

import com.velrania.activity.AllowNotificationActivity;

public class SetBackgroundRunnable implements Runnable {
    public final AllowNotificationActivity activity;

    public SetBackgroundRunnable(AllowNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imageSwitcher.setBackground(null);
        activity.imageSwitcher.setImageResource(0);
        // getDrawable(int) on a Context requires API 21 or higher.
        activity.imageSwitcher.setBackground(activity.getDrawable(R.drawable.image1));
    }
}
