// Stand-in for the Momo framework's MDLog: writes to android.util.Log at the same level.
package com.cosmos.mdlog;

import android.util.Log;

public class MDLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
