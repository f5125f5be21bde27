/* Stand-in for the Google Mobile Ads SDK, which no registry serves: it loads no ad and reports a failed load. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdListener {
    private static final int ERROR_NO_FILL = 3;

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    /** Posts onAdFailedToLoad(no fill) to the listener on the main looper. */
    static void postNoFill(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_NO_FILL);
            }
        });
    }
}
