/*
 * Shows the splash screen and then opens WelcomeActivity. While prefs.getSavedValue() returns
 * null, an interstitial loads and a SplashTimerTask is scheduled for 5 seconds later; otherwise a
 * Handler opens WelcomeActivity after 1.5 seconds. onResume also moves on once timerElapsed is
 * true. The activity is the c_2.c_3 callback of the c_2 instance built in onCreate, and its b and
 * e callbacks update the prefs store from the flag on the object billing.h returns.
 */
package com.velrania.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.recovery.deleted.messages.status.saver.R;

import com.facebook.ads.InterstitialAd;

import d.c.a.a.a.c_2;
import d.c.a.a.a.g_2;
import app.cleaner.ui.SplashAdListener;
import app.cleaner.ui.SplashTimerTask;
import app.data.AppMessage;
import app.media.FileUtils;
import app.media.PrefsStore;

import java.util.List;
import java.util.Timer;

public class SplashActivity extends AppCompatActivity implements c_2.c_3 {
  @BindView(R.id.text_version)
  public TextView textVersion;

  public PrefsStore prefs;
  public Timer timer;
  public boolean timerElapsed;
  public c_2 billing;

  public InterstitialAd interstitialAd;

  @SuppressLint("SetTextI18n")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash_activity);
    ButterKnife.bind(this, getWindow().getDecorView());
    prefs = new PrefsStore(this);

    billing = new c_2(this, getResources().getString(R.string.license_key), this);
    billing.e();
    billing.j();

    textVersion.setText("version 1.044");

    if (prefs.getSavedValue() == null) {
      interstitialAd = new InterstitialAd(this, getResources().getString(R.string.splash_intersitial_ads));
      interstitialAd.setAdListener(new SplashAdListener(this));
      interstitialAd.loadAd();

      timer = new Timer();
      // The task receives this activity and runs once after 5,000 ms on the Timer's own thread,
      // not the UI thread.
      timer.schedule(new SplashTimerTask(this), 5000L);
    } else {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          Intent nextScreen = new Intent(SplashActivity.this, WelcomeActivity.class);
          startActivity(nextScreen);
          finish();
        }
      }, 1500);


    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Acts only when timerElapsed is already true; the timer is cancelled before WelcomeActivity
    // opens.
    if (timerElapsed) {
      timer.cancel();
      timerElapsed = true;
      Intent intent = new Intent(this, WelcomeActivity.class);

      startActivity(intent);
      finish();
    }
  }

  @Override
  public void b() {

    Log.d("onBillingInitialized", "Initialized");
    billing.j();
    g_2 tx = billing.h(getResources().getString(R.string.product_key));
    if (tx != null) {
      Log.d("onBillingInitialized", "" + tx.f.d_5.i);
      // Only a false flag clears the saved value; a true flag or a null result leaves the prefs
      // store unchanged.
      if (tx.f.d_5.i) {
      } else {
        prefs.saveValue(null);
      }
    }
  }

  @Override
  public void h(String s, g_2 details) {
  }

  @Override
  public void e() {
    g_2 tx = billing.h(getResources().getString(R.string.product_key));
    if (tx != null) {
        if (tx.f.d_5.i) {
          List<AppMessage> cachedItems = FileUtils.cachedItems;
          prefs.editor.putString(null, "paid");
          prefs.editor.commit();
        }
    }
  }



  @Override
  public void k(int i, Throwable throwable) {
    // The throwable may be null, so only its string form is logged.
    Log.d("Restored Error", String.valueOf(throwable));
  }
}
