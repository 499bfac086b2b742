/*
 * Shows recent statuses in a horizontal list and saved ones in a two-column grid. onCreate binds
 * the views, sets up both lists, starts LoadStatusesTask with this activity and calls
 * loadDownloadedStatuses. That method reads BackupScanner.restoredItems in the background and
 * switches between the grid and an empty message on the UI thread. While prefs.getSavedValue()
 * returns null, a banner and an interstitial are loaded. The activity listens to the banner and
 * reloads it after errors, up to three times.
 */
package com.velrania.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import app.adapter.StatusAdapter;
import app.adapter.DownloadedStatusAdapter;
import app.cleaner.ui.LoadStatusesTask;
import app.cleaner.ui.StatusSaverAdListener;
import app.data.ExportedFile;
import app.media.BackupScanner;
import app.media.DividerItemDecoration;
import app.media.PrefsStore;

import java.util.ArrayList;

public class StatusSaverActivity extends AppCompatActivity implements DownloadedStatusAdapter.StatusAdapterHost, StatusAdapter.StatusHost,
  AdListener {

  public final String tag = StatusSaverActivity.class.getSimpleName();

  @BindView(R.id.banner_container)
  public LinearLayout bannerContainer;

  @BindView(R.id.recycler_view)
  public RecyclerView recyclerView;

  @BindView(R.id.downloaded_status_recycler_view)
  public RecyclerView downloadedStatusRecyclerView;

  @BindView(R.id.message_ui_media)
  public RelativeLayout messageUi;

   @BindView(R.id.recenet_updates)
   public TextView recenetUpdates;

   @BindView(R.id.downloaded)
   public TextView downloaded;

  public PrefsStore prefs;

  public ImageView backButton;

  public ArrayList<ExportedFile> statuses=new ArrayList<>();
  public StatusAdapter adapter;

  public ArrayList<ExportedFile> downloadedStatuses=new ArrayList<>();
  public DownloadedStatusAdapter downloadedAdapter;


  public AdView bannerAd;
  /**
   * Banner loads retried after an error; they stop at three, so a network that keeps failing is
   * not asked without end.
   */
  public int bannerRetries;
  public InterstitialAd interstitialAd;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.chat_status_fragment);
    ButterKnife.bind(this, getWindow().getDecorView());

  // The back button has no @BindView field, so it is looked up by hand after binding.
  backButton=(ImageView)findViewById(R.id.back);

    prefs = new PrefsStore(this);

    // Both ads are created only while getSavedValue() returns null.
    if (prefs.getSavedValue() == null) {
      loadBannerAd();

      interstitialAd = new InterstitialAd(this, getResources().getString(R.string.status_fragments_intersitial_ads));
      interstitialAd.setAdListener(new StatusSaverAdListener(this));
      interstitialAd.loadAd();
    }

    // Saved statuses show two per row, while recent ones scroll sideways, with 16 passed as the
    // decoration's spacing argument.
    GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
    downloadedStatusRecyclerView.setLayoutManager(gridLayoutManager);

    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 16));

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    // LoadStatusesTask receives this activity; the saved list is loaded separately by
    // loadDownloadedStatuses right after.
    LoadStatusesTask task=new LoadStatusesTask(this);
    task.execute();

    loadDownloadedStatuses();
  }

  public final void loadBannerAd() {
    // The old banner is taken out of the container and destroyed first, so a reload never leaves
    // two banners.
    if (bannerAd != null) {
      bannerContainer.removeView(bannerAd);
      bannerAd.destroy();
      bannerAd = null;
    }

    String admobTopAppBanner = getResources().getString(R.string.status_top_banner_ads);
    bannerAd = new AdView(this, admobTopAppBanner, AdSize.BANNER_HEIGHT_50);
    bannerContainer.addView(bannerAd);
    bannerAd.setAdListener(this);
    bannerAd.loadAd();
  }

  public final void loadDownloadedStatuses(){
   new AsyncTask<Void, Void, Void>() {

      @Override
      protected Void doInBackground(Void... voids) {
        // The static list is read before any load, and that same reference goes into
        // downloadedStatuses, so the grid shares the list object with BackupScanner instead of
        // using a copy.
        ArrayList<ExportedFile> restoredItems = BackupScanner.restoredItems;
        // The scan runs only when the shared list is empty, so a list that is already filled is
        // reused each time this screen opens.
        if (restoredItems.isEmpty()) {
          BackupScanner.loadRestoredItems();
        }

        downloadedStatuses = restoredItems;

        return null;
      }
      @Override
      protected void onPostExecute(Void aVoid) {
        // A non-empty list shows the label and grid and hides the empty message, and an empty list
        // does the reverse; in the null case both views keep their current state.
        if (downloadedStatuses != null) {
         if (downloadedStatuses.size() > 0) {
            downloaded.setVisibility(View.VISIBLE);
            messageUi.setVisibility(View.GONE);
            downloadedAdapter = new DownloadedStatusAdapter(StatusSaverActivity.this, downloadedStatuses, StatusSaverActivity.this);
            downloadedStatusRecyclerView.setAdapter(downloadedAdapter);
          } else {
            downloaded.setVisibility(View.GONE);
            messageUi.setVisibility(View.VISIBLE);
          }
        }
        super.onPostExecute(aVoid);
      }
    }.execute();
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
    // The check sees 0, 1 and 2, so there are at most three reloads; errors from other ads skip
    // the increment because of the short-circuit.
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
}
