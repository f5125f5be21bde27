/*
 * Cancel handler for the error dialog raised by PreviousClickListener. It steps currentIndex back
 * once more and loads that item into the shared mediaPlayer on the activity's surfaceHolder. If
 * the index drops below 0, it leaves the player instead. After a successful prepare it zeroes and
 * resizes both seek bars, starts the activity's Runnable on a new thread and calls updateSeekBar.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.content.DialogInterface;

import java.io.IOException;

final class PreviousErrorCancelListener implements DialogInterface.OnCancelListener {
    /**
     * This is the click handler that built the dialog, and the activity and its currentIndex are
     * reached through it.
     */
    final PreviousClickListener parent;

    PreviousErrorCancelListener(PreviousClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            // At index 0 this becomes -1 and the player is left.
            this.parent.activity.currentIndex = (this.parent.activity.currentIndex - 1);
            // Example: cancelling the dialog for failed item 2 loads item 1.
            if (this.parent.activity.currentIndex >= 0) {
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.reset();
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.setDataSource(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.playlist.get(this.parent.activity.currentIndex).path);
                // The display is set before prepare, so the item renders on the activity's
                // surfaceHolder.
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.setDisplay(this.parent.activity.surfaceHolder);
                System.out.println("AAAAAAAAA--------this.pre_layout---cancelclick--prepare--");
                // prepare() blocks until the file is ready, which lets getDuration below return
                // this item's length.
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.prepare();
            } else {
                // Nothing lies before the first item, so the player is left, as "Previous" does.
                this.parent.activity.onBackPressed();
                return;
            }
        } catch (IOException e) {
            // Only IOException is caught here. Any other exception from the load leaves this
            // method, and the seek bar steps below are skipped.
            this.parent.activity.showError();
            e.printStackTrace();
            return;
        }
        // Runs once the load succeeded; a failed one shows the error instead. It leaves the item
        // paused, since start() is never called.
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.videoView.requestFocus();
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBar.setProgress(0);
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBarSecondary.setProgress(0);
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBar.setMax(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getDuration());
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBarSecondary.setMax(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getDuration());
        new Thread(this.parent.activity).start();
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.updateSeekBar();
        return;
    }
}
