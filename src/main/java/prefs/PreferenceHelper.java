/*
 * Opens the app's private preferences file and reads or writes booleans in it.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    /** The one preferences file of the app, shared with utils.SharedPrefsUtils. */
    public static final String FILE_NAME = "app_prefs";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return getPrefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply returns before the value reaches disk.
        getPrefs(context).edit().putBoolean(key, value).apply();
    }
}
