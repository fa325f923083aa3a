/*
 * Wraps an image-effect engine behind static calls from Lua. registerHandler and setBundleFilePath
 * fill static fields that the first getInstance call reads once to build the singleton, so they
 * must run first. Camera frames go through processWithCVPixelBuffer, which turns an NV21 buffer
 * into a texture, optionally applies effects, and reads back RGBA bytes. The other setters forward
 * beauty, filter and sticker changes to the effect manager, and callLuaHandler posts JSON events
 * to Lua on the GL thread.
 */
package com.FaceUnity;

import com.bytedance.labcv.core.effect.EffectManager;
import com.bytedance.labcv.core.effect.EffectResourceHelper;
import com.bytedance.labcv.core.license.EffectLicenseHelper;
import com.bytedance.labcv.core.util.ImageUtil;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.faceunity.core.faceunity.FURenderKit;
import com.utils.GameBridge;

import java.nio.ByteBuffer;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;

public class BDSDKManager {
    public static BDSDKManager _instance = null;
    /**
     * True only after the effect manager's init returned 0; it gates frame processing and the
     * inited event.
     */
    private static boolean managerIsInit = false;
    private ImageUtil mImageUtil;
    private EffectManager mEffectManager = null;
    // 默认使用美颜
    private static boolean mUseBeauty = true;

    /**
     * -1 means no Lua callback is registered, and callLuaHandler then does nothing.
     */
    private static int mLuaHandler = -1;
    private static Cocos2dxActivity mActivity = null;

    private static String mPath;
    private static String mLn;
    private static String mNodes;

    /**
     * -1 means no override; any other value replaces the orientation passed with each frame.
     */
    private static int mFrontRotation = -1;
    private static int mBackRotation = -1;

    public static BDSDKManager getInstance(){
        if(_instance == null){
            _instance = new BDSDKManager();
            _instance.init();
            // onBDSDKInited is sent only on success; on failure nothing is sent, and init is not
            // retried because _instance is already set.
            if(managerIsInit) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("eventName", "onBDSDKInited");
                    callLuaHandler(data);
                }catch(Exception e) {
                }
            }
        }
        return _instance;
    }

    private void init(){
        // The license path and name are set before the license helper instance is fetched for the
        // effect manager.
        EffectLicenseHelper.setPathAndName(mPath, mLn);
        FURenderKit.getInstance().createEGLContext();
        EffectResourceHelper effectResourceHelper = new EffectResourceHelper(mActivity, mPath);
        mEffectManager = new EffectManager(mActivity, effectResourceHelper, EffectLicenseHelper.getInstance(mActivity));
        if (mEffectManager.init() != 0) {
            managerIsInit = false;
            return;
        }
        managerIsInit = true;
        mImageUtil = new ImageUtil();
        // Nodes are separated by "||", so "a||b" gives ["a", "b"]; a null string leaves no compose
        // nodes set.
        if(mNodes == null) return;
        String[] composeNodes = mNodes.split("\\|\\|");
        if (composeNodes.length > 0) {
            mEffectManager.setComposeNodes(composeNodes);
        }
    }

    public ByteBuffer processWithCVPixelBuffer(byte[] data, int width, int height, int orientation, boolean _isFrontCamera) {
        // Returns null both when init failed and when effect processing fails.
        if(!managerIsInit) {
            return null;
        }

        // A back override replaces the orientation for every camera. For a front camera, with back
        // override 90 and no front override, 360 - 90 gives 270. A front override replaces the
        // value outright.
        if (mBackRotation != -1) {
            orientation = mBackRotation;
        }

        if (_isFrontCamera) {
            orientation = 360 - orientation;
            if (mFrontRotation != -1) {
                orientation = mFrontRotation;
            }
        }

        // Rotation is applied here, so later calls pass height and width swapped relative to the
        // input.
        int textureID = mImageUtil.transferNV21ToTexture(data, width, height, orientation, _isFrontCamera);
        if (!mUseBeauty) {
            return mImageUtil.transferTextureToBuffer(textureID, BytedEffectConstants.TextureFormat.Texure2D, BytedEffectConstants.PixlFormat.RGBA8888, height, width, 1.0f);
        }
        int newTextureID = mImageUtil.prepareTexture(height, width);
        // CLOCKWISE_ROTATE_0 is passed because the texture is already rotated; the timestamp is
        // the current time in milliseconds.
        boolean res = mEffectManager.process(textureID, newTextureID, height, width, BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0, System.currentTimeMillis());
        if (res) {
            return mImageUtil.transferTextureToBuffer(newTextureID, BytedEffectConstants.TextureFormat.Texure2D, BytedEffectConstants.PixlFormat.RGBA8888, height, width, 1.0f);
        }
        return null;
    }

    /**
     * Read only by init, so values set after the first getInstance call do not reach the built
     * manager.
     */
    public static void setBundleFilePath(String path, String ln, String nodes) {
        mPath = path;
        mLn = ln;
        mNodes = nodes;
    }
    public static void setParam(String nodePath, String paramKey, float paramValue) {
        GameBridge.fileLog("BDSDKManager.setParam__"+nodePath+"__"+paramKey+"__"+paramValue);
        // Calling getInstance here builds the manager on first use, so this setter can trigger
        // init.
        EffectManager effectManager = BDSDKManager.getInstance().mEffectManager;
        if(effectManager!=null){
            effectManager.updateComposerNodeIntensity(nodePath, paramKey, paramValue);
        }
    }
    public static void setFilter(String filterPath) {
        GameBridge.fileLog("BDSDKManager.setFilter__"+filterPath);
        EffectManager effectManager = BDSDKManager.getInstance().mEffectManager;
        if(effectManager!=null){
            effectManager.setFilter(filterPath);
        }
    }
    public static void setFilterLevel(float value) {
        GameBridge.fileLog("BDSDKManager.setFilterLevel__" + value);
        EffectManager effectManager = BDSDKManager.getInstance().mEffectManager;
        if(effectManager!=null){
            effectManager.updateFilterIntensity(value);
        }
    }
    public static void setStick(String stickPath) {
        GameBridge.fileLog("BDSDKManager.setStick__"+stickPath);
        EffectManager effectManager = BDSDKManager.getInstance().mEffectManager;
        if(effectManager!=null){
            effectManager.setSticker(stickPath);
        }
    }
    /**
     * Pass -1 for either value to go back to the orientation supplied per frame.
     */
    public static void setDefaultRotation(int frontRotation, int backRotation) {
        GameBridge.fileLog("BDSDKManager.setDefaultRotation__"+frontRotation+"__"+backRotation);
        mFrontRotation = frontRotation;
        mBackRotation = backRotation;
    }
    public static void setComposerNodes(String nodes) {
        GameBridge.fileLog("BDSDKManager.setComposerNodes__" + nodes);
        BDSDKManager manager = BDSDKManager.getInstance();
        // Replaces the node set using the same "||" separator as init.
        String[] composeNodes = nodes.split("\\|\\|");
        if (composeNodes.length > 0) {
            if(manager.mEffectManager != null){
                manager.mEffectManager.setComposeNodes(composeNodes);
            }
        }
    }
    public static void appendComposerNodes(String nodes) {
        GameBridge.fileLog("BDSDKManager.appendComposerNodes__"+nodes);
        EffectManager effectManager = BDSDKManager.getInstance().mEffectManager;
        if(effectManager!=null){
            // The whole string is passed as one node and is not split on "||".
            effectManager.appendComposeNodes(new String[]{nodes});
        }
    }
    public static void removeComposerNodes(String nodes) {
        GameBridge.fileLog("BDSDKManager.removeComposerNodes__" +nodes);
        EffectManager effectManager = BDSDKManager.getInstance().mEffectManager;
        if(effectManager!=null){
            effectManager.removeComposeNodes(new String[]{nodes});
        }
    }

    public static void setUseBeauty(boolean useBeauty){
        GameBridge.fileLog("BDSDKManager.setUseBeauty__"+useBeauty);
        mUseBeauty = useBeauty;
    }

    /**
     * Also captures the activity that init and callLuaHandler use, so it must run before the first
     * getInstance.
     */
    public static void registerHandler(int luaHandler) {
        mLuaHandler = luaHandler;
        mActivity = (Cocos2dxActivity)AppActivity.getContext();
    }

    public static void callLuaHandler(JSONObject data) {
        try {
            if (mLuaHandler != -1) {
                // The JSON is turned into a string on the caller's thread; the Lua function runs
                // later on the GL thread. Any exception is swallowed.
                final String dataString = data.toString();
                mActivity.runOnGLThread(new Runnable(){
                    public void run(){
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mLuaHandler, dataString);
                    }
                });
            }
        }catch(Exception e) {
        }
    }
}
