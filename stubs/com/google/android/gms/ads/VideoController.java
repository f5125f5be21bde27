/* Stand-in for the Google Mobile Ads SDK, which no registry serves: it loads no ad and reports a failed load. */
package com.google.android.gms.ads;

public class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /** Has video content. */
    public boolean b() {
        return false;
    }

    /** Plays the video. */
    public void c() {
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}
