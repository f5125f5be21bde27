/* Stand-in for the Google Mobile Ads SDK, which no registry serves: it loads no ad and reports a failed load. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
