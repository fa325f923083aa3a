/*
 * Checks how GameNotchScreenUtil decides, per device maker, whether there is a notch and how tall
 * it is, and when the notch is forced hidden. Each case sets the manufacturer and what the util
 * reads through Robolectric's shadows, clearing cached answers whenever it changes them.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import com.immomo.framework.utils.StatusBarUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameNotchScreenUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The util caches its answers in static fields; each case starts without them. */
    @Before
    public void clearCache() {
        ReflectionHelpers.setStaticField(GameNotchScreenUtil.class, "isNotchScreenValueInited", false);
        ReflectionHelpers.setStaticField(GameNotchScreenUtil.class, "isNotchHeightValueInited", false);
    }

    @Test
    public void oppoFollowsTheScreenFeature() {
        ShadowBuild.setManufacturer("OPPO");
        assertFalse(GameNotchScreenUtil.isNotchScreen());
        assertEquals(0, GameNotchScreenUtil.getNotchHeight());

        // The first answer is cached, so the cache must be cleared before the feature is switched
        // on, or the old false would come back.
        clearCache();
        shadowOf(app.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertTrue(GameNotchScreenUtil.isNotchScreen());
    }

    @Test
    public void miuiNotchIsAsHighAsTheStatusBar() {
        ShadowBuild.setManufacturer("Xiaomi");
        // Both properties are set so the device counts as that vendor's system with its notch flag
        // on.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V14");
        ShadowSystemProperties.override("ro.miui.notch", "1");
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(app);
        assertTrue(statusBarHeight > 0);
        assertTrue(GameNotchScreenUtil.isNotchScreen());
        // The expected height is StatusBarUtil's status-bar height, which must be above zero for
        // the check to mean anything.
        assertEquals(statusBarHeight, GameNotchScreenUtil.getNotchHeight());
    }

    @Test
    public void huaweiWithoutTheVendorClassAndOtherBrandsHaveNoNotch() {
        ShadowBuild.setManufacturer("HUAWEI");
        // With the vendor class absent, this maker is expected to report no notch and a height of
        // 0.
        assertFalse(GameNotchScreenUtil.isNotchScreen());
        assertEquals(0, GameNotchScreenUtil.getNotchHeight());

        clearCache();
        ShadowBuild.setManufacturer("samsung");
        assertFalse(GameNotchScreenUtil.isNotchScreen());
        assertEquals(0, GameNotchScreenUtil.getNotchHeight());
    }

    @Test
    public void forceHideFollowsTheGlobalSetting() {
        assertFalse(GameNotchScreenUtil.isForceHideNotch());
        // The setting is absent by default, which reads as not forced; writing 1 to force_black
        // turns it on.
        Settings.Global.putInt(app.getContentResolver(), "force_black", 1);
        assertTrue(GameNotchScreenUtil.isForceHideNotch());
    }
}
