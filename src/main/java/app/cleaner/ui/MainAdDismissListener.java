package app.cleaner.ui;

import android.view.View;

import com.velrania.activity.MainActivity;

import androidx.appcompat.app.AlertDialog;

public class MainAdDismissListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public MainAdDismissListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any non-null saved value from prefs, or an ad that is not loaded, skips the ad. The
        // dialog closes in every case.
        if (activity.prefs.getSavedValue() == null && activity.dialogAd != null && activity.dialogAd.isAdLoaded()) {
            activity.dialogAd.show();
        }
        dialog.dismiss();
    }
}
