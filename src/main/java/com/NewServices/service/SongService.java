/*
 * Plays the audio of a shared list in the background through one MediaPlayer at a time, moving to
 * the next item whenever one completes. onCreate puts a main-looper Handler into PlaybackState so
 * that other code can restart play at playbackIndex from 0 ms. onStartCommand starts at the stored
 * index and the requested offset. onDestroy drops pending messages, releases the player, marks
 * playback stopped and clears the handler.
 */
package com.NewServices.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.NewServices.util.PlaybackState;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity;
import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;

import java.util.ArrayList;

/**
 * Plays the sound of VideoPlayActivity.videoList in the background, from PlaybackState.playbackIndex
 * and the intent's "START_FROM" (ms), going on to the next item at the end of each one.
 */
public class SongService extends Service implements MediaPlayer.OnCompletionListener {
    private MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler runs on the main looper, so play runs on the same thread as the lifecycle
        // callbacks; any message, whatever its contents, restarts the current index from 0.
        PlaybackState.playbackHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                play(PlaybackState.playbackIndex, 0);
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PlaybackState.playbackStopped = false;
        // A null intent is treated as a start from 0 ms.
        int startFrom = intent == null ? 0 : intent.getIntExtra("START_FROM", 0);
        play(PlaybackState.playbackIndex, startFrom);
        // START_NOT_STICKY: if the process is killed, the service is not recreated until it
        // receives a new start request.
        return START_NOT_STICKY;
    }

    /** Plays item index from startFrom; items that can't be prepared are skipped. Stops after the last. */
    private void play(int index, int startFrom) {
        // Releasing first keeps a single live player, since play is re-entered from onCompletion
        // and from the handler.
        releasePlayer();
        ArrayList<VideoItem> list = VideoPlayActivity.videoList;
        // Each failed item moves to the next one, and startFrom is reset so only the first item
        // tried uses the offset. For example, index 2 at 5000 ms fails, so index 3 starts at 0. A
        // null list or an out-of-range index goes straight to stopSelf.
        for (; list != null && index >= 0 && index < list.size(); index++, startFrom = 0) {
            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(list.get(index).path);
                mp.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                mp.release();
                // The unprepared player is released before moving on, so it does not stay open.
                continue;
            }
            // The index is stored only after prepare succeeds, so playbackIndex names the item
            // actually playing.
            PlaybackState.playbackIndex = index;
            mp.setOnCompletionListener(this);
            mp.seekTo(startFrom);
            mp.start();
            player = mp;
            return;
        }
        // Reached when no item from index onward could be prepared, which includes the end of the
        // last item.
        stopSelf();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Past the last item, play's loop does not run and the service stops itself.
        play(PlaybackState.playbackIndex + 1, 0);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        if (PlaybackState.playbackHandler != null) {
            // A null token removes every pending message, so no queued play runs after destroy.
            PlaybackState.playbackHandler.removeCallbacksAndMessages(null);
        }
        releasePlayer();
        PlaybackState.playbackStopped = true;
        PlaybackState.playbackHandler = null;
        super.onDestroy();
    }
}
