package com.talberio.config;

public class Constant {

    public static final String TAG = "Wallpaper";
    /**Here We Change Assets Directory Name as per the Your's*/
    public static final String ASSETSDIRECTORY  = "myimages";
    /**Here We Change Attachment File Name as per the Your's*/
    public static final String ATTACHMENT  = "attachment.jpg";
    /**
     * Delay in milliseconds before the splash screen opens the home screen; 1500 is 1.5 seconds.
     */
    public static final int SPLASHSCREEN_TIME = 1500;

    /**Here We Change Publisher Name as per the Your's*/
    public static final String PUBLISHER_NAME = "Ovte+Software";


}
