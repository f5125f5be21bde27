package com.galrito.vidplayforandroid.allvideoplayer.model;

import java.util.List;

/**
 * A folder of videos as MediaUtils.processFolders builds it.
 */
public class FolderItem {
    public String name;
    public List<VideoItem> videos;
}
