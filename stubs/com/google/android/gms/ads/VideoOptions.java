/* Stand-in for the Google Mobile Ads SDK, which no registry serves: it loads no ad and reports a failed load. */
package com.google.android.gms.ads;

public class VideoOptions {
    public VideoOptions(Builder builder, byte unused) {
    }

    public static class Builder {
        /** Start muted. */
        public boolean a;
    }
}
