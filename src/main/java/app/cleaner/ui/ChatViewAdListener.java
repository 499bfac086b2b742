/*
 * Logs each lifecycle event of a Facebook Audience Network interstitial under the chat view
 * activity's TAG. It only logs: no callback shows, dismisses or reloads the ad. Display, dismissal
 * and load failure go to the error log level, and load, click and impression go to debug.
 */
package app.cleaner.ui;

import android.util.Log;

import com.velrania.activity.ChatViewActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class ChatViewAdListener implements InterstitialAdListener {

    /**
     * Held only so each callback can read its TAG for the log line.
     */
    public final ChatViewActivity activity;

    public ChatViewAdListener(ChatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e(activity.TAG, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e(activity.TAG, "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e(activity.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    /**
     * Nothing here shows the ad once it has loaded; this callback only records that it is ready.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d(activity.TAG, "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d(activity.TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d(activity.TAG, "Interstitial ad impression logged!");
    }
}
