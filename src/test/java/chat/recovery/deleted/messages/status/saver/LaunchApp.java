/*
 * Drives the app's start the way a device would and saves what each screen draws as a PNG.
 * launch() builds the launcher activity and runs the main looper. It then polls in real time for
 * the Intent the splash screen starts, builds that activity from the Intent and captures it too.
 * screenshot() lays the decor view out at its current size, draws it into a bitmap and writes
 * target/screens/<name>.png. The class-level GraphicsMode NATIVE makes Robolectric render real
 * pixels when the views draw.
 */
package chat.recovery.deleted.messages.status.saver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velrania.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): launches the launcher activity as a phone would, lets its timer
 * run, follows the activity it starts and writes a PNG of each screen to target/screens/.
 * Run by name: mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // setup() runs create, start, post-create, resume and visible, so the splash layout exists
        // before it is captured.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        screenshot(splash, "splash");
        // The splash screen's timer runs on its own thread and posts the next screen.
        Intent next = null;
        // Polls at most 100 times with 100 ms sleeps, about 10 s of real time. The sleep lets the
        // timer thread run, and idling the looper runs whatever that thread posted; only then can
        // the started Intent be read.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Fails with a clear message here rather than with a NullPointerException on
        // next.getComponent() below.
        if (next == null) throw new AssertionError("the splash screen started nothing");
        // The class named by the Intent's component is loaded and checked to be an Activity.
        // Passing the Intent itself gives the new screen the same extras it would get on a device.
        Activity welcome = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper();
        screenshot(welcome, "welcome");
        System.out.println("Started " + splash.getClass().getSimpleName() + " -> "
                + welcome.getClass().getSimpleName() + "; screens in target/screens/");
    }

    static void screenshot(Activity activity, String name) throws Exception {
        // The decor view holds the whole window, not only the content view, so the image covers
        // the full screen.
        View root = activity.getWindow().getDecorView();
        // Lays the screen out at its full size before drawing it.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // ARGB_8888 keeps alpha, so transparent areas stay transparent in the PNG. A width or
        // height of zero would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // below throws instead.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
