/*
 * Robolectric tests of StatusSaverActivity. setUp builds a fresh external storage with two current
 * statuses and one already saved file in Restore. Each test starts the activity through start(),
 * which waits until both lists have adapters, and then drives one card's views through card(). The
 * tests check the two list counts, that saving copies a status into Restore and grows the saved
 * list, that a card opens the viewer for its media type, and that a saved status can be shared
 * through a chooser and deleted.
 */
package com.velrania.activity;

import static chat.recovery.deleted.messages.status.saver.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.BackupScanner;
import chat.recovery.deleted.messages.status.saver.AppTestSupport;
import chat.recovery.deleted.messages.status.saver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverActivityTest {
    /**
     * Set in setUp: statuses and restore are directories under the reset storage, and saved is
     * old.jpg inside restore.
     */
    File statuses, restore, saved;

    @Before
    public void setUp() throws Exception {
        File external = AppTestSupport.resetStorage();
        // The saved list is a static of the process; each test starts as a fresh process would.
        BackupScanner.restoredItems.clear();
        // The activity lists these two files as current statuses, which is why the first test
        // expects 2 items.
        statuses = new File(external, "WhatsApp/Media/.Statuses");
        restore = new File(external, "Restore");
        statuses.mkdirs();
        restore.mkdirs();
        // Each sample gets one distinct byte, so the files exist with content.
        Files.write(new File(statuses, "s1.jpg").toPath(), new byte[]{1});
        Files.write(new File(statuses, "s2.mp4").toPath(), new byte[]{2});
        saved = new File(restore, "old.jpg");
        Files.write(saved.toPath(), new byte[]{3});
    }

    /**
     * setup() runs the activity through create, start and resume, but the adapters are filled
     * later, so this polls until both exist. It then idles the main looper so the posted list
     * updates run and the rows can be laid out. A null intent starts the screen directly instead
     * of from the menu.
     */
    StatusSaverActivity start(Intent intent) throws Exception {
        StatusSaverActivity activity = Robolectric.buildActivity(StatusSaverActivity.class, intent).setup().get();
        await(() -> activity.adapter != null && activity.downloadedAdapter != null);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** A view in the card of a current status, or with null of the one saved status. */
    View card(StatusSaverActivity activity, String name, int id) {
        // With a null name the saved list is used at position 0, since old.jpg is its only entry.
        RecyclerView list = name == null ? activity.downloadedStatusRecyclerView : activity.recyclerView;
        // The test doesn't fix the order of the current statuses, so it checks which file sits at
        // position 0. For example, if item 0 is s1.jpg and the name is s2.mp4, then i is 1.
        int i = name == null ? 0 : activity.adapter.items.get(0).file.getName().equals(name) ? 0 : 1;
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so the list
        // is scrolled and the looper idled before the lookup.
        list.scrollToPosition(i);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.settle();
    }

    @Test
    public void fromTheMenuListsStatusesAndSaveShowsTheSavedOneAtOnce() throws Exception {
        // Opening the screen from the main menu checks the real launch path and the intent it
        // produces.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_status_saver);
        StatusSaverActivity activity = start(shadowOf(main).getNextStartedActivity());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(1, activity.downloadedStatusRecyclerView.getAdapter().getItemCount());

        // The saved list already holds old.jpg, so saving must rescan it.
        card(activity, "s2.mp4", R.id.saveORdelete).performClick();
        // Saving copies the status into Restore under its own name.
        assertTrue(new File(restore, "s2.mp4").exists());
        await(() -> activity.downloadedStatusRecyclerView.getAdapter().getItemCount() == 2);
        // A banner that keeps failing is reloaded three times, each in the place of the last.
        assertEquals(4, AppTestSupport.failBanner(activity, () -> activity.bannerAd));
    }

    @Test
    public void aStatusOpensInItsViewer() throws Exception {
        // Started directly, with no intent from the menu.
        StatusSaverActivity activity = start(null);
        card(activity, "s1.jpg", R.id.image_view).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(statuses, "s1.jpg").getPath(), intent.getStringExtra("path"));
        assertEquals("IMAGE", intent.getStringExtra("type"));

        // The mp4 card goes to VideoViewerActivity, while the jpg card goes to
        // StatusViewerActivity with type IMAGE.
        card(activity, "s2.mp4", R.id.image_view).performClick();
        assertEquals(VideoViewerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedStatusSharesAndDeletes() throws Exception {
        StatusSaverActivity activity = start(null);
        card(activity, null, R.id.sharefilebutton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Restore/old.jpg"));

        // On a saved card, the same saveORdelete button deletes the file. The list then empties
        // asynchronously, and once it is empty messageUi shows.
        card(activity, null, R.id.saveORdelete).performClick();
        assertFalse(saved.exists());
        await(() -> activity.messageUi.getVisibility() == View.VISIBLE);
    }
}
