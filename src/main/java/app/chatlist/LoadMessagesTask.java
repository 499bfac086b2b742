/*
 * Loads the stored messages of the "com.whatsapp" package from the Room database on a background
 * thread, groups them by title and puts a chat list adapter on the fragment. onPreExecute gives
 * each run a fresh map on the UI thread. doInBackground fills that map and also writes the flat
 * list to the fragment's messages field. onPostExecute then hands the map to the fragment and
 * shows either the adapter or the empty-state layout. The task reads and writes the fragment's
 * messages, messagesByTitle, chatAdapter, recyclerView and messageUi fields directly.
 */
package app.chatlist;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import app.adapter.ChatParentAdapter;
import app.data.AppMessage;
import app.data.MessageDaoImpl;
import app.database.DatabaseProvider;

import androidx.room.RoomSQLiteQuery;

import com.velrania.fragments.ChatListFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The task holds a strong reference to the fragment until it finishes, and this lint suppression
 * covers that.
 */
@SuppressLint("StaticFieldLeak")
public class LoadMessagesTask extends AsyncTask<Void, Void, List<AppMessage>> {

    public final ChatListFragment frag;
    /**
     * Maps each title to its messages, with insertion order putting the chat with the newest
     * message first. It is built once per run and read in onPostExecute.
     */
    public LinkedHashMap<String, List<AppMessage>> messagesByTitle;

    public LoadMessagesTask(ChatListFragment chatListFragment) {
        this.frag = chatListFragment;
    }

    /**
     * Runs off the UI thread. It loads every row for one package and groups it by title into this
     * task's own map, which onPreExecute created.
     */
    @Override
    public List<AppMessage> doInBackground(Void... voidArr) {
        RoomSQLiteQuery statement;
        MessageDaoImpl messageDao = (MessageDaoImpl) DatabaseProvider.getInstance(this.frag.getActivity()).database
                .getAppMessageDao();
        Objects.requireNonNull(messageDao);
        // Rows come back oldest first by datetime(time), and the grouping loop below depends on
        // that order. The one bind slot holds the package name.
        statement = RoomSQLiteQuery.acquire("SELECT * FROM appmessages WHERE mPackage = ? ORDER BY datetime(time)", 1);
        statement.bindString(1, "com.whatsapp");
        Cursor query = messageDao.database.query(statement);
        ArrayList arrayList;
        try {
            // Each index is resolved by name once, so a missing column throws before any row is
            // read.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("mPackage");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("idMessage");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("ticker");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("title");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("text");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("time");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("profile_icon");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("isDeleted");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("isgroup");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("inner_title");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("is_favrate");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                AppMessage appMessage = new AppMessage();
                appMessage.id = query.getInt(columnIndexOrThrow);
                appMessage.packageName = query.getString(columnIndexOrThrow2);
                appMessage.messageId = query.getString(columnIndexOrThrow3);
                appMessage.ticker = query.getString(columnIndexOrThrow4);
                appMessage.title = query.getString(columnIndexOrThrow5);
                appMessage.text = query.getString(columnIndexOrThrow6);
                appMessage.time = query.getString(columnIndexOrThrow7);
                appMessage.profileIcon = query.getString(columnIndexOrThrow8);
                appMessage.isDeleted = query.getString(columnIndexOrThrow9);
                appMessage.isGroup = query.getString(columnIndexOrThrow10);
                appMessage.innerTitle = query.getString(columnIndexOrThrow11);
                appMessage.isFavorite = query.getString(columnIndexOrThrow12);
                arrayList.add(appMessage);
            }
        } catch (Throwable th) {
            query.close();
            statement.release();
            throw th;
        }
        query.close();
        statement.release();
        // The flat list is stored on the fragment from this worker thread, and onPostExecute reads
        // it back from there.
        this.frag.messages = arrayList;
        List<AppMessage> fragmentMessages = this.frag.messages;
        if (fragmentMessages != null) {
            // Walk from the newest message so chats are keyed most recent first.
            int size = fragmentMessages.size();
            while (size > 0) {
                AppMessage appMessage = this.frag.messages.get(size - 1);
                // Walking backwards also makes each title's list newest first. For example, rows
                // A1, B1, A2 in time order are visited as A2, B1, A1, giving keys A then B, with A
                // holding [A2, A1].
                if (!this.messagesByTitle.containsKey(appMessage.title)) {
                    this.messagesByTitle.put(appMessage.title, new ArrayList());
                }
                this.messagesByTitle.get(appMessage.title).add(appMessage);
                size--;
            }
        }
        return this.frag.messages;
    }

    @Override
    public void onPostExecute(List<AppMessage> messages) {
        super.onPostExecute(messages);
        ChatListFragment fragment = this.frag;
        Objects.requireNonNull(fragment);
        // The map is handed over before the checks, so every run replaces the fragment's previous
        // grouping.
        fragment.messagesByTitle = this.messagesByTitle;
        try {
            // If either field is null, the adapter and the empty-state layout keep whatever they
            // showed before.
            if (fragment.messagesByTitle == null || fragment.messages == null) {
                return;
            }
            if (!fragment.messages.isEmpty()) {
                // Keys are copied in the map's insertion order, so adapter positions follow the
                // newest-first order.
                ArrayList titles = new ArrayList();
                for (Map.Entry<String, List<AppMessage>> item : fragment.messagesByTitle.entrySet()) {
                    titles.add(item.getKey());
                }
                ChatParentAdapter chatAdapter = new ChatParentAdapter(fragment.getActivity(), fragment.messagesByTitle, titles, fragment);
                fragment.chatAdapter = chatAdapter;
                fragment.recyclerView.setAdapter(chatAdapter);

                LinearLayout messageUi = fragment.messageUi;
                if (messageUi != null) {
                    messageUi.setVisibility(View.GONE);
                }
            } else {
                // With no messages, the list is cleared and the empty-state layout is shown
                // instead.
                fragment.chatAdapter = null;
                fragment.recyclerView.setAdapter(null);
                LinearLayout messageUi = fragment.messageUi;
                if (messageUi != null) {
                    messageUi.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            // A failure while building the adapter or touching views is only printed, which can
            // leave the UI partly updated.
            e.printStackTrace();
        }
    }

    @Override
    public void onPreExecute() {
        // Each load groups into its own map, so overlapping loads never append to each other's
        // groups; onPostExecute hands it to the fragment.
        this.messagesByTitle = new LinkedHashMap<>();
        super.onPreExecute();
    }
}
