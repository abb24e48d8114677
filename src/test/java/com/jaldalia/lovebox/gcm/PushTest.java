/*
 * Robolectric tests of push handling and device registration, run against the in-memory backend
 * that Host.backend starts once per JVM. The first test fakes a GCM broadcast and runs
 * GcmIntentService by hand for two payloads. It then follows the stored notification's intent
 * through StartActivity into MainActivity, ending at the shown message. The second test checks
 * that the first start registers with the backend once. Host.install runs before any activity, so
 * that permissions and the device services it sets up are in place.
 */
package com.jaldalia.lovebox.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import backend.FestivalServer;

import com.jaldalia.lovebox.MainActivity;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.StartActivity;
import com.jaldalia.lovebox.database.Message;
import com.jaldalia.lovebox.fragment.InboxMessage;
import com.jaldalia.lovebox.util.Util;

import host.Host;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushMessageIsStoredNotifiedAndOpensInTheInbox() throws Exception {
        Host.backend();
        Host.install();
        Application app = RuntimeEnvironment.getApplication();

        // The payload arrives as string extras, so the id is the text "77". The assertions below
        // expect the app to use it both as notification id 77 and as a long extra of 77.
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("notification_id", "77").putExtra("message", "Gates open at noon")
                .putExtra("image_url", "/images/gates.png");
        app.sendOrderedBroadcast(gcm, null);
        // One 100 ms step of the main looper lets the receiver run. Robolectric then records the
        // service start instead of running it, so the test runs the service itself.
        Host.idleFor(100);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();
        // A later message leaves the earlier notification opening its own message.
        Intent later = new Intent(started).putExtra("notification_id", "78").putExtra("message", "Last bus at 1am");
        Robolectric.buildIntentService(GcmIntentService.class, later).create().handleIntent();

        Message stored = Message.findByNotificationId(77);
        assertEquals("Gates open at noon", stored.message);
        assertEquals("/images/gates.png", stored.image_url);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(77);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("openMessage", false));
        assertEquals(77, open.getLongExtra("notification_id", 0));

        StartActivity start = Robolectric.buildActivity(StartActivity.class, open).setup().get();
        final Intent[] next = new Intent[1];
        // StartActivity starts the next activity only after its own work, so the test polls for
        // the recorded start; the one-slot array lets the lambda hand that intent out.
        Host.idleUntil(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // The InboxMessage fragment is added after setup, and its view later still, so both are
        // awaited before the text is read.
        Host.idleUntil(() -> findMessage(main) != null && findMessage(main).getView() != null);
        TextView content = (TextView) findMessage(main).getView().findViewById(R.id.tvContent);
        assertEquals("Gates open at noon", content.getText().toString());
    }

    /**
     * Looks only one level down, among each top-level fragment's child fragments; null means no
     * InboxMessage there yet.
     */
    private static Fragment findMessage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof InboxMessage) {
                    return child;
                }
            }
        }
        return null;
    }

    @Test
    public void firstStartRegistersWithGcmAndTheBackend() throws Exception {
        FestivalServer server = Host.backend();
        Host.install();
        Application app = RuntimeEnvironment.getApplication();
        // The server and its device list outlive a single test, so only entries after this count
        // belong to this start.
        int before = server.registeredDevices().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.idleUntil(() -> !Util.getRegId(app).isEmpty() && server.registeredDevices().size() > before);

        Map<String, String> device = server.registeredDevices().get(before);
        assertEquals(Util.getRegId(app), device.get("devicetoken"));
        assertEquals("android", device.get("devicetype"));
        assertFalse(device.get("udid").isEmpty());

        // With the id stored, a later start does not register again.
        Robolectric.buildActivity(MainActivity.class).setup();
        // No event can show that a second registration did not happen, so ten 100 ms looper steps
        // pass before the count is checked.
        Host.idleFor(1000);
        assertEquals(before + 1, server.registeredDevices().size());
    }
}
