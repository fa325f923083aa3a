/*
 * Checks the BDSDKManager singleton under Robolectric: licence refusal, effect settings and their
 * file log, Lua callbacks, rotation choice and the beauty switch. Each case starts from start(),
 * which launches AppActivity and registers Lua handler 7. Frames are compared against ImageUtil's
 * own NV21 conversion, so a case passes only when the manager chose the expected orientation and
 * mirroring.
 */
package com.FaceUnity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.labcv.core.util.ImageUtil;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.utils.GameBridge;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BDSDKManagerTest {
    /** A 2x2 NV21 frame: four grey levels and neutral colour. */
    private static final byte[] FRAME = {0, 60, 120, (byte) 180, (byte) 128, (byte) 128};
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(AppActivity.class);
        BDSDKManager.registerHandler(7);
        BDSDKManager.setBundleFilePath(activity.getFilesDir() + "/bd", "bd.licbag", "a||b");
    }

    @After
    public void reset() {
        // Clearing the singleton and these static fields makes the next case build a fresh
        // manager, so one marked initialised cannot leak into the refused-licence case.
        BDSDKManager._instance = null;
        ReflectionHelpers.setStaticField(BDSDKManager.class, "managerIsInit", false);
        ReflectionHelpers.setStaticField(BDSDKManager.class, "mUseBeauty", true);
        // Minus one is the handler value under which callLuaHandler is expected to send nothing.
        ReflectionHelpers.setStaticField(BDSDKManager.class, "mLuaHandler", -1);
        ReflectionHelpers.setStaticField(BDSDKManager.class, "mFrontRotation", -1);
        ReflectionHelpers.setStaticField(BDSDKManager.class, "mBackRotation", -1);
    }

    private static List<String> luaCalls() {
        // Runs what is queued on the main looper first, so Lua calls posted there are logged
        // before the tag's messages are read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The manager as a granted licence would leave it; the licence stand-in itself is not touched. */
    private static BDSDKManager initialisedManager() {
        BDSDKManager manager = BDSDKManager.getInstance();
        // Marking the manager initialised and giving it an ImageUtil lets processWithCVPixelBuffer
        // get past the licence check, which EffectLicenseHelper.checkLicense always refuses.
        ReflectionHelpers.setStaticField(BDSDKManager.class, "managerIsInit", true);
        ReflectionHelpers.setField(manager, "mImageUtil", new ImageUtil());
        return manager;
    }

    private static byte[] converted(int orientation, boolean front) {
        ImageUtil imageUtil = new ImageUtil();
        // Worked case: for orientation 90 and the back camera, turns is 1, so pixel (x, y) goes to
        // (1 - y, x). Neutral chroma makes every pixel grey, giving lumas 120, 0, 180, 60 in
        // memory order.
        int texture = imageUtil.transferNV21ToTexture(FRAME, 2, 2, orientation, front);
        return imageUtil.transferTextureToBuffer(texture, BytedEffectConstants.TextureFormat.Texure2D,
                BytedEffectConstants.PixlFormat.RGBA8888, 2, 2, 1.0f).array();
    }

    private static byte[] processed(BDSDKManager manager, int orientation, boolean front) {
        ByteBuffer buffer = manager.processWithCVPixelBuffer(FRAME, 2, 2, orientation, front);
        return buffer.array();
    }

    @Test
    public void refusedLicenceLeavesTheManagerUninitialised() {
        // EffectManager.init returns the licence check's result, always LICENSE_REFUSED here, so
        // the manager should stay uninitialised, send no Lua event and return null for a frame.
        BDSDKManager manager = BDSDKManager.getInstance();
        assertTrue(luaCalls().isEmpty());
        assertNull(manager.processWithCVPixelBuffer(FRAME, 2, 2, 90, false));
    }

    @Test
    public void settersReachTheEffectManagerAndTheFileLog() throws Exception {
        // Composer nodes arrive as one string split on "||"; append, by contrast, is expected to
        // keep its string as a single node.
        BDSDKManager.setComposerNodes("a||b");
        Object effects = ReflectionHelpers.getField(BDSDKManager.getInstance(), "mEffectManager");
        assertEquals(List.of("a", "b"), ReflectionHelpers.getField(effects, "mComposeNodes"));
        BDSDKManager.appendComposerNodes("c||d");
        assertEquals(List.of("a", "b", "c||d"), ReflectionHelpers.getField(effects, "mComposeNodes"));
        BDSDKManager.setFilter("filter/soft");
        assertEquals("filter/soft", ReflectionHelpers.getField(effects, "mFilter"));

        File log = new File(activity.getFilesDir(), GameBridge.LOG_FILE_NAME);
        // Each setter is expected to log its name and argument, joined by two underscores, as one
        // appended line of game.log.
        assertEquals(List.of("BDSDKManager.setComposerNodes__a||b", "BDSDKManager.appendComposerNodes__c||d",
                "BDSDKManager.setFilter__filter/soft"), Files.readAllLines(log.toPath()));
    }

    @Test
    public void luaHandlerGetsTheJsonUnlessItIsMinusOne() throws Exception {
        JSONObject data = new JSONObject().put("eventName", "onFaceDetected");
        BDSDKManager.callLuaHandler(data);
        assertEquals(List.of("callLuaFunctionWithString 7 " + data), luaCalls());

        ShadowLog.clear();
        BDSDKManager.registerHandler(-1);
        BDSDKManager.callLuaHandler(data);
        assertTrue(luaCalls().isEmpty());
    }

    @Test
    public void rotationRules() {
        BDSDKManager manager = initialisedManager();
        BDSDKManager.setUseBeauty(false);
        // The front camera mirrors 90 to 270.
        assertArrayEquals(converted(270, true), processed(manager, 90, true));
        // The back override applies to both cameras; the front one mirrors it.
        BDSDKManager.setDefaultRotation(-1, 90);
        // setDefaultRotation takes the front override first and the back one second. With front at
        // -1, the back value 90 is expected for the back camera, and mirrored to 270 for the
        // front, even for a frame reported at 0.
        assertArrayEquals(converted(90, false), processed(manager, 0, false));
        assertArrayEquals(converted(270, true), processed(manager, 0, true));
        // A front override wins.
        BDSDKManager.setDefaultRotation(180, 90);
        assertArrayEquals(converted(180, true), processed(manager, 0, true));
    }

    @Test
    public void beautyOffReturnsTheConvertedFrameAndOnTheProcessedOne() {
        BDSDKManager manager = initialisedManager();
        BDSDKManager.setUseBeauty(false);
        assertArrayEquals(converted(90, false), processed(manager, 90, false));
        BDSDKManager.setUseBeauty(true);
        // Beauty on still matches the plain conversion because EffectManager.process only copies
        // the source texture into the destination.
        assertArrayEquals(converted(90, false), processed(manager, 90, false));
    }
}
