package com.galrito.vidplayforandroid.allvideoplayer.model;

import java.util.ArrayList;

/**
 * A row of the FOLDERS tab: the folder's name, its videos and what the row shows of them.
 */
public class FolderInfo {
    public String folderName;
    public ArrayList<VideoItem> videos;
    public String path;
    public String thumbnailPath;
    public String videoCount;
    public String firstVideoTitle;
}
