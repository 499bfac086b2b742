package app.chatlist;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Every callback is empty, and the fragment passed in is not kept.
 */
public class BannerAdListener implements AdListener {
    public BannerAdListener(WatcherFragment watcherFragment) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
    }

}
