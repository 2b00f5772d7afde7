/*
 * Edits the preferences file PreferenceHelper.getPrefs opens; apply returns before the change
 * reaches disk.
 */
package com.valrira.primaryscience.utils;

import android.content.Context;

import prefs.PreferenceHelper;

public class SharedPrefsUtils {

    /** Stores an Integer, the one kind of value the app puts. */
    public static void put(Context context, String key, Object value) {
        // A value that is not an Integer fails this cast with ClassCastException.
        PreferenceHelper.getPrefs(context).edit().putInt(key, (Integer) value).apply();
    }

    public static void remove(Context context, String key) {
        PreferenceHelper.getPrefs(context).edit().remove(key).apply();
    }
}
