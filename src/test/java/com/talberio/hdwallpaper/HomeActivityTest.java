/*
 * Runs HomeActivity under Robolectric with the three-name intent the splash screen sends and
 * checks the effect of each button. The tests cover paging and preview, an empty image name,
 * setting the wallpaper with a repeated press, sharing through a chooser, and the publisher link.
 * Setting the wallpaper finishes asynchronously, so a polling helper keeps idling the main looper
 * until an activity start appears or the wait runs out.
 */
package com.talberio.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.talberio.config.Constant;
import com.talberio.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        // The intent that SplashScreen sends.
        Intent intent = new Intent().putStringArrayListExtra("key_imageslist",
                new ArrayList<>(Arrays.asList("wallpaper1.png", "wallpaper2.png", "wallpaper3.png")));
        // setup() takes the activity through create, start and resume, so the views exist and the
        // pager has built its first page before any test runs.
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 500 times with a 10 ms sleep each time, about five seconds in all. Each round
     * idles the main looper so that queued handler messages are handled. It returns null if
     * nothing was started in that time.
     */
    private Intent waitForStartedActivity() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(home).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void showsOnePagePerImage() {
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
        Bitmap shown = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.imageviewPreview)).getDrawable()).getBitmap();
        // The first page shows wallpaper1.png, whose top-left pixel is expected to be rgb(200, 30,
        // 30), which proves the asset was decoded into the preview.
        assertEquals(Color.rgb(200, 30, 30), shown.getPixel(0, 0));
    }

    @Test
    public void emptyNameLeavesPageBlank() {
        Bundle bundle = new Bundle();
        bundle.putString(WallpaperSlidePageFragment.KEY_IMAGEPATH, "");
        WallpaperSlidePageFragment fragment = WallpaperSlidePageFragment.newInstance(bundle);
        // The fragment is added straight to the content view, outside the pager, so its own
        // arguments are used. executePendingTransactions creates its view before the assertion
        // reads it.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        home.getSupportFragmentManager().executePendingTransactions();

        assertNull(((ImageView) fragment.getView().findViewById(R.id.imageviewPreview)).getDrawable());
    }

    @Test
    public void setsWallpaperOnceThenGoesHome() throws Exception {
        // The second press comes while the first task runs and is ignored.
        home.findViewById(R.id.buttonSetWallpaper).performClick();
        // Both clicks happen before the looper is idled, so the second one reaches WallpaperUtils
        // while the first task is still pending.
        home.findViewById(R.id.buttonSetWallpaper).performClick();

        Intent started = waitForStartedActivity();
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
        // FLAG_SYSTEM reads back the home-screen wallpaper bitmap that the shadow recorded.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(home)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(90, wallpaper.getWidth());
        assertEquals(160, wallpaper.getHeight());
        // A second wait that finds no further start shows that only one set-wallpaper task
        // completed. It costs the full five-second timeout.
        assertNull(waitForStartedActivity());
    }

    @Test
    public void sharesImageWithEachApp() throws Exception {
        ComponentName app = new ComponentName("com.example.viewer", "com.example.viewer.ShareActivity");
        ShadowPackageManager packageManager = shadowOf(home.getPackageManager());
        packageManager.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        packageManager.addIntentFilterForActivity(app, filter);

        home.findViewById(R.id.buttonShare).performClick();

        // The chooser is started at once, without idling, so sharing is synchronous. Its
        // EXTRA_INTENT holds the intent aimed at the registered app.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app, target.getComponent());
        assertEquals(CommonUtils.getGooglePlayStoreLink("com.talberio.hdwallpaper"), target.getStringExtra(Intent.EXTRA_TEXT));
        // The stream Uri points at a file named Constant.ATTACHMENT with content, which shows the
        // bitmap was written to disk before the share started.
        File attachment = new File(((Uri) target.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(Constant.ATTACHMENT, attachment.getName());
        assertTrue(attachment.length() > 0);
    }

    @Test
    public void shareOpensNothingWithoutApp() {
        Intent filterIntent = new Intent(Intent.ACTION_SEND).setType("image/*");

        // With no app matching the filter intent, multiIntentFilter returns false and starts no
        // activity.
        assertFalse(CommonUtils.multiIntentFilter(home, filterIntent, new Intent(filterIntent), "Share"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void moreAppsOpensPublisherPage() {
        home.findViewById(R.id.buttonMoreApps).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The publisher page URL must match exactly, with the space in the publisher name encoded
        // as a plus sign.
        assertEquals("https://play.google.com/store/apps/developer?id=Ovte+Software", started.getDataString());
    }
}
