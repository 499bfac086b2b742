/*
 * Hides the chat view activity's progress view when the ad reports any of four outcomes: load,
 * failure, click or impression. Whichever arrives first clears the spinner, and later calls set
 * GONE again with no further effect.
 */
package app.cleaner.ui;

import android.view.View;

import com.velrania.activity.ChatViewActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class ChatViewProgressAdListener implements AdListener {
    /**
     * Every callback dereferences activity.progress, so that view must exist before the ad starts
     * loading.
     */
    public final ChatViewActivity activity;

    public ChatViewProgressAdListener(ChatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad failed to load
        activity.progress.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad is loaded
        activity.progress.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        activity.progress.setVisibility(View.GONE);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        activity.progress.setVisibility(View.GONE);
    }
}
