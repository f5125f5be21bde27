/* Stand-in for the App Theme Engine library, which no registry serves. */
package com.afollestad.appthemeengine.a;

/** An activity that reports its theme. */
public interface a_2 {
    /** The theme's style resource. */
    int a();
}
