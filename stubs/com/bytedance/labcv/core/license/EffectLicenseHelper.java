// Plain stand-in for the effect SDK's licence helper. There is no licence key here and none is
// made: this stand-in always refuses.
package com.bytedance.labcv.core.license;

import android.content.Context;

public class EffectLicenseHelper {
    public static final int LICENSE_REFUSED = -1;

    /** The named licence file is not read: there is no key to find in it. */
    public static void setPathAndName(String path, String name) {
    }

    public static EffectLicenseHelper getInstance(Context context) {
        return new EffectLicenseHelper();
    }

    /** The result of the licence check: always refused. */
    public int checkLicense() {
        return LICENSE_REFUSED;
    }
}
