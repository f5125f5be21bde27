/*
 * OK handler for the error dialog raised by PreviousClickListener, with the same
 * step-back-and-load as the cancel handler. It also catches the two index exceptions. When one
 * occurs, it prints the stack trace and continues to the seek bar and thread steps below.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.content.DialogInterface;

import java.io.IOException;

final class PreviousErrorOkListener implements DialogInterface.OnClickListener {
    /**
     * This is the click handler that built the dialog, and the activity and its currentIndex are
     * reached through it.
     */
    final PreviousClickListener parent;

    PreviousErrorOkListener(PreviousClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The decrement comes first. At index 0 the index becomes -1, and the player is left.
            this.parent.activity.currentIndex = (this.parent.activity.currentIndex - 1);
            // Example: pressing OK on the dialog for failed item 3 loads item 2.
            if (this.parent.activity.currentIndex >= 0) {
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.reset();
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.setDataSource(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.playlist.get(this.parent.activity.currentIndex).path);
                // The display is attached before prepare, so the item renders on the activity's
                // surfaceHolder.
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.setDisplay(this.parent.activity.surfaceHolder);
                System.out.println("AAAAAAAAA--------this.pre_layout---okclick--prepare--");
                // prepare() blocks until the file is ready. start() is not called, so the item is
                // loaded but not playing.
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.prepare();
            } else {
                // Nothing lies before the first item, so the player is left, as "Previous" does.
                this.parent.activity.onBackPressed();
                return;
            }
        } catch (IOException e) {
            // On an IOException the error is shown, and returning here skips the seek bar and
            // thread setup.
            this.parent.activity.showError();
            e.printStackTrace();
            return;
        } catch (ArrayIndexOutOfBoundsException e) {
            // Unlike IOException, these two are only printed, and execution carries on to the
            // lines below.
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Runs once the load succeeded; a failed one shows the error instead.
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.videoView.requestFocus();
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBar.setProgress(0);
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBarSecondary.setProgress(0);
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBar.setMax(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getDuration());
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBarSecondary.setMax(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getDuration());
        // A new thread runs the activity's Runnable after the seek bars are resized.
        new Thread(this.parent.activity).start();
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.updateSeekBar();
        return;
    }
}
