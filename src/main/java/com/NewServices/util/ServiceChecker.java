/*
 * Returns true for the first running service reported by ActivityManager whose class name equals
 * className exactly, false otherwise.
 */
package com.NewServices.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Tells whether a service of this app is running.
 */
public class ServiceChecker {

    public static boolean isServiceRunning(String className, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // The full class name is needed, because the comparison uses equals.
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
