package com.galrito.vidplayforandroid.allvideoplayer.Extra;

import com.galrito.vidplayforandroid.allvideoplayer.model.FolderInfo;

import java.util.ArrayList;

/**
 * State shared by the screens: the folders of the last load, and whether the player skips its
 * "can't play" dialog.
 */
public class AppConfig {
    public static ArrayList<FolderInfo> folderList = new ArrayList<>();
    public static boolean suppressErrorDialog;
}
