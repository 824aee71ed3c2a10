/*
 * Static wrappers over the Android Log info, debug and error levels that drop every message while
 * the shared enabled flag is false.
 */
package tech.oom.idealrecorder.utils;

import android.util.Log;

public class RecorderLog {

    // 日志输出开关
    public static boolean enabled = true;

    public static void info(String tag, String msg) {
        // The flag is checked on every call, so changing it affects all later messages.
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
