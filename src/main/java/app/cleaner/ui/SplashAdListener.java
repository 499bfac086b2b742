/*
 * Logs a Facebook Audience Network interstitial's lifecycle under the tag "SplashActivity". When
 * the ad loads, it races the splash timeout: it stops SplashActivity's timer and shows the ad only
 * if SplashTimerTask has not already set timerElapsed.
 */
package app.cleaner.ui;

import android.util.Log;

import com.velrania.activity.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class SplashAdListener implements InterstitialAdListener {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e("SplashActivity", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e("SplashActivity", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e("SplashActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d("SplashActivity", "Interstitial ad is loaded and ready to be displayed!");
        // Cancelling the timer stops SplashTimerTask from firing later and leaving the splash
        // while the ad is up.
        activity.timer.cancel();
        // Both this listener and SplashTimerTask read and set timerElapsed. If the timeout already
        // ran and opened WelcomeActivity, the ad is not shown; otherwise it is shown once and the
        // flag is set.
        if (!activity.timerElapsed) {
            activity.interstitialAd.show();
            activity.timerElapsed = true;
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d("SplashActivity", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d("SplashActivity", "Interstitial ad impression logged!");
    }
}
