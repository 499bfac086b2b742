/*
 * Splash timeout run by the activity's Timer. When it fires, it moves to the main thread, stops
 * the timer, marks the timeout as elapsed, opens WelcomeActivity and finishes the splash.
 */
package app.cleaner.ui;

import android.content.Intent;

import com.velrania.activity.SplashActivity;
import com.velrania.activity.WelcomeActivity;

import java.util.TimerTask;

public class SplashTimerTask extends TimerTask {
    public final SplashActivity activity;

    public SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A TimerTask runs on the Timer's own thread, so starting an activity and changing shared
        // state are posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.timer.cancel();
                // Once the flag is set, SplashAdListener no longer shows an interstitial that
                // finishes loading after this point.
                activity.timerElapsed = true;
                activity.startActivity(new Intent(activity, WelcomeActivity.class));
                activity.finish();
            }
        });
    }
}
