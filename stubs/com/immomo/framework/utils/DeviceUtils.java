// Stand-in for the Momo framework's DeviceUtils: reads MIUI's system properties.
package com.immomo.framework.utils;

import android.os.SystemProperties;
import android.text.TextUtils;

public class DeviceUtils {
    public static boolean isMIUI() {
        return !TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name"));
    }

    public static boolean isNotchScreenForMiUi() {
        return SystemProperties.getInt("ro.miui.notch", 0) == 1;
    }
}
