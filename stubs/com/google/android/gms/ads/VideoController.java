/* Stand-in for the Google Mobile Ads SDK, which no registry serves: it loads no ad and reports a failed load. */
package com.google.android.gms.ads;

public class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public void play() {
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}
