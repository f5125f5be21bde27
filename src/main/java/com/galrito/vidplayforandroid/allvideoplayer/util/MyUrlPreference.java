package com.galrito.vidplayforandroid.allvideoplayer.util;

import android.content.Context;

/**
 * The path of the video played last, for the main screen's last-play button.
 */
public class MyUrlPreference {
    private static final String PREFS = "MyUrlPreference";

    /** "" before any video was played. */
    public static String getLastPlayedVideo(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("url", "");
    }

    public static void setLastPlayedVideo(Context context, String path) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("url", path)
                .commit();
    }
}
