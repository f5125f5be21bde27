/*
 * Click handler that flips the activity's static flagEnabled and passes the new value to
 * applyFlag.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.view.View;

final class LockClickListener implements View.OnClickListener {
    final com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity activity;

    LockClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The if/else is a plain toggle, so each tap inverts flagEnabled. UnlockClickListener runs
        // the same code on the same static value, so either button flips it.
        if (!com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.flagEnabled) {
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.flagEnabled = true;
        } else {
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.flagEnabled = false;
        }
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.applyFlag(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.flagEnabled);
        return;
    }
}
