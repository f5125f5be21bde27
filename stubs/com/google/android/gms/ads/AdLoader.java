/* Stand-in for the Google Mobile Ads SDK, which no registry serves: it loads no ad and reports a failed load. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class AdLoader {
    private final List<AdListener> listeners;

    private AdLoader(List<AdListener> listeners) {
        this.listeners = listeners;
    }

    /** Loads nothing: every listener gets onAdFailedToLoad(no fill). */
    public void loadAd(AdRequest request) {
        for (AdListener listener : listeners) {
            AdListener.postNoFill(listener);
        }
    }

    public static class Builder {
        private final List<AdListener> listeners = new ArrayList<>();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            listeners.add(listener);
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(new ArrayList<>(listeners));
        }
    }
}
