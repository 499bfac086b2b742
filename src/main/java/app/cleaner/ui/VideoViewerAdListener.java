/*
 * Logs the video viewer's interstitial ad events under the activity's tag and changes nothing
 * else. Display, dismissal and failure to load are logged at error level, while load, click and
 * impression are logged at debug level.
 */
package app.cleaner.ui;

import android.util.Log;

import com.velrania.activity.VideoViewerActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class VideoViewerAdListener implements InterstitialAdListener {

    /**
     * Kept only so that its tag can label the log output.
     */
    public final VideoViewerActivity activity;

    public VideoViewerAdListener(VideoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(activity.tag, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e(activity.tag, "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(activity.tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(activity.tag, "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(activity.tag, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(activity.tag, "Interstitial ad impression logged!");
    }
}
