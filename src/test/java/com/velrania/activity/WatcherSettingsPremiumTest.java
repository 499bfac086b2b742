/*
 * Robolectric tests of the watcher tab, the settings screen and the premium screen. The watcher
 * tests store keys as JSON in the default shared preferences under "my_wather_key_restore" and
 * open MainActivity on page 2. They then use the add dialog and each row's popup menu, and read
 * the stored JSON back in a compact form through stored(). The settings test opens SettingActivity
 * from the main menu and toggles its switches. It rebuilds the activity to check that the switches
 * were saved, and taps every row, unwrapping choosers. The premium test presses buy and then no
 * thanks.
 */
package com.velrania.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import app.chatlist.RoundedWatcherDialog;
import app.chatlist.WatcherFragment;
import app.media.PrefsStore;
import chat.recovery.deleted.messages.status.saver.AppTestSupport;
import chat.recovery.deleted.messages.status.saver.R;
import com.velrania.billing.InAppBillingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class WatcherSettingsPremiumTest {
    /**
     * Shared by the helpers: openWatcher sets main and watcher, and the settings test sets
     * settings before tapRow uses it.
     */
    MainActivity main;
    WatcherFragment watcher;
    SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStorage();
        // The storage permissions are granted to the application before any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Keys as key+status, e.g. "a1". */
    void openWatcher(String... keys) {
        String json = "";
        // Each key adds a comma-led object, and substring(1) drops the first comma. For example,
        // "a1","b0" gives [{"key":"a","status":"1"},{"key":"b","status":"0"}]. With no keys, null
        // is stored, which removes the preference.
        for (String k : keys) json += ",{\"key\":\"" + k.charAt(0) + "\",\"status\":\"" + k.charAt(1) + "\"}";
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("my_wather_key_restore", json.isEmpty() ? null : "[" + json.substring(1) + "]").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 2 holds the watcher. The looper is idled before the fragment is fetched at that
        // page through instantiateItem.
        main.viewpager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        watcher = (WatcherFragment) main.pagerAdapter.instantiateItem(main.viewpager, 2);
    }

    String stored() {
        // Collapses each stored object back to key plus status, so [{"key":"a","status":"1"}]
        // reads as [a1]. Only one-character keys and statuses match the pattern.
        return PreferenceManager.getDefaultSharedPreferences(main).getString("my_wather_key_restore", null)
                .replaceAll("\\{\"key\":\"(.)\",\"status\":\"(.)\"}", "$1$2");
    }

    void menu(int row, int itemId) {
        ShadowLooper.idleMainLooper();
        // Tapping the row's image opens a popup menu. Its window is the last view the window
        // manager shadow holds, and the loop descends through first children until it reaches the
        // ListView. An item id that matches nothing clicks nothing.
        watcher.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.image).performClick();
        ShadowLooper.idleMainLooper();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        View popup = windows.get(windows.size() - 1);
        while (!(popup instanceof ListView)) popup = ((ViewGroup) popup).getChildAt(0);
        ListView items = (ListView) popup;
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == itemId) items.performItemClick(null, i, 0);
        }
    }

    long howItWorksShown(boolean tap) {
        if (tap) main.findViewById(R.id.how_it_work).performClick();
        ShadowLooper.idleMainLooper();
        // Counts the RoundedWatcherDialog fragments whose dialog is showing. With tap false,
        // nothing is clicked first.
        return main.getSupportFragmentManager().getFragments().stream().filter(f ->
                f instanceof RoundedWatcherDialog && ((RoundedWatcherDialog) f).getDialog().isShowing()).count();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.settle();
    }

    @Test
    public void watcherAddsSwitchesAndDeletesKeys() {
        openWatcher();
        main.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.save).performClick();
        // An empty key is refused with a toast, and the dialog stays open.
        assertEquals("Please enter the key", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit)).setText("a");
        dialog.findViewById(R.id.save).performClick();
        assertFalse(dialog.isShowing());
        // A new key is stored with status 1.
        assertEquals("[a1]", stored());
        // Once one key exists, the fab opens the billing screen instead of the dialog.
        main.findViewById(R.id.fab).performClick();
        assertEquals(InAppBillingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        menu(0, R.id.off);
        assertEquals("[a0]", stored());
        menu(0, R.id.on);
        assertEquals("[a1]", stored());
        menu(0, R.id.delete);
        assertEquals("[]", stored());
        assertEquals(View.VISIBLE, watcher.emptyView.getVisibility());
    }

    @Test
    public void watcherDeleteSkipsNoKeyAndHowItWorksShowsOneDialog() {
        openWatcher("a1", "a0", "b1");
        // Deleting row 0 leaves only b1, so both entries with key a are removed, whatever their
        // status.
        menu(0, R.id.delete);
        assertEquals("[b1]", stored());
        assertEquals(1, howItWorksShown(true));
        main.getSupportFragmentManager().findFragmentByTag("watcher").getView().findViewById(R.id.okay).performClick();
        assertEquals(0, howItWorksShown(false));
        // Tapping how-it-works twice in a row still leaves a single dialog showing.
        howItWorksShown(true);
        assertEquals(1, howItWorksShown(true));
    }

    Intent tapRow(int row) {
        settings.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(settings).getNextStartedActivity();
        // The inner intent of a chooser is returned, so callers assert on the share itself. If
        // nothing was started, null is returned.
        return started != null && Intent.ACTION_CHOOSER.equals(started.getAction())
                ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
    }

    @Test
    public void settingsSwitchesPersistAndRowsOpenTheirScreens() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Chat is turned on, and media is turned on and off again. The rebuilt activity must read
        // chat as checked and media as unchecked.
        settings.chatNotificationCheckbox.performClick();
        settings.mediaNotificationCheckbox.performClick();
        settings.mediaNotificationCheckbox.performClick();
        assertEquals("1", settings.prefs.prefs.getString("chat_notification", null));
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(settings.chatNotificationCheckbox.isChecked());
        assertFalse(settings.mediaNotificationCheckbox.isChecked());

        // Row 0 starts HowItWorksActivity, which has its interstitial ad set once built from that
        // intent.
        assertNotNull(Robolectric.buildActivity(HowItWorksActivity.class, tapRow(0)).setup().get().interstitialAd);

        // Row 1 starts nothing and shows a dialog instead. Its cencel button opens the
        // notification listener settings for result with request code 10 and closes the dialog,
        // while the exit button only closes it.
        assertNull(tapRow(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cencel).performClick();
        ShadowActivity.IntentForResult result = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, result.intent.getAction());
        assertEquals(10, result.requestCode);
        assertFalse(dialog.isShowing());
        tapRow(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Row 2 shares text holding the app's store page, row 3 opens a mailto address, and row 4
        // opens AboutActivity.
        assertTrue(tapRow(2).getStringExtra(Intent.EXTRA_TEXT).contains(
                "play.google.com/store/apps/details?id=chat.recovery.deleted.messages.status.saver"));
        assertEquals("mailto", tapRow(3).getData().getScheme());
        assertEquals(AboutActivity.class.getName(), tapRow(4).getComponent().getClassName());
    }

    @Test
    public void premiumBuyEndsUnpaidAndNoThanksCloses() {
        InAppBillingActivity premium = Robolectric.buildActivity(InAppBillingActivity.class).setup().get();
        premium.findViewById(R.id.btn_premium).performClick();
        // The stand-in's store answers "billing unavailable": the handler's error path runs.
        assertTrue(ShadowLog.getLogsForTag("InappBilling").stream().anyMatch(l -> l.msg.equals("onBillingError")));
        // After the failed purchase, nothing is saved in PrefsStore, and SettingActivity still
        // places one banner.
        assertNull(new PrefsStore(premium).getSavedValue());
        assertEquals(1, Robolectric.buildActivity(SettingActivity.class).setup().get().bannerContainer.getChildCount());

        // No thanks finishes the premium screen.
        premium.findViewById(R.id.no_thanks).performClick();
        assertTrue(premium.isFinishing());
    }
}
