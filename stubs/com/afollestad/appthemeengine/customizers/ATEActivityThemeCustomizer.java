/* Stand-in for the App Theme Engine library, which no registry serves. */
package com.afollestad.appthemeengine.customizers;

/** An activity that reports its theme. */
public interface ATEActivityThemeCustomizer {
    /** The theme's style resource. */
    int getActivityTheme();
}
