/*
 * Resizes a SurfaceView to a given size in pixels through its layout params, and reads the
 * playback position from VideoPlayActivity's static mediaPlayer, giving 0 when there is none.
 */
package com.galrito.vidplayforandroid.allvideoplayer.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity;

/**
 * The player's video surface: it is sized to the video in pixels and reports the player's
 * position.
 */
public class VideoSurfaceView extends SurfaceView {
    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        // The view must already have layout params, as it does once inflated into a parent;
        // getLayoutParams returns null otherwise.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    public int getCurrentPosition() {
        return VideoPlayActivity.mediaPlayer == null ? 0 : VideoPlayActivity.mediaPlayer.getCurrentPosition();
    }
}
