package com.galrito.vidplayforandroid.allvideoplayer.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Where hidden videos are kept, and the player's time text.
 */
public class HidePaths {
    /** The hidden folder, ending with a separator. Set when a HidePaths is made. */
    public static String hiddenDir;

    public HidePaths(Context context) {
        hiddenDir = new File(Environment.getExternalStorageDirectory(), ".HiddenVideos").getPath()
                + File.separator;
    }

    /** Milliseconds as "m:ss", or "h:mm:ss" from one hour on. */
    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60,
                    seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
