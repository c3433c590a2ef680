package com.conversation.app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's key-value store. It is the default SharedPreferences, the same file the learn screen
 * reads its switches from.
 */
public class PrefsManager {
    public SharedPreferences sharedPreferences;

    public PrefsManager(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The code of the language meanings are shown in; null until the user has picked one.
     */
    public String getLanguage() {
        return sharedPreferences.getString("LANGUAGE_MEAN_CODE", null);
    }
}
