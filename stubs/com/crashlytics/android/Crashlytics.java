/* Stand-in for the Crashlytics / Fabric SDK, which no registry serves: it records nothing. */
package com.crashlytics.android;

/** The crash-reporting kit. */
public class Crashlytics {
}
