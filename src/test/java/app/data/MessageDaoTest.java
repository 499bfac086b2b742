/*
 * Round-trips AppMessage and QuickMessage rows through the app's Room DAOs, then checks that the
 * main screen's chat list groups and reloads them and that DeleteAllChatsTask empties the table.
 * Every DAO call goes through bg() on one background thread, because Room rejects the test's main
 * thread. UI state is polled with await while the app's own tasks finish.
 */
package app.data;

import static chat.recovery.deleted.messages.status.saver.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.cleaner.ui.DeleteAllChatsTask;
import app.database.DatabaseProvider;
import chat.recovery.deleted.messages.status.saver.AppTestSupport;

import com.velrania.activity.MainActivity;
import com.velrania.fragments.ChatListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class MessageDaoTest {
    /**
     * This is the only package the chat list groups; rows from "com.other" act as noise.
     */
    static final String WA = "com.whatsapp";
    Context context;
    MessageDaoImpl dao;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStorage();
        context = RuntimeEnvironment.getApplication();
        // The cast exposes the generated insertAdapter, which the tests use to insert rows
        // directly.
        dao = (MessageDaoImpl) DatabaseProvider.getInstance(context).database.getAppMessageDao();
    }

    /**
     * A single thread serializes all database work across tests.
     */
    static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    /** Room refuses queries on the main thread, which is the test's thread. */
    static <T> T bg(Callable<T> work) throws Exception {
        // get() blocks until the work ends and rethrows its failure wrapped in ExecutionException.
        return BACKGROUND.submit(work).get();
    }

    /** Epoch ms as text, as the service stores it; SQLite's datetime() reads none of these. */
    static String time(int seconds) {
        // For example, time(3) is "1700000003000".
        return String.valueOf(1700000000000L + seconds * 1000L);
    }

    static AppMessage message(String pkg, String title, String text, String time) {
        AppMessage m = new AppMessage();
        m.packageName = pkg;
        // messageId is derived from time, so every row in a test has a distinct id.
        m.messageId = "key" + time;
        m.ticker = title + ": " + text;
        m.title = title;
        m.innerTitle = "from " + title;
        m.text = text;
        m.time = time;
        m.profileIcon = title + ".jpg";
        m.isDeleted = "0";
        m.isGroup = "1";
        m.isFavorite = "0";
        return m;
    }

    static List<String> texts(List<AppMessage> messages) {
        List<String> texts = new ArrayList<>();
        for (AppMessage m : messages) {
            // A trailing "*" marks deleted messages, so "bye*" is a deleted "bye".
            texts.add(m.text + (m.isDeleted.equals("1") ? "*" : ""));
        }
        return texts;
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.settle();
    }

    @Test
    public void messagesAndQuickRepliesRoundTripThroughTheAppsDaos() throws Exception {
        QuickMessageDaoImpl quick = (QuickMessageDaoImpl) DatabaseProvider.getInstance(context).database.getQuickMessageDao();
        QuickMessage reply = new QuickMessage();
        reply.messageText = "See you";
        AppMessage found = bg(() -> {
            dao.insertAdapter.insert(Arrays.asList(message(WA, "Ann", "hi", time(1)),
                    message(WA, "Bob", "yo", time(2)), message("com.other", "Ann", "other app", time(4)),
                    message(WA, "Ann", "bye", time(3))));
            quick.insertAdapter.insert(reply);
            // findMessage takes the deleted flag, the time text and the package, and picks Ann's
            // "bye" out of four rows.
            return dao.findMessage("0", time(3), WA);
        });
        // Joining every field into one string compares them all in a single assertion, in a fixed
        // field order.
        assertEquals(String.join("/", WA, "key" + time(3), "Ann: bye", "Ann", "bye", time(3), "Ann.jpg", "0", "1", "from Ann", "0"),
                String.join("/", found.packageName, found.messageId, found.ticker, found.title, found.text, found.time,
                        found.profileIcon, found.isDeleted, found.isGroup, found.innerTitle, found.isFavorite));

        // The main screen hosts the chat list; its LoadMessagesTask groups WhatsApp rows by title,
        // newest first. The table already holds a quick reply, so the defaults are not seeded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The one-element array lets the lambda hand the found fragment back.
        ChatListFragment[] list = new ChatListFragment[1];
        // chatAdapter is set only after the fragment's load has finished.
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChatListFragment && ((ChatListFragment) f).chatAdapter != null) {
                    list[0] = (ChatListFragment) f;
                }
            }
            return list[0] != null;
        });
        // The "com.other" row is excluded, and Ann's messages run newest first: bye at time 3,
        // then hi at time 1.
        assertEquals("[Ann, Bob]", list[0].messagesByTitle.keySet().toString());
        assertEquals("[bye, hi]", texts(list[0].messagesByTitle.get("Ann")).toString());
        List<QuickMessage> replies = bg(quick::getAll);
        assertEquals(1, replies.size());
        assertEquals("See you", replies.get(0).messageText);

        // Marked deleted, it is found only as "1"; deleted by id, it is gone; the chat list reloads
        // on UPDATE_UI as the service asks it to.
        bg(() -> {
            dao.markDeleted("1", time(3), WA);
            // This deletes Bob's only message, "yo" at time 2, by its row id.
            dao.deleteById(dao.findMessage("0", time(2), WA).id);
            return null;
        });
        assertNull(bg(() -> dao.findMessage("0", time(3), WA)));
        assertEquals("bye", bg(() -> dao.findMessage("1", time(3), WA)).text);
        // A reload creates a new adapter, so a change in identity shows that the reload has
        // finished.
        Object loaded = list[0].chatAdapter;
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("UPDATE_UI"));
        await(() -> list[0].chatAdapter != loaded);
        assertEquals("[Ann]", list[0].messagesByTitle.keySet().toString());
        // Bob's chat vanishes with its last row, while the message marked deleted stays listed,
        // flagged "*".
        assertEquals("[bye*, hi]", texts(list[0].messagesByTitle.get("Ann")).toString());

        new DeleteAllChatsTask(main).execute();
        // The toast is the task's only visible sign that it has finished.
        await(() -> "All Chat Deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(bg(() -> dao.findMessage("0", time(1), WA)));
        // Rows from every package are removed, not just WhatsApp's.
        assertNull(bg(() -> dao.findMessage("0", time(4), "com.other")));
    }

    @Test
    public void findAndMarkDeletedMatchOnlyTheirPackageAndTime() throws Exception {
        bg(() -> {
            dao.insertAdapter.insert(Arrays.asList(message(WA, "Ann", "a", time(1)), message(WA, "Ann", "b", time(2))));
            // Neither call matches anything: one has the wrong package, the other a time with no
            // row.
            dao.markDeleted("1", time(1), "com.other");
            dao.markDeleted("1", time(3), WA);
            return null;
        });
        assertNull(bg(() -> dao.findMessage("1", time(1), WA)));
        assertNull(bg(() -> dao.findMessage("0", time(1), "com.other")));
        // A null time matches no row.
        assertNull(bg(() -> dao.findMessage("0", null, WA)));

        bg(() -> {
            // Only the time(2) row changes; "a" is still found as not deleted.
            dao.markDeleted("1", time(2), WA);
            return null;
        });
        assertEquals("a", bg(() -> dao.findMessage("0", time(1), WA)).text);
        assertEquals("b", bg(() -> dao.findMessage("1", time(2), WA)).text);
    }
}
