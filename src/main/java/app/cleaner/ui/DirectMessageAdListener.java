/*
 * Logs each lifecycle event of a Facebook Audience Network interstitial under the fixed tag
 * "DirectMessageActivity". The activity given to the constructor is not kept, so no callback
 * touches the screen. Display, dismissal and failure log at error level; load, click and
 * impression log at debug. None of them shows or reloads the ad.
 */
package app.cleaner.ui;

import android.util.Log;

import com.velrania.activity.DirectMessageActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class DirectMessageAdListener implements InterstitialAdListener {

    /**
     * Nothing is stored, which is why the log tag is a literal string rather than an activity
     * field.
     */
    public DirectMessageAdListener(DirectMessageActivity activity) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e("DirectMessageActivity", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e("DirectMessageActivity", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e("DirectMessageActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d("DirectMessageActivity", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d("DirectMessageActivity", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d("DirectMessageActivity", "Interstitial ad impression logged!");
    }
}
