/*
 * Runnable that sends a fresh message from the activity's progressHandler back to that same
 * handler, so the handler's thread does the progress update.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

final class ProgressUpdateRunnable implements Runnable {
    final com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity activity;

    ProgressUpdateRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.progressHandler.sendMessage(this.activity.progressHandler.obtainMessage());
        return;
    }
}
