/* Stand-in for the Facebook Audience Network SDK, which no registry serves: it loads no ad and reports a failed load. */
package com.facebook.ads;

/** Ad listener. */
public interface n {
    /** The ad loaded. */
    void a(a_2 ad);

    /** The ad was clicked. */
    void a();

    /** The ad failed to load. */
    void a(c error);
}
