/* Stand-in for the Facebook Audience Network SDK, which no registry serves: it loads no ad and reports a failed load. */
package com.facebook.ads;

/** An ad. */
public interface a_2 {
}
