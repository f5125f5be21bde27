package com.NewServices.util;

import android.os.Handler;

/**
 * What the player and SongService share about background playback.
 */
public class PlaybackState {
    /** True once SongService has stopped; the player sets it false before starting it. */
    public static boolean playbackStopped;
    /** Index into VideoPlayActivity.videoList of the item to play (and, while playing, being played). */
    public static int playbackIndex;
    /** Set by the running SongService: a message makes it play playbackIndex from 0. Null while no service runs. */
    public static Handler playbackHandler;
}
