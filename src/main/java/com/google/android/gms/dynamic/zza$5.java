package com.google.android.gms.dynamic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;

/**
 * The fallback button: opens what resolves the Play services status, the app settings of Google
 * Play services when it is turned off, otherwise its Play Store page, as a new task.
 */
class zza$5 implements View.OnClickListener {
    final Context context;
    final int status;

    zza$5(Context context, int status) {
        this.context = context;
        this.status = status;
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        // Only a disabled Play services app is sent to its settings, where it can be turned on;
        // every other status opens the store page.
        if (this.status == ConnectionResult.SERVICE_DISABLED) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.google.android.gms"));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
        }
        // The context may not be an activity, and starting an activity from a non-activity context
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }
}
