/* Stand-in for the Facebook Audience Network SDK, which no registry serves: it loads no ad and reports a failed load. */
package com.facebook.ads;

/** The assets of a native ad (field {@code a} of NativeAd and NativeBannerAd); nothing is ever loaded. */
public class NativeAdInfo {
    /** Unregisters the ad's view. */
    public void u() {
    }

    /** Is the ad loaded. */
    public boolean c() {
        return false;
    }

    /** Has a call to action. */
    public boolean d() {
        return false;
    }

    /** Title. */
    public String g() {
        return "";
    }

    /** Body. */
    public String h() {
        return "";
    }

    /** Call-to-action text. */
    public String i() {
        return "";
    }

    /** Social context. */
    public String j() {
        return "";
    }

    /** Sponsored label. */
    public String k() {
        return "";
    }
}
