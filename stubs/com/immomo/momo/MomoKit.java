// Stand-in for the Momo framework's MomoKit: the running Application.
package com.immomo.momo;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public class MomoKit {
    public static Application getApp() {
        return ActivityThread.currentApplication();
    }

    public static Context getContext() {
        return getApp().getApplicationContext();
    }
}
