// Plain stand-in for the effect SDK's EffectManager (a renderer, not rebuilt): it keeps the
// nodes, intensities, filter and sticker it is given, and process() copies the source texture
// into the destination without drawing any effect.
package com.bytedance.labcv.core.effect;

import android.content.Context;

import com.bytedance.labcv.core.license.EffectLicenseHelper;
import com.bytedance.labcv.core.util.ImageUtil;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EffectManager {
    private final EffectLicenseHelper mLicenseHelper;
    private final List<String> mComposeNodes = new ArrayList<>();
    private final Map<String, Float> mNodeIntensities = new HashMap<>();
    private String mFilter;
    private float mFilterIntensity;
    private String mSticker;

    public EffectManager(Context context, EffectResourceHelper resourceHelper, EffectLicenseHelper licenseHelper) {
        mLicenseHelper = licenseHelper;
    }

    /** 0 on success; otherwise the licence check's error. */
    public int init() {
        return mLicenseHelper.checkLicense();
    }

    public void setComposeNodes(String[] nodes) {
        mComposeNodes.clear();
        appendComposeNodes(nodes);
    }

    public void appendComposeNodes(String[] nodes) {
        mComposeNodes.addAll(Arrays.asList(nodes));
    }

    public void removeComposeNodes(String[] nodes) {
        mComposeNodes.removeAll(Arrays.asList(nodes));
    }

    public void updateComposerNodeIntensity(String node, String key, float intensity) {
        mNodeIntensities.put(node + ":" + key, intensity);
    }

    public void setFilter(String filterPath) {
        mFilter = filterPath;
    }

    public void updateFilterIntensity(float intensity) {
        mFilterIntensity = intensity;
    }

    public void setSticker(String stickerPath) {
        mSticker = stickerPath;
    }

    /** Copies the source texture into the destination; false when either is missing or too small. */
    public boolean process(int srcTexture, int dstTexture, int width, int height,
                           BytedEffectConstants.Rotation rotation, long timeStamp) {
        ByteBuffer src = ImageUtil.TEXTURES.get(srcTexture);
        ByteBuffer dst = ImageUtil.TEXTURES.get(dstTexture);
        int size = width * height * 4;
        if (src == null || dst == null || src.capacity() < size || dst.capacity() < size) {
            return false;
        }
        System.arraycopy(src.array(), 0, dst.array(), 0, size);
        return true;
    }
}
