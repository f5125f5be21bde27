/* Stand-in for the Facebook Audience Network SDK, an ad service: it loads no ad and reports a failed load. */
package com.facebook.ads;

/** An ad error. */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
