/* Stand-in for the Crashlytics / Fabric SDK, which no registry serves: it records nothing. */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    /** Starts crash reporting with the given kits: records nothing. */
    public static Fabric with(Context context, Crashlytics... kits) {
        return new Fabric();
    }
}
