package com.galrito.vidplayforandroid.allvideoplayer.Extra;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and small records, in one preferences file. Each list display getter has its
 * own default, the value that shows its part of a row.
 */
public class PrefsHelper {
    private static final String PREFS = "settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A setting's text; "0" when it was never written. */
    public static String getPref(Context context, String key) {
        return prefs(context).getString(key, "0");
    }

    public static void setPref(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static int getThumbnailPref(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static int getLengthPref(Context context, String key) {
        return prefs(context).getInt(key, 1);
    }

    public static int getExtensionPref(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static int getResolutionPref(Context context, String key) {
        return prefs(context).getInt(key, 3);
    }

    public static int getSizePref(Context context, String key) {
        return prefs(context).getInt(key, 5);
    }

    /** The title last played in the folder; "" when none was. */
    public static String getLastPlayed(Context context, String folder) {
        return prefs(context).getString("last_played_in_" + folder, "");
    }

    public static void setLastPlayed(Context context, String folder, String title) {
        prefs(context).edit().putString("last_played_in_" + folder, title).commit();
    }
}
