/*
 * An ad listener whose callbacks all do nothing, so events passed to it cause no reaction; the
 * activity given to the constructor is not kept.
 */
package app.cleaner.ui;

import com.velrania.activity.MainCleanerActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class EmptyAdListener implements AdListener {
    public EmptyAdListener(MainCleanerActivity activity) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
