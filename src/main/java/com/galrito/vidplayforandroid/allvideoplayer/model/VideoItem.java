package com.galrito.vidplayforandroid.allvideoplayer.model;

import java.io.Serializable;

/**
 * One video row of the media store. The lists hand whole ArrayLists of these to the player under
 * "Data", so the class is Serializable.
 */
public class VideoItem implements Serializable {
    public String path;
    /** File name with its extension, e.g. "clip.mp4". */
    public String title;
    /** Length in milliseconds. */
    public int duration;
    /** Size in bytes, as decimal text. */
    public String size;
    public int width;
    public int height;
    /** Seconds since the epoch, as decimal text. */
    public String dateAdded;
    /** dateAdded formatted for the details dialog. */
    public String date;
    /** MIME type, e.g. "video/mp4". */
    public String format;
    /** Seconds since the epoch, as decimal text. */
    public String lastModified;
    /** Name of the folder that holds the file. */
    public String folder;
}
