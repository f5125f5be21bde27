/*
 * Runnable posted on the activity's shared handler with a delay; when it runs it calls the static
 * hideControls, which is how the auto-hide timer takes effect.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

final class HideControlsRunnable implements Runnable {
    HideControlsRunnable() {
    }

    @Override
    public void run() {
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideControls();
        return;
    }
}
