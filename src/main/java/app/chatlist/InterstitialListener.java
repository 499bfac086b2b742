/*
 * Logs each interstitial ad event under the fragment's TAG and shows the ad as soon as it finishes
 * loading. It reads the fragment's interstitialAd field when each callback arrives, so it acts on
 * whatever ad the fragment holds at that moment.
 */
package app.chatlist;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialListener implements InterstitialAdListener {
    /**
     * Fragment whose TAG and interstitialAd field are read on every callback.
     */
    public final WatcherFragment watcher;

    public InterstitialListener(WatcherFragment watcherFragment) {
        watcher = watcherFragment;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e(watcher.TAG, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e(watcher.TAG, "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e(watcher.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(watcher.TAG, "Interstitial ad is loaded and ready to be displayed!");
        // The null check covers the field having been nulled by onDestroy or replaced in
        // onCreateView before this callback arrives; isAdLoaded confirms the ad is ready before
        // show is called.
        if (watcher.interstitialAd != null && watcher.interstitialAd.isAdLoaded()) {
            watcher.interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(watcher.TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d(watcher.TAG, "Interstitial ad impression logged!");
    }
}
