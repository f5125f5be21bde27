/*
 * Click handler that reloads the current playlist item and continues it from a saved position. The
 * position comes from PrefsHelper.getInt under the key "duration" followed by currentIndex, and
 * that one value sets both seek bars and mediaPlayer.seekTo. progressDialog is dismissed after a
 * load, after an IOException and when there is no player.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.view.View;

import com.galrito.vidplayforandroid.allvideoplayer.Extra.PrefsHelper;

import java.io.IOException;

final class ResumeClickListener implements View.OnClickListener {
    final com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity activity;

    ResumeClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The reload, seek and seek bar steps run only when a player exists.
            if (com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer != null) {
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.reset();
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.setDataSource(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.playlist.get(this.activity.currentIndex).path);
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.setDisplay(this.activity.surfaceHolder);
                System.out.println("AAAAAAAAA--------text_resume---prepare--");
                // prepare() blocks until the file is ready, so getDuration and seekTo below act on
                // the loaded item.
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.prepare();
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.videoView.requestFocus();
                // SeekBar clamps progress to its current max, so the new item's max comes first.
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBar.setMax(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getDuration());
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBarSecondary.setMax(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getDuration());
                // Example: for currentIndex 2 the key is "duration2", and a stored 45000 puts both
                // bars and the player at 45 seconds.
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBar.setProgress(PrefsHelper.getInt(this.activity.getApplicationContext(), new StringBuilder("duration").append(this.activity.currentIndex).toString()));
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBarSecondary.setProgress(PrefsHelper.getInt(this.activity.getApplicationContext(), new StringBuilder("duration").append(this.activity.currentIndex).toString()));
                // The seek comes after prepare because seekTo needs a prepared player. start() is
                // not called here.
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.seekTo(PrefsHelper.getInt(this.activity.getApplicationContext(), new StringBuilder("duration").append(this.activity.currentIndex).toString()));
                // A new thread runs the activity's Runnable once the position is set.
                new Thread(this.activity).start();
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.updateSeekBar();
            }
        } catch (IOException e) {
            // An IOException from setDataSource or prepare shows the error, and the dialog is
            // still dismissed below.
            this.activity.showError();
            e.printStackTrace();
        }
        this.activity.progressDialog.dismiss();
        return;
    }
}
