/*
 * Moves the player to the next playlist item. First it clears the static refreshRequired, hides
 * the controls, refreshes three list adapters and restarts the auto-hide timer. Loading then
 * resets the shared mediaPlayer, prepares the new path synchronously, starts it and sets both seek
 * bars to the new duration. Any exception from the timer onward, including a failed prepare, is
 * handled by the activity's showError.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.galrito.vidplayforandroid.allvideoplayer.Ui.fragments.FoldersFragment;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.fragments.PlaybackFlags;

/**
 * "Next" handler. It advances currentIndex, records the new title in the "checktag" tags and plays
 * the item from zero. When finishOnComplete is set, or on the last item, it closes the activity
 * instead.
 */
final class NextClickListener implements View.OnClickListener {
    final com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity activity;

    NextClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This is cleared before anything else, so it is false even if the load below fails.
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.refreshRequired = false;
        this.activity.playState = 1;
        this.activity.controlsLayout.setVisibility(View.GONE);
        this.activity.bottomControls.setVisibility(View.GONE);
        // The three adapter refreshes share one try, so if one throws (for example because a
        // static adapter is null) the ones after it are skipped. The item change goes ahead either
        // way.
        try {
            PlaybackFlags.adapter.notifyDataSetChanged();
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoListActivity.videoAdapter.notifyDataSetChanged();
            FoldersFragment.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.removeCallbacks(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable);
            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.postDelayed(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable, this.activity.hideDelay);
            // On the last item it closes the activity, as the end of the last item does.
            if (!this.activity.finishOnComplete && this.activity.currentIndex < com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.playlist.size() - 1) {
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.updateSeekBar();
                // Example: with 5 items, index 3 passes the check (3 < 4) and becomes 4. At index
                // 4 the check fails and the activity finishes.
                this.activity.currentIndex += 1;
                SharedPreferences prefs = this.activity.getSharedPreferences("checktag", Context.MODE_PRIVATE);
                // Tags are one string joined by "@#@#", so adding B to "A" gives "A@#@#B". A title
                // is added unless it is one of the stored titles.
                String tags = prefs.getString("isnewtag", this.activity.defaultTag);
                System.out.println(new StringBuilder("kkkkkkkkk-------- before ").append(tags).toString());
                // split treats its argument as a regex, but "@#@#" contains no special characters,
                // so the string is split literally. Titles are compared whole, so "A" does not
                // match a stored "AB".
                if (!java.util.Arrays.asList(tags.split("@#@#")).contains(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.playlist.get(this.activity.currentIndex).title)) {
                    tags = new StringBuilder().append(tags).append("@#@#").append(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.playlist.get(this.activity.currentIndex).title).toString();
                }
                System.out.println(new StringBuilder("kkkkkkkkk--------- after ").append(tags).toString());
                // commit() writes synchronously and its result is ignored. The tag is stored
                // before the load, so it is kept even if the video then fails to play.
                prefs.edit().putString("isnewtag", tags).commit();
                // reset() returns the player to the idle state that setDataSource needs. prepare()
                // then blocks this thread until the file is ready, which lets getDuration below
                // return the new item's length.
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.reset();
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.setDataSource(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.playlist.get(this.activity.currentIndex).path);
                System.out.println("AAAAAAAAA--------this.next_layout---prepare--");
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.prepare();
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.start();
                // Both bars start at 0, and their max is the duration in milliseconds, so a
                // 90-second clip gives a max of 90000.
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBar.setProgress(0);
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBar.setMax(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getDuration());
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBarSecondary.setProgress(0);
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.seekBarSecondary.setMax(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getDuration());
                this.activity.titleText.setText(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.playlist.get(this.activity.currentIndex).title);
                // The activity itself is the Runnable here, and a fresh thread runs it after each
                // successful load.
                new Thread(this.activity).start();
            } else {
                // finishOnComplete is reset to false on either route into this branch, and then
                // the activity closes.
                this.activity.finishOnComplete = false;
                this.activity.finish();
            }
            return;
        } catch (Exception e) {
            // By the time showError runs, currentIndex has already advanced if the failure came
            // after the increment.
            this.activity.showError();
            return;
        }
    }
}
