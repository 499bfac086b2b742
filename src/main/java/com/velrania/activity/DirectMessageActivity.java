package com.velrania.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.recovery.deleted.messages.status.saver.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.CountryPickerListener;

import app.cleaner.ui.DirectMessageAdListener;
import app.media.PrefsStore;

/**
 * Opens a chat with a typed number. The activity is its own AdListener so that a banner error can
 * trigger a reload.
 */
public class DirectMessageActivity extends AppCompatActivity implements AdListener {

    @BindView(R.id.country_code)
    public Button countryCode;

    @BindView(R.id.number_edit)
    public EditText numberEdit;

    @BindView(R.id.message_box)
    public EditText messageBox;

    @BindView(R.id.banner_container)
    public LinearLayout bannerContainer;

    public String countryCodeDigits;
    public String message;

    public CountryPicker countryPicker;
    public AdView bannerAdView;
    /**
     * Banner loads retried after an error; they stop at three, so a network that keeps failing is
     * not asked without end.
     */
    public int bannerRetries;
    public InterstitialAd interstitialAd;
    public PrefsStore adHelper;

    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.direct_message_activity);

        ButterKnife.bind(this, getWindow().getDecorView());

        adHelper = new PrefsStore(this);
        // The banner loads at once and the interstitial one second later, each only when no value
        // is saved.
        if (adHelper.getSavedValue() == null) {
            loadBannerAd();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The saved value is read again when the delay ends, so this check sees the value
                // at that moment, not at creation. A screen already destroyed makes no ad, since
                // onDestroy has passed and would not destroy it.
                if (!isDestroyed() && adHelper.getSavedValue() == null) {
                    interstitialAd = new InterstitialAd(DirectMessageActivity.this, getResources().getString(R.string.direct_message_back_intersitial_ads));
                    interstitialAd.setAdListener(new DirectMessageAdListener(DirectMessageActivity.this));
                    interstitialAd.loadAd();
                }
            }
        }, 1000L);

        // This is the default dialing code until the user picks one. The typed number is appended
        // to these digits.
        countryCodeDigits = "1";

        countryPicker = new CountryPicker();
        Bundle bundle = new Bundle();
        bundle.putString("dialogTitle", "Select Country");
        countryPicker.setArguments(bundle);
        countryPicker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code, String dialCode) {
                countryCodeDigits = dialCode.substring(1);
                countryCode.setText(dialCode);
            }
        });
    }

    public final void loadBannerAd() {
        // The previous banner leaves its container and is destroyed before a new one replaces the
        // field.
        if (bannerAdView != null) {
            bannerContainer.removeView(bannerAdView);
            bannerAdView.destroy();
            bannerAdView = null;
        }
        bannerAdView = new AdView(this, getResources().getString(R.string.message_unsaved_number_at_botton_ui), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(bannerAdView);
        bannerAdView.setAdListener(DirectMessageActivity.this);
        bannerAdView.loadAd();
    }

    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only banner errors retry. Each failure builds and loads a new banner at once, three
        // times at most.
        if (ad == bannerAdView && bannerRetries++ < 3) {
            loadBannerAd();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "onLoggingImpression");
    }
}
