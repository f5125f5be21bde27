/*
 * Connects a seek bar to the shared mediaPlayer. When the user drags the bar, the player seeks to
 * the bar's progress and currentTimeText shows that position through HidePaths.formatTime. Touch
 * start, touch end and each user move all restart the controls' auto-hide timer, so the controls
 * stay up while the bar is in use.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.widget.SeekBar;

import com.galrito.vidplayforandroid.allvideoplayer.util.HidePaths;

final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity activity;

    SeekBarChangeListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Any exception from the timer, seek or formatting is swallowed, so a bar move never
        // throws out of this callback.
        try {
            if (com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer != null) {
                // Changes made by code (fromUser false), such as setProgress during playback, do
                // nothing here, so they never move the player.
                if (fromUser) {
                    com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.removeCallbacks(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable);
                    com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.postDelayed(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable, this.activity.hideDelay);
                    // The progress is used directly as a position in milliseconds, which works
                    // because the bars' max is set from getDuration. For example, progress 30000
                    // seeks to 30 s.
                    com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.seekTo(progress);
                    this.activity.currentTimeText.setText(HidePaths.formatTime(progress));
                    return;
                }
            }
        } catch (Exception e) {
        }
        return;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // Touching the bar only restarts the timer; the seek itself happens in onProgressChanged.
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.removeCallbacks(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable);
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.postDelayed(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable, this.activity.hideDelay);
        return;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Releasing the bar restarts the timer again, so the controls hide hideDelay ms after the
        // drag ends.
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.removeCallbacks(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable);
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.postDelayed(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable, this.activity.hideDelay);
        return;
    }
}
