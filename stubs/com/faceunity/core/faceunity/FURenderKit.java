// Plain stand-in for FaceUnity's FURenderKit (a renderer, not rebuilt): there is no GL here.
package com.faceunity.core.faceunity;

public class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();

    public static FURenderKit getInstance() {
        return INSTANCE;
    }

    public void createEGLContext() {
    }
}
