/*
 * Detects whether the device screen has a notch and reports the notch height, caching both results
 * in static fields behind one shared lock. isNotchScreen picks a detection path from
 * Build.MANUFACTURER or a device check, and falls back to false when nothing matches.
 * getNotchHeight calls isNotchScreen first. On a notch device it reads the height through a
 * reflective size API for one manufacturer, and uses the status bar height for all others. The
 * reflective helpers catch exceptions and return false or {0, 0} instead of throwing.
 * isForceHideNotch works on its own and only reads a global settings flag.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.cosmos.mdlog.MDLog;
import com.immomo.framework.utils.DeviceUtils;
import com.immomo.framework.utils.StatusBarUtil;
import com.immomo.momo.MomoKit;

import java.lang.reflect.Method;

public class GameNotchScreenUtil {
    public static final String TAG = "GameNotchScreenUtil";

    private static boolean isNotchScreen;
    private static boolean isNotchScreenValueInited;

    private static boolean isNotchHeightValueInited;
    private static int notchHeight;

    private static final Object lock = new Object();

    /**
     * 判断设备是否有刘海屏
     *
     * @return true 如果是刘海屏
     */
    public static boolean isNotchScreen() {

        // The flag is checked outside the lock, so several threads calling at the same time can
        // each run detection once; after the flag is set, calls return the cached value without
        // detecting again.
        if (!isNotchScreenValueInited) {
            synchronized (lock) {
                String manufacturer = Build.MANUFACTURER;

                if ("vivo".equalsIgnoreCase(manufacturer)) {
                    isNotchScreen = hasNotchInScreenForVivo();
                } else if ("huawei".equalsIgnoreCase(manufacturer)) {
                    isNotchScreen = hasNotchInScreenForHuawei(MomoKit.getContext());
                } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                    isNotchScreen = hasNotchInScreenForOppo();
                } else if (DeviceUtils.isMIUI()) {
                    isNotchScreen = DeviceUtils.isNotchScreenForMiUi();
                } else {
                    isNotchScreen = false;
                }
            }
            isNotchScreenValueInited = true;
        }
        MDLog.i(TAG, "isNotchScreen = " + isNotchScreen);
        return isNotchScreen;
    }

    public static int getNotchHeight() {
        // On a device without a notch the height is set to 0 on every call, and
        // isNotchHeightValueInited is never set along this path.
        if (isNotchScreen()) {
            if (!isNotchHeightValueInited) {
                synchronized (lock) {
                    if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
                        // Index 1 is the height in the {width, height} array; if reflection fails
                        // the helper returns {0, 0}, so the height becomes 0 and stays cached.
                        notchHeight = getNotchSizeForHuawei(MomoKit.getContext())[1];
                    }else{
                        // For every other manufacturer, the status bar height is used as the notch
                        // height.
                        notchHeight = StatusBarUtil.getStatusBarHeight(MomoKit.getContext());
                    }

                    isNotchHeightValueInited = true;
                }
            }
        } else {
            notchHeight = 0;
        }
        MDLog.i(TAG, "getNotchHeight height = " + notchHeight);
        return notchHeight;
    }
    /**
     * Oppo 刘海屏幕
     * 通过 hasSystemFeature("com.oppo.feature.screen.heteromorphism") 来判断
     *
     * @return 是否为刘海屏
     */
    private static boolean hasNotchInScreenForOppo() {
        // The answer comes from the package manager's list of declared system features, with no
        // reflection.
        return MomoKit.getApp().getPackageManager()
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Vivo有刘海的屏
     * 判断的依据是 android.util.FtFeature.isFeatureSupport(0x00000020) 返回 Boolean.TRUE
     *
     * @return 是否为刘海屏
     */
    private static boolean hasNotchInScreenForVivo() {
        boolean ret = false;
        try {
            // Class.forName throws ClassNotFoundException instead of returning null, so a missing
            // class ends in the catch block, which returns false.
            Class FtFeature = Class.forName("android.util.FtFeature");
            if (FtFeature == null) {
                return false;
            }
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            if (get == null) {
                return false;
            }
            // The target is a static method, so the receiver passed to invoke is ignored; a
            // non-Boolean result would throw ClassCastException, and that also returns false.
            Boolean invoke = (Boolean) get.invoke(FtFeature, 0x00000020);
            if (invoke == null) {
                return false;
            }
            ret = invoke.booleanValue();
        } catch (Exception e) {
            return false;
        }
        return ret;
    }

    /**
     * Huawei有刘海屏
     * 通过华为的工具类 HwNotchSizeUtil 判断是否有刘海
     *
     * @param context 上下文context
     * @return 是否为刘海屏
     */
    private static boolean hasNotchInScreenForHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The cast unboxes the result, so a null return throws; the general Exception catch
            // handles it and ret stays false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            MDLog.w(TAG, "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            MDLog.w(TAG, "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            MDLog.w(TAG, "hasNotchInScreen Exception");
        } finally {
            // Returning from finally discards any throwable still pending, so this method never
            // throws, even for errors that the catch blocks do not list.
            return ret;
        }

    }

    /**
     * 华为获取刘海尺寸：
     * 返回int数组，0：刘海宽度，1：刘海高度
     *
     * @param context 上下文context
     * @return int[0]:宽 int[1]:高
     */
    private static int[] getNotchSizeForHuawei(Context context) {
        // This {0, 0} default is returned unchanged whenever the class or method is missing or the
        // call fails.
        int[] ret = {0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            MDLog.w(TAG, "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            MDLog.w(TAG, "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            MDLog.w(TAG, "getNotchSize Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 判断是否是全面屏隐藏模式
     *
     * @return true-是全面屏隐藏模式, false-否;
     */
    public static boolean isForceHideNotch() {
        // Settings.Global exists only from API 17, hence the version check; a missing
        // "force_black" key reads as 0, which gives false.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
                && Settings.Global.getInt(MomoKit.getContext().getContentResolver(), "force_black", 0) == 1;
    }
}
