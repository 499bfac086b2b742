/*
 * Checks the image and video viewers on files in the recovered-deleted folder. setUp resets
 * storage and makes .RestoreBackup/Deleted under the external root. shareAndDownload() writes a
 * two-byte file there and opens the viewer on it. Share must start a VIEW Intent of the right MIME
 * type, and download must copy the bytes into the matching WhatsApp media folder while keeping the
 * source. Viewers opened without a file, and the copy and move modes of FileUtils.copyFile, are
 * checked as well.
 */
package com.velrania.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.media.FileUtils;
import chat.recovery.deleted.messages.status.saver.AppTestSupport;
import chat.recovery.deleted.messages.status.saver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MediaViewersTest {
    /**
     * external is the storage root returned by resetStorage, and deleted is the recovered files'
     * folder under it.
     */
    File external, deleted;

    @Before
    public void setUp() throws Exception {
        external = AppTestSupport.resetStorage();
        deleted = new File(external, ".RestoreBackup/Deleted");
        deleted.mkdirs();
    }

    /** Opens the viewer on a recovered file, shares it and downloads it into a folder not made yet. */
    <T extends Activity> T shareAndDownload(Class<T> viewer, String name, String type, String mime,
                                            String folder) throws Exception {
        File file = new File(deleted, name);
        Files.write(file.toPath(), new byte[]{4, 5});
        // The viewers read the file from "path" and its kind from "type".
        Intent start = new Intent().putExtra("path", file.getPath()).putExtra("type", type);
        T activity = Robolectric.buildActivity(viewer, start).setup().get();

        activity.findViewById(R.id.share_image).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shared.getAction());
        assertEquals(mime, shared.getType());
        // The Intent's data must point at the recovered file by its path.
        assertTrue(shared.getData().toString().endsWith("/.RestoreBackup/Deleted/" + name));

        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per main-looper turn.
        activity.findViewById(R.id.download_image).performClick();
        // Runs ButterKnife's re-enable of clicks, which a later test needs.
        ShadowLooper.idleMainLooper();
        // This folder did not exist before, so the download must create it.
        File copy = new File(external, "WhatsApp/Media/" + folder + "/" + name);
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(copy.toPath()));
        // Download copies the file, so the recovered file stays where it was.
        assertTrue(file.exists());
        return activity;
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.settle();
    }

    @Test
    public void imageViewerSharesAndDownloadsIntoWhatsAppImages() throws Exception {
        StatusViewerActivity viewer = shareAndDownload(StatusViewerActivity.class, "a.jpg", "IMAGE", "image/*", "WhatsApp Images");
        assertEquals(4, AppTestSupport.failBanner(viewer, () -> viewer.adView));
    }

    @Test
    public void videoViewerSharesAndDownloadsIntoWhatsAppVideo() throws Exception {
        VideoViewerActivity viewer = shareAndDownload(VideoViewerActivity.class, "b.mp4", "VIDEO", "video/*", "WhatsApp Video");
        assertEquals(4, AppTestSupport.failBanner(viewer, () -> viewer.adView));
    }

    @Test
    public void aViewerOpenedWithoutAFileSharesAndSavesNothing() {
        for (Class<? extends Activity> viewer : Arrays.asList(StatusViewerActivity.class, VideoViewerActivity.class)) {
            // Built with no extras, so neither "path" nor "type" is set.
            Activity activity = Robolectric.buildActivity(viewer).setup().get();
            activity.findViewById(R.id.share_image).performClick();
            ShadowLooper.idleMainLooper();
            activity.findViewById(R.id.download_image).performClick();
            ShadowLooper.idleMainLooper();
            // Neither button starts anything; the viewer reports its error as a toast instead.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(activity.getString(R.string.imageviewer_error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aCopyKeepsItsSourceAndAMoveTakesIt() throws Exception {
        File file = new File(deleted, "c.jpg");
        Files.write(file.toPath(), new byte[]{6});
        // With false, the file is copied into the folder under the same name and the source stays;
        // with true, it is moved.
        FileUtils.copyFile(file, new File(external, "Copied"), false);
        assertTrue(file.exists() && new File(external, "Copied/c.jpg").exists());
        FileUtils.copyFile(file, new File(external, "Moved"), true);
        assertFalse(file.exists());
        assertTrue(new File(external, "Moved/c.jpg").exists());
    }
}
