package com.jaldalia.lovebox;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.jaldalia.lovebox.util.Log;
import com.jaldalia.lovebox.util.Util;

import java.io.IOException;

/**
 * Registers with GCM off the main thread, then reports and stores the id.
 */
class MainActivity$2 extends AsyncTask<Void, Void, Void> {
    final   MainActivity activity;

    MainActivity$2(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    protected Void doInBackground(Void... params) {
        return registerWithGcm(params);
    }

    protected Void registerWithGcm(Void... params) {
        try {
            if (this.activity.gcm == null) {
                // Created here as well, for runs where registerGcm did not set it.
                this.activity.gcm = GoogleCloudMessaging.getInstance(this.activity);
            }
            MainActivity mainActivity = this.activity;
            mainActivity.registrationId = mainActivity.gcm.register(this.activity.senderId);
            Log.logDebug("MainActivity", "Device registered, registration ID= " + this.activity.registrationId);

            // The id is stored before registerDevice (which sends the stored id), and only when
            // register succeeds; on IOException nothing is stored, so the next onCreate tries again.
            Util.saveRegId(this.activity, this.activity.registrationId);
            this.activity.registerDevice();
            return null;
        } catch (IOException e) {
            Log.logInfo("MainActivity", "register " + e.getMessage());
        }
        return null;
    }
}
