package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's values kept between runs, in one SharedPreferences file. Callers use several names for
 * the same read and write; each hands on to getString or putString.
 */
public final class PrefsHelper {

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("saraorg", Context.MODE_PRIVATE);
    }

    /** The stored text, or "" when nothing is stored under key. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static String getPref(Context context, String key) {
        return getString(context, key);
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void savePref(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
