package com.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class SystemUtils {
    private static final String TOUTIAO_CHANNEL = "toutiao";

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication().getApplicationContext();
    }

    /**
     * The channel is the application's manifest meta-data CHANNEL; a build that names none is
     * not a Toutiao build.
     */
    public static boolean isToutiaoChannel() {
        Context context = getApplicationContext();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null && TOUTIAO_CHANNEL.equals(metaData.getString("CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
