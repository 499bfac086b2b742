/*
 * Shows one status image full screen and lets the user share or copy it. onCreate reads the file
 * path and media type from the launching intent's extras and shows the path in a zoomable
 * PhotoView. Share and download clicks both arrive in onViewClicked, wired by the generated
 * binding. While adPrefs.getSavedValue() returns null, the screen also loads a banner and an
 * interstitial. The banner retries through onError, the interstitial is shown on back press, and
 * onDestroy releases both under the same condition.
 */
package com.velrania.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.facebook.ads.InterstitialAd;
import com.github.chrisbanes.photoview.PhotoView;

import app.util.PathUtils;
import app.media.FileUtils;
import app.media.PrefsStore;
import app.cleaner.ui.StatusViewerAdListener;
import app.files.share.MediaFileOpener;

import java.io.File;

public class StatusViewerActivity extends AppCompatActivity implements AdListener {

    /**
     * Both stay null when the intent has no extras or lacks the "path" or "type" key, and
     * onViewClicked checks for that.
     */
    public String filePath, mediaType;
    @BindView(R.id.banner_container)
    public LinearLayout bannerContainer;
    public AdView adView;
    /**
     * Banner loads retried after an error; they stop at three, so a network that keeps failing is
     * not asked without end.
     */
    public int bannerRetries;
    public PrefsStore adPrefs;
    public PhotoView photoView;
    public final String tag = ChatViewActivity.class.getSimpleName();

    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // The interstitial is shown only if it has already finished loading. super.onBackPressed
        // still runs right after, so the screen closes behind the ad either way.
        if (interstitialAd != null && interstitialAd.isAdLoaded())  {
            interstitialAd.show();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call and the fullscreen
        // flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.image_viewer_activity);

        // Binding sets bannerContainer, which loadBannerAd needs, so it must come before the ad
        // setup.
        ButterKnife.bind(this, getWindow().getDecorView());
        adPrefs = new PrefsStore(StatusViewerActivity.this);
        // Ads are set up only while getSavedValue() returns null; onDestroy and onError test the
        // same value.
        if (adPrefs.getSavedValue() == null) {

            interstitialAd = new InterstitialAd(this, getResources().getString(R.string.status_back_intersitial_ads));
            interstitialAd.setAdListener(new StatusViewerAdListener(StatusViewerActivity.this));
            interstitialAd.loadAd();
            loadBannerAd();
        }


        try {
            // getExtras() returns null when the intent carries no extras, which lands in the catch
            // below; a missing key just yields null.
            filePath = getIntent().getExtras().getString("path");
            mediaType = getIntent().getExtras().getString("type");

        } catch (NullPointerException e) {
            Toast.makeText(this, getString(R.string.imageviewer_error), Toast.LENGTH_SHORT).show();
        }
        photoView = findViewById(R.id.imageviewer);
        // Skipped when no path arrived, which leaves the image view empty.
        if (filePath != null) {
            photoView.setImageURI(Uri.parse(filePath));
        }

    }


    @OnClick({R.id.share_image, R.id.download_image})
    public void onViewClicked(View view) {
        // Opened without a path or type, the screen has no file to share or save.
        if (filePath == null || mediaType == null) {
            Toast.makeText(this, getString(R.string.imageviewer_error), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.share_image:
                // The type is compared ignoring case: "VIDEO" in any case opens the file with 'v',
                // and anything else with 'i'.
                if (mediaType.equalsIgnoreCase("VIDEO"))
                    MediaFileOpener.openFile(new File(filePath), StatusViewerActivity.this, 'v');
                else
                    MediaFileOpener.openFile(new File(filePath), StatusViewerActivity.this, 'i');
                break;
            case R.id.download_image:
                // The copy goes into the folder path that PathUtils.appendPath builds from this
                // suffix, with false passed as copyFile's third argument.
                String folderPath = PathUtils.appendPath(new StringBuilder(),
                        "/WhatsApp/Media/WhatsApp Images");
                FileUtils.copyFile(new File(filePath), new File(folderPath), false);
                Toast.makeText(StatusViewerActivity.this, "File Saved in Gallery Image Folder Successfully.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Takes any earlier banner out of its container and destroys it before creating a new one.
     * onError calls this again after a failed banner load, three times at most.
     */
    public final void loadBannerAd() {
        if (adView != null) {
            bannerContainer.removeView(adView);
            adView.destroy();
            adView = null;
        }
        // Create the banner ad view
        adView = new AdView(this, getResources().getString(R.string.chat_detail_bottom_banner_ads), AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout

        bannerContainer.addView(adView);

        // Set ad listener for the ad view
        adView.setAdListener(this);
        // Initiate a request to load an ad.
        adView.loadAd();
    }



    @Override
    public void onDestroy() {
        // Mirrors the condition in onCreate under which both ads were created.
        if (adPrefs.getSavedValue() == null) {
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
        }

        super.onDestroy();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only banner errors retry. The post-increment lets counts 0, 1 and 2 through, so the
        // fourth error (count 3) stops the retries, giving at most three reloads.
        if (ad == adView && bannerRetries++ < 3) {
            if (adPrefs.getSavedValue() == null) {
                loadBannerAd();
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
    public void onLoggingImpression(Ad ad) {

        Log.d("TAG", "onLoggingImpression");
        // Ad impression logged callback
    }


}
