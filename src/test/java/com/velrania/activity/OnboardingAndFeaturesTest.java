/*
 * Walks the onboarding screens and the feature screens reached from the added-features screen.
 * Each test builds one activity and taps it through click(), which runs the main looper so
 * ButterKnife's debounce is released for the next tap. started() reads the next Intent the
 * activity started. installWhatsApp() registers an activity that answers https VIEW links, so the
 * direct-message screens can open their send links. Storage is reset before each test, and
 * background work is settled after it.
 */
package com.velrania.activity;

import static chat.recovery.deleted.messages.status.saver.AppTestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import chat.recovery.deleted.messages.status.saver.AppTestSupport;
import chat.recovery.deleted.messages.status.saver.R;

import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnboardingAndFeaturesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStorage();
    }

    // ButterKnife's debounced clicks take effect again only once the main looper has run.
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static Intent started(Activity activity) {
        // Returns null when nothing was started, which some checks rely on. Each call consumes one
        // Intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.settle();
    }

    @Test
    public void welcomePagerNeedsStorageAccessAndStartOpensAllow() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        // The welcome screen asks for storage access at once, with request code 323.
        assertEquals(323, asked.requestCode);
        assertEquals(4, welcome.dotsLayout.getChildCount());
        Button next = welcome.findViewById(R.id.btn_next);
        // Without the permission, Next stays on page 0 and asks again, which yields a new request
        // object.
        next.performClick();
        assertEquals(0, welcome.viewPager.getCurrentItem());
        assertNotSame(asked, shadowOf(welcome).getLastRequestedPermission());

        // Once access is granted, Next moves through pages 1 to 3, and on the last page the button
        // reads Start.
        shadowOf(welcome.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        for (int page = 1; page <= 3; page++) {
            next.performClick();
            assertEquals(page, welcome.viewPager.getCurrentItem());
        }
        assertEquals(welcome.getString(R.string.start), next.getText().toString());
        next.performClick();
        assertEquals(AllowNotificationActivity.class.getName(), started(welcome).getComponent().getClassName());
    }

    @Test
    public void allowOpensListenerSettingsThenSetsSwitchesAndOpensMain() {
        AllowNotificationActivity allow = Robolectric.buildActivity(AllowNotificationActivity.class).setup().get();
        // The picture is swapped 1.2 s after the start, and nothing is left queued for later.
        shadowOf(allow.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Nothing remains scheduled a minute or more ahead, so no long-delayed task is left
        // behind.
        assertTrue(shadowOf(allow.getMainLooper()).getLastScheduledTaskTime().getSeconds() < 60);
        click(allow.findViewById(R.id.allow));
        ShadowActivity.IntentForResult settings = shadowOf(allow).getNextStartedActivityForResult();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.intent.getAction());
        // The settings screen is opened for a result with request code 10, which receiveResult
        // below answers.
        assertEquals(10, settings.requestCode);

        // Listing the listener as enabled before the result comes back makes the screen find
        // access granted.
        Settings.Secure.putString(allow.getContentResolver(), "enabled_notification_listeners",
                allow.getPackageName() + "/com.velrania.service.NotificationListenService");
        shadowOf(allow).receiveResult(settings.intent, Activity.RESULT_OK, null);
        SharedPreferences prefs = allow.getSharedPreferences("SAFE_Whatsapp", Context.MODE_PRIVATE);
        // The switches are stored as strings: chat off, "0", and deleted and media on, "1".
        assertEquals("0 1 1", prefs.getString("chat_notification", null) + " "
                + prefs.getString("deleted_notification", null) + " " + prefs.getString("media_notification", null));
        assertEquals(MainActivity.class.getName(), started(allow).getComponent().getClassName());
    }

    @Test
    public void addedFeaturesOpenTheirScreens() {
        AddedFeaturesActivity features = Robolectric.buildActivity(AddedFeaturesActivity.class).setup().get();
        // Runs two seconds of delayed main-looper work, after which the layout is visible.
        shadowOf(features.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, features.linearLayout.getVisibility());
        int[] rows = {R.id.quick_reply, R.id.msg_unsaved_number, R.id.search_user, R.id.blank_message};
        // Both the unsaved-number row and the search row open DirectMessageActivity.
        Class<?>[] screens = {AddQuickResponseActivity.class, DirectMessageActivity.class, DirectMessageActivity.class, EmptyMessageActivity.class};
        Intent opened = null;
        for (int i = 0; i < rows.length; i++) {
            click(features.findViewById(rows[i]));
            assertEquals(screens[i].getName(), (opened = started(features)).getComponent().getClassName());
        }
        // opened holds the last Intent, the blank-message one.
        EmptyMessageActivity empty = Robolectric.buildActivity(EmptyMessageActivity.class, opened).setup().get();
        Intent sent = started(empty);
        // The blank-message screen at once sends text/plain to the com.whatsapp package, then
        // finishes.
        assertEquals("android.intent.action.SEND text/plain com.whatsapp", sent.getAction() + " " + sent.getType() + " " + sent.getPackage());
        // The text holds only U+200E marks, which are removed here, so the message is blank.
        assertEquals("", sent.getStringExtra(Intent.EXTRA_TEXT).replace("\u200E", ""));
        assertTrue(empty.isFinishing());
        assertEquals(4, AppTestSupport.failBanner(features, () -> features.adView));
    }

    @Test
    public void quickRepliesAddAndSend() throws Exception {
        AddQuickResponseActivity quick = Robolectric.buildActivity(AddQuickResponseActivity.class).setup().get();
        // The empty text goes first, and only "On my way" may end up stored.
        for (String text : new String[]{"", "On my way"}) {
            click(quick.findViewById(R.id.fab));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(text);
            click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        }
        // The adds and the reloads run one after another, so the first list with a row is the last.
        await(() -> quick.recyclerView.getAdapter() != null && quick.recyclerView.getAdapter().getItemCount() > 0);
        // Runs the posted list update before the count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, quick.recyclerView.getAdapter().getItemCount());
        View row = quick.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("On my way", ((TextView) row.findViewById(R.id.message)).getText().toString());

        row.findViewById(R.id.send).performClick();
        // The started Intent wraps the send Intent in EXTRA_INTENT, which is read back here.
        Intent send = started(quick).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("android.intent.action.SEND com.whatsapp On my way",
                send.getAction() + " " + send.getPackage() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(4, AppTestSupport.failBanner(quick, () -> quick.adView));
    }

    // The send links resolve only when an activity of WhatsApp handles them.
    static void installWhatsApp(Context context) throws Exception {
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // ACTION_VIEW with CATEGORY_DEFAULT and the https scheme, the form in which the send links
        // are started.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(whatsApp, filter);
    }

    @Test
    public void directMessageOpensSendLinkToastsEmptyNumberAndPicks() throws Exception {
        DirectMessageActivity direct = Robolectric.buildActivity(DirectMessageActivity.class).setup().get();
        installWhatsApp(direct);
        click(direct.findViewById(R.id.send));
        // An empty number only shows a toast and starts nothing.
        assertEquals("Please enter mobile", ShadowToast.getTextOfLatestToast());
        assertNull(started(direct));

        direct.numberEdit.setText("5551234");
        direct.messageBox.setText("hi there");
        click(direct.findViewById(R.id.send));
        Intent open = started(direct);
        // The default country code 1 is put before the digits, and the space in the text is
        // encoded as +.
        assertEquals("com.whatsapp https://api.whatsapp.com/send?phone=15551234&text=hi+there",
                open.getPackage() + " " + open.getDataString());

        direct.numberEdit.setText("15123456789");
        // Each pick pairs the label to click with the expected code and phone. The picked code,
        // such as 49, is put before the typed digits 15123456789.
        String[][] picks = {{"Germany (+49)", "+49 4915123456789"}, {"India (+91)", "+91 9115123456789"}};
        for (String[] pick : picks) {
            click(direct.countryCode);
            ListView countries = ((AlertDialog) direct.countryPicker.getDialog()).getListView();
            // Scans the list for the row whose item equals the label and clicks it by position.
            for (int i = 0; i < countries.getCount(); i++) {
                if (pick[0].equals(countries.getItemAtPosition(i))) {
                    shadowOf(countries).performItemClick(i);
                }
            }
            ShadowLooper.idleMainLooper();
            // Picking closes the picker, so no fragment with its tag remains.
            assertNull(direct.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER"));
            click(direct.findViewById(R.id.send));
            assertEquals(pick[1], direct.countryCode.getText() + " " + started(direct).getData().getQueryParameter("phone"));
        }
        assertEquals(4, AppTestSupport.failBanner(direct, () -> direct.bannerAdView));
    }

    @Test
    public void directWAMessageSendsPickedCodeOrMarksEmptyNumber() throws Exception {
        DirectWAMessageActivity direct = Robolectric.buildActivity(DirectWAMessageActivity.class).setup().get();
        installWhatsApp(direct);
        click(direct.findViewById(R.id.send));
        // Sending with no number sets an error on the number input.
        assertEquals("Enter mobile number", direct.mobileNumberInput.getError().toString());

        ((CountryCodePicker) direct.findViewById(R.id.ccp)).setCountryForNameCode("GB");
        direct.mobileNumberInput.setText("7700900123");
        ((EditText) direct.findViewById(R.id.etemail)).setText("hello");
        click(direct.findViewById(R.id.send));
        // The GB code 44 goes before the typed number, and the message text goes in the text
        // parameter.
        assertEquals("https://api.whatsapp.com/send?phone=447700900123&text=hello", started(direct).getDataString());
    }
}
