// Stand-in for the speech library's Logger (shrunk name kept): a(tag, message) is a debug line
// handed on to android.util.Log.
package e.a.a;

import android.util.Log;

public class c_2 {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
