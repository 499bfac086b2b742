package app.cleaner.ui;

import android.view.View;

import com.velrania.activity.MainActivity;

import b.b.c.d_2;

public class MainAdDismissListener implements View.OnClickListener {
    public final MainActivity activity;
    public final d_2 dialog;

    public MainAdDismissListener(MainActivity activity, d_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any non-null state from adStateHolder, or an ad that is not loaded, skips the ad. The
        // dialog closes in every case.
        if (activity.adStateHolder.getState() == null && activity.dialogAd != null && activity.dialogAd.isAdLoaded()) {
            activity.dialogAd.show();
        }
        dialog.dismiss();
    }
}
