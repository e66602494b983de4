package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one settings store, the "lock_pref" preferences: the security question and answer,
 * the chosen launcher entry ("defaultact") and the counts of files that could only be copied
 * ("photo_count", "videos_count"). A key never stored reads as "" or 0.
 */
public class PreferenceHelper {
    public static final String PREFS_NAME = "lock_pref";

    private final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return new PreferenceHelper(context).getString(key);
    }

    public static int getInt(Context context, String key) {
        return new PreferenceHelper(context).preferences.getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        new PreferenceHelper(context).preferences.edit().putInt(key, value).apply();
    }
}
