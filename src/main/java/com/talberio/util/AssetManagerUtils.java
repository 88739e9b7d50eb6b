/*
 * Reads images from a named subfolder of the app's bundled assets: one method lists the folder's
 * file names, the other decodes one file from it into a bitmap.
 */
package com.talberio.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class AssetManagerUtils {

    public static final List<String> getImagesList(Context context,String DirectoryName)
    {
       // Returns null, not an empty list, when listing throws; the list from Arrays.asList is
       // fixed-size.
       List<String> list = null;
       try {

           AssetManager assetManager = context.getAssets();
           String[] files = assetManager.list(DirectoryName);
           list = Arrays.asList(files);

       } catch (Exception e) {
           e.printStackTrace();
       }
        return list;
    }

    public static final Bitmap getBitmapFromAssets(Context context,String DirectoryName,String fileName)
    {
        Bitmap bitmap = null;
        try {
            AssetManager assetManager = context.getAssets();
            // The path is folder, slash, file name, e.g. myimages/a.jpg; on any failure or
            // undecodable data the result is null.
            InputStream inputStream = assetManager.open(DirectoryName + "/" + fileName);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
