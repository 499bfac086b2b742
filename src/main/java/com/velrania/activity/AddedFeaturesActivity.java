/*
 * Shows a menu screen whose options stay hidden behind a progress bar for two seconds, then opens
 * or closes activities when an option is tapped. The binding class sends five of the option clicks
 * into onViewClicked, which picks the action by view id. A banner ad is loaded only when
 * sharedPrefs.getSavedValue() returns null. onError retries it within the bannerRetries limit, and
 * onDestroy destroys the current banner.
 */
package com.velrania.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.media.PrefsStore;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.recovery.deleted.messages.status.saver.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class AddedFeaturesActivity extends AppCompatActivity implements AdListener {

    public AdView adView;
    /**
     * Banner loads retried after an error; they stop at three, so a network that keeps failing is
     * not asked without end.
     */
    public int bannerRetries;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.linear_layout)
    public LinearLayout linearLayout;

    public PrefsStore sharedPrefs;
    @BindView(R.id.banner_container)
    public LinearLayout bannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.added_features_activity);
        ButterKnife.bind(this);
        // GONE rather than INVISIBLE, so the hidden options take no layout space while the
        // progress bar shows.
        linearLayout.setVisibility(View.GONE);

        sharedPrefs = new PrefsStore(this);

        if (sharedPrefs.getSavedValue() == null) {

            loadBannerAd();
        }
        // Handler() uses the looper of the thread running onCreate, the main thread. After 2000 ms
        // the progress bar turns INVISIBLE, which keeps its space, and the options turn VISIBLE.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                progressBar.setVisibility(View.INVISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    /**
     * Takes any previous banner out of bannerContainer and destroys it before building a new one;
     * each call adds the new AdView to bannerContainer.
     */
    public final void loadBannerAd() {
        if (adView != null) {
            bannerContainer.removeView(adView);
            adView.destroy();
            adView = null;
        }
        adView = new AdView(this, getResources().getString(R.string.added_new_feature_activity_top), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.setAdListener(this);
        adView.loadAd();
    }


    @OnClick({R.id.quick_reply, R.id.blank_message, R.id.msg_unsaved_number,
            R.id.arrow, R.id.search_user,R.id.menu_button})
    public void onViewClicked(View view) {
        Intent intent;
        // The action follows the clicked id: arrow finishes; msg_unsaved_number and search_user
        // both open DirectMessageActivity; quick_reply opens AddQuickResponseActivity;
        // blank_message opens EmptyMessageActivity. An id with no case, such as R.id.menu_button,
        // does nothing here.
        switch (view.getId()) {
            case R.id.arrow:
                finish();
                break;
            case R.id.msg_unsaved_number:
                intent = new Intent(this, DirectMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.quick_reply:
                intent = new Intent(this, AddQuickResponseActivity.class);
                startActivity(intent);
                break;
            case R.id.blank_message:
                intent = new Intent(this, EmptyMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.search_user:
                intent = new Intent(this, DirectMessageActivity.class);
                startActivity(intent);
                break;


        }
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Errors from any other Ad leave the counter alone. Post-increment means errors at
        // bannerRetries 0, 1 and 2 reload and the fourth error stops, and the count still rises
        // when the prefs check fails.
        if ((ad == adView) && (bannerRetries++ < 3) && (sharedPrefs.getSavedValue() == null)) {

            loadBannerAd();
        }


    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "onLoggingImpression");
    }

    @Override
    public void onDestroy() {
        // The current banner is destroyed and forgotten before super.onDestroy tears the activity
        // down.
        if (this.adView != null) {
            this.adView.destroy();
            this.adView = null;
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
