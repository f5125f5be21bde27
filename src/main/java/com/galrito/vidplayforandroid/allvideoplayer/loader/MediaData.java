package com.galrito.vidplayforandroid.allvideoplayer.loader;

import com.galrito.vidplayforandroid.allvideoplayer.model.FolderItem;
import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One load of the media store. The loader fills the loaded collections; the screen copies them
 * into the live ones that its lists show.
 */
public class MediaData {
    public ArrayList<VideoItem> loadedVideos = new ArrayList<>();
    public HashMap<String, List<VideoItem>> loadedFolderVideos = new HashMap<>();
    /** The folders' paths on the storage. */
    public ArrayList<String> loadedExtraItems = new ArrayList<>();
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public HashMap<String, List<VideoItem>> folderVideos = new HashMap<>();
    public ArrayList<String> extraItems = new ArrayList<>();
    public ArrayList<FolderItem> processedFolders = new ArrayList<>();
}
