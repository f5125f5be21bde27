/*
 * Applies the equalizer preset picked in an AdapterView to the player activity, then reads the
 * resulting five band levels back so the activity's stored levels and its five band seek bars
 * match that preset. It keeps only a reference to the activity and reads and writes the activity's
 * fields directly, so those fields must be set up before a selection can arrive.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.view.View;
import android.widget.AdapterView;

final class EqualizerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private final VideoPlayActivity activity;

    EqualizerItemSelectedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Positions 0 to 9 select the preset with the same number. Any other position leaves the
        // current preset in place, but the band levels are still read back and the sliders
        // refreshed below.
        switch (pos) {
            case 0:
                activity.equalizer.usePreset((short) 0);
                break;
            case 1:
                activity.equalizer.usePreset((short) 1);
                break;
            case 2:
                activity.equalizer.usePreset((short) 2);
                break;
            case 3:
                activity.equalizer.usePreset((short) 3);
                break;
            case 4:
                activity.equalizer.usePreset((short) 4);
                break;
            case 5:
                activity.equalizer.usePreset((short) 5);
                break;
            case 6:
                activity.equalizer.usePreset((short) 6);
                break;
            case 7:
                activity.equalizer.usePreset((short) 7);
                break;
            case 8:
                activity.equalizer.usePreset((short) 8);
                break;
            case 9:
                activity.equalizer.usePreset((short) 9);
                break;
        }

        // Exactly five bands are read, so bandLevels needs at least five slots and the equalizer
        // is asked for band indices 0 to 4.
        for (int i = 0; i < 5; i++) {
            activity.bandLevels[i] = activity.equalizer.getBandLevel((short) i);
        }

        // Each level is shifted up by 1500 before it becomes seek bar progress. For example, a
        // level of -300 becomes progress 1200 and a level of 0 becomes 1500.
        activity.band1SeekBar.setProgress(activity.bandLevels[0] + 1500);
        activity.band2SeekBar.setProgress(activity.bandLevels[1] + 1500);
        activity.band3SeekBar.setProgress(activity.bandLevels[2] + 1500);
        activity.band4SeekBar.setProgress(activity.bandLevels[3] + 1500);
        activity.band5SeekBar.setProgress(activity.bandLevels[4] + 1500);

        // refresh is called only after all five progress values have been set.
        activity.band1SeekBar.refresh();
        activity.band2SeekBar.refresh();
        activity.band3SeekBar.refresh();
        activity.band4SeekBar.refresh();
        activity.band5SeekBar.refresh();
    }

    /**
     * Clearing the selection leaves both the preset and the sliders as they are.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
