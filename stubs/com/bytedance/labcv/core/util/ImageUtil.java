// Plain stand-in for the effect SDK's ImageUtil (no GL here): textures are RGBA buffers kept in
// memory under ids.
package com.bytedance.labcv.core.util;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class ImageUtil {
    /** Texture id to RGBA pixels, standing in for GPU texture memory. */
    public static final Map<Integer, ByteBuffer> TEXTURES = new HashMap<>();
    private static int sNextTextureId = 1;

    public int prepareTexture(int width, int height) {
        int id = sNextTextureId++;
        TEXTURES.put(id, ByteBuffer.allocate(width * height * 4));
        return id;
    }

    /**
     * Converts an NV21 frame to RGBA, turned clockwise by orientation degrees (a multiple of 90)
     * and mirrored left to right for the front camera.
     */
    public int transferNV21ToTexture(byte[] data, int width, int height, int orientation, boolean isFront) {
        int turns = ((orientation / 90) % 4 + 4) % 4;
        int outWidth = turns % 2 == 0 ? width : height;
        int outHeight = turns % 2 == 0 ? height : width;
        int id = prepareTexture(outWidth, outHeight);
        ByteBuffer texture = TEXTURES.get(id);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = data[y * width + x] & 0xff;
                int chroma = width * height + (y / 2) * width + (x & ~1);
                int v = (data[chroma] & 0xff) - 128;
                int u = (data[chroma + 1] & 0xff) - 128;
                int outX = turns == 0 ? x : turns == 1 ? height - 1 - y : turns == 2 ? width - 1 - x : y;
                int outY = turns == 0 ? y : turns == 1 ? x : turns == 2 ? height - 1 - y : width - 1 - x;
                if (isFront) {
                    outX = outWidth - 1 - outX;
                }
                int offset = (outY * outWidth + outX) * 4;
                texture.put(offset, clamp(luma + 1.402f * v));
                texture.put(offset + 1, clamp(luma - 0.344f * u - 0.714f * v));
                texture.put(offset + 2, clamp(luma + 1.772f * u));
                texture.put(offset + 3, (byte) 0xff);
            }
        }
        return id;
    }

    /** The texture's RGBA pixels, as they are (scale is not applied). */
    public ByteBuffer transferTextureToBuffer(int texture, BytedEffectConstants.TextureFormat textureFormat,
                                              BytedEffectConstants.PixlFormat pixelFormat,
                                              int width, int height, float scale) {
        ByteBuffer buffer = ByteBuffer.allocate(width * height * 4);
        System.arraycopy(TEXTURES.get(texture).array(), 0, buffer.array(), 0, buffer.capacity());
        return buffer;
    }

    private static byte clamp(float value) {
        return (byte) Math.max(0, Math.min(255, Math.round(value)));
    }
}
