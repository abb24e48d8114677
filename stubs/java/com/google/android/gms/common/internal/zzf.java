// Stand-in for Google Play services (com.google.android.gms.common.internal.zzf, the status texts),
// written for this project from its caller gms.dynamic.zza.
package com.google.android.gms.common.internal;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class zzf {

    private zzf() {
    }

    // The message telling the user the Play services status.
    public static String a(Context context, int status, String appName) {
        switch (status) {
            case ConnectionResult.SUCCESS:
                return appName + " can use Google Play services.";
            case ConnectionResult.SERVICE_MISSING:
                return appName + " needs Google Play services, which this device does not have.";
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return appName + " needs a newer version of Google Play services.";
            case ConnectionResult.SERVICE_DISABLED:
                return appName + " needs Google Play services, which are turned off.";
            default:
                return appName + " cannot use Google Play services (status " + status + ").";
        }
    }

    // The title of the button that resolves the status, or null when the user cannot resolve it.
    public static String b(Context context, int status) {
        switch (status) {
            case ConnectionResult.SERVICE_MISSING:
                return "Get Google Play services";
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return "Update Google Play services";
            case ConnectionResult.SERVICE_DISABLED:
                return "Turn on Google Play services";
            default:
                return null;
        }
    }
}
