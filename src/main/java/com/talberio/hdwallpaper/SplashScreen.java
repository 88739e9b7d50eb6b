/*
 * Shows a splash layout, lists the image files in the assets folder at once, then after the fixed
 * splash delay starts the home activity with that list and closes itself.
 */
package com.talberio.hdwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.talberio.config.Constant;
import com.talberio.util.AssetManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splashscreen);
        final List<String> imageslist = AssetManagerUtils.getImagesList(getApplicationContext(), Constant.ASSETSDIRECTORY);

        // The Handler is bound to the main thread's looper here, so the runnable runs on the UI
        // thread once the delay ends.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                /* Hand the image list over to the home screen. */
               GoToNext(imageslist);
            }
        }, Constant.SPLASHSCREEN_TIME);
    }

    private void GoToNext(final List<String> imageslist)
    {
        // Skips the hand-off when the activity is already finishing, for example when the user
        // backed out during the splash, so the home screen is not opened.
        if(!isFinishing())
        {
            Intent mainIntent = new Intent(SplashScreen.this,HomeActivity.class);
            mainIntent.putStringArrayListExtra("key_imageslist", new ArrayList<>(imageslist));
            SplashScreen.this.startActivity(mainIntent);
            SplashScreen.this.finish();
        }
    }

}
