/*
 * Runs the first-launch introduction: a ViewPager over four intro layouts, a row of dots marking
 * the current page, and a button that advances or, on the last page, opens
 * AllowNotificationActivity. Storage read and write permissions are requested on entry and checked
 * again before each step forward. When the stored IsFirstTimeLaunch preference is true, the
 * activity starts AllowNotificationActivity straight away. A banner ad is loaded while
 * adPrefs.getSavedValue() returns null, and failed loads are retried through onError.
 */
package com.velrania.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.recovery.deleted.messages.status.saver.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.media.PrefsStore;

public class WelcomeActivity extends AppCompatActivity implements AdListener {
    public static final int FIRST_PAGE = 0;
    public ViewPager viewPager;
    public IntroPagerAdapter adapter;
    public LinearLayout dotsLayout;
    public TextView[] dots;
    /**
     * Layout ids of the pages, in order. The array's length sets the page count, the number of
     * dots and which page counts as the last.
     */
    public int[] layouts;
    public AppCompatButton nextButton;
    @BindView(R.id.banner_container)
    public LinearLayout bannerContainer;
    public AdView adView;
    /**
     * Banner loads retried after an error; they stop at three, so a network that keeps failing is
     * not asked without end.
     */
    public int bannerRetries;
    public PrefsStore adPrefs;
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            addDots(position);
            if (layouts != null) {
                if (position == layouts.length - 1) {
                    nextButton.setText(getString(R.string.start));
                } else {
                    nextButton.setText(getString(R.string.next));
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public final void requestStoragePermissions() {
        boolean hasStoragePermission = ContextCompat.checkSelfPermission(getBaseContext(),
                "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        boolean hasWriteStoragePermission = ContextCompat.checkSelfPermission(getBaseContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        // Nothing is asked when both permissions are already granted; otherwise both are requested
        // together.
        if (hasStoragePermission && hasWriteStoragePermission) return;

        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, 323);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adPrefs = new PrefsStore(WelcomeActivity.this);
        // finish() only marks the activity to close, so onCreate still goes on to build the pager
        // below.
        if (adPrefs.prefs.getBoolean("IsFirstTimeLaunch", false)) {
            Intent i = new Intent(WelcomeActivity.this, AllowNotificationActivity.class);
            startActivity(i);
            finish();
            finish();
        }
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestStoragePermissions();
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this, getWindow().getDecorView());
        // Runs after binding, since loadBannerAd adds the banner to bannerContainer.
        if (adPrefs.getSavedValue() == null) {
            loadBannerAd();
        }

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        nextButton = findViewById(R.id.btn_next);

        layouts = new int[]{
                R.layout.app_intro1,
                R.layout.app_intro2,
                R.layout.app_intro3,
                R.layout.app_tutorial
        };

        addDots(FIRST_PAGE);

        Window window = getWindow();
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds,
        // so the flag is set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        adapter = new IntroPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);


        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Index of the page after the current one. On page 3 of the four it is 4, which is
                // not below the length, so the button opens AllowNotificationActivity instead.
                int current = viewPager.getCurrentItem() + 1;
                if (layouts != null) {
                    if (current < layouts.length) {
                        // move to next screen
                        boolean hasStoragePermission = ContextCompat.checkSelfPermission(getBaseContext(),
                                "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                        boolean hasWriteStoragePermission = ContextCompat.checkSelfPermission(getBaseContext(),
                                "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                        // The pager moves on when either permission is granted; with neither, the
                        // permissions are requested again and the page stays put.
                        if (hasStoragePermission || hasWriteStoragePermission) {
                            viewPager.setCurrentItem(current);
                        } else {
                            requestStoragePermissions();
                        }

                    } else {
                        Intent i = new Intent(WelcomeActivity.this, AllowNotificationActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });
    }

    public final void addDots(int currentPage) {
        if (layouts != null) {
            // The dots are recreated on every call, after removeAllViews clears the old row.
            dots = new TextView[layouts.length];

            int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
            int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

            dotsLayout.removeAllViews();
            if (dots != null) {
                for (int i = 0; i < dots.length; i++) {
                    dots[i] = new TextView(this);
                    dots[i].setText(Html.fromHtml("&#8226;"));
                    dots[i].setTextSize(35);
                    // Every dot first takes the inactive colour at index currentPage, then the
                    // current dot takes the active one. Both colour arrays need an entry for every
                    // page index, or this throws.
                    dots[i].setTextColor(colorsInactive[currentPage]);
                    dotsLayout.addView(dots[i]);
                }

                if (dots.length > 0) {
                    dots[currentPage].setTextColor(colorsActive[currentPage]);
                }
            }
        }
    }

    /**
     * A retry from onError also passes through here, so any banner already present is detached and
     * destroyed first and the container holds one at a time.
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

    /**
     * Serves the intro pages to the pager, creating each page view on demand from layouts.
     */
    public class IntroPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        @Override
        public int getCount() {
            if (layouts != null) {
                return layouts.length;
            }
            return 0;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated without attaching, then added by hand, and returned as the page
            // key.
            View view = inflater.inflate(layouts[position], container, false);
            container.addView(view);

            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Since instantiateItem returns the page view itself as its key, identity is the whole
            // test.
            return view == obj;
        }

    }


    @Override
    public void onDestroy() {

        // Only the banner needs releasing, since this screen creates no interstitial.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only errors of the current banner retry. The post-increment lets counts 0, 1 and 2 pass,
        // so loading stops after the third retry.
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
