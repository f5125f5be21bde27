/*
 * Checked-change handler that forwards the button's new state to the activity's static
 * setMediaControlsEnabled, passing true when the button is checked and false when it is not.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.widget.CompoundButton;

final class MediaControlsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity activity;

    MediaControlsCheckedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The state is read from button.isChecked() rather than from the checked argument, and
        // both hold the new state here. Each branch also prints a marker line to standard output.
        if (!button.isChecked()) {
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.setMediaControlsEnabled(this.activity, false);
            System.out.println("TTTTTTT=====False=====>>>>");
        } else {
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.setMediaControlsEnabled(this.activity, true);
            System.out.println("TTTTTTT=====True=====>>>>");
        }
        return;
    }
}
