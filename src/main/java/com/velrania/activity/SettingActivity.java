/*
 * Shows the settings screen: a toolbar with up navigation, three notification checkboxes restored
 * from string preferences, and a list of five entries built by getSetting(). Each checkbox gets
 * its own switch listener once its stored state is applied. While prefs.getSavedValue() returns
 * null, a banner and an interstitial are loaded. The activity itself listens to the banner, so
 * onError can call loadBannerAd again up to three times; onDestroy destroys whichever ads exist.
 */
package com.velrania.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.recovery.deleted.messages.status.saver.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import app.adapter.SettingsAdapter;
import app.cleaner.ui.ChatNotificationSwitchListener;
import app.cleaner.ui.DeletedNotificationSwitchListener;
import app.cleaner.ui.MediaNotificationSwitchListener;
import app.cleaner.ui.SettingAdListener;
import app.data.Config;
import app.media.PrefsStore;

import java.util.ArrayList;

public class SettingActivity extends AppCompatActivity implements AdListener, SettingsAdapter.SettingsCallback {
  public final String tag = SettingActivity.class.getSimpleName();


  @BindView(R.id.recycler_view)
  public RecyclerView recyclerView;

  @BindView(R.id.chat_notification_checkbox)
  public CheckBox chatNotificationCheckbox;

  @BindView(R.id.deleted_notification_checkbox)
  public CheckBox deletedNotificationCheckbox;

  @BindView(R.id.media_notification_checkbox)
  public CheckBox mediaNotificationCheckbox;


  @BindView(R.id.banner_container)
  public LinearLayout bannerContainer;


  public AdView bannerAd;
  /**
   * Banner loads retried after an error; they stop at three, so a network that keeps failing is
   * not asked without end.
   */
  public int bannerRetries;
  public InterstitialAd interstitialAd;



  public PrefsStore prefs;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.setting_activity);
    // ButterKnife fills the @BindView fields from the decor view here, so every use of those
    // fields must come after this call.
    ButterKnife.bind(this, getWindow().getDecorView());

    prefs=new PrefsStore(this);

    Toolbar toolbar=findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // setSupportActionBar just ran, so getSupportActionBar() has a toolbar to return.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    toolbar.setTitle(getString(R.string.action_settings));

    // A missing key leaves the layout's default check state; any stored value other than "1", with
    // case ignored, unchecks the box.
    if (prefs.prefs.getString("chat_notification", null)!=null) {
      chatNotificationCheckbox.setChecked(prefs.prefs.getString("chat_notification", null).equalsIgnoreCase("1"));
    }

    if (prefs.prefs.getString("deleted_notification", null)!=null) {
      deletedNotificationCheckbox.setChecked(prefs.prefs.getString("deleted_notification", null).equalsIgnoreCase("1"));
    }

    if (prefs.prefs.getString("media_notification", null)!=null) {
      mediaNotificationCheckbox.setChecked(prefs.prefs.getString("media_notification", null).equalsIgnoreCase("1"));
    }

    // Listeners are attached only after the stored states are applied, so the setChecked calls
    // above do not fire them.
    chatNotificationCheckbox.setOnCheckedChangeListener(new ChatNotificationSwitchListener(this));
    deletedNotificationCheckbox.setOnCheckedChangeListener(new DeletedNotificationSwitchListener(this));
    mediaNotificationCheckbox.setOnCheckedChangeListener(new MediaNotificationSwitchListener(this));

    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
    recyclerView.setLayoutManager(linearLayoutManager);

    recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));


    // The adapter gets this activity both as its context and as its SettingsCallback, along with
    // the five rows from getSetting().
    recyclerView.setAdapter(new SettingsAdapter(this,getSetting(),this));
    // Both ads are created only while getSavedValue() returns null.
    if (prefs.getSavedValue() == null) {
      loadBannerAd();

      String admobTopAppBanner = getResources().getString(R.string.setting_back_intersitial_ads);
      interstitialAd = new InterstitialAd(this, admobTopAppBanner);
      interstitialAd.setAdListener(new SettingAdListener(this));
      interstitialAd.loadAd();
    }
  }


  /**
   * Takes the current banner out of its container and destroys it before creating and loading a
   * new one.
   */
  public final void loadBannerAd() {
    if (bannerAd != null) {
      bannerContainer.removeView(bannerAd);
      bannerAd.destroy();
      bannerAd = null;
    }

    String admobTopAppBanner = getResources().getString(R.string.settings_banner_ads);
    bannerAd = new AdView(this, admobTopAppBanner, AdSize.BANNER_HEIGHT_50);
    bannerContainer.addView(bannerAd);
    // With this activity as listener, this banner's errors reach onError, which may call this
    // method again.
    bannerAd.setAdListener(this);
    bannerAd.loadAd();
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Up in the toolbar acts like the back key; returning true marks the event handled.
    onBackPressed();

    return true;
  }

  @Override
  public void onDestroy() {
    // Runs without the getSavedValue() check; the null checks skip ads that were never created.
    if (bannerAd != null) {
      bannerAd.destroy();
      bannerAd = null;
    }
    if (interstitialAd != null) {
      interstitialAd.destroy();
      interstitialAd = null;
    }
    super.onDestroy();

  }

  @Override
  public void onAdLoaded(Ad ad) {
  }

  @Override
  public void onError(Ad ad, AdError adError) {
    // The post-increment makes the check see 0, 1 and 2, so there are at most three reloads and
    // the fourth error stops them. The short-circuit leaves the counter unchanged for errors from
    // any other ad.
    if (ad == bannerAd && bannerRetries++ < 3) {
      if (prefs.getSavedValue() == null) {
        loadBannerAd();
      }

    }
  }

  @Override
  public void onAdClicked(Ad ad) {
  }

  @Override
  public void onLoggingImpression(Ad ad) {
    Log.d("TAG", "onLoggingImpression");
  }

  /**
   * Rows appear in list order; each Config pairs a label in key with a drawable resource id in
   * value.
   */
  private ArrayList<Config> getSetting(){
    ArrayList<Config> configArrayList = new ArrayList<>();
    Config config = new Config();
    config.key= "How its Work";
    config.value= R.drawable.how_it_works;
    configArrayList.add(config);

    config = new Config();
    config.key= "Reboot";
    config.value= R.drawable.restart_service;
    configArrayList.add(config);

    config = new Config();
    config.key= "Share";
    config.value= R.drawable.ic_share_black_24dp;
    configArrayList.add(config);

    config = new Config();
    config.key= "Suggestion";
    config.value= R.drawable.ic_rate_review_black_24dp;
    configArrayList.add(config);

    config = new Config();
    config.key= "About";
    config.value= R.drawable.ic_person_pin_black_24dp;
    configArrayList.add(config);

    return configArrayList;
  }
}
