/*
 * Stand-in, for the tests only: Robolectric 4.18.1's WallpaperManager shadow names this class,
 * which the SDK 35 android-all jar lacks, so WallpaperManager.getInstance would throw
 * NoClassDefFoundError. It is empty because nothing here calls it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
