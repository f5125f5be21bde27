/*
 * Shows a floating overlay window holding a SurfaceView and plays a file path in it with a
 * MediaPlayer. onStartCommand builds the window on the first start only, then play releases any
 * current player and opens PopupState.currentPath at the intent's START_FROM offset. The
 * SurfaceHolder callbacks attach the player to the surface whenever one exists, since the surface
 * may appear before or after the player is prepared. Subclasses learn the path and the window
 * height through setPlayingPath and setStatus, and onDestroy removes the window and reports null
 * and 0.
 */
package com.video.popup;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

/**
 * A floating window that plays PopupState.currentPath from the intent's "START_FROM" (ms). Drag
 * moves it, a pinch resizes it, X closes it. VideoPopupService1..4 are its slots, each keeping its
 * own playingPath and status statics.
 */
public abstract class PopupVideoService extends Service implements SurfaceHolder.Callback {
    private WindowManager windowManager;
    private View popupView;
    private WindowManager.LayoutParams params;
    private MediaPlayer player;
    private SurfaceHolder surfaceHolder;
    private ScaleGestureDetector scaleDetector;
    /** Width over height of the video shown. */
    private float aspect = 16f / 9f;

    protected abstract void setPlayingPath(String path);

    protected abstract void setStatus(int height);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts playback at 0 ms; a later start reuses the existing window and only
        // swaps the video.
        int startFrom = intent == null ? 0 : intent.getIntExtra("START_FROM", 0);
        if (popupView == null) {
            showWindow();
        }
        play(PopupState.currentPath, startFrom);
        return START_NOT_STICKY;
    }

    private void showWindow() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        popupView = LayoutInflater.from(this).inflate(R.layout.popup_video, null);
        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on; older releases use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // The window starts two thirds of the screen wide at the current aspect: on a 1080 px
        // screen, 720 wide and 720 / (16 / 9) = 405 tall.
        int width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        params = new WindowManager.LayoutParams(width, (int) (width / aspect), type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With top-left gravity, x and y are offsets from the screen's top-left corner, which the
        // drag code adds raw deltas to.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;
        ((SurfaceView) popupView.findViewById(R.id.popup_surface)).getHolder().addCallback(this);
        popupView.findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
            }
        });
        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is relative to the previous scale event, so it multiplies the
                // current width: 720 at 1.1 asks for 792.
                resize((int) (params.width * detector.getScaleFactor()));
                return true;
            }
        });
        popupView.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private int startX, startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event goes to the detector first, so a pinch is tracked even while drag
                // events are handled below.
                scaleDetector.onTouchEvent(event);
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
                    // (Re)anchor the drag, so the window does not jump when a pinch ends.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                } else if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                        && !scaleDetector.isInProgress()) {
                    // Moves by the raw screen distance from the anchor; raw coordinates are used
                    // because the view itself moves under the finger.
                    params.x = startX + (int) (event.getRawX() - downX);
                    params.y = startY + (int) (event.getRawY() - downY);
                    windowManager.updateViewLayout(popupView, params);
                }
                return true;
            }
        });
        windowManager.addView(popupView, params);
    }

    /** Sets the window to this width, within a third and all of the screen width, keeping the aspect. */
    private void resize(int width) {
        int max = getResources().getDisplayMetrics().widthPixels;
        // Clamps the request: on a 1080 px screen any width ends up between 360 and 1080, so 200
        // becomes 360.
        params.width = Math.max(max / 3, Math.min(max, width));
        params.height = (int) (params.width / aspect);
        setStatus(params.height);
        windowManager.updateViewLayout(popupView, params);
    }

    private void play(String path, int startFrom) {
        releasePlayer();
        setPlayingPath(path);
        setStatus(params.height);
        player = new MediaPlayer();
        try {
            // If setDataSource or prepare throws, the service stops itself, and onDestroy then
            // clears the slot's statics.
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
            return;
        }
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        // Files with no video size, such as audio only, keep the previous aspect.
        if (player.getVideoWidth() > 0 && player.getVideoHeight() > 0) {
            aspect = (float) player.getVideoWidth() / player.getVideoHeight();
        }
        // Re-applies the current width so the height follows the new aspect: 720 wide at 4:3
        // becomes 540 tall.
        resize(params.width);
        player.seekTo(startFrom);
        player.start();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is detached so it does not draw to a surface that is gone.
        surfaceHolder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }

    @Override
    public void onDestroy() {
        if (popupView != null) {
            windowManager.removeView(popupView);
            popupView = null;
        }
        releasePlayer();
        setPlayingPath(null);
        setStatus(0);
        super.onDestroy();
    }
}
