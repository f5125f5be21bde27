package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

/**
 * The main screen's tab ("VIDEOS", "FOLDERS" or "WALLET") from which the search was last opened.
 */
public class SearchOrigin {
    public static String tab;
}
