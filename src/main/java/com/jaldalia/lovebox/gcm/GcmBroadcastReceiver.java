package com.jaldalia.lovebox.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM's message intent and hands it to GcmIntentService under a wake lock; the service
 * releases it with completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An explicit component, so only this app's GcmIntentService receives the intent.
        ComponentName service = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
        // The wake lock is held from here until the service calls completeWakefulIntent.
        startWakefulService(context, intent.setComponent(service));
        // Only an ordered broadcast (as GCM sends it) carries a result code.
        if (isOrderedBroadcast()) {
            setResultCode(Activity.RESULT_OK);
        }
    }
}
