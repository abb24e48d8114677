/*
 * The host's part of running the app: Robolectric stands in for the device, and this class does
 * what the device and the installer would. It starts the backend stand-in and points the JVM's
 * HTTP proxy at it, grants the manifest's permissions (as installing an app that targets SDK 22
 * does), stands in for the device's mounted storage, media store and notification sound, keeps the Facebook SDK
 * from binding Google's advertising-id service, runs the main looper until the app's background
 * work is done, and reads or draws what is on screen.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.FestivalServer;

import com.squareup.okhttp.ConnectionPool;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class Host {
    private static FestivalServer server;

    private Host() {
    }

    /**
     * The backend stand-in, started once per JVM; every http:// request of the app reaches it.
     */
    public static synchronized FestivalServer backend() throws IOException {
        if (server == null) {
            server = FestivalServer.start(0);
        }
        proxyTo(server.port());
        return server;
    }

    /**
     * Sends the app's http:// requests to 127.0.0.1 on the given port. As on a network change,
     * OkHttp's pooled connections (shared by the whole JVM) are dropped.
     */
    public static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        ConnectionPool.getDefault().evictAll();
    }

    /**
     * What installing the app does before it starts.
     */
    public static void install() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The device's notification sound, which the app plays with each notification.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /**
     * The device's media store. Android has it index the file:// URIs that an app targeting SDK 22
     * hands to another app (the camera, a share target) and hands on content:// URIs instead; this
     * one keeps the scanned files in a list and opens them by their index.
     */
    public static final class MediaStoreStandIn extends ContentProvider {
        private final List<File> files = new ArrayList<>();

        @Override
        public synchronized Bundle call(String method, String path, Bundle extras) {
            files.add(new File(path));
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/" + (files.size() - 1)));
            return out;
        }

        @Override
        public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = files.get(Integer.parseInt(uri.getLastPathSegment()));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override public boolean onCreate() { return true; }
        /**
         * These four give null or 0 here, unlike Android's media store, which serves queries,
         * inserts, deletes and updates.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Runs the main looper, letting background threads work, until the condition holds.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper for the given time, with background threads working alongside.
     */
    public static void idleFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * The texts of the shown text views, one per line.
     */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Draws the activity's window into target/&lt;name&gt;.png.
     */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
