package com.jaldalia.lovebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.support.design.widget.NavigationView;
import android.view.View;

import com.jaldalia.lovebox.database.Event;
import com.jaldalia.lovebox.rest.DownloadData;

import host.Host;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test setup: the app installed, the backend stand-in serving, its festival data imported through
 * the app's own DownloadData.
 */
public final class Festival {

    private Festival() {
    }

    public static void load() throws Exception {
        Host.backend();
        Host.install();
        // Imports through the app's own download path, so the rows are the ones a real start-up
        // writes.
        new DownloadData(RuntimeEnvironment.getApplication(), false).execute();
        // Waits until at least one Event row exists.
        Host.idleUntil(() -> Event.count() > 0);
    }

    /**
     * Starts MainActivity with the intent (may be null) and, unless navId is 0, picks that drawer
     * item as a tap would.
     */
    public static MainActivity open(Intent intent, int navId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Resource ids are never 0, so 0 safely means "no drawer item".
        if (navId != 0) {
            ((NavigationView) activity.findViewById(R.id.nv_nav_items)).getMenu().performIdentifierAction(navId, 0);
        }
        return activity;
    }

    /**
     * A screen that a container puts on top of another hides it and takes its taps.
     */
    public static void assertCovers(View page) {
        // An opaque background hides the screen beneath. Being clickable keeps taps from falling
        // through to it.
        assertEquals(PixelFormat.OPAQUE, page.getBackground().getOpacity());
        assertTrue(page.isClickable());
    }
}
