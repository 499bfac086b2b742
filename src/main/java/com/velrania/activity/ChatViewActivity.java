/*
 * Shows one chat's stored messages in a scrolling list, with the contact's name as the heading.
 * onCreate takes the message list from the static FileUtils.cachedItems, copies it into messages
 * and reverses the copy. It titles the screen from the first element of that copy, then builds the
 * RecyclerView so it opens at the last element, and sends a local "UPDATE_UI" broadcast. When
 * PrefsStore.getSavedValue() is null, a banner and an interstitial are loaded. The interstitial is
 * shown on back press if it has loaded, and both ads are destroyed in onDestroy.
 */
package com.velrania.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.recovery.deleted.messages.status.saver.R;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import app.adapter.ChatHistoryAdapter;
import app.cleaner.ui.ChatViewAdListener;
import app.cleaner.ui.ChatViewProgressAdListener;
import app.data.AppMessage;
import app.media.FileUtils;
import app.media.PrefsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatViewActivity extends AppCompatActivity {

    public final String TAG = ChatViewActivity.class.getSimpleName();

    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;

    @BindView(R.id.progress)
    public ProgressBar progress;

    public ChatHistoryAdapter adapter;

    /**
     * Starts as an empty list, so when cachedItems is null, messages stays empty and the list
     * setup and broadcast are skipped.
     */
    public List<AppMessage> chatList = new ArrayList<>();

    /**
     * A separate list: reversing it leaves the order of the shared cachedItems list unchanged.
     */
    public final List<Object> messages = new ArrayList<>();

    @BindView(R.id.name)
    public TextView name;

    public String contactName;

    @BindView(R.id.banner_container)
    public LinearLayout bannerContainer;

    public AdView bannerAdView;
    public InterstitialAd interstitialAd;
    public PrefsStore adHelper;

    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
        // The screen goes back whether or not an ad was shown.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chat_activity);

        // Must follow setContentView: the bound views are looked up in the decor view, and a
        // required view that is missing there makes binding fail.
        ButterKnife.bind(this, getWindow().getDecorView());

        adHelper = new PrefsStore(this);
        // Any saved value skips both ads and leaves interstitialAd null, which onBackPressed and
        // onDestroy both check for.
        if (adHelper.getSavedValue() == null) {
            if (bannerAdView != null) {
                bannerAdView.destroy();
                bannerAdView = null;
            }
            bannerAdView = new AdView(this, getResources().getString(R.string.chat_detail_top_banner_ads), AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(bannerAdView);
            bannerAdView.loadAd();
            bannerAdView.setAdListener(new ChatViewProgressAdListener(this));

            interstitialAd = new InterstitialAd(this, getResources().getString(R.string.chat_detail_intersitial_ads));
            interstitialAd.setAdListener(new ChatViewAdListener(this));
            interstitialAd.loadAd();
        }

        // Shares the static list's reference, so this screen reads whatever another screen last
        // stored there.
        if (FileUtils.cachedItems != null)
            chatList = FileUtils.cachedItems;

        messages.addAll(chatList);
        // A chat's list is newest first; the screen shows it oldest at the top.
        Collections.reverse(messages);

        if (getIntent() != null) {
            if (messages != null && messages.size() > 0) {
                // After the reversal, index 0 holds the last element of chatList. The cast assumes
                // every element is an AppMessage.
                AppMessage contact = (AppMessage) messages.get(0);
                contactName = contact.title;
                name.setText(contactName);
            }
        }

        mRecyclerView.setHasFixedSize(true);

        if (messages != null && messages.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            // Together with the scroll to size - 1, this opens the list at its end: with 5
            // messages, position 4 is shown at the bottom.
            layoutManager.setStackFromEnd(true);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.scrollToPosition(messages.size() - 1);
            adapter = new ChatHistoryAdapter(this, messages);
            mRecyclerView.setAdapter(adapter);

            // Only sent when at least one message was loaded.
            Intent intent = new Intent("UPDATE_UI");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The ads are destroyed before super.onDestroy, and their fields are nulled so they are
        // not reused.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }
}
