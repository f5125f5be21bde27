/*
 * Click handler that reloads the current playlist item from the beginning and dismisses
 * progressDialog. It resets the shared mediaPlayer, sets the path and surfaceHolder, and prepares.
 * It then zeroes both seek bars, sets their max to the duration, starts the activity's Runnable on
 * a new thread and calls updateSeekBar. start() is not called, so the item is loaded at position 0
 * without playing.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.view.View;

import java.io.IOException;

final class StartOverClickListener implements View.OnClickListener {
    final com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity activity;

    StartOverClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without a player there is nothing to reload, and the dialog just closes.
        if (com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer == null) {
            this.activity.progressDialog.dismiss();
            return;
        }
        try {
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.reset();
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.setDataSource(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.playlist.get(this.activity.currentIndex).path);
            // The display is attached before prepare, so the item renders on the activity's
            // surfaceHolder.
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.setDisplay(this.activity.surfaceHolder);
            System.out.println("AAAAAAAAA--------text_start---prepare--");
            // prepare() blocks the calling thread until the source is ready. On IOException the
            // error is shown and the dialog closes, as nothing was loaded.
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.prepare();
        } catch (IOException e) {
            this.activity.showError();
            e.printStackTrace();
            this.activity.progressDialog.dismiss();
            return;
        }
        // The seek bar steps run only after a successful prepare, so getDuration returns this
        // item's length.
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.videoView.requestFocus();
        // Progress is set to 0 before setMax, and since 0 never exceeds any max, the order does
        // not matter here.
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBar.setProgress(0);
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBarSecondary.setProgress(0);
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBar.setMax(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getDuration());
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBarSecondary.setMax(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getDuration());
        // A new thread runs the activity's Runnable after each reload.
        new Thread(this.activity).start();
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.updateSeekBar();
        // The dismiss comes last, after the bars and thread are set up.
        this.activity.progressDialog.dismiss();
        return;
    }
}
