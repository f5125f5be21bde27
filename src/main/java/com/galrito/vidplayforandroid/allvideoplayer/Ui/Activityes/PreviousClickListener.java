/*
 * Moves the player to the previous playlist item, following the same steps as NextClickListener.
 * It clears refreshRequired, hides the controls, refreshes three adapters, restarts the auto-hide
 * timer, records the title in the "checktag" tags and plays the item from zero. When
 * finishOnComplete is set, it closes the activity instead. Stepping back past the start of the
 * list is not checked before the decrement; that case is handled by the catch. A failed load opens
 * a dialog, and both of its listeners keep stepping back.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.galrito.vidplayforandroid.allvideoplayer.Extra.AppConfig;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.fragments.FoldersFragment;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.fragments.PlaybackFlags;

final class PreviousClickListener implements View.OnClickListener {
    final com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity activity;

    PreviousClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This is cleared first, so it stays false whatever happens below.
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.refreshRequired = false;
        this.activity.playState = 1;
        this.activity.controlsLayout.setVisibility(View.GONE);
        this.activity.bottomControls.setVisibility(View.GONE);
        try {
            // One try covers all three refreshes, so a throw from one (for example a null static
            // adapter) skips the rest but does not stop the item change.
            PlaybackFlags.adapter.notifyDataSetChanged();
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoListActivity.videoAdapter.notifyDataSetChanged();
            FoldersFragment.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.removeCallbacks(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable);
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.postDelayed(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable, this.activity.hideDelay);
            // Only finishOnComplete is checked here, and the index is not compared with 0 before
            // the decrement.
            if (!this.activity.finishOnComplete) {
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.updateSeekBar();
                // Example: from index 3 this gives 2 and item 2 loads. From index 0 it gives -1,
                // playlist.get(-1) throws, and the catch sees a negative index and calls
                // onBackPressed.
                this.activity.currentIndex -= 1;
                SharedPreferences prefs = this.activity.getSharedPreferences("checktag", Context.MODE_PRIVATE);
                // Same "@#@#"-joined tag string as the next handler, compared title by title.
                String tags = prefs.getString("isnewtag", this.activity.defaultTag);
                if (!java.util.Arrays.asList(tags.split("@#@#")).contains(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.playlist.get(this.activity.currentIndex).title)) {
                    tags = new StringBuilder().append(tags).append("@#@#").append(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.playlist.get(this.activity.currentIndex).title).toString();
                }
                // The tag is written before reset and prepare, so a video that then fails to play
                // is still recorded.
                prefs.edit().putString("isnewtag", tags).commit();
                // reset() puts the player back into the idle state that setDataSource requires.
                // prepare() blocks until the file is ready, so the getDuration calls below see the
                // new item.
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.reset();
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.setDataSource(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.playlist.get(this.activity.currentIndex).path);
                System.out.println("AAAAAAAAA--------this.pre_layout---prepare--");
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.prepare();
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.start();
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBar.setProgress(0);
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBar.setMax(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getDuration());
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBarSecondary.setProgress(0);
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBarSecondary.setMax(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getDuration());
                this.activity.titleText.setText(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.playlist.get(this.activity.currentIndex).title);
                // After each successful load, a new thread runs the activity's own Runnable.
                new Thread(this.activity).start();
            } else {
                // finishOnComplete is reset to false before the activity closes.
                this.activity.finishOnComplete = false;
                this.activity.finish();
            }
            return;
        } catch (Exception e) {
            // Any exception in the step, tag or load steps arrives here with currentIndex already
            // moved back, so the dialog is titled with the item that failed.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            // The dialog is shown only when the index is non-negative, the playlist is non-empty
            // and AppConfig.suppressErrorDialog is off. Otherwise the player is left through
            // onBackPressed.
            if ((this.activity.currentIndex >= 0) && ((com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.playlist.size() > 0) && (!AppConfig.suppressErrorDialog))) {
                builder.setTitle(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.playlist.get(this.activity.currentIndex).title);
                builder.setMessage("This video can\'t play");
                // Both OK and cancel step back again, so repeated failures walk toward index 0;
                // below it the player is left.
                builder.setPositiveButton("ok", new PreviousErrorOkListener(this));
                // Cancelling the dialog, for example with the back key, goes to a separate
                // listener that holds the same step-back logic as OK.
                builder.setOnCancelListener(new PreviousErrorCancelListener(this));
                builder.show();
            } else {
                this.activity.onBackPressed();
            }
            return;
        }
    }
}
