// Stand-in for the MoPub SDK's MoPubLog.
package com.mopub.common.logging;

import android.util.Log;

import java.util.Arrays;

public class MoPubLog {
    private static LogLevel logLevel = LogLevel.NONE;

    public enum LogLevel {
        INFO, NONE
    }

    /** The shrunk holder of the level the app sets before logging a failure. */
    public static class a {
        public static final LogLevel b = LogLevel.INFO;
    }

    public enum SdkLogEvent {
        INIT_FAILED
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void log(SdkLogEvent event, Object... args) {
        if (logLevel != LogLevel.NONE) {
            Log.i("MoPub", event.name() + " " + Arrays.toString(args));
        }
    }
}
