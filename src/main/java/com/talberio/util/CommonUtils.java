/*
 * Helpers that build Google Play links, open the home screen, write bytes to a file and share
 * content. shareMedia prepares a share intent, saving any bitmap as a JPEG under the app's
 * external files folder, and hands it to multiIntentFilter, which finds every activity accepting
 * the extra-free filter intent and offers one explicit copy per activity in a chooser.
 */
package com.talberio.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.talberio.config.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

    /**
     * Formats the package name into the Play store details link; the name is inserted as given,
     * without URL encoding.
     */
    public static final String getGooglePlayStoreLink(String packagename)
    {
        return String.format("https://play.google.com/store/apps/details?id=%s",packagename);
    }

    /**
     * Opens the publisher's developer page with a view intent; any failure, such as no app able to
     * open it, is printed and otherwise ignored.
     */
    public static final void getMoreGooglePlayPublisherApp(Context context,final String PublisherName)
    {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.format("https://play.google.com/store/apps/developer?id=%s", PublisherName)));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void shareMedia(Context context, final String Subject, final String Text, Bitmap bitmap) {
        Intent filterIntent = new Intent(android.content.Intent.ACTION_SEND);
        filterIntent.setType("image/*");
        // The clone gets the subject, text and stream extras while filterIntent carries none and
        // only drives the activity lookup.
        Intent targetedShareIntent = (Intent) filterIntent.clone();
        if (!TextUtils.isEmpty(Subject)) {
            targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, Subject);
        }
        if (!TextUtils.isEmpty(Text)) {
            targetedShareIntent.putExtra(Intent.EXTRA_TEXT, Text);
        }
        if (bitmap != null) {
            File rootDir = context.getExternalFilesDir(null);
            if (rootDir != null) {
                String NewFilePath = rootDir.getAbsolutePath() + File.separator + Constant.ATTACHMENT;
                try {
                    File NewFile = new File(NewFilePath);
                    // Every share reuses the same fixed file name, so the previous attachment is
                    // replaced.
                    if (NewFile.exists()) {
                        NewFile.delete();
                    }
                    FileOutputStream outStream = new FileOutputStream(NewFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                    // The bitmap is recycled once written, so callers must not draw or reuse it
                    // after sharing.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    targetedShareIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(NewFilePath)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no bitmap both intents switch to plain text so the lookup matches text
            // handlers.
            filterIntent.setType("text/plain");
            targetedShareIntent.setType("text/plain");
        }
        targetedShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        multiIntentFilter(context, filterIntent, targetedShareIntent, "Share");
    }

    /**
     * Returns true only when the chooser was started; false when no activity matches or anything
     * throws.
     */
    public static final boolean multiIntentFilter(Context context,Intent filterIntent,Intent targetedShareIntent, String title) {
        try {
            List<Intent> targetedShareIntents = new ArrayList<>();
            List<ResolveInfo> resInfo = context.getPackageManager()
                    .queryIntentActivities(filterIntent, 0);
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    // Each pass clones the previous copy and overwrites its component and package,
                    // so every list entry targets a single activity.
                    targetedShareIntent = (Intent) targetedShareIntent.clone();
                    // NEW_TASK lets the start work from a context that is not an activity;
                    // setFlags replaces any flags the copy carried.
                    targetedShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    targetedShareIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                    targetedShareIntent.setPackage(info.activityInfo.packageName);
                    targetedShareIntents.add(targetedShareIntent);
                }
                if (targetedShareIntents.size() > 0) {
                    // E.g. three matching apps: the first copy becomes the chooser's main target
                    // and the other two go in as initial intents.
                    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), title);
                    chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
                    context.startActivity(chooserIntent);
                    Log.d(Constant.TAG,"MultiIntentFilter Return TRUE");
                    return true;
                } else {
                    Log.d(Constant.TAG,"targetedShareIntents Size = " + targetedShareIntents.size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(Constant.TAG,"MultiIntentFilter Return FALSE");
        return false;
    }

    /**
     * Deletes any existing file, then writes all bytes; returns false if either argument is null
     * or any step throws.
     */
    public static final boolean writeFile(String FilePath,byte[] data)
    {
        boolean isSuccess = false;
        if(data != null && FilePath != null)
        {
           try
           {
               File mFile = new File(FilePath);
               if(mFile.exists())
               {
                   mFile.delete();
               }
               FileOutputStream mFileOutputStream = new FileOutputStream(mFile);
               mFileOutputStream.write(data,0,data.length);
               mFileOutputStream.flush();
               mFileOutputStream.close();
               Log.d(Constant.TAG,"File Store Sucessfully.");
               isSuccess = true;
           }catch (Exception e)
           {
               e.printStackTrace();
           }
        }
        return isSuccess;
    }

    /**
     * Starts the launcher's home screen in a new task, sending the app to the background without
     * finishing it.
     */
    public static final void gotoHome(Context context)
    {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(homeIntent);
    }
}
