/*
 * Logs a Facebook Audience Network interstitial's lifecycle under the status saver activity's tag,
 * and shows the activity's interstitial once it finishes loading. Display, dismissal and load
 * failure log at error level; load, click and impression log at debug.
 */
package app.cleaner.ui;

import android.util.Log;

import com.velrania.activity.StatusSaverActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class StatusSaverAdListener implements InterstitialAdListener {

    /**
     * Provides the log tag and the interstitialAd field that is shown on load.
     */
    public final StatusSaverActivity activity;

    public StatusSaverAdListener(StatusSaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e(activity.tag, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e(activity.tag, "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e(activity.tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d(activity.tag, "Interstitial ad is loaded and ready to be displayed!");
        // Show the ad
        if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()) {
            // The show call runs only when the activity's field is non-null and reports itself
            // loaded; the ad argument itself is not used to show.
            activity.interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d(activity.tag, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d(activity.tag, "Interstitial ad impression logged!");
    }
}
