/*
 * Exit handler: shows the exit interstitial only when one exists and has loaded, then closes the
 * dialog and finishes the activity, whether or not an ad appeared.
 */
package app.cleaner.ui;

import android.view.View;

import com.velrania.activity.MainActivity;

import androidx.appcompat.app.AlertDialog;

public class MainExitClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public MainExitClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (activity.exitAd != null && activity.exitAd.isAdLoaded()) {
            activity.exitAd.show();
        }
        dialog.dismiss();
        activity.finish();
    }
}
