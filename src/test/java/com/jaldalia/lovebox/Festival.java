package com.jaldalia.lovebox;

import com.jaldalia.lovebox.database.Event;
import com.jaldalia.lovebox.rest.DownloadData;

import host.Host;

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
        new DownloadData(RuntimeEnvironment.getApplication(), false).execute();
        Host.idleUntil(() -> Event.count() > 0);
    }
}
