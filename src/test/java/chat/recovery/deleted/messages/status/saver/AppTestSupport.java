/*
 * Shared Robolectric helpers for the app's tests: resetStorage prepares each test, settle and
 * await wait out the app's background threads while running the main looper, and failBanner drives
 * a screen's banner through repeated ad errors. Threads are detected by scanning every live
 * thread's stack for app classes, so a test waits only while app code is actually running.
 */
package chat.recovery.deleted.messages.status.saver;

import android.view.ViewGroup;

import app.database.DatabaseProvider;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import org.apache.commons.io.FileUtils;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * The app builds some storage paths once per class load (app.media.FileUtils) and others on each
 * call, so every test points external storage at one fixed folder, emptied before the test, and
 * starts with a fresh database and ButterKnife's clicks enabled.
 */
public final class AppTestSupport {
    public static final File EXTERNAL = new File("target/test-external").getAbsoluteFile();

    public static File resetStorage() throws Exception {
        // The folder is removed and recreated so that files from an earlier test never appear.
        FileUtils.deleteDirectory(EXTERNAL);
        EXTERNAL.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(EXTERNAL.toPath());
        // Closing and clearing the singleton makes the next getInstance build a new database.
        if (DatabaseProvider.instance != null) {
            DatabaseProvider.instance.database.close();
            DatabaseProvider.instance = null;
        }
        // ButterKnife drops clicks until a posted runnable turns them on again; a test that ends
        // before the looper runs it would leave the next test's clicks dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        return EXTERNAL;
    }

    /**
     * Lets the app's background work (its AsyncTasks, the storage arc's thread) end and its results
     * land inside the test that started it, so none of it reaches the next test's start.
     */
    public static void settle() throws InterruptedException {
        // The loop stops after three quiet rounds in a row, or after 500 rounds of 20 ms (about 10
        // s) at most.
        for (int quiet = 0, i = 0; quiet < 3 && i < 500; i++) {
            // Business is sampled before idling, so a result that lands during this round still
            // forces another full pass.
            boolean busy = appCodeRunsOffTheMainThread();
            ShadowLooper.idleMainLooper();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    public static boolean appCodeRunsOffTheMainThread() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                // The caller's own thread is excluded; any other thread with a frame from an app
                // package counts as busy.
                if (thread.getKey() != Thread.currentThread()
                        && (name.startsWith("app.") || name.startsWith("com.velrania."))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fails the screen's banner ten times over, as a network with no fill would, and returns how
     * many banners the screen made; only the newest may be left in the banner's container.
     */
    public static int failBanner(AdListener screen, Supplier<AdView> banner) {
        // The container is taken from the first banner before any errors, since replacements are
        // checked against it.
        ViewGroup container = (ViewGroup) banner.get().getParent();
        Set<AdView> made = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            // Each banner is recorded before its error, and the final add counts the last
            // replacement.
            made.add(banner.get());
            screen.onError(banner.get(), new AdError("No fill"));
        }
        made.add(banner.get());
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof AdView && container.getChildAt(i) != banner.get()) {
                throw new AssertionError("a replaced banner is still shown");
            }
        }
        return made.size();
    }

    /** Runs the main looper until the app's background work makes the condition true. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Idling before each check lets posted results land, and the loop gives up after 500
        // rounds of 20 ms.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the app");
    }
}
