package com.galrito.vidplayforandroid.allvideoplayer.loader.listener;

import com.galrito.vidplayforandroid.allvideoplayer.loader.MediaData;

public interface DataLoadListener {
    /** Called on the main thread once the media store was read. */
    void onMediaLoaded(MediaData data);
}
