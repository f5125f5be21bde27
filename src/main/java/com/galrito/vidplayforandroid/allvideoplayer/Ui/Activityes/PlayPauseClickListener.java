/*
 * Toggles playback on the shared mediaPlayer after restarting the controls' auto-hide timer. It
 * keeps the activity's playState in step, setting 1 when playback starts and 0 when it pauses.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {
    final com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity activity;

    PlayPauseClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.removeCallbacks(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable);
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.postDelayed(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable, this.activity.hideDelay);
        // The branch depends on isPlaying(). A player that is not playing is started and the
        // controls hide at once, while a playing one is paused and the controls stay as they are.
        if (!com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.isPlaying()) {
            this.activity.playState = 1;
            this.activity.controlsLayout.setVisibility(View.GONE);
            this.activity.bottomControls.setVisibility(View.GONE);
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.start();
        } else {
            this.activity.playState = 0;
            System.out.println("videotypesss");
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.pause();
        }
        // updateSeekBar runs in both cases, after the player's state has changed.
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.updateSeekBar();
        return;
    }
}
