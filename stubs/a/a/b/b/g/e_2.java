// Stand-in for a grab-bag of obfuscated static helpers (a.a.b.b.g.e_2): the hidden-string decoder
// a(key, text), which decodes nothing and hands the text back, an int-array search, and the learn
// screen's switch settings.
package a.a.b.b.g;

import android.content.Context;
import android.preference.PreferenceManager;

public final class e_2 {

    // Hidden-string decoder in the original. This build never decodes: the text is returned as it
    // is, so the bundled database holds readable text.
    public static String a(String key, String text) {
        return text;
    }

    // true when value is one of array's entries.
    public static boolean a(int[] array, int value) {
        for (int entry : array) {
            if (entry == value) {
                return true;
            }
        }
        return false;
    }

    // Whether audio plays by itself when a card opens; on unless the user turned it off.
    public static boolean a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_auto_play_audio", true);
    }

    // Stores a switch setting in the default SharedPreferences (read back by a(Context)).
    public static void a(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
