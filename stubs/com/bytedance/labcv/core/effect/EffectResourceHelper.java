// Plain stand-in for the effect SDK's resource helper: there are no effect resources to load here.
package com.bytedance.labcv.core.effect;

import android.content.Context;

public class EffectResourceHelper {
    public EffectResourceHelper(Context context, String path) {
    }
}
