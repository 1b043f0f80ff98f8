/*
 * Checks the launch path. The manifest's launcher entry must be the splash, which shows the app
 * name, waits on a background thread, then starts ActivityNote and finishes. StartApp also uses
 * awaitNextStarted.
 */
package com.DorreVel.app.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DorreVel.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

    /** Waits up to 5 s for the splash's background thread to start the next screen. */
    public static Intent awaitNextStarted(Application app) throws InterruptedException {
        Intent next = null;
        // Sleeps before each poll in 100 ms steps, so there are at most 50 polls; it returns null
        // when nothing was started in that time.
        for (int waited = 0; next == null && waited < 5000; waited += 100) {
            Thread.sleep(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void launcherShowsSplashThenOpensNoteAndFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FlashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(FlashActivity.class, launch).setup().get();
        // The app name is the first child of the splash's content view.
        TextView splashText = (TextView) ((ViewGroup) shadowOf(splash).getContentView()).getChildAt(0);
        assertEquals(splash.getString(R.string.aplink_app_name), splashText.getText().toString());

        // Nothing may start within the first second, so the splash must hold for at least that
        // long.
        Thread.sleep(1000);
        assertNull(shadowOf(app).getNextStartedActivity());
        Intent next = awaitNextStarted(app);
        assertNotNull(next);
        assertEquals(ActivityNote.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it has moved on.
        assertTrue(splash.isFinishing());
    }
}
