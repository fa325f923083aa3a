// Plain stand-in for the effect SDK's constants (the SDK is a renderer, not rebuilt).
package com.bytedance.labcv.effectsdk;

public class BytedEffectConstants {
    public enum TextureFormat { Texure2D }

    public enum PixlFormat { RGBA8888 }

    public enum Rotation { CLOCKWISE_ROTATE_0 }
}
