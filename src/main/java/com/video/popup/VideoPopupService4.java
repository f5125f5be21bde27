package com.video.popup;

/**
 * Floating popup slot 4. playingPath is null and status 0 while it is not running.
 */
public class VideoPopupService4 extends PopupVideoService {
    /** The path shown (the very String of PopupState.currentPath it was started with). */
    public static String playingPath;
    /** The window's height in px. */
    public static int status;

    @Override
    protected void setPlayingPath(String path) {
        playingPath = path;
    }

    @Override
    protected void setStatus(int height) {
        status = height;
    }
}
