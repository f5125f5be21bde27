/* Stand-in for the Facebook Audience Network SDK, which no registry serves: it loads no ad and reports a failed load. */
package com.facebook.ads;

/** An ad error. */
public class c {
    public final String m;

    public c(String message) {
        m = message;
    }
}
