/*
 * Shows one media category in a tabbed ViewPager2. The "category" extra picks a pair of MediaPaths
 * folders, a main path and a sent path, which go with the category name to a TabPagerAdapter.
 * TabLayoutMediator then joins the tab strip to the pager, with CleanerTabListener setting up each
 * tab. The "title" extra becomes the toolbar title, and the up arrow finishes the screen.
 */
package com.velrania.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import chat.recovery.deleted.messages.status.saver.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.cleaner.ui.CleanerTabListener;
import app.adapter.TabPagerAdapter;
import com.velrania.media.MediaPaths;

public class CleanerTabLayoutActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public TabPagerAdapter adapter;

    public String category;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status bar icons so they stay visible on a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.cleaner_tab_layout_activity);

        if (getIntent() != null) {
            category = getIntent().getStringExtra("category");
            getIntent().getStringExtra("pathname");
            title = getIntent().getStringExtra("title");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because the toolbar was installed on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        // category must be non-null: a switch on a null String throws NullPointerException, which
        // happens if the intent carries no "category" extra.
        switch (category) {
            case "video":
                String pathname_video = MediaPaths.videoPath;
                String pathname_video_sent = MediaPaths.videoSentPath;
                adapter = new TabPagerAdapter(this, "video", pathname_video, pathname_video_sent);
                break;
            case "audio":
                String pathname_audio = MediaPaths.audioPath;
                String pathname_audio_sent = MediaPaths.audioSentPath;
                adapter = new TabPagerAdapter(this, "audio", pathname_audio, pathname_audio_sent);
                break;
            case "gif":
                String pathname_gif = MediaPaths.gifPath;
                String pathname_gif_sent = MediaPaths.gifSentPath;
                adapter = new TabPagerAdapter(this, "gif", pathname_gif, pathname_gif_sent);
                break;
            case "wallpaper":
                String pathname_wallpaper = MediaPaths.wallpaperPath;
                String pathname_wallpaper_sent = MediaPaths.wallpaperSentPath;
                adapter = new TabPagerAdapter(this, "wallpaper", pathname_wallpaper, pathname_wallpaper_sent);
                break;
            case "document":
                String pathname_document = MediaPaths.documentPath;
                String pathname_document_sent = MediaPaths.documentSentPath;
                adapter = new TabPagerAdapter(this, "document", pathname_document, pathname_document_sent);
                break;
            case "status":
                String pathname_status = MediaPaths.statusPath;
                String pathname_status_sent = MediaPaths.statusSentPath;
                adapter = new TabPagerAdapter(this, "status", pathname_status, pathname_status_sent);
                break;
            // Any unknown value falls through to images: for example, "photo" gets imagePath,
            // imageSentPath and the name "image".
            case "image":
            default:
                String pathname_image = MediaPaths.imagePath;
                String pathname_image_sent = MediaPaths.imageSentPath;
                adapter = new TabPagerAdapter(this, "image", pathname_image, pathname_image_sent);
                break;
        }

        // The adapter must be set before attach, which throws IllegalStateException when the
        // ViewPager2 has no adapter.
        viewPager.setAdapter(adapter);
        new TabLayoutMediator(tabLayout, viewPager, new CleanerTabListener(this)).attach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home press finishes the screen and still passes the item to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
