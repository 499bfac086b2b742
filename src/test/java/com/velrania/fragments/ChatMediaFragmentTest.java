/*
 * Robolectric tests of ChatMediaFragment, which MainActivity shows as tab 1 and which lists the
 * files in .RestoreBackup/Deleted. setUp writes four samples with fixed modification times, grants
 * storage access, opens the tab and waits for the fragment's adapter. The tests check the
 * newest-first order, the viewer each card opens, audio play and pause through ShadowMediaPlayer,
 * the popup menu's open and delete items, and pull-to-refresh and delete-all.
 */
package com.velrania.fragments;

import static chat.recovery.deleted.messages.status.saver.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ChatMediaAdapter;
import chat.recovery.deleted.messages.status.saver.AppTestSupport;
import chat.recovery.deleted.messages.status.saver.R;
import com.velrania.activity.MainActivity;
import com.velrania.activity.StatusViewerActivity;
import com.velrania.activity.VideoViewerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChatMediaFragmentTest {
    File deleted, image, video, audio;
    MainActivity main;
    ChatMediaFragment fragment;

    @Before
    public void setUp() throws Exception {
        deleted = new File(AppTestSupport.resetStorage(), ".RestoreBackup/Deleted");
        deleted.mkdirs();
        // Times are in seconds. The adapter orders b.mp4 (3000), c.opus (2000), a.jpg (1000) and
        // then d.mp3 (500) at position 3.
        image = sample("a.jpg", 1000);
        video = sample("b.mp4", 3000);
        audio = sample("c.opus", 2000);
        sample("d.mp3", 500);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The deleted media are tab 1 of the main screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewpager.setCurrentItem(1);
        fragment = (ChatMediaFragment) main.pagerAdapter.instantiateItem(main.viewpager, 1);
        await(() -> fragment.mediaAdapter != null);
        ShadowLooper.idleMainLooper();
    }

    File sample(String name, long time) throws Exception {
        File f = new File(deleted, name);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        // setLastModified takes milliseconds, so the seconds are multiplied by 1000.
        f.setLastModified(time * 1000);
        return f;
    }

    View card(int position, int id) {
        // Returns null for a position that isn't laid out, so only rows on screen after setUp's
        // idle can be used.
        return fragment.mediaRecyclerview.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.settle();
    }

    @Test
    public void listsDeletedMediaNewestFirstAndOpensCardsInTheirViewer() {
        // The delete-all button shows while backups exist.
        assertEquals(View.VISIBLE, fragment.deleteButton.getVisibility());
        assertEquals(video, fragment.mediaAdapter.items.get(0).file);
        assertEquals(audio, fragment.mediaAdapter.items.get(1).file);
        assertEquals(image, fragment.mediaAdapter.items.get(2).file);

        card(0, R.id.image_view).performClick();
        assertViewer(VideoViewerActivity.class, video, "VIDEO");
        card(2, R.id.image_view).performClick();
        assertViewer(StatusViewerActivity.class, image, "IMAGE");
    }

    void assertViewer(Class<?> viewer, File file, String type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(viewer.getName(), intent.getComponent().getClassName());
        assertEquals(file.getPath(), intent.getStringExtra("path"));
        assertEquals(type, intent.getStringExtra("type"));
    }

    @Test
    public void audioPlaysAndPausesWithItsBar() {
        // Gives the audio's data source a 5000 ms duration with no preparation delay, so the
        // shadow player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.fromFile(audio)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        ChatMediaAdapter.AudioViewHolder row =
                (ChatMediaAdapter.AudioViewHolder) fragment.mediaRecyclerview.findViewHolderForAdapterPosition(1);
        row.playPauseButton.performClick();
        assertTrue(fragment.mediaAdapter.player.isPlaying());
        // The bar's maximum is taken from the player's duration.
        assertEquals(5000, row.progressBar.getMax());
        // Binding another audio row must not take over the playing row's bar.
        fragment.mediaAdapter.notifyItemChanged(3);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertSame(row, fragment.mediaAdapter.activeAudioHolder);
        row.playPauseButton.performClick();
        assertFalse(fragment.mediaAdapter.player.isPlaying());
    }

    void menu(int position, int item) {
        card(position, R.id.option).performClick();
        // The latest popup window's content is the menu list. Index 0 is open and index 1 is
        // delete.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, item, item);
    }

    @Test
    public void menuOpensOrDeletesTheFile() throws Exception {
        menu(2, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("image/*", intent.getType());

        // Deleting row 0 removes b.mp4. After the reload, c.opus is the newest of the three that
        // remain.
        menu(0, 1);
        assertFalse(video.exists());
        await(() -> fragment.mediaAdapter.getItemCount() == 3);
        assertEquals(audio, fragment.mediaAdapter.items.get(0).file);
    }

    @Test
    public void pullToRefreshReloadsAndDeleteRemovesTheBackups() throws Exception {
        // e.jpg at 4000 seconds is newer than every sample, so after the refresh it must come
        // first.
        File newest = sample("e.jpg", 4000);
        // A pull ends in the library calling this listener when its spinner animation ends,
        // which Robolectric does not draw, so the test calls it.
        fragment.swipeContainer.setRefreshing(true);
        // mListener is a private field of the library class, read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.swipeContainer)).onRefresh();
        await(() -> !fragment.swipeContainer.isRefreshing());
        assertEquals(newest, fragment.mediaAdapter.items.get(0).file);

        // Deleting all backups removes the files, shows messageUi and hides the button.
        fragment.deleteButton.performClick();
        await(() -> fragment.messageUi.getVisibility() == View.VISIBLE);
        assertFalse(image.exists());
        assertEquals(View.GONE, fragment.deleteButton.getVisibility());
    }
}
