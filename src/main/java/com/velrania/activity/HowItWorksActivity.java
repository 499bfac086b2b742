/*
 * Lays out the tutorial page. When PrefsStore has no saved value, it creates an interstitial with
 * HowItWorksAdListener and starts loading it. Back shows the ad only once it has loaded, then
 * leaves as usual, and onDestroy releases the ad.
 */
package com.velrania.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import chat.recovery.deleted.messages.status.saver.R;

import com.facebook.ads.InterstitialAd;

import app.cleaner.ui.HowItWorksAdListener;
import app.media.PrefsStore;

/**
 * Shows the how-it-works page. An interstitial is loaded only while no value is saved, and is shown
 * on back once loaded.
 */
public class HowItWorksActivity extends AppCompatActivity {
    public final String tag = HowItWorksActivity.class.getSimpleName();

    public InterstitialAd interstitialAd;
    public PrefsStore adHelper;

    @Override
    public void onBackPressed() {
        // interstitialAd stays null when a value was saved. This check covers that case as well as
        // an ad that is still loading.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_tutorial);

        adHelper = new PrefsStore(this);
        if (adHelper.getSavedValue() == null) {
            interstitialAd = new InterstitialAd(this, getResources().getString(R.string.how_it_works_intersitial_ads));
            interstitialAd.setAdListener(new HowItWorksAdListener(this));
            interstitialAd.loadAd();
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }
}
