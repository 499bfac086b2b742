/*
 * Checks the first two screens of the app. The splash shows its version label and, after its wait,
 * starts the welcome screen and finishes itself. The welcome screen built from that Intent has
 * four pager layouts. Storage is reset before the test, and background work is settled after it
 * through AppTestSupport.
 */
package com.velrania.activity;

import static chat.recovery.deleted.messages.status.saver.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import chat.recovery.deleted.messages.status.saver.AppTestSupport;
import chat.recovery.deleted.messages.status.saver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStorage();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.settle();
    }

    @Test
    public void splashShowsTheVersionThenOpensTheWelcomeScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("version 1.044", ((TextView) splash.findViewById(R.id.text_version)).getText().toString());

        // Unpaid, the splash waits for its interstitial or its 5 s timer; the stand-in ad never loads.
        final Intent[] next = new Intent[1];
        // await polls until the lambda is true. The one-element array lets the lambda keep the
        // Intent it read, since a local captured by a lambda must be effectively final.
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(WelcomeActivity.class.getName(), next[0].getComponent().getClassName());
        // isFinishing() shows the splash called finish() once it started the next screen.
        assertTrue(splash.isFinishing());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next[0]).setup().get();
        assertEquals(4, welcome.layouts.length);
    }
}
