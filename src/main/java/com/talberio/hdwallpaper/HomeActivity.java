/*
 * Takes the asset image names from the "key_imageslist" intent extra and shows them in a ViewPager
 * whose adapter builds one fragment per name. Each button handler maps the pager's current page
 * back to a name by index. Setting a wallpaper goes through a single WallpaperUtils, which reports
 * back by message to a handler on the main looper. That handler shows a toast and, on success,
 * goes to the home screen.
 */
package com.talberio.hdwallpaper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.talberio.config.Constant;
import com.talberio.util.AssetManagerUtils;
import com.talberio.util.CommonUtils;
import com.talberio.util.WallpaperUtils;

import java.util.List;

/**
 * Shows the wallpapers named by the splash screen, one a page, with buttons to set the current
 * one as the wallpaper, share it and open the publisher's other apps.
 */
public class HomeActivity extends FragmentActivity {

    private List<String> imageslist = null;
    private ViewPager viewPager = null;
    // Kept for the activity's life, so a second press while a task runs is ignored.
    private WallpaperUtils wallpaperUtils = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The extra must be present: the adapter's getCount, getItem and getCurrentImage all read
        // this list, and the adapter is attached on the next lines.
        imageslist = getIntent().getStringArrayListExtra("key_imageslist");
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new WallpaperPagerAdapter(getSupportFragmentManager()));

        // Bound to the main looper, so the toasts and the home navigation run on the UI thread
        // whichever thread sends the message.
        wallpaperUtils = new WallpaperUtils(this, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message codes other than SUCCESS and FAIL fall through with no effect.
                if (msg.what == WallpaperUtils.SUCCESS) {
                    Toast.makeText(HomeActivity.this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
                    // The home screen shows the new wallpaper.
                    CommonUtils.gotoHome(HomeActivity.this);
                } else if (msg.what == WallpaperUtils.FAIL) {
                    Toast.makeText(HomeActivity.this, R.string.wallpaper_not_set, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Click handler whose View argument is unused. The display's pixel width and height go in as
     * the target size, together with the visible page's image name.
     */
    public void onSetWallpaper(View view) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        wallpaperUtils.setResourceAsWallpaper(displayMetrics.widthPixels, displayMetrics.heightPixels, getCurrentImage());
    }

    public void onShare(View view) {
        // shareMedia recycles the bitmap it is given, so a fresh one is decoded for each share.
        CommonUtils.shareMedia(this, getString(R.string.app_name), CommonUtils.getGooglePlayStoreLink(getPackageName()),
                AssetManagerUtils.getBitmapFromAssets(this, Constant.ASSETSDIRECTORY, getCurrentImage()));
    }

    public void onMoreApps(View view) {
        CommonUtils.getMoreGooglePlayPublisherApp(this, Constant.PUBLISHER_NAME);
    }

    /**
     * The page index is also the list index, because getItem builds page n from element n, so each
     * button acts on the image on screen.
     */
    private String getCurrentImage() {
        return imageslist.get(viewPager.getCurrentItem());
    }

    /**
     * FragmentStatePagerAdapter removes fragments for pages far from the current one and keeps
     * only their saved state, so only nearby pages hold a decoded image.
     */
    private class WallpaperPagerAdapter extends FragmentStatePagerAdapter {

        WallpaperPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // The name travels in the fragment's arguments Bundle, so a fragment that is recreated
            // later still knows which image to load.
            Bundle bundle = new Bundle();
            bundle.putString(WallpaperSlidePageFragment.KEY_IMAGEPATH, imageslist.get(position));
            return WallpaperSlidePageFragment.newInstance(bundle);
        }

        @Override
        public int getCount() {
            // One page per list entry; an empty list gives a pager with no pages.
            return imageslist.size();
        }
    }
}
