/*
 * Exercises the main screen's chat list, search, menu and exit dialog, and the chat view they
 * open, against a real database filled by store(). setUp stores three WhatsApp messages: two for
 * Alice, the later one flagged deleted, and one for Bob. startMain() grants notification access,
 * so the access screen forwards to MainActivity, and then waits for two rows. Database work goes
 * through bg(), and state that loads on other threads is checked through await() rather than a
 * single read. The row helpers read laid-out children, so the list must have loaded before they
 * are used.
 */
package com.velrania.activity;

import static chat.recovery.deleted.messages.status.saver.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChatHistoryAdapter;
import app.chatlist.LoadMessagesTask;
import app.data.AppMessage;
import app.data.MessageDaoImpl;
import app.database.DatabaseProvider;
import chat.recovery.deleted.messages.status.saver.AppTestSupport;
import chat.recovery.deleted.messages.status.saver.R;
import com.velrania.fragments.ChatListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The MainActivity that startMain() opens; it stays null until then, and rows(), menu() and
     * openChat() depend on it.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStorage();
        // Times are millisecond strings. Alice's "bye" is the newest, so Alice sorts first. Its
        // "1" flag marks it deleted, which the chat view shows in red.
        store("Alice", "hi alice", "1700000001000", "0");
        store("Bob", "hello bob", "1700000002000", "0");
        store("Alice", "bye", "1700000003000", "1");
    }

    /** Stores a message as the notification service does: insertAdapter, off the main thread. */
    static void store(String title, String text, String time, String deleted) throws Exception {
        AppMessage m = new AppMessage();
        m.packageName = "com.whatsapp";
        m.title = m.innerTitle = title;
        m.text = text;
        m.time = time;
        m.isDeleted = deleted;
        // The insert runs on a worker thread and store() waits for it, so the row is committed
        // before the next step.
        bg(() -> { dao().insertAdapter.insert(m); return null; });
    }

    static MessageDaoImpl dao() {
        // The cast gives access to the insertAdapter and database fields that the tests use
        // directly.
        return (MessageDaoImpl) DatabaseProvider.getInstance(getApplication()).database.getAppMessageDao();
    }

    static <T> T bg(Callable<T> work) throws Exception {
        // Each call runs the work on a new single thread and blocks on get(). An exception thrown
        // by the work comes back wrapped in an ExecutionException and fails the test.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle(); // also ends ButterKnife's click debounce
    }

    /** With notification access granted, the access screen leads to the main screen. */
    void startMain() throws Exception {
        // The value lists this package's listener service as enabled, which makes
        // AllowNotificationActivity forward to MainActivity right after setup.
        Settings.Secure.putString(getApplication().getContentResolver(), "enabled_notification_listeners",
                getApplication().getPackageName() + "/com.velrania.service.NotificationListenService");
        Intent next = shadowOf(Robolectric.buildActivity(AllowNotificationActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The list fills on a loader thread, so this waits until the adapter exists and shows the
        // two titles, Alice and Bob.
        await(() -> chats(main).chatAdapter != null && rows().getChildCount() == 2);
    }

    static ChatListFragment chats(MainActivity main) {
        // After the pager replaces its pages, a new ChatListFragment is added, so the last one
        // listed is the one in use. get() throws if none exists yet.
        return (ChatListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatListFragment).reduce((a, b) -> b).get();
    }

    RecyclerView rows() {
        return chats(main).recyclerView;
    }

    static String text(RecyclerView list, int row, int id) {
        // row is a shown child index, not an adapter position, so it is valid only once the
        // RecyclerView has laid out that row.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static String started(Activity from) {
        // Consumes the next started Intent, and throws a NullPointerException if nothing was
        // started.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    void menu(int id) {
        // performIdentifierAction returns false when no handler took the item; without the assert,
        // an unhandled item would go unnoticed.
        assertTrue(main.toolbar.getMenu().performIdentifierAction(id, 0));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.settle();
    }

    @Test
    public void storedChatsShowAsTitlesNewestFirst() throws Exception {
        startMain();
        assertEquals("Alice", text(rows(), 0, R.id.name));
        // Row 0's chat line shows the newest message, the deleted "bye", not the first one stored.
        assertEquals("bye", text(rows(), 0, R.id.chat));
        assertEquals("Bob", text(rows(), 1, R.id.name));
    }

    @Test
    public void openingAChatReloadsTheListWithoutDoublingAChat() throws Exception {
        startMain();
        // Carol's time is later than all the others, so after the reload Carol leads the list.
        store("Carol", "new here", "1700000004000", "0");
        openChat(1); // the chat screen announces "UPDATE_UI"
        await(() -> rows().getChildCount() == 3);
        assertEquals("Carol", text(rows(), 0, R.id.name));
        // Alice keeps exactly her two stored messages; a reload that added to the old map would
        // give four.
        assertEquals(2, chats(main).messagesByTitle.get("Alice").size());
    }

    @Test
    public void overlappingReloadsShowEachMessageOnce() throws Exception {
        startMain();
        // A burst of "UPDATE_UI": every load's onPreExecute runs before the first one's background.
        List<LoadMessagesTask> loads = new ArrayList<>();
        // All three tasks run onPreExecute before any of them loads, as in the burst. Each then
        // loads on a worker thread and delivers its result on the test thread, in order.
        for (int i = 0; i < 3; i++) {
            loads.add(new LoadMessagesTask(chats(main)));
            loads.get(i).onPreExecute();
        }
        for (LoadMessagesTask load : loads) {
            load.onPostExecute(bg(() -> load.doInBackground()));
        }
        idle();
        // Two rows, and two messages in Alice's chat, show that the overlapping loads added no
        // message twice.
        assertEquals(2, rows().getChildCount());
        assertEquals(2, openChat(0).mRecyclerView.getChildCount());
    }

    @Test
    public void deletingTheLastMessageLeavesNoChatRow() throws Exception {
        startMain();
        pick(openChat(1), 0, 2); // Bob's only message
        await(() -> rows().getChildCount() == 1);
        ChatViewActivity alice = openChat(0);
        // Deletes Alice's first message, leaving "bye". The second pick removes that last one, and
        // the list then shows its empty view.
        pick(alice, 0, 2);
        await(() -> alice.mRecyclerView.getChildCount() == 1);
        pick(alice, 0, 2);
        // messageUi turning visible is the empty state; the row count is checked only after it.
        await(() -> chats(main).messageUi.getVisibility() == View.VISIBLE);
        assertEquals(0, rows().getChildCount());
    }

    @Test
    public void searchNarrowsTheTitlesIgnoringCaseAndCloseOrBackRestoresThem() throws Exception {
        startMain();
        menu(R.id.action_search);
        // "OB" matches Bob's title although the title is mixed case there, and it matches nothing
        // in Alice's.
        main.searchInput.setText("OB");
        await(() -> rows().getChildCount() == 1);
        assertEquals("Bob", text(rows(), 0, R.id.name));
        main.findViewById(R.id.close_search).performClick();
        await(() -> rows().getChildCount() == 2);
        // Closing the search also clears the typed text.
        assertEquals("", main.searchInput.getText().toString());
        menu(R.id.action_search);
        main.searchInput.setText("al");
        await(() -> rows().getChildCount() == 1);
        // The search back button restores both rows and hides the search bar.
        main.findViewById(R.id.search_back).performClick();
        await(() -> rows().getChildCount() == 2);
        assertEquals(View.GONE, main.searchBar.getVisibility());
    }

    @Test
    public void menuAndAddAppsReachTheOtherScreens() throws Exception {
        startMain();
        // items and screens are matched by index: each menu item must start the class at the same
        // position.
        int[] items = {R.id.action_settings, R.id.action_cleaner, R.id.action_status_saver, R.id.action_direct_message};
        Class<?>[] screens = {SettingActivity.class, MainCleanerActivity.class, StatusSaverActivity.class, DirectWAMessageActivity.class};
        for (int i = 0; i < items.length; i++) {
            menu(items[i]);
            assertEquals(screens[i].getName(), started(main));
        }
        main.findViewById(R.id.add_apps).performClick();
        idle();
        assertEquals(AddedFeaturesActivity.class.getName(), started(main));
    }

    static AlertDialog button(int which) {
        // The latest dialog shown anywhere, so the step before must have shown the one meant.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        return dialog;
    }

    @Test
    public void backAsksToExitAndOnlyYesFinishes() throws Exception {
        startMain();
        main.onBackPressed();
        // Cancel must dismiss the dialog and leave the activity running.
        AlertDialog exit = button(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing() || main.isFinishing());
        main.onBackPressed();
        // A second back press shows a new dialog, and Yes finishes the activity.
        button(AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void deleteAllEmptiesTheTableAndTheList() throws Exception {
        startMain();
        menu(R.id.action_delete_chats);
        button(AlertDialog.BUTTON_POSITIVE);
        // The pager drops its pages; a new chat list loads the empty table.
        await(() -> chats(main).messageUi != null && chats(main).messageUi.getVisibility() == View.VISIBLE);
        assertEquals(0, rows().getChildCount());
        assertEquals("All Chat Deleted", ShadowToast.getTextOfLatestToast());
        // Counts rows with raw SQL on a worker thread, so the check does not depend on the app's
        // own list code.
        assertEquals(0, (int) bg(() -> {
            try (Cursor rows = dao().database.query("SELECT * FROM appmessages", null)) {
                return rows.getCount();
            }
        }));
    }

    static String quickReplies() throws Exception {
        // Joins every stored quick reply text with "|" in the order getAll returns them, the same
        // form as the seeded string it is compared with.
        return bg(() -> DatabaseProvider.getInstance(getApplication()).database.getQuickMessageDao()
                .getAll().stream().map(q -> q.messageText).collect(Collectors.joining("|")));
    }

    @Test
    public void defaultQuickRepliesAreSeededOnceAndAdsOnlyWhileUnpaid() throws Exception {
        startMain();
        // SeedListTask runs before the chat list's LoadMessagesTask on AsyncTask's serial executor.
        String seeded = String.join("|", main.defaultMessages);
        // Exact equality also shows that each default was stored only once.
        assertEquals(seeded, quickReplies());
        assertTrue(main.dialogAd != null && main.exitAd != null);
        // Marks the app as paid through the activity's own prefs editor. commit() writes
        // synchronously, before the next MainActivity reads it.
        main.prefs.editor.putString(null, "paid").commit();
        // A second MainActivity must not seed again, so the list is unchanged; being paid, it also
        // creates neither ad.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> chats(again).chatAdapter != null);
        assertEquals(seeded, quickReplies());
        assertTrue(again.dialogAd == null && again.exitAd == null);
    }

    ChatViewActivity openChat(int row) {
        // Clicking a row starts ChatViewActivity from main. The screen is then built from that
        // Intent, so it gets the chat's extras.
        rows().getChildAt(row).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatViewActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ChatViewActivity.class, open).setup().get();
    }

    @Test
    public void aChatOpensWithItsMessagesOldestFirstDeletedInRed() throws Exception {
        startMain();
        ChatViewActivity chat = openChat(0);
        // Row 0 is Alice, so her name heads the chat.
        assertEquals("Alice", chat.name.getText().toString());
        RecyclerView list = chat.mRecyclerView;
        assertEquals("hi alice", text(list, 0, R.id.chat));
        // Messages run oldest first: "hi alice", then "bye". "bye" was stored with the deleted
        // flag, hence the red text.
        assertEquals("bye", text(list, 1, R.id.chat));
        assertEquals(Color.RED, ((TextView) list.getChildAt(1).findViewById(R.id.chat)).getCurrentTextColor());
    }

    @Test
    public void replyOpensWhatsAppWhenInstalled() throws Exception {
        // Registers a launcher activity for the com.whatsapp package so that the reply button can
        // resolve it.
        ResolveInfo whatsApp = new ResolveInfo();
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.Main";
        shadowOf(getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), whatsApp);
        startMain();
        ChatViewActivity chat = openChat(0);
        chat.findViewById(R.id.reply).performClick();
        idle();
        assertEquals("com.whatsapp.Main", started(chat));
    }

    /** Long press on a message, then the option at index which (share, copy, delete). */
    static void pick(ChatViewActivity chat, int row, int which) {
        // The long press shows the options dialog. Clicking list position which picks that option,
        // and idle() runs its click handling.
        chat.mRecyclerView.getChildAt(row).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        idle();
    }

    @Test
    public void aMessageSharesCopiesAndDeletes() throws Exception {
        startMain();
        ChatViewActivity chat = openChat(0);
        // Sharing the first message starts a chooser whose wrapped Intent carries that message's
        // text.
        pick(chat, 0, 0);
        Intent share = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("hi alice", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Copying row 1 puts "bye" on the clipboard and shows a toast.
        pick(chat, 1, 1);
        assertEquals("bye", chat.getSystemService(ClipboardManager.class).getText().toString());
        assertEquals("Copied..", ShadowToast.getTextOfLatestToast());
        // The row leaves the list that the screen draws only on the main thread, after the delete.
        chat.mRecyclerView.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // Waits up to 500 × 10 ms, about 5 s, while app code still runs on other threads or the
        // stored message is still found. The delete has then finished before the adapter is read.
        for (int i = 0; i < 500 && (AppTestSupport.appCodeRunsOffTheMainThread()
                || bg(() -> dao().findMessage("0", "1700000001000", "com.whatsapp")) != null); i++) {
            Thread.sleep(10);
        }
        // The adapter's list still holds both messages, because the delete reaches it only through
        // the main thread.
        assertEquals(2, ((ChatHistoryAdapter) chat.mRecyclerView.getAdapter()).items.size());
        // Once the main thread has applied the delete, only "bye" is drawn.
        await(() -> chat.mRecyclerView.getChildCount() == 1);
        assertEquals("bye", text(chat.mRecyclerView, 0, R.id.chat));
        // The chat list loads again, so reopening the chat does not bring the message back.
        // The map is rebuilt on the loader's thread, so it may not hold the title yet.
        await(() -> chats(main).messagesByTitle.get("Alice") != null
                && chats(main).messagesByTitle.get("Alice").size() == 1);
        // The message is gone from the table as well.
        assertNull(bg(() -> dao().findMessage("0", "1700000001000", "com.whatsapp")));
    }
}
