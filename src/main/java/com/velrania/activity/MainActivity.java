/*
 * Builds the main screen in onCreate. It binds the views, wires the search bar, sets up the
 * three-tab pager, seeds the quick replies and, when prefs.getSavedValue() is null, starts loading
 * two interstitials. Menu items open the other screens or swap the toolbar for the search bar, and
 * hideSearchBar reverses that swap. The delete-all and exit prompts share showYesNoDialog and have
 * their buttons wired afterwards, because the buttons exist only once the dialog is shown.
 */
package com.velrania.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.recovery.deleted.messages.status.saver.R;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import app.adapter.MainPagerAdapter;
import app.cleaner.ui.BroadcastClickListener;
import app.cleaner.ui.DeleteChatClickListener;
import app.cleaner.ui.DialogAdDismissListener;
import app.cleaner.ui.MainAdDismissListener;
import app.cleaner.ui.MainAdListener;
import app.cleaner.ui.MainExitClickListener;
import app.cleaner.ui.MainInterstitialListener;
import app.cleaner.ui.SeedListTask;
import app.media.PrefsStore;

/**
 * The main screen: chats, deleted media and watcher tabs, a search bar that filters the chat titles
 * by local broadcast, and a menu to the other screens. Ads exist only while prefs.getSavedValue()
 * is null.
 */
public class MainActivity extends AppCompatActivity {
    public final String tag = MainActivity.class.getSimpleName();

    @BindView(R.id.tabs)
    public TabLayout tabs;

    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    /**
     * These are set in onCreate by findViewById and are null before that, so showSearchBar and
     * hideSearchBar need onCreate to have run.
     */
    public EditText searchInput;
    public View searchBar;
    public Toolbar toolbar;

    /**
     * Its saved value decides whether any ad is created; a null value means ads are shown.
     */
    public PrefsStore prefs;
    /**
     * Both ads stay null when prefs holds a saved value, and onDestroy checks for null before
     * destroying them.
     */
    public InterstitialAd dialogAd;
    public InterstitialAd exitAd;
    public MainPagerAdapter pagerAdapter;

    // Seeded into the quick replies by SeedListTask while that table is empty.
    public String[] defaultMessages = {"Hi", "Ok", "I am busy right now, I will call you later.", "On my way.", "Thank you!"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and findViewById, which look views up in
        // it. In the other order, tabs, viewpager and the search fields would be null.
        setContentView(R.layout.activity_main);
        // tabs and viewpager, and the close_search and add_apps clicks, come from
        // MainActivity_ViewBinding.
        ButterKnife.bind(this);

        prefs = new PrefsStore(this);

        toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar, so the menu from onCreateOptionsMenu appears on it.
        setSupportActionBar(toolbar);
        searchBar = findViewById(R.id.search_bar);
        searchInput = findViewById(R.id.searchInput);
        findViewById(R.id.search_back).setOnClickListener(new BroadcastClickListener(this));

        // Every change of the search text is sent to the chat list, which filters its titles.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The action must match the filter ChatListFragment registers. The key extra
                // carries the whole current text each time, not just the change.
                Intent broadcastIntent = new Intent("STRING_ID_FOR_BRODCAST");
                broadcastIntent.putExtra("key", s.toString());
                LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(broadcastIntent);
            }
        });

        // There are three titles, one per tab in this order. tabs.setupWithViewPager then takes
        // its tab labels from this adapter.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), new String[]{"Chats", "Deleted Media", "Watcher"});
        viewpager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(viewpager);

        new SeedListTask(this).execute();

        // This is the only place the ads are created. With a saved value neither exists and no ad
        // listener is attached.
        if (prefs.getSavedValue() == null) {
            dialogAd = new InterstitialAd(this, getResources().getString(R.string.main_dialog_intersitial_ads));
            dialogAd.setAdListener(new MainAdListener(this));
            dialogAd.loadAd();

            exitAd = new InterstitialAd(this, getResources().getString(R.string.main_exit_intersitial_ads));
            exitAd.setAdListener(new MainInterstitialListener(this));
            exitAd.loadAd();
        }
    }

    /**
     * The toolbar is hidden rather than collapsed, and the input takes focus so typing goes
     * straight into it.
     */
    public void showSearchBar() {
        toolbar.setVisibility(View.GONE);
        searchBar.setVisibility(View.VISIBLE);
        searchInput.requestFocus();
    }

    /**
     * Closes the search bar and gives the toolbar back, with the given elevation in pixels.
     */
    public void hideSearchBar(float elevation) {
        searchBar.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setElevation(elevation);
        // hideSoftInputFromWindow needs a window token. The search field's token is used because
        // that field held the focus.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true to consume the click; any other id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_search:
                showSearchBar();
                return true;
            case R.id.action_settings:
                startActivity(new Intent(this, SettingActivity.class));
                return true;
            case R.id.action_cleaner:
                startActivity(new Intent(this, MainCleanerActivity.class));
                return true;
            case R.id.action_status_saver:
                startActivity(new Intent(this, StatusSaverActivity.class));
                return true;
            case R.id.action_direct_message:
                startActivity(new Intent(this, DirectWAMessageActivity.class));
                return true;
            case R.id.action_delete_chats:
                // YES deletes every chat; NO may show the dialog ad. Both listeners dismiss.
                AlertDialog deleteDialog = showYesNoDialog("Are you sure you want to delete all chats?");
                // The listeners are set on the buttons themselves rather than through the builder,
                // so a click no longer dismisses the dialog automatically.
                deleteDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DeleteChatClickListener(this, deleteDialog));
                deleteDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogAdDismissListener(this, deleteDialog));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a YES/NO dialog whose buttons have no listener yet. The given listeners are View
     * listeners that dismiss the dialog themselves; callers set them on getButton, which works only
     * after show().
     */
    public AlertDialog showYesNoDialog(String message) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("YES", null)
                .setNegativeButton("NO", null)
                .create();
        dialog.show();
        return dialog;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only opens the exit prompt. What YES and NO
        // do is left to the two listeners.
        AlertDialog exitDialog = showYesNoDialog("Do you want to exit?");
        exitDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new MainExitClickListener(this, exitDialog));
        exitDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new MainAdDismissListener(this, exitDialog));
    }

    @Override
    public void onDestroy() {
        if (dialogAd != null) {
            dialogAd.destroy();
            dialogAd = null;
        }
        if (exitAd != null) {
            exitAd.destroy();
            exitAd = null;
        }
        super.onDestroy();
    }
}
