/*
 * Shows storage usage and a list of cleaner categories, with ads only while prefs.getSavedValue()
 * returns null. onCreate finds the views, shows a shimmer placeholder in the list and starts
 * StorageSizeTask with this activity. The static updateStorageInfo reads filesystem totals and
 * posts a StorageBarUpdater to the UI thread, while getFolderSize and countFiles walk folders
 * recursively. The same getSavedValue() check gates the ads in onCreate, onBackPressed and
 * onDestroy.
 */
package com.velrania.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.appcompat.app.AppCompatActivity;

import chat.recovery.deleted.messages.status.saver.R;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.github.lzyzsd.circleprogress.ArcProgress;

import app.adapter.CleanerListAdapter;
import app.cleaner.ui.EmptyAdListener;
import app.cleaner.ui.MainCleanerAdListener;
import app.cleaner.ui.StorageBarUpdater;
import app.cleaner.ui.StorageSizeTask;
import app.data.NotificationItem;
import app.media.PrefsStore;

import java.io.File;
import java.util.ArrayList;

public class MainCleanerActivity extends AppCompatActivity implements CleanerListAdapter.CleanerActivityHost {
  public final String tag = MainCleanerActivity.class.getSimpleName();

  public PrefsStore prefs;

  public ArcProgress progress;
  public TextView usedStorageText;
  public TextView totalStorageText;
  public TextView fileFoundText;
  public ShimmerRecyclerView recyclerView;
  public ImageView backButton;

  public LinearLayout bannerContainer;
  public AdView bannerAd;
  public InterstitialAd interstitialAd;

  public CleanerListAdapter adapter;

  public double usedPercent;
  public double progressValue=0;
  public final Handler handler=new Handler();
  public final ArrayList<NotificationItem> items=new ArrayList<>();
  public final ArrayList<String> taskList=new ArrayList<>();


  @Override
  public void onBackPressed() {
    // If the interstitial is still loading, back closes the screen without showing it.
    if (prefs.getSavedValue() == null) {
      if (interstitialAd != null) {
        if (interstitialAd.isAdLoaded()) {
          interstitialAd.show();
        }
      }
    }

    super.onBackPressed();
  }



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_cleaner_acivity);
    prefs=new PrefsStore(this);

    progress = (ArcProgress) findViewById(R.id.storage);
    usedStorageText = (TextView) findViewById(R.id.used_storage_value_text);
    totalStorageText = (TextView) findViewById(R.id.total_gb);
    fileFoundText=(TextView)findViewById(R.id.file_found);
    backButton=(ImageView)findViewById(R.id.back);

    bannerContainer = (LinearLayout) findViewById(R.id.banner_container);

    recyclerView=(ShimmerRecyclerView)findViewById(R.id.recycler_view); recyclerView.showShimmerAdapter();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(linearLayoutManager);

    // StorageSizeTask receives this activity; the list keeps its shimmer placeholder until an
    // adapter replaces it.
    StorageSizeTask task=new StorageSizeTask(this);
    task.execute();

    // Seven category names are appended in this fixed order.
    taskList.add("image");
    taskList.add("document");
    taskList.add("video");
    taskList.add("audio");
    taskList.add("status");
    taskList.add("wallpaper");
    taskList.add("gif");

    if (prefs.getSavedValue() == null) {
      interstitialAd = new InterstitialAd(this, getResources().getString(R.string.click_back_cleaner_intersitial_ads));
      interstitialAd.setAdListener(new MainCleanerAdListener(this));
      interstitialAd.loadAd();

      // A fresh instance has no banner yet, so this destroy only runs if one already exists.
      if (bannerAd != null) {
        bannerAd.destroy();
        bannerAd = null;
      }
      bannerAd = new AdView(this, getResources().getString(R.string.restart_banner_ads), AdSize.BANNER_HEIGHT_50);
      bannerContainer.addView(bannerAd);
      bannerAd.loadAd();

      bannerAd.setAdListener(new EmptyAdListener(this));
    }

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

  }

  @Override
  public void onDestroy() {
    // Only ads made under the same condition in onCreate are destroyed here; the null checks cover
    // ads that were never created.
    if (prefs.getSavedValue() == null) {
      if (bannerAd != null) {
        bannerAd.destroy();
        bannerAd = null;
      }

      if (interstitialAd != null) {
        interstitialAd.destroy();
        interstitialAd = null;
      }
    }
    super.onDestroy();

  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public static long getFolderSize(File dir) {
    try {
      // listFiles() returns null for a missing path, a plain file or an unreadable folder, so
      // those count as 0; it is called a second time for the loop.
      if (dir.listFiles() == null) return 0;
      long size = 0;
      for (File file : dir.listFiles()) {
        if (file.isFile()) {
          size += file.length();
        } else
          size += getFolderSize(file);
      }
      return size;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Counts files recursively; directories themselves are not counted. A missing or unlistable
   * folder counts as 0.
   */
  public static int countFiles(File dir){
    int sz = 0;
    // Unlike getFolderSize, nothing is caught here, so a failure in any subfolder reaches the
    // caller.
    if (dir.listFiles() == null) return 0;
    for(File x:dir.listFiles()){
      if(x.isDirectory())
        sz+=countFiles(x);
      else
        sz++;
    }
    return sz;
  }

  public static void updateStorageInfo(MainCleanerActivity context){

    try {
      // Two volumes are read, the system root directory and the external storage directory, and
      // their figures are added together.
      StatFs internalStatFs = new StatFs(Environment.getRootDirectory().getAbsolutePath());
      StatFs externalStatFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
      // Sizes in megabytes
      long internalTotal = (internalStatFs.getBlockCountLong() * internalStatFs.getBlockSizeLong()) / (1024 * 1024);
      // Example: 250,000 available blocks of 4,096 bytes are 1,024,000,000 bytes, which integer
      // division by 1,048,576 turns into 976 MB, dropping the remainder.
      long internalFree = (internalStatFs.getAvailableBlocksLong() * internalStatFs.getBlockSizeLong()) / (1024 * 1024);
      long externalTotal = (externalStatFs.getBlockCountLong() * externalStatFs.getBlockSizeLong()) / (1024 * 1024);
      long externalFree = (externalStatFs.getAvailableBlocksLong() * externalStatFs.getBlockSizeLong()) / (1024 * 1024);

      long totalStorage = externalTotal + internalTotal;
      // Example: totals of 3,906 and 1,000 MB with 976 and 200 MB free give 4,906 MB total and
      // 3,730 MB used.
      long totalUsed = totalStorage - (externalFree + internalFree);

      // StorageBarUpdater gets used, total and free megabytes and runs on the UI thread; the two
      // lines after it run at once on the calling thread.
      context.runOnUiThread(new StorageBarUpdater(context, totalUsed, totalStorage, externalFree + internalFree));

      context.progress.setMax(100);
      context.progressValue=0;

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
