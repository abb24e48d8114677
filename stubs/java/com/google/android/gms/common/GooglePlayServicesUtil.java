// Stand-in for Google Play services (com.google.android.gms.common.GooglePlayServicesUtil), written
// for this project from its callers (MainActivity, gms.dynamic.zza). The stand-in device has Play
// services, so the status is always SUCCESS.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.internal.zzf;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    public static boolean isUserRecoverableError(int status) {
        return status == ConnectionResult.SERVICE_MISSING
                || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || status == ConnectionResult.SERVICE_DISABLED;
    }

    // A plain dialog telling the status; the request code is not used by the stand-in.
    public static Dialog getErrorDialog(int status, Activity activity, int requestCode) {
        // This stub always builds a dialog, even for SUCCESS, for which Play services returns
        // null.
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage(zzf.a(activity, status, f(activity)))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    // The app's name, as shown in the status messages.
    public static String f(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label != null ? label.toString() : context.getPackageName();
    }
}
