// Stand-in for the Momo framework's StatusBarUtil: the platform's status bar height.
package com.immomo.framework.utils;

import android.content.Context;
import android.content.res.Resources;

public class StatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
