/*
 * Click handler that restarts the controls' auto-hide timer and then calls the activity's static
 * startCountdown for this activity.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.view.View;

final class CountdownClickListener implements View.OnClickListener {
    final com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity activity;

    CountdownClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The pending hide is removed before it is posted again, so only one hide stays queued and
        // the controls go hideDelay ms after this tap rather than after an earlier one.
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.removeCallbacks(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable);
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.postDelayed(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable, this.activity.hideDelay);
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.startCountdown(this.activity);
        return;
    }
}
