// Stand-in for the speech library's Logger: debug(tag, message) is a debug line handed on to
// android.util.Log.
package net.gotev.speech;

import android.util.Log;

public class Logger {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
