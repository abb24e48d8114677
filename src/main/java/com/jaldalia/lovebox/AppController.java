/*
 * Application subclass that sets up process-wide objects in onCreate: it stores itself, builds a
 * Picasso with a single-thread executor, a Gson that uses LongTypeAdapter for Long values, and
 * starts ActiveAndroid and ACRA crash reporting with JSON reports.
 */
package com.jaldalia.lovebox;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaldalia.lovebox.rest.LongTypeAdapter;
import com.squareup.picasso.Picasso;

import java.util.concurrent.Executors;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

@ReportsCrashes(
        formUri = "http://crash.example/report/android/",
        reportType = HttpSender.Type.JSON)
public class AppController extends Application {
    private static AppController instance;
    /**
     * Shared Gson instance; null until onCreate has run, like the other static fields.
     */
    public static Gson gson;
    private static Picasso picasso;

    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * The single-thread executor means image loads run one at a time.
     */
    public static synchronized Picasso getPicasso() {
        return picasso;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set instance.
        instance = this;

        // Initialize Picasso.
        picasso = new Picasso.Builder(this)
                .executor(Executors.newSingleThreadExecutor())
                .build();

        // Initialize Gson.
        gson = new GsonBuilder()
                .registerTypeAdapter(Long.class, new LongTypeAdapter())
                .create();

        // Initialize ActiveAndroid.
        ActiveAndroid.initialize(this);

        // ACRA
        ACRA.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, so this dispose may not
        // run on devices.
        ActiveAndroid.dispose();
    }
}
