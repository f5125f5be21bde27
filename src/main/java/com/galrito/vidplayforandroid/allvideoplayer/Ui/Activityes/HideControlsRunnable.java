package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

/**
 * Task posted to hide the player controls through the static hideControls.
 */
final class HideControlsRunnable implements java.lang.Runnable {
    HideControlsRunnable() {
    }

    @Override
    public void run() {
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideControls();
        return;
    }
}
