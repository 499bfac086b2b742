/*
 * Tests the storage cleaner screen over a fixed set of files. setUp writes eight files of known
 * sizes under the media folders FileUtils names, including one nested voice note and one status.
 * openCleaner() reaches the cleaner through the main screen's menu, and tap() and page() follow a
 * category row into its tab screen. The expected sizes are sums of those byte counts. The h1200dp
 * qualifier gives a screen tall enough that every category row is laid out, which texts() and
 * tap() read.
 */
package com.velrania.activity;

import static chat.recovery.deleted.messages.status.saver.AppTestSupport.await;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chatlist.DeletedMediaFragment;
import app.cleaner.ui.StorageSizeTask;
import app.media.FileUtils;
import chat.recovery.deleted.messages.status.saver.AppTestSupport;
import chat.recovery.deleted.messages.status.saver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainCleanerActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStorage();
        put(FileUtils.imagesPath, "a.jpg", 3000);
        put(FileUtils.sentImagesPath, "s.jpg", 1000);
        put(FileUtils.documentsPath, "d.pdf", 500);
        put(FileUtils.audioPath, "m.mp3", 700);
        put(FileUtils.sentAudioPath, "n.mp3", 300);
        put(FileUtils.voiceNotesPath, "202401/PTT-1.opus", 200);
        put(FileUtils.gifPath, "g.gif", 100);
        put(FileUtils.mediaRootPath, ".Statuses/st.jpg", 50);
    }

    public static File put(String dir, String name, int size) throws Exception {
        File file = new File(dir, name);
        // Makes the parent folders first, so names that include a folder, such as
        // "202401/PTT-1.opus", can be written.
        file.getParentFile().mkdirs();
        // Each file holds size zero bytes, so its length alone sets the totals.
        return Files.write(file.toPath(), new byte[size]).toFile();
    }

    /** The cleaner as the main screen's menu opens it, once its list is loaded. */
    public static MainCleanerActivity openCleaner() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Going through the menu gives the cleaner the same Intent the app itself sends.
        shadowOf(main).clickMenuItem(R.id.action_cleaner);
        MainCleanerActivity cleaner = Robolectric.buildActivity(MainCleanerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The list counts sizes on another thread, so this waits for its adapter.
        await(() -> cleaner.adapter != null);
        return cleaner;
    }

    /** Taps a row of the cleaner list; returns the Intent it starts. */
    public static Intent tap(MainCleanerActivity cleaner, int row) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why the tall screen is needed.
        cleaner.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(cleaner).getNextStartedActivity();
    }

    /** Shows a tab of the category screen once its files are loaded. */
    public static DeletedMediaFragment page(CleanerTabLayoutActivity tabs, int position) throws Exception {
        // With smoothScroll false the page switches at once; idling then lets the pager attach
        // that page's fragment.
        tabs.viewPager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        // "f" plus the position is the tag FragmentStateAdapter gives its fragments when item ids
        // equal positions.
        DeletedMediaFragment page = (DeletedMediaFragment) tabs.getSupportFragmentManager().findFragmentByTag("f" + position);
        // A page is ready when its adapter is set, or when its empty-state message shows for a
        // folder with no files.
        await(() -> page.adapter != null || page.messageText.getVisibility() == View.VISIBLE);
        return page;
    }

    /** The text of view `id` in each shown row, top to bottom. */
    public static List<String> texts(RecyclerView list, int id) {
        return IntStream.range(0, list.getChildCount())
                .mapToObj(i -> ((TextView) list.getChildAt(i).findViewById(id)).getText().toString()).collect(Collectors.toList());
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.settle();
    }

    @Test
    public void showsUsedStorageOnTheArcAndTheMediaTotals() throws Exception {
        // system 1024 MB, none free; external 10240 MB, 5120 MB free
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 262144, 0, 0);
        ShadowStatFs.registerStats(AppTestSupport.EXTERNAL, 2621440, 1310720, 1310720);
        MainCleanerActivity cleaner = openCleaner();

        // Used space is 11264 - 5120 = 6144 MB, shown as 6 GB of 11 GB.
        assertEquals("6 GB / 11 GB", cleaner.usedStorageText.getText().toString());
        await(() -> cleaner.progress.getProgress() == 54); // 100 - 5120 * 100 / 11264
        // 3000 + 1000 + 500 + 700 + 300 + 200 + 100 + 50 = 5850 bytes, shown as 5.8 kB.
        assertEquals("5.8 kB", cleaner.totalStorageText.getText().toString());
        assertEquals("8 total files", cleaner.fileFoundText.getText().toString()); // statuses too
    }

    @Test
    public void listsTheSevenCategoriesWithTheirFileCountsAndSizes() throws Exception {
        MainCleanerActivity cleaner = openCleaner();
        RecyclerView list = cleaner.recyclerView; // no video, wallpaper or Sent gif folder

        // The seven categories come in a fixed order; those with no folder are still shown, with
        // zero files.
        assertEquals(asList("Images", "Documents", "Videos", "Audio files", "Voice files", "Wallpapers", "GIFs"),
                texts(list, R.id.file_name));
        assertEquals(asList("Files: 2", "Files: 1", "Files: 0", "Files: 2", "Files: 1", "Files: 0", "Files: 1"),
                texts(list, R.id.files_count));
        // Images sum 3000 + 1000 = 4000 B, shown as 4.0 kB, and audio 700 + 300 = 1000 B, shown as
        // 1.0 kB, because received and sent files are counted together.
        assertEquals(asList("Total Size: 4.0 kB", "Total Size: 500 B", "Total Size: 0 B", "Total Size: 1.0 kB",
                "Total Size: 200 B", "Total Size: 0 B", "Total Size: 100 B"), texts(list, R.id.size));

        // A second count fills its own list; the one the shown adapter reads changes on the UI thread.
        List<Object> shown = new ArrayList<>(cleaner.items);
        StorageSizeTask again = new StorageSizeTask(cleaner);
        // Called directly on the test thread, so the background step and the UI step can be
        // checked apart.
        again.doInBackground();
        assertEquals(shown, cleaner.items);
        // onPostExecute hands over the task's list, after which the activity reads the new one.
        again.onPostExecute(null);
        assertEquals(again.items, cleaner.items);
    }

    @Test
    public void aRowOpensItsCategoryInReceivedAndSentTabs() throws Exception {
        // A file in a subfolder of Images, which must be listed with the received files.
        put(FileUtils.imagesPath, "Private/p.jpg", 10);
        MainCleanerActivity cleaner = openCleaner();
        // Row 4 is Voice files, whose category extra is "status".
        assertEquals("status", tap(cleaner, 4).getStringExtra("category")); // voice notes: the "status" category

        Intent images = tap(cleaner, 0);
        assertEquals(CleanerTabLayoutActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(asList("image", FileUtils.imagesPath, "Images"), asList(images.getStringExtra("category"),
                images.getStringExtra("pathname"), images.getStringExtra("title")));
        CleanerTabLayoutActivity tabs = Robolectric.buildActivity(CleanerTabLayoutActivity.class, images).setup().get();
        assertEquals("Images", tabs.getSupportActionBar().getTitle());
        assertEquals("Received", tabs.tabLayout.getTabAt(0).getText());
        assertEquals("Sent", tabs.tabLayout.getTabAt(1).getText());
        // Tab 0 lists received images, including the subfolder's p.jpg, and tab 1 lists the sent
        // ones.
        assertEquals(asList("a.jpg", "p.jpg"), names(page(tabs, 0)));
        assertEquals(asList("s.jpg"), names(page(tabs, 1)));
    }

    private static List<String> names(DeletedMediaFragment page) {
        // The page items keep each file's name in packageName.
        return page.items.stream().map(item -> item.packageName).collect(Collectors.toList());
    }
}
