/*
 * Plays one status video in a VideoView with a MediaController and lets the user share or copy the
 * file. onCreate reads the path and type from the intent extras, hands the path to the video view
 * and starts playback once the player is prepared. onSaveInstanceState and onRestoreInstanceState
 * carry the play position across recreation through seekPosition. Share and download clicks arrive
 * in onViewClicked through the generated binding. While adPrefs.getSavedValue() returns null, a
 * banner and an interstitial are loaded; banner errors are retried through onError and the
 * interstitial is shown on back press.
 */
package com.velrania.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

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

import app.util.PathUtils;
import app.media.FileUtils;
import app.media.PrefsStore;
import app.cleaner.ui.VideoViewerAdListener;
import app.files.share.MediaFileOpener;

import java.io.File;

public class VideoViewerActivity extends AppCompatActivity implements AdListener {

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
    public VideoView videoView;
    public MediaController mediaController;
    public final String tag = ChatViewActivity.class.getSimpleName();

    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // Shows the interstitial only if it has already loaded; the activity still closes through
        // super.onBackPressed right after.
        if (interstitialAd != null && interstitialAd.isAdLoaded())  {
            interstitialAd.show();
        }
        super.onBackPressed();
    }

    /**
     * Position in milliseconds to resume from. 0 means a fresh start, which is what makes
     * onPrepared begin playback on its own.
     */
    public int seekPosition = 0;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_viewer_activity);

        // bannerContainer is set by this binding, so the binding must come before loadBannerAd.
        ButterKnife.bind(this, getWindow().getDecorView());

        adPrefs = new PrefsStore(VideoViewerActivity.this);
        if (adPrefs.getSavedValue() == null) {

            interstitialAd = new InterstitialAd(this, getResources().getString(R.string.status_back_intersitial_ads));
            interstitialAd.setAdListener(new VideoViewerAdListener(VideoViewerActivity.this));
            interstitialAd.loadAd();
            loadBannerAd();
        }

        try {

            // With no extras, getExtras() is null and the catch shows the error toast; filePath
            // then stays null.
            filePath = getIntent().getExtras().getString("path");
            mediaType = getIntent().getExtras().getString("type");

        } catch (NullPointerException e) {
            Toast.makeText(this, getString(R.string.imageviewer_error), Toast.LENGTH_SHORT).show();
        }
        videoView = (VideoView) findViewById(R.id.videoView);

        // Create media controller for this video view
        if(mediaController == null)
        {
            // Create object of MediaController class
            mediaController = new MediaController(this);
            // The controller is anchored to the video view so its play button and seek bar appear
            // over it.
            mediaController.setAnchorView(videoView);

            // Attach the controller to the video view.
            videoView.setMediaController(mediaController);

        }
        try {
            // Looks up the raw video resource by name; its id is not used.
            this.getRawResourceId("myvideo");
            videoView.setVideoURI(Uri.parse(filePath));
        } catch (Exception e)  {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }

        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()  {
            @Override
            public void onPrepared( MediaPlayer mediaPlayer) {
                // Seeks to the saved position but starts only on a fresh start. After a restore at
                // 42000 ms, the video waits there until the user presses play on the controller.
                videoView.seekTo(seekPosition);
                if (seekPosition == 0)  {
                    videoView.start();
                }

                // When video Screen change size.
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        // Re-Set the videoView that acts as the anchor for the MediaController
                        mediaController.setAnchorView(videoView);
                    }
                });
            }
        });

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
                // Any case of "VIDEO" opens the file with 'v'; every other type falls back to 'i'.
                if (mediaType.equalsIgnoreCase("VIDEO"))
                    MediaFileOpener.openFile(new File(filePath), VideoViewerActivity.this, 'v');
                else
                    MediaFileOpener.openFile(new File(filePath), VideoViewerActivity.this, 'i');
                break;
            case R.id.download_image:
                // The copy target is the folder path that PathUtils.appendPath builds from this
                // suffix.
                String folderPath = PathUtils.appendPath(new StringBuilder(),
                        "/WhatsApp/Media/WhatsApp Video");
                FileUtils.copyFile(new File(filePath), new File(folderPath), false);
                Toast.makeText(VideoViewerActivity.this, "Media Saved in SD Card Folder Successfully.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Returns 0 when no raw resource has that name, as getIdentifier does for unknown names.
     */
    public int getRawResourceId(String name)  {
        final String packageName = this.getPackageName();
        final int resId = this.getResources().getIdentifier(name, "raw", packageName);
        Log.i("AndroidVideoView", "Res Name: " + name + "==> Res ID = " + resId);
        return resId;
    }

    /**
     * Replaces the banner rather than stacking a new one. An earlier banner is detached from
     * bannerContainer and destroyed first, so a retry from onError leaves one banner in the
     * layout.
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


    /*Restores the saved playback position.*/
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Gets the position of current play.
        seekPosition = savedInstanceState.getInt("CurrentPosition");
        // Move to position.
        videoView.seekTo(seekPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving the position and pausing here lets a recreated activity resume at the same point
        // through onRestoreInstanceState.
        super.onSaveInstanceState(outState);
        // Store current position.
        outState.putInt("CurrentPosition", videoView.getCurrentPosition());
        // Pause playback.
        videoView.pause();
    }

    @Override
    public void onDestroy() {

        // Unlike the image viewer, both ads are released without checking getSavedValue; the null
        // checks cover the case where none were created.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only banner errors retry. The post-increment lets counts 0 to 2 through, so a banner is
        // reloaded at most three times.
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
