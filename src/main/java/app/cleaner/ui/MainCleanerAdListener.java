/*
 * Logs each lifecycle event of a Facebook Audience Network interstitial under the main cleaner
 * activity's tag. Display, dismissal and load failure log at error level; load, click and
 * impression log at debug. No callback shows, dismisses or reloads the ad, so displaying it is
 * handled outside this listener.
 */
package app.cleaner.ui;

import android.util.Log;

import com.velrania.activity.MainCleanerActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class MainCleanerAdListener implements InterstitialAdListener {

    /**
     * Held only for its tag field, which every log call reads.
     */
    public final MainCleanerActivity activity;

    public MainCleanerAdListener(MainCleanerActivity activity) {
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

    /**
     * Loading does not trigger display here; the ad stays unshown unless other code calls show().
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d(activity.tag, "Interstitial ad is loaded and ready to be displayed!");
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
