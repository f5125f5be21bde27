package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

/**
 * Task posted to hide the player controls through the static hideControls.
 */
final class VideoPlayActivity$18 implements java.lang.Runnable {
    VideoPlayActivity$18() {
    }

    @Override
    public void run() {
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideControls();
        return;
    }
}
