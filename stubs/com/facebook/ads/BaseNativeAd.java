/* Stand-in for the Facebook Audience Network SDK, which no registry serves: it loads no ad and reports a failed load. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What NativeAd and NativeBannerAd share. */
abstract class BaseNativeAd implements a_2 {
    public final NativeAdInfo a = new NativeAdInfo();
    private n listener;

    /** Sets the listener. */
    public void a(n listener) {
        this.listener = listener;
    }

    /** Loads: reports "No fill" to the listener on the main looper. */
    public void b() {
        final n target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.a(new c("No fill"));
            }
        });
    }

    /** Is the ad invalidated: always, as nothing is loaded. */
    public boolean c() {
        return true;
    }
}
