/*
 * Hides the top and bottom controls, sets menuState to 1 and flips the static options panel
 * between visible and gone on each tap.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.view.View;

final class ToggleMenuListener implements View.OnClickListener {
    final VideoPlayActivity activity;
    ToggleMenuListener(VideoPlayActivity activity1) { activity = activity1; }
    @Override public final void onClick(View v) {
        final VideoPlayActivity owner = activity;

							owner.menuState=1;
					owner.topControls.setVisibility(View.GONE);
					owner.bottomControls.setVisibility(View.GONE);

					// Any state other than VISIBLE, including INVISIBLE, makes the panel visible.
					if(VideoPlayActivity.optionsPanel.getVisibility()==View.VISIBLE)
					{
						VideoPlayActivity.optionsPanel.setVisibility(View.GONE);
					}else
					{
						VideoPlayActivity.optionsPanel.setVisibility(View.VISIBLE);
					}
    }
}
