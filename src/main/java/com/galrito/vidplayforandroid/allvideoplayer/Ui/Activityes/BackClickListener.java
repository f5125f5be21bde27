/*
 * Handles the player's back button. It runs the activity's own back handling, then sets playState
 * to 1 and hides both the top controls layout and the bottom controls.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity activity;

    BackClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
        this.activity.playState = 1;
        this.activity.controlsLayout.setVisibility(View.GONE);
        this.activity.bottomControls.setVisibility(View.GONE);
        return;
    }
}
