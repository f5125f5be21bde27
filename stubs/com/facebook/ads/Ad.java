/* Stand-in for the Facebook Audience Network SDK, an ad service: it loads no ad and reports a failed load. */
package com.facebook.ads;

/** An ad. */
public interface Ad {
}
