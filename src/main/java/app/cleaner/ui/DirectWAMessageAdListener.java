/*
 * Ad listener for the direct WhatsApp message screen whose four callbacks all do nothing. Its
 * constructor keeps no reference to the activity, so ad events on that screen cause no action
 * here.
 */
package app.cleaner.ui;

import com.velrania.activity.DirectWAMessageActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class DirectWAMessageAdListener implements AdListener {
    public DirectWAMessageAdListener(DirectWAMessageActivity activity) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
