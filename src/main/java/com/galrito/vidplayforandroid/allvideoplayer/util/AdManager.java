package com.galrito.vidplayforandroid.allvideoplayer.util;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

/**
 * The interstitial ad shown between screens, and the screen size the native ads are sized from.
 * showAd shows nothing until an ad has loaded.
 */
public class AdManager {
    public static int screenWidth;
    public static int screenHeight;
    /** Set when an ad was closed: the next resume may show another. */
    public static boolean showAdOnResume;
    /** Set when the settings screen's native ads are to be requested again on resume. */
    public static boolean reloadAds;
    private static InterstitialAd interstitialAd;

    public static void loadAd(final Context context) {
        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_admob_ad));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                showAdOnResume = true;
                reloadAds = true;
                loadAd(context);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showAd(Context context) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
