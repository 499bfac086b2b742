/*
 * Asks the user to grant notification-listener access and moves on to MainActivity once this app's
 * package appears in the system enabled_notification_listeners setting. The check runs in
 * onCreate, and again in onActivityResult for request code 10, the code the binding class's allow
 * button uses when it opens the listener settings screen. A SetBackgroundRunnable is posted to a
 * main-thread Handler for 1200 ms later. A banner ad is shown only when
 * sharedPrefs.getSavedValue() returns null, with bounded retries in onError.
 */
package com.velrania.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.media.PrefsStore;
import app.cleaner.ui.SetBackgroundRunnable;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.recovery.deleted.messages.status.saver.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class AllowNotificationActivity extends AppCompatActivity implements AdListener {
    @BindView(R.id.image_switcher)
    public ImageView imageSwitcher;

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
        setContentView(R.layout.access_notifications);
        ButterKnife.bind(this);

        sharedPrefs = new PrefsStore(this);

        if (sharedPrefs.getSavedValue() == null) {

            loadBannerAd();
        }

        // The setting holds the enabled listener component names, or null when nothing has been
        // set. contains on the package name matches any entry that includes it.
        String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");


        if (enabledListeners != null && enabledListeners.contains(getPackageName())) {

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // finish does not return from onCreate, so the lines below still run.
            finish();
        }
        Handler handler = new Handler();
        Runnable runnable = new SetBackgroundRunnable(this);
        // The handler's clock is SystemClock.uptimeMillis, so the time is taken from it.
        handler.postAtTime(runnable, SystemClock.uptimeMillis() + 1200L);
        handler.postDelayed(runnable, 1200L);

    }

    /**
     * Removes and destroys any earlier banner before building a new one, so only the newest AdView
     * sits in bannerContainer and is the one onError's ad == adView test can match.
     */
    public final void loadBannerAd() {
        if (adView != null) {
            bannerContainer.removeView(adView);
            adView.destroy();
            adView = null;
        }
        adView = new AdView(this, getResources().getString(R.string.chat_detail_bottom_banner_ads), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.setAdListener(this);
        adView.loadAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 10 is the request code the allow button passes to startActivityForResult. resultCode is
        // not checked, so the setting is read again whatever the settings screen returned.
        if (requestCode == 10) {


            String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");


            if (enabledListeners != null && enabledListeners.contains(getPackageName())) {

                // Three string preferences are written, "0" for chat_notification and "1" for the
                // other two, each put followed by its own commit.
                sharedPrefs.editor.putString("chat_notification", "0");
                sharedPrefs.editor.commit();
                sharedPrefs.editor.putString("deleted_notification", "1");
                sharedPrefs.editor.commit();
                sharedPrefs.editor.putString("media_notification", "1");
                sharedPrefs.editor.commit();
                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivity(mainIntent);
                finish();
            }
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
        // Post-increment means errors at bannerRetries 0, 1 and 2 reload and the fourth stops;
        // errors from another Ad do not count.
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
        if (this.adView != null) {
            this.adView.destroy();
            this.adView = null;
        }
        super.onDestroy();
    }
}
