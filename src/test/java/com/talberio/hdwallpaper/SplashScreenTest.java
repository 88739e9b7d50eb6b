/*
 * Launches SplashScreen the way the launcher does, then advances the main looper by the splash
 * delay. The first test expects HomeActivity to start with the three asset names and the splash to
 * be finishing, then feeds that intent to HomeActivity to show both screens use the same extra
 * key. The second test expects a splash that is already finishing to start nothing.
 */
package com.talberio.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.talberio.config.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/** Starts the app as the launcher does; the README's start command runs this class. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private ActivityController<SplashScreen> launch() {
        // Resolves the launcher activity declared in the manifest for this package, so the test
        // also shows the manifest's entry point.
        Intent launcherIntent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talberio.hdwallpaper");
        return Robolectric.buildActivity(SplashScreen.class, launcherIntent).setup();
    }

    @Test
    public void opensHomeWithImageNamesAfterDelay() {
        SplashScreen splash = launch().get();
        // idleFor moves the paused looper's clock forward and runs every delayed task due by then,
        // including one posted exactly SPLASHSCREEN_TIME ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.SPLASHSCREEN_TIME));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("wallpaper1.png", "wallpaper2.png", "wallpaper3.png"),
                next.getStringArrayListExtra("key_imageslist"));
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void startsNothingWhenAlreadyFinishing() {
        SplashScreen splash = launch().get();
        // Finishing before the delay runs out means the delayed task must find the activity
        // finishing and start nothing.
        splash.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.SPLASHSCREEN_TIME));

        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
