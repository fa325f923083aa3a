// Plain stand-in for the effect SDK's resource helper: keeps the resource folder it is given.
package com.bytedance.labcv.core.effect;

import android.content.Context;

public class EffectResourceHelper {
    final String mPath;

    public EffectResourceHelper(Context context, String path) {
        mPath = path;
    }
}
