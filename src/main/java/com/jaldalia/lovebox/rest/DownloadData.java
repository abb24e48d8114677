/*
 * Fetches the event database from the server in the background and, when its database-id header
 * differs from the stored id, copies the JSON body to a file, parses it and imports every section
 * inside one ActiveAndroid transaction. Each record is upserted with the task's creation time, and
 * the delete calls that follow receive the same time. The listener hears onUpdateAvailable or
 * onDownloadStarted from the worker thread and onResult on the UI thread. In force mode the task
 * only checks for an update and never downloads.
 */
package com.jaldalia.lovebox.rest;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.activeandroid.ActiveAndroid;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldalia.lovebox.database.AfterDarkEvent;
import com.jaldalia.lovebox.database.Artist;
import com.jaldalia.lovebox.database.Event;
import com.jaldalia.lovebox.database.Map;
import com.jaldalia.lovebox.database.News;
import com.jaldalia.lovebox.database.Stage;
import com.jaldalia.lovebox.util.Log;
import com.jaldalia.lovebox.util.Util;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

public class DownloadData extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = DownloadData.class.getSimpleName();
    Context context;
    OnDownloadDataListener listener;
    public interface OnDownloadDataListener {
        void onResult(boolean result);
        void onUpdateAvailable();
        public void onDownloadStarted();
    }
    /**
     * Fixed at construction, so every record written by one import carries the same value, which
     * the delete calls also receive.
     */
    long startTime = 0;
    /**
     * When true, the task only reports whether the server has a different database and returns
     * false without downloading.
     */
    private boolean force;

    public DownloadData(Context context, boolean force) {
        this.force = force;
        this.context = context;
        startTime = Util.currentTimeMillis();
    }

    /**
     * Returns true when the ids already match or the import commits; false in force mode, on a
     * non-successful response, or after any exception, which is logged and swallowed.
     */
    protected Boolean downloadDatabase(Void... urls) {
        Boolean retval = false;
        OkHttpClient client = new OkHttpClient();
        // Three-second timeouts bound how long the connect and each read may block.
        client.setReadTimeout(3, TimeUnit.SECONDS);
        client.setConnectTimeout(3, TimeUnit.SECONDS);

        Request request = new Request.Builder()
                .url("http://mobile.eventapp.example/api/database")
                .build();

        Response response = null;
        try {
            response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                // A response without a database-id header makes this throw, ending in the outer
                // catch with a false result.
                String serverDatabaseId = response.header("database-id").toString();
                String databaseId = Util.getDbId(context);
                Log.logDebug(TAG, "Compare database: "+ serverDatabaseId + " and " + databaseId);
                if (force) {
                    // False is returned whether or not the ids differ, so in force mode only the
                    // listener call signals an update.
                    if (!databaseId.equals(serverDatabaseId) && listener != null) listener.onUpdateAvailable();
                    return false;
                } else if (databaseId.equals(serverDatabaseId)) {
                    // Matching ids mean nothing to import, reported as success.
                    return true;
                }
                // Download starting if callback has been registered
                if (listener != null) listener.onDownloadStarted();
                InputStream is = response.body().byteStream();

                BufferedInputStream input = new BufferedInputStream(is);

                // The body is copied to database.json at the external storage root in 1 KB chunks
                // before being parsed.
                OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/database.json");

                try {
                    byte data[] = new byte[1024];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                    output.flush();
                } finally {
                    // Both streams are closed even if the copy fails midway; the exception then
                    // reaches the outer catch.
                    output.close();
                    input.close();
                }

                File database = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/database.json");
                JsonObject json = new JsonObject();
                try {
                    JsonParser parser = new JsonParser();
                    FileReader reader = new FileReader(database);
                    try {
                        json = parser.parse(reader).getAsJsonObject();
                    } finally {
                        reader.close();
                    }
                    // Removed only after a successful parse.
                    database.delete();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return false;
                }
                // getAsJsonArray gives null for a missing key, so all six sections must be present
                // or a size() call below throws and the transaction rolls back.
                JsonArray stages = json.getAsJsonArray("stages");
                JsonArray news = json.getAsJsonArray("news");
                JsonArray artists = json.getAsJsonArray("artists");
                JsonArray events = json.getAsJsonArray("events");
                JsonArray afterDarkEvents = json.getAsJsonArray("afterdark_events");
                JsonArray map = json.getAsJsonArray("map");

                long importStart = System.nanoTime();
                // All upserts and deletes commit together; if any throws, endTransaction runs
                // without setTransactionSuccessful, the import is rolled back and the stored
                // database id stays unchanged.
                ActiveAndroid.beginTransaction();
                try {
                    int length = stages.size();
                    for (int i = 0; i < length; i++) {
                        Stage.createOrUpdate(stages.get(i).getAsJsonObject(), startTime);
                    }

                    length = news.size();
                    for (int i = 0; i < length; i++) {
                        News.createOrUpdate(news.get(i).getAsJsonObject(), startTime);
                    }

                    length = map.size();
                    for (int i = 0; i < length; i++) {
                        Map.createOrUpdate(map.get(i).getAsJsonObject(), startTime);
                    }

                    length = artists.size();
                    for (int i = 0; i < length; i++) {
                        Artist.createOrUpdate(artists.get(i).getAsJsonObject(), startTime);
                    }

                    length = events.size();
                    for (int i = 0; i < length; i++) {
                        Event.createOrUpdate(events.get(i).getAsJsonObject(), startTime);
                    }

                    length = afterDarkEvents.size();
                    for (int i = 0; i < length; i++) {
                        AfterDarkEvent.createOrUpdate(afterDarkEvents.get(i).getAsJsonObject(), startTime);
                    }

                    // Runs only after every upsert, so all records from this import already carry
                    // startTime.
                    Stage.deleteAfterDarkEventsExceptTimestamp(startTime);

                    News.deleteExceptTimestamp(startTime);

                    Map.deleteExceptTimestamp(startTime);

                    Event.deleteExceptTimestamp(startTime);

                    Artist.deleteExceptTimestamp(startTime);

                    AfterDarkEvent.deleteExceptTimestamp(startTime);

                    ActiveAndroid.setTransactionSuccessful();
                } finally {
                    ActiveAndroid.endTransaction();
                }
                // Dividing nanoseconds by 1,000,000 gives milliseconds, so 2,500,000,000 elapsed
                // prints 2500.0.
                long elapsedTime = System.nanoTime() - importStart;
                System.out.printf("The average time taken was %.1f ns%n", (double) elapsedTime / (1000000));
                // Stored only after the commit, so a failed import is tried again on the next run
                // because the ids still differ.
                Util.saveDbId(context, serverDatabaseId);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                try {
                    // Runs on every path, including the early returns above, so the connection is
                    // freed.
                    response.body().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return retval;
    }


    @Override
    protected Boolean doInBackground(Void... urls) {
        // Runs on the AsyncTask worker thread.
        return downloadDatabase(urls);

    }

    /**
     * Called on the UI thread from onPostExecute; the result goes out only if a listener was set.
     */
    protected void onDownloadFinished(Boolean result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /**
     * Set before execute so the worker-thread callbacks onUpdateAvailable and onDownloadStarted
     * are not missed.
     */
    public void setOnDownloadDataListener(OnDownloadDataListener onDownloadDataListener) {
        this.listener = onDownloadDataListener;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onDownloadFinished(result);
    }

}
