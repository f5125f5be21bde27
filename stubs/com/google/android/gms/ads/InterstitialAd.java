/* Stand-in for the Google Mobile Ads SDK, which no registry serves: it loads no ad and reports a failed load. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Loads nothing: the listener gets onAdFailedToLoad(no fill). */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            AdListener.postNoFill(adListener);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
