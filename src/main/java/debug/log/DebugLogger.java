/*
 * Writes debug messages to the Android log, but only when the debugEnabled flag is set; the flag
 * is read once from a system property when the class loads. Each message is tagged with the simple
 * name of the calling class and carries a fixed prefix.
 */
package debug.log;

import android.util.Log;

public final class DebugLogger {

    /**
     * The field is public and not final, so it can be changed at runtime after the static
     * initializer has set it.
     */
    public static boolean debugEnabled;

    static {
        String debugProp = System.getProperty("magnes.debug.mode", Boolean.FALSE.toString());
        // It is true only for "true" in any case; an absent property defaults to "false".
        debugEnabled = Boolean.valueOf(debugProp);
    }

    public static void logError(Class invokingClass, Throwable e) {
        if (debugEnabled) {
            Log.e(invokingClass.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + e.getMessage(), e);
        }
    }

    public static void log(Class<?> invokingClass, int i, String str) {
            if (debugEnabled) {
                // Levels 0 to 3 map to debug, info, warn and error; any other value logs nothing.
                switch (i) {
                    case 0:
                        Log.d(invokingClass.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + str);
                        return;
                    case 1:
                        Log.i(invokingClass.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + str);
                        return;
                    case 2:
                        Log.w(invokingClass.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + str);
                        return;
                    case 3:
                        if (debugEnabled) {
                            Log.e(invokingClass.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + str);
                            return;
                        }
                        return;
                }
            }
    }
}
