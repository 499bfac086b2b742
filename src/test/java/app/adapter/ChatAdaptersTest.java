/*
 * Checks the chat list adapter, its title filter and the chat history adapter by building and
 * binding their row holders directly under Robolectric. Each test makes its own messages through
 * message() and reads the bound row's text view through chat(), with no RecyclerView or layout
 * pass involved.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AppMessage;
import chat.recovery.deleted.messages.status.saver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatAdaptersTest {

    /**
     * JUnit makes a new test instance per test, so each test gets a freshly set-up activity as the
     * context for inflating rows.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Every message has the same title and inner title, "Alice"; time is epoch milliseconds as
     * text and deleted is "1" or "0", the flags the adapters read.
     */
    static AppMessage message(String text, String time, String deleted) {
        AppMessage m = new AppMessage();
        m.title = m.innerTitle = "Alice";
        m.text = text;
        m.time = time;
        m.isDeleted = deleted;
        return m;
    }

    /**
     * The row's chat view holds the message text, and its text colour marks deleted messages.
     */
    static TextView chat(RecyclerView.ViewHolder holder) {
        return holder.itemView.findViewById(R.id.chat);
    }

    @Test
    public void bindingAChatRowKeepsItsSharedListAndShowsTheNewestMessage() {
        // LoadMessagesTask groups each chat newest first.
        List<AppMessage> alice = new ArrayList<>(Arrays.asList(message("bye", "1700000002000", "0"), message("hi", "1700000001000", "0")));
        // This is a separate copy, so the final check catches a bind that sorts, reverses or trims
        // the shared list in place.
        List<AppMessage> before = new ArrayList<>(alice);
        LinkedHashMap<String, List<AppMessage>> chats = new LinkedHashMap<>();
        chats.put("Alice", alice);
        ChatParentAdapter adapter = new ChatParentAdapter(activity, chats, new ArrayList<>(chats.keySet()), null);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Binding twice into the same holder matters: a bind that reordered the list in place
        // would show "hi" the second time.
        for (int bind = 0; bind < 2; bind++) {
            adapter.onBindViewHolder(holder, 0);
            assertEquals("bye", chat(holder).getText().toString());
        }
        assertEquals(before, alice);
    }

    @Test
    public void searchReplacesTheShownTitlesOnlyWhenItsResultIsPublished() {
        List<String> titles = new ArrayList<>(Arrays.asList("Alice", "Bob"));
        ChatParentAdapter adapter = new ChatParentAdapter(activity, new LinkedHashMap<>(), titles, null);
        ChatParentFilter filter = new ChatParentFilter(adapter);
        // performFiltering runs on the filter's worker thread while the list is drawn from titles.
        var results = filter.performFiltering("AL");
        // Until publishResults runs, filteredTitles must stay the same list as titles.
        assertEquals(titles, adapter.filteredTitles);
        filter.publishResults("AL", results);
        // "AL" keeps "Alice" and drops "Bob", so the match ignores case.
        assertEquals(Arrays.asList("Alice"), adapter.filteredTitles);
    }

    @Test
    public void onlyADeletedMessageIsRedAlsoInARecycledRow() {
        ChatHistoryAdapter adapter = new ChatHistoryAdapter(null, new ArrayList<>(Arrays.asList(
                message("gone", "1700000001000", "1"), message("kept", "1700000002000", "0"))));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(Color.RED, chat(holder).getCurrentTextColor());
        // Rebinding the same holder to a kept message must reset the red that the deleted row left
        // behind.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("kept", chat(holder).getText().toString());
        assertNotEquals(Color.RED, chat(holder).getCurrentTextColor());
    }
}
