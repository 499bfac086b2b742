/*
 * The system calls onListenerConnected, which starts WhatsAppAllowTask to fill allowedPackages,
 * and then onNotificationPosted for each notification. That method runs on the main thread. It
 * keeps only single-message notifications from allowed packages that have both title and text,
 * builds an AppMessage and hands it with the large icon to the single worker. On the worker,
 * saveMessage looks the message up by time and package and then marks a stored original as deleted
 * or stores the new one. It also backs up the media, sends the notifications the preferences ask
 * for and broadcasts UPDATE_UI.
 */
package com.velrania.service;

import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import app.data.AppMessage;
import app.data.MessageDaoImpl;
import app.data.WatchedKey;
import app.database.DatabaseProvider;
import app.media.FileUtils;
import app.media.NotificationHelper;
import app.media.PrefsStore;
import app.task.WatchedKeyListType;
import app.task.WhatsAppAllowTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps each message notification of an allowed package as an AppMessage, backs up the media it
 * names, marks it when the sender deletes it, and tells the user as the SAFE_Whatsapp switches say.
 */
public class NotificationListenService extends NotificationListenerService {
    /**
     * This is compared whole and case-sensitively with the notification text; any other wording
     * counts as a normal message.
     */
    public static final String DELETED_TEXT = "This message was deleted";

    // Filled by WhatsAppAllowTask on a worker thread, read on the main thread.
    public final Set<String> allowedPackages = Collections.synchronizedSet(new HashSet<String>());

    // Room refuses queries on the main thread. One worker keeps a deletion after its message.
    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        new WhatsAppAllowTask(this).execute();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Until WhatsAppAllowTask has filled the set, every notification is ignored.
        if (!allowedPackages.contains(sbn.getPackageName())) {
            return;
        }
        Notification notification = sbn.getNotification();
        // A group summary ("3 new messages") carries no message of its own.
        if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (title == null || text == null) {
            return;
        }
        CharSequence conversation = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE);

        final AppMessage message = new AppMessage();
        message.packageName = sbn.getPackageName();
        message.messageId = sbn.getKey();
        message.ticker = notification.tickerText == null ? null : notification.tickerText.toString();
        // In a group the chat is the conversation and the notification title is the sender.
        message.title = conversation != null ? conversation.toString() : title.toString();
        message.innerTitle = title.toString();
        // The || is evaluated before the ?:, so either a conversation title or the group flag
        // gives "1".
        message.isGroup = conversation != null || extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION) ? "1" : "0";
        message.text = text.toString();
        message.time = String.valueOf(notification.when);
        message.isDeleted = "0";
        message.isFavorite = "0";

        final Bitmap icon = largeIcon(notification);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    saveMessage(message, icon);
                } catch (Exception e) {
                    // Any failure is logged and dropped, and the worker moves on to the next
                    // message.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the worker. A deletion marks the stored original; any other message is stored once.
     */
    public void saveMessage(AppMessage message, Bitmap icon) {
        MessageDaoImpl messageDao = (MessageDaoImpl) DatabaseProvider.getInstance(this).database.getAppMessageDao();
        SharedPreferences prefs = new PrefsStore(this).prefs;
        NotificationHelper notificationHelper = new NotificationHelper();

        // The deletion keeps the original's time, so it is not inserted: the unique time index
        // would replace the original.
        AppMessage original = messageDao.findMessage("0", message.time, message.packageName);
        if (DELETED_TEXT.equals(message.text)) {
            // A deletion with no stored original is dropped without a notification or a UI update.
            if (original == null) {
                return;
            }
            messageDao.markDeleted("1", message.time, message.packageName);
            // original.text is used because the deletion's own text is only DELETED_TEXT. Type "1"
            // asks for the remembered backup to be copied out.
            boolean isMedia = backupMedia(original.text, "1", message.time);
            // A missing key returns null, which never equals "1", so a switch that was never set
            // counts as off. Example: a deleted photo checks media_notification and a deleted text
            // checks deleted_notification.
            if ("1".equals(prefs.getString(isMedia ? "media_notification" : "deleted_notification", null))) {
                notificationHelper.showNotification(this, original.title + " deleted a message", original.text);
            }
            updateUi();
            return;
        }
        // A repost of a stored message is not new.
        if (original != null) {
            return;
        }

        // The icon is written before the insert so the row carries its path. The path is null when
        // there was no icon or the write failed.
        message.profileIcon = saveProfileImage(message.title, icon);
        messageDao.insertAdapter.insert(message);
        // The backup name is stored under this message's time, which a later deletion of the same
        // message looks up.
        backupMedia(message.text, "0", message.time);

        if ("1".equals(prefs.getString("chat_notification", null))) {
            notificationHelper.showNotification(this, message.title, message.text);
        }
        // The watcher list lives in the default shared preferences, not in PrefsStore's. With no
        // saved JSON there are no watched keys.
        String json = PreferenceManager.getDefaultSharedPreferences(this).getString("my_wather_key_restore", null);
        ArrayList<WatchedKey> watchedKeys = json == null ? null : new Gson().fromJson(json, new WatchedKeyListType(this).getType());
        if (watchedKeys != null) {
            for (WatchedKey watchedKey : watchedKeys) {
                // Matching is a case-insensitive substring test. Example: key "Bank" with status
                // "1" matches the text "your BANK code", and the alert is titled with the key.
                if ("1".equals(watchedKey.status) && watchedKey.key != null
                        && message.text.toLowerCase().contains(watchedKey.key.toLowerCase())) {
                    notificationHelper.showNotification(this, watchedKey.key, message.title + ": " + message.text);
                }
            }
        }
        updateUi();
    }

    /**
     * For a media message, FileUtils.restoreFile(file, type): "0" backs up the newest file of its
     * folder and remembers it under the message's time, "1" copies the backup remembered for that
     * time to the Deleted folder. Returns whether the text names media.
     */
    public boolean backupMedia(String text, String type, String time) {
        String folder = mediaFolder(text);
        SharedPreferences backups = new PrefsStore(this).prefs;
        // This is read before the copy, so a "1" call gets the name stored by the earlier "0" call
        // for the same time.
        String backedUp = backups.getString("backup_" + time, null);
        // No folder means no file. Type "0" takes the newest file in the folder, and type "1"
        // builds a File from the remembered name, or null when none was stored.
        File file = folder == null ? null : "0".equals(type) ? newestFile(folder) : backedUp == null ? null : new File(backedUp);
        if (file != null) {
            try {
                FileUtils.restoreFile(file, type);
                backups.edit().putString("backup_" + time, file.getName()).commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Media is reported even when no file was found or the copy failed, so the caller picks
        // the media switch by the text alone.
        return folder != null;
    }

    // The chat list reloads on UPDATE_UI.
    public void updateUi() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("UPDATE_UI"));
    }

    public Bitmap largeIcon(Notification notification) {
        // The extra may hold a Bitmap directly. Otherwise the Icon from getLargeIcon is loaded,
        // and only a BitmapDrawable yields a bitmap.
        Object icon = notification.extras.get(Notification.EXTRA_LARGE_ICON);
        if (icon instanceof Bitmap) {
            return (Bitmap) icon;
        }
        if (notification.getLargeIcon() != null) {
            Drawable drawable = notification.getLargeIcon().loadDrawable(this);
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return null;
    }

    /**
     * Saves the icon as <external>/.RestoreBackup/profileImages/<title>.jpg, where
     * ChatParentAdapter reads it, and returns its path; null without an icon.
     */
    public String saveProfileImage(String title, Bitmap icon) {
        if (icon == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory() + "/.RestoreBackup/profileImages");
        dir.mkdirs();
        // The file is named by chat title, so every message of a chat overwrites the same file
        // with the latest icon.
        File file = new File(dir, title + ".jpg");
        // try-with-resources closes the stream on both paths; an open or write error returns null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            icon.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * The WhatsApp media folder a message text names ("Photo", "Voice message", ...), or null.
     * Call notifications ("Missed voice call") name none. The word must open the text (after the
     * emoji WhatsApp puts before it), so a chat text that mentions a photo is not media.
     */
    public static String mediaFolder(String text) {
        // Example: an emoji, a space and "Photo" become "photo" once the leading non-letters are
        // stripped. A null text becomes empty and matches nothing.
        String lower = text == null ? "" : text.toLowerCase().replaceFirst("^[^\\p{L}]+", "");
        // This is checked first because "Video call" starts with "video" and would otherwise map
        // to the video folder.
        if (lower.contains("call")) {
            return null;
        }
        if (lower.startsWith("photo")) {
            return FileUtils.imagesPath;
        }
        if (lower.startsWith("video")) {
            return FileUtils.videoPath;
        }
        if (lower.startsWith("voice")) {
            return FileUtils.voiceNotesPath;
        }
        if (lower.startsWith("audio")) {
            return FileUtils.audioPath;
        }
        if (lower.startsWith("document")) {
            return FileUtils.documentsPath;
        }
        if (lower.startsWith("gif")) {
            return FileUtils.gifPath;
        }
        return null;
    }

    /**
     * The newest file in the folder or one level of its subfolders, Sent and hidden files left
     * out; null when there is none.
     */
    public static File newestFile(String folder) {
        File[] entries = new File(folder).listFiles();
        if (entries == null) {
            return null;
        }
        List<File> files = new ArrayList<>();
        for (File entry : entries) {
            // Subfolders other than Sent are opened one level deep. An entry whose listFiles
            // returns null is added as it is and later skipped by the isFile test.
            File[] inner = entry.isDirectory() && !entry.getName().equals("Sent") ? entry.listFiles() : null;
            if (inner != null) {
                files.addAll(Arrays.asList(inner));
            } else {
                files.add(entry);
            }
        }
        File newest = null;
        for (File file : files) {
            // Example: files modified at 100 and 250 ms give the second. On equal times the first
            // listed stays, because the test is strictly greater.
            if (file.isFile() && !file.getName().startsWith(".")
                    && (newest == null || file.lastModified() > newest.lastModified())) {
                newest = file;
            }
        }
        return newest;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
