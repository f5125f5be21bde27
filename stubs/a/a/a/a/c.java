/* Stand-in for the Crashlytics / Fabric SDK, which no registry serves: it records nothing. */
package a.a.a.a;

import android.content.Context;

import com.crashlytics.android.a_2;

/** Fabric. */
public class c {
    /** Starts crash reporting with the given kits: records nothing. */
    public static c a(Context context, a_2... kits) {
        return new c();
    }
}
