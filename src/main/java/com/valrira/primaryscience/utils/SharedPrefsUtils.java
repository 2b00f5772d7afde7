package com.valrira.primaryscience.utils;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.PreferenceHelper;

public class SharedPrefsUtils {

    /** Stores a String, Integer, Long, Float or Boolean; other objects are stored as their toString(). */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceHelper.getPrefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void remove(Context context, String key) {
        PreferenceHelper.getPrefs(context).edit().remove(key).apply();
    }
}
