/*
 * Lists quick responses in a vertical RecyclerView whose loading is handed to
 * LoadQuickResponsesTask, and shows a banner ad below them only when sharedPrefs.getSavedValue()
 * returns null. A failed banner load comes back through onError, which calls loadBannerAd again
 * until bannerRetries runs out. onDestroy destroys whichever banner is current.
 */
package com.velrania.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.QuickReplyAdapter;
import app.media.PrefsStore;
import app.cleaner.ui.LoadQuickResponsesTask;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.recovery.deleted.messages.status.saver.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class AddQuickResponseActivity extends AppCompatActivity implements QuickReplyAdapter.QuickReplyHost, AdListener {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;

    @BindView(R.id.banner_container)
    public LinearLayout bannerContainer;
   public AdView adView;
    /**
     * Banner loads retried after an error; they stop at three, so a network that keeps failing is
     * not asked without end.
     */
    public int bannerRetries;

    public PrefsStore sharedPrefs;


  @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_quick_response_activity);
        ButterKnife.bind(this);
        // RecyclerView lays out no rows without a layout manager; this one is vertical and not
        // reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        new LoadQuickResponsesTask(this).execute(new Void[0]);
      // sharedPrefs has to exist before the check below and before onError reads it; onError can
      // only fire after loadBannerAd has run, which comes after this line.
      sharedPrefs = new PrefsStore(this);
      if(sharedPrefs.getSavedValue()==null) {

        loadBannerAd();
      }


    }

  /**
   * Takes any previous banner out of bannerContainer and destroys it before building a new one, so
   * adView holds at most one live ad; each call adds the new AdView to bannerContainer.
   */
  public final void loadBannerAd() {
    if(adView != null){
      bannerContainer.removeView(adView);
      adView.destroy();
      adView = null;
    }
    adView = new AdView(this, getResources().getString(R.string.quick_message_reply_banner_ads), AdSize.BANNER_HEIGHT_50);
    bannerContainer.addView(adView);
    adView.setAdListener(this);
    adView.loadAd();
  }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


  @Override public void onAdLoaded(Ad ad) {

  }

  @Override public void onAdClicked(Ad ad) {

  }

  @Override public void onError(Ad ad, AdError adError) {
    // Only errors from the current adView count; the short-circuit leaves bannerRetries unchanged
    // for any other Ad. The post-increment compares the old value, so errors seen at 0, 1 and 2
    // reload (three retries) and the fourth error sees 3 and stops. The counter rises even when
    // the prefs check then fails.
    if ((ad == adView) && (bannerRetries++ < 3) && (sharedPrefs.getSavedValue() == null)) {

      loadBannerAd();
    }


  }

  @Override public void onLoggingImpression(Ad ad) {
    Log.d("TAG", "onLoggingImpression");
  }
  /**
   * The banner is destroyed and the field nulled before the activity itself is torn down.
   */
  @Override public void onDestroy() {
    if (this.adView != null) {
      this.adView.destroy();
      this.adView = null;
    }
    super.onDestroy();
  }
}
