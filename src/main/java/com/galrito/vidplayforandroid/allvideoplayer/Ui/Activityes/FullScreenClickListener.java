/*
 * Switches the player between fit-to-screen and the video's own size, depending on the activity's
 * isFullScreen flag. Going to full screen, it scales the shared layoutParams so the video fills
 * the screen along one axis with its aspect ratio kept. It then applies that size to the static
 * videoView, sets the window to full screen, asks for sensor landscape and swaps the button image.
 * Leaving full screen, it clears the full-screen flag, asks for sensor portrait and hides the
 * controls before resizing. Both branches first restart the controls' auto-hide timer.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

final class FullScreenClickListener implements View.OnClickListener {
    final com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity activity;

    FullScreenClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.removeCallbacks(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable);
        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.handler.postDelayed(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.hideRunnable, this.activity.hideDelay);
        if (!this.activity.isFullScreen) {
            int videoWidth = com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getVideoWidth();
            int videoHeight = com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getVideoHeight();
            // This is float division, so a video height of 0 gives Infinity or NaN rather than an
            // exception. Either value fails the comparison below, so the else branch runs and sets
            // the height to 0.
            float videoAspect = ((float) videoWidth) / videoHeight;
            DisplayMetrics metrics = new DisplayMetrics();
            // The screen size is read before the landscape request further down, so the fit is
            // computed for the orientation the display has now.
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            float screenAspect = (((float) screenWidth) / ((float) screenHeight));
            try {
                // Fit the video inside the screen while keeping its aspect ratio
                if (videoAspect <= screenAspect) {
                    // This branch handles a video narrower than the screen, which takes the full
                    // screen height. Example: a 720x1280 video (aspect 0.5625) on a 1920x1080
                    // screen (aspect 1.778) gets width 1080*0.5625 = 607 and height 1080.
                    com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.layoutParams.width = ((int) (((float) screenHeight) * videoAspect));
                    com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.layoutParams.height = screenHeight;
                } else {
                    // This branch handles a video wider than the screen, which takes the full
                    // screen width. Example: a 1280x720 video (aspect 1.778) on a 1080x1920 screen
                    // (aspect 0.5625) gets width 1080 and height 1080/1.778 = 607.
                    com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.layoutParams.width = screenWidth;
                    com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.layoutParams.height = ((int) (((float) screenWidth) / videoAspect));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The resize, window flag, orientation, isFullScreen and button image all share
                // one try. If an earlier step throws, the later ones are skipped, so isFullScreen
                // stays false and the next tap tries to enter full screen again.
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.videoView.setVideoSize(com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.layoutParams.width, com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.layoutParams.height);
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.videoView.invalidate();
                // When the mask and value are the same flag, only FLAG_FULLSCREEN is turned on and
                // the other window flags are left as they are.
                this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                this.activity.isFullScreen = true;
                this.activity.screenButton.setBackgroundResource(R.drawable.full_screen);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The video view goes back to the video's own pixel size.
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            this.activity.isFullScreen = false;
            this.activity.screenButton.setBackgroundResource(R.drawable.portrait);
            // The window, orientation, flag and button have already switched back before this try.
            // Any exception from the controls or resize is swallowed silently, and the view then
            // keeps its previous size.
            try {
                this.activity.playState = 1;
                this.activity.controlsLayout.setVisibility(View.GONE);
                this.activity.bottomControls.setVisibility(View.GONE);
                int videoWidth = com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getVideoWidth();
                int videoHeight = com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.mediaPlayer.getVideoHeight();
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.layoutParams.width = videoWidth;
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.layoutParams.height = videoHeight;
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.videoView.setVideoSize(videoWidth, videoHeight);
                com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.videoView.invalidate();
            } catch (Exception e) {
            }
        }
        return;
    }
}
