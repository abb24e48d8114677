/*
 * Registers this device with the server in the background, sending its id, the platform name and
 * the push registration token as request headers. The result is true only for a successful HTTP
 * response, whose body is read just to be logged. Network errors and error statuses are logged and
 * give false.
 */
package com.jaldalia.lovebox.rest;

import android.content.Context;
import android.os.AsyncTask;

import com.jaldalia.lovebox.util.Log;
import com.jaldalia.lovebox.util.Util;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

public class RegisterDeviceTask extends AsyncTask<Void, Void, Boolean> {
    private Context context;

    public RegisterDeviceTask(Context context) {
        this.context = context;
    }

    protected Boolean registerDevice(Void... urls) {
        Boolean retval = false;
        OkHttpClient client = new OkHttpClient();
        client.setReadTimeout(3, TimeUnit.SECONDS);
        client.setConnectTimeout(3, TimeUnit.SECONDS);

        Request request = new Request.Builder()
                .url("http://mobile.eventapp.example/api/register-device/")
                .addHeader("udid", Util.getDeviceId(context))
                .addHeader("devicetype", "android")
                .addHeader("devicetoken", Util.getRegId(context))
                .build();

        Response response = null;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response != null && response.isSuccessful()) {
            try {
                InputStream is = response.body().byteStream();
                // Reading the body consumes its stream; the text serves only the debug log.
                Log.logDebug("RegisterDeviceTask", response.code() + " " + response.message().toString() + " " + readStream(is));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Set even if reading the body for the log fails, since the status alone decides
            // success.
            retval = true;
        } else {
            // A null response here means the call threw, which was already logged above.
            if (response != null) Log.logError("RegisterDeviceTask", "" + response.code());
        }
        if (response != null) {
            try {
                // Releases the connection whether or not the call succeeded.
                response.body().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return retval;

    }


    @Override
    protected Boolean doInBackground(Void... urls) {
        return registerDevice(urls);
    }

    /**
     * Joins lines with no separators, so "a" and "b" on two lines become "ab"; a read error stops
     * early and returns what was read so far.
     */
    private StringBuilder readStream(InputStream is) {
        String line;
        StringBuilder result = new StringBuilder();
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
        try {
            while ((line = rd.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
