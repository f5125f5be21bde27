/*
 * Click handler with the same code as LockClickListener: it inverts the activity's static
 * flagEnabled and passes the new value to applyFlag.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.view.View;

final class UnlockClickListener implements View.OnClickListener {
    final com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity activity;

    UnlockClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This is a toggle rather than a set-to-false. A tap here after a tap on the lock button
        // puts flagEnabled back where it started, because both listeners share one static value.
        if (!com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.flagEnabled) {
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.flagEnabled = true;
        } else {
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.flagEnabled = false;
        }
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.applyFlag(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.flagEnabled);
        return;
    }
}
