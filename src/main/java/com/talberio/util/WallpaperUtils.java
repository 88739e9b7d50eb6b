/*
 * Sets a bundled asset image as the device wallpaper off the main thread. setResourceAsWallpaper
 * starts a background task that shows a modal progress dialog, decodes the image from the assets
 * folder, hands it to the wallpaper manager with desired dimensions, then dismisses the dialog and
 * reports the outcome to the caller's Handler. Only one task runs per instance at a time.
 */
package com.talberio.util;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.talberio.config.Constant;

import java.io.IOException;

public class WallpaperUtils {

    /**
     * Message codes sent to the callback Handler: SUCCESS when the wallpaper was set, FAIL on an
     * IOException.
     */
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;

    private final Context context;
    private WallpaperManager manager;
    private final Handler callback;
    /**
     * Non-null while a task is in flight; reset to null in onPostExecute, which makes the next
     * request possible.
     */
    private SetWallpaperAsyncTask setWallpaperAsyncTask = null;

    public WallpaperUtils(Context context, Handler callback) {
        this.context = context;
        this.callback = callback;
        this.manager = WallpaperManager.getInstance(context.getApplicationContext());
    }

    public void setResourceAsWallpaper(int width,int height, final String imagepath) {
        // A request made while another is running is dropped silently, not queued.
        if (setWallpaperAsyncTask == null) {
            setWallpaperAsyncTask = new SetWallpaperAsyncTask(width,height,imagepath);
            // From API 11 the task runs on the shared thread pool rather than the serial default
            // executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                setWallpaperAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "SetWallpaper");
            } else {
                setWallpaperAsyncTask.execute("SetWallpaper");
            }
        }
    }

    private Bitmap getImage(final String imagepath)
    {
        return AssetManagerUtils.getBitmapFromAssets(context,Constant.ASSETSDIRECTORY,imagepath);
    }

    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, Boolean> {
        private int width;
        private int height;
        private String imagepath;
        private ProgressDialog progressDialog = null;

        SetWallpaperAsyncTask(int width,int height, final String imagepath) {
            this.width = width;
            this.height = height;
            this.imagepath = imagepath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built from the constructor's context, so that context must be able to show a dialog.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Wallpaper applying...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean success = true;
            try {
                manager.setBitmap(getImage(imagepath));
                // Dimensions are suggested only after the bitmap is set; an IOException from
                // either call yields false.
                manager.suggestDesiredDimensions(width, height);
            } catch (IOException e) {
                Log.e("Main", "Cant set wallpaper");
                success = false;
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if(progressDialog != null)
            {
                progressDialog.dismiss();
            }
            if (callback != null) {
                if (result) {
                    callback.sendEmptyMessage(SUCCESS);
                } else {
                    callback.sendEmptyMessage(FAIL);
                }
            }
            setWallpaperAsyncTask = null;
        }
    }
}
