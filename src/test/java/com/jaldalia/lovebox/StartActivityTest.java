/*
 * Launches StartActivity as on a first run and checks both ways its start-up import can end. While
 * the backend is serving, the import fills every local table and StartActivity then starts
 * MainActivity. While the app points at a port with nothing listening, a retry dialog appears; its
 * cancel button finishes the activity and leaves the tables empty.
 */
package com.jaldalia.lovebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaldalia.lovebox.database.AfterDarkEvent;
import com.jaldalia.lovebox.database.Artist;
import com.jaldalia.lovebox.database.Event;
import com.jaldalia.lovebox.database.Map;
import com.jaldalia.lovebox.database.News;
import com.jaldalia.lovebox.database.Stage;
import com.jaldalia.lovebox.fragment.RetryDialog;

import host.Host;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void importsTheFestivalDataAndOpensTheMainScreen() throws Exception {
        Host.backend();
        Host.install();
        final StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A one-slot array lets the polling lambda store the intent, because lambdas may capture
        // only effectively final locals; getNextStartedActivity removes the intent it returns, so
        // the lambda must keep it.
        final Intent[] next = new Intent[1];
        Host.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // These counts and ids come from the festival file the backend serves.
        assertEquals(3, Stage.findAll().size());
        assertTrue(News.count() > 0);
        assertNotNull(Artist.findByArtistId(1));
        assertTrue(Event.count() > 0);
        assertTrue(AfterDarkEvent.count() > 0);
        assertNotNull(Map.findFirst());
    }

    @Test
    public void withoutServerOrCacheOffersRetryAndCancelCloses() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system, and closing the socket at once leaves
        // that port with nothing listening, so the app's requests there fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Host.proxyTo(closedPort);
        Host.install();
        final StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The dialog shows only after the failed request is handled, so the test polls for it by
        // its tag.
        Host.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_retry_filter") != null);

        RetryDialog dialog = (RetryDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog_retry_filter");
        dialog.getDialog().findViewById(R.id.cancel_button).performClick();
        assertTrue(activity.isFinishing());
        // No stages were saved, so nothing was imported before cancel.
        assertEquals(0, Stage.findAll().size());
    }
}
