/*
 * Turns the folder map of a media load into a list of FolderItem, one per key.
 */
package com.galrito.vidplayforandroid.allvideoplayer.util;

import com.galrito.vidplayforandroid.allvideoplayer.model.FolderItem;
import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaUtils {
    /** One folder item for each folder of the map, with its videos. */
    public static ArrayList<FolderItem> processFolders(HashMap<String, List<VideoItem>> folderVideos) {
        ArrayList<FolderItem> folders = new ArrayList<>();
        // Items come in the map's iteration order, which a HashMap does not fix. Each item shares
        // its video list with the map rather than copying it, and an empty map gives an empty
        // list.
        for (Map.Entry<String, List<VideoItem>> entry : folderVideos.entrySet()) {
            FolderItem folder = new FolderItem();
            folder.name = entry.getKey();
            folder.videos = entry.getValue();
            folders.add(folder);
        }
        return folders;
    }
}
