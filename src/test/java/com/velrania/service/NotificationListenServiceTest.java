/*
 * Robolectric tests of NotificationListenService. setUp resets storage, sets the three
 * notification switches, creates and connects the service, and waits until WA is accepted. post()
 * builds a real notification and hands it to onNotificationPosted. It then waits on the service's
 * worker and collects into announced every notification the service put up, clearing them
 * afterwards. rows() reads the appmessages table on the same worker. The tests cover storing chat
 * and group messages, sender pictures, backing up media and moving it on deletion, marking
 * deletions in the chat screen, watched keys, the switches, filtering, and picking a media folder.
 */
package com.velrania.service;

import static chat.recovery.deleted.messages.status.saver.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.WatchedKey;
import app.database.DatabaseProvider;
import app.media.FileUtils;
import app.media.PrefsStore;

import chat.recovery.deleted.messages.status.saver.AppTestSupport;
import chat.recovery.deleted.messages.status.saver.R;

import com.google.gson.Gson;
import com.velrania.activity.ChatViewActivity;
import com.velrania.activity.MainActivity;
import com.velrania.fragments.ChatListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenServiceTest {
    /**
     * The package name the service must accept; setUp waits until it is allowed.
     */
    static final String WA = "com.whatsapp";
    /**
     * The notification text the service treats as a deletion notice.
     */
    static final String DELETED = "This message was deleted";

    File external;
    /** Posted notifications as "title: text". */
    final List<String> announced = new ArrayList<>();
    NotificationListenService service;

    @Before
    public void setUp() throws Exception {
        external = AppTestSupport.resetStorage();
        // The order is chat, deleted, media: by default only deletions and media deletions are
        // announced.
        switches("0", "1", "1"); // as AllowNotificationActivity sets them
        service = Robolectric.buildService(NotificationListenService.class).create().get();
        service.onListenerConnected();
        await(() -> service.allowedPackages.contains(WA));
    }

    void switches(String chat, String deleted, String media) {
        new PrefsStore(RuntimeEnvironment.getApplication()).editor.putString("chat_notification", chat)
                .putString("deleted_notification", deleted).putString("media_notification", media).commit();
    }

    /**
     * The 4x4 large icon is the picture the service saves for the sender. Extras merge into the
     * notification, for example a conversation title. The StatusBarNotification key comes from
     * package, id and user, so reposting an id gives the same key.
     */
    StatusBarNotification post(String pkg, int id, String title, String text, long when, Bundle extras) throws Exception {
        Notification.Builder builder = new Notification.Builder(service, "msg").setSmallIcon(R.drawable.profile_icon)
                .setContentTitle(title).setContentText(text).setWhen(when)
                .setLargeIcon(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        if (extras != null) {
            builder.addExtras(extras);
        }
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 0, 0, builder.build(), UserHandle.of(0), null, when);
        service.onNotificationPosted(sbn);
        // Submitting an empty task and waiting for it lets the worker run the tasks queued ahead
        // of it.
        service.worker.submit(() -> { }).get();
        await(() -> true);
        // NotificationHelper draws a random id, so a later notification may replace an earlier one:
        // each post's notifications are collected and cleared.
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            announced.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        // Cleared so the next post collects only its own notifications.
        manager.cancelAll();
        return sbn;
    }

    StatusBarNotification post(int id, String title, String text, long when) throws Exception {
        return post(WA, id, title, text, when, null);
    }

    /** Rows as "title|innerTitle|text|time|isDeleted|isGroup", oldest first. */
    List<String> rows() throws Exception {
        // Runs on the worker, after the writes already queued there. Each row reads like
        // "Alice|Alice|Hi there|1000|0|0".
        return service.worker.submit(() -> {
            List<String> rows = new ArrayList<>();
            try (Cursor c = DatabaseProvider.getInstance(service).database.query(
                    "SELECT title, inner_title, text, time, isDeleted, isgroup FROM appmessages ORDER BY time", null)) {
                while (c.moveToNext()) {
                    rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3)
                            + "|" + c.getString(4) + "|" + c.getString(5));
                }
            }
            return rows;
        }).get();
    }

    static void photo(String name) throws Exception {
        // The content is the name itself, so a later read of a backup shows which photo it came
        // from.
        File file = touch(new File(FileUtils.imagesPath, name), System.currentTimeMillis());
        Files.write(file.toPath(), name.getBytes());
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.settle();
    }

    @Test
    public void storesEachMessageOfTwoChatsWithSenderPicture() throws Exception {
        switches("1", "1", "1");
        // All switches are on, so each message is announced as "title: text".
        StatusBarNotification sbn = post(WA, 1, "Alice", "Hi there", 1000, null);
        Bundle group = new Bundle();
        // A conversation title makes the row's title "Family", its inner title "Bob", and isgroup
        // 1.
        group.putCharSequence(Notification.EXTRA_CONVERSATION_TITLE, "Family");
        post(WA, 2, "Bob", "Dinner at 8", 2000, group);

        assertEquals(List.of("Alice|Alice|Hi there|1000|0|0", "Family|Bob|Dinner at 8|2000|0|1"), rows());
        // The stored messageId is the notification's key, found by isDeleted "0", time "1000" and
        // package.
        assertEquals(sbn.getKey(), service.worker.submit(() -> ((app.data.MessageDaoImpl) DatabaseProvider
                .getInstance(service).database.getAppMessageDao()).findMessage("0", "1000", WA).messageId).get());
        // The large icon is saved as the sender's picture, named after the title.
        assertTrue(new File(external, ".RestoreBackup/profileImages/Alice.jpg").length() > 0);
        assertEquals(List.of("Alice: Hi there", "Family: Dinner at 8"), announced);
    }

    @Test
    public void backsUpAPhotoAndMovesTheBackupWhenItIsDeleted() throws Exception {
        switches("0", "0", "1"); // a media deletion answers to the media switch
        photo("IMG-1.jpg");
        post(1, "Bob", "\uD83D\uDCF7 Photo", 3000);
        assertEquals("IMG-1.jpg", new String(Files.readAllBytes(new File(external, ".RestoreBackup/IMG-1.jpg").toPath())));
        photo("IMG-2.jpg");
        // IMG-2 is dated a minute ahead, so it is the newest photo when the second message is
        // backed up.
        new File(FileUtils.imagesPath, "IMG-2.jpg").setLastModified(System.currentTimeMillis() + 60000);
        post(2, "Family", "\uD83D\uDCF7 Photo", 4000); // a newer photo, backed up too
        assertTrue(new File(external, ".RestoreBackup/IMG-2.jpg").exists());
        // Backups stay in .RestoreBackup until their message is deleted.
        assertFalse(new File(external, ".RestoreBackup/Deleted/IMG-1.jpg").exists());

        // Bob's deletion restores the photo backed up for his message, not the folder's newest.
        post(1, "Bob", DELETED, 3000);
        assertEquals("IMG-1.jpg", new String(Files.readAllBytes(new File(external, ".RestoreBackup/Deleted/IMG-1.jpg").toPath())));
        assertFalse(new File(external, ".RestoreBackup/Deleted/IMG-2.jpg").exists());
        // A deletion is announced as "title deleted a message: original text".
        assertEquals(List.of("Bob deleted a message: \uD83D\uDCF7 Photo"), announced);
    }

    @Test
    public void marksADeletedMessageRedInItsChatAndAnnouncesIt() throws Exception {
        switches("0", "1", "0");
        post(1, "Alice", "Hi", 1000);
        post(1, "Alice", "How are you", 1500);
        post(2, "Bob", "Yo", 2000);
        // The deletion arrives with Alice's id and her first time, 1000, so only "Hi" is marked
        // deleted, while "How are you" stays.
        post(1, "Alice", DELETED, 1000);
        assertEquals(List.of("Alice|Alice|Hi|1000|1|0", "Alice|Alice|How are you|1500|0|0", "Bob|Bob|Yo|2000|0|0"), rows());
        assertEquals(List.of("Alice deleted a message: Hi"), announced);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment 0 is the chat list, with one row per chat: Alice and Bob.
        ChatListFragment chats = (ChatListFragment) main.getSupportFragmentManager().getFragments().get(0);
        await(() -> chats.chatAdapter != null);
        assertEquals(2, chats.chatAdapter.getItemCount());
        chats.recyclerView.findContainingItemView(row(chats.recyclerView, R.id.name, "Alice")).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ChatViewActivity chat = Robolectric.buildActivity(ChatViewActivity.class, open).setup().get();
        // A deleted message is drawn in red and the others in black.
        assertEquals(Color.RED, row(chat.mRecyclerView, R.id.chat, "Hi").getCurrentTextColor());
        assertEquals(Color.BLACK, row(chat.mRecyclerView, R.id.chat, "How are you").getCurrentTextColor());
    }

    @Test
    public void announcesAMessageWithAnEnabledWatchedKey() throws Exception {
        // Pairs of key and status: urgent is enabled and party is disabled.
        watch("urgent", "1", "party", "0");
        post(1, "Alice", "This is URGENT news", 1000);
        post(1, "Alice", "party tonight", 2000);
        // "URGENT" matches the key urgent, and the announcement reads "key: title: text". The chat
        // switch is off from setUp, so the plain message is not announced.
        assertEquals(List.of("urgent: Alice: This is URGENT news"), announced);
    }

    @Test
    public void announcesNothingWithTheSwitchesOff() throws Exception {
        // With every switch off and the key disabled, messages are still stored and marked
        // deleted, and the photo still moves into Deleted. Nothing is announced.
        switches("0", "0", "0");
        watch("urgent", "0");
        photo("IMG-2.jpg");
        post(1, "Alice", "urgent: call me", 1000);
        post(2, "Bob", "\uD83D\uDCF7 Photo", 2000);
        post(1, "Alice", DELETED, 1000);
        post(2, "Bob", DELETED, 2000);
        assertEquals(List.of("Alice|Alice|urgent: call me|1000|1|0", "Bob|Bob|\uD83D\uDCF7 Photo|2000|1|0"), rows());
        assertTrue(new File(external, ".RestoreBackup/Deleted/IMG-2.jpg").exists());
        assertEquals(List.of(), announced);
    }

    @Test
    public void ignoresWhatIsNotAMessageOfAnAllowedPackage() throws Exception {
        // Every switch is on, yet only Bob's message is stored and announced. Another package is
        // ignored, and so is a group summary. A deletion with no stored original adds nothing, and
        // a repost with the same id and time is kept once.
        switches("1", "1", "1");
        post("com.other", 1, "Eve", "Hello", 1000, null);
        Notification summary = new Notification.Builder(service, "msg").setSmallIcon(R.drawable.profile_icon)
                .setContentTitle("WhatsApp").setContentText("2 new messages").setGroup("g").setGroupSummary(true).build();
        // Posted directly rather than through post(), so nothing is collected here.
        service.onNotificationPosted(new StatusBarNotification(WA, WA, 9, null, 0, 0, summary, UserHandle.of(0), null, 2000));
        post(3, "Alice", DELETED, 3000); // no stored original
        post(4, "Bob", "Hello", 4000);
        post(4, "Bob", "Hello", 4000); // repost
        assertEquals(List.of("Bob|Bob|Hello|4000|0|0"), rows());
        assertEquals(List.of("Bob: Hello"), announced);
    }

    @Test
    public void choosesTheMediaFolderFromTheText() throws Exception {
        // The media folder is chosen from the text's marker and word. Ordinary text that mentions
        // a photo, a missed call or null text gives null.
        assertEquals(FileUtils.imagesPath, NotificationListenService.mediaFolder("\uD83D\uDCF7 Photo"));
        assertEquals(FileUtils.videoPath, NotificationListenService.mediaFolder("\uD83C\uDFA5 Video"));
        assertEquals(FileUtils.voiceNotesPath, NotificationListenService.mediaFolder("\uD83C\uDFA4 Voice message (0:05)"));
        assertEquals(FileUtils.gifPath, NotificationListenService.mediaFolder("GIF"));
        assertNull(NotificationListenService.mediaFolder("Missed voice call"));
        assertNull(NotificationListenService.mediaFolder("Did you get my photo?"));
        assertNull(NotificationListenService.mediaFolder(null));

        File notes = new File(FileUtils.voiceNotesPath);
        // Subfolders are searched. The result is PTT-2, so the Sent folder and .nomedia are passed
        // over although they are newer, and a missing folder gives null.
        touch(new File(notes, "202401/PTT-1.opus"), 1000);
        File newer = touch(new File(notes, "202402/PTT-2.opus"), 2000);
        touch(new File(notes, "Sent/PTT-3.opus"), 3000);
        touch(new File(notes, ".nomedia"), 4000);
        assertEquals(newer, NotificationListenService.newestFile(notes.getPath()));
        assertNull(NotificationListenService.newestFile(new File(external, "none").getPath()));
    }

    static File touch(File file, long modified) throws Exception {
        // Creates the parent folders and an empty file, then sets its time in milliseconds.
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    void watch(String... keysAndStatuses) {
        ArrayList<WatchedKey> keys = new ArrayList<>();
        // Arguments come in key and status pairs; an odd count runs past the end of the array.
        for (int i = 0; i < keysAndStatuses.length; i += 2) {
            WatchedKey key = new WatchedKey();
            key.key = keysAndStatuses[i];
            key.status = keysAndStatuses[i + 1];
            keys.add(key);
        }
        // Saved under the same preference key the watcher tab reads, as Gson JSON of WatchedKey
        // objects.
        PreferenceManager.getDefaultSharedPreferences(service).edit()
                .putString("my_wather_key_restore", new Gson().toJson(keys, keys.getClass())).commit();
    }

    /** Lays the list out and returns the row's view (id) that shows the text. */
    static TextView row(RecyclerView list, int id, String text) {
        // An exact 1080x4000 measure and layout make the RecyclerView attach its rows, and only
        // attached rows are searched. If none shows the text, an AssertionError is thrown.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(id);
            if (text.equals(shown.getText().toString())) {
                return shown;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
