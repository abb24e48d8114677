/*
 * Imports the festival, sets the reminder flag on event 102, and then sends OneShotAlarm
 * broadcasts for events 102 and 101. The checks read back three things: the stored event, and the
 * two posted notifications through Robolectric's notification manager. Each notification uses its
 * event id as its notification id and the event name as its title. Its content intent opens
 * StartActivity with openEvent set and that event's id.
 */
package com.jaldalia.lovebox.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jaldalia.lovebox.Festival;
import com.jaldalia.lovebox.StartActivity;
import com.jaldalia.lovebox.database.Event;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OneShotAlarmTest {

    @Test
    public void reminderClearsItsFlagAndNotifiesWithTheEvent() throws Exception {
        Festival.load();
        Event event = Event.findByEventId(102);
        event.alarm = true;
        event.save();

        Application app = RuntimeEnvironment.getApplication();
        // The alarm finds its event from the long extra "event_id"; an int extra would not be read
        // back by a long lookup.
        app.sendBroadcast(new Intent(app, OneShotAlarm.class).putExtra("event_id", 102L));
        Host.idleFor(200);
        // A later reminder leaves the earlier notification opening its own event.
        app.sendBroadcast(new Intent(app, OneShotAlarm.class).putExtra("event_id", 101L));
        Host.idleFor(200);

        // Handling the reminder clears the stored flag, so it is read fresh from the database
        // rather than from the event object changed above.
        assertFalse(Event.findByEventId(102).alarm);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is stored under id 102, the event id, so each event's reminder keeps a
        // notification slot of its own.
        Notification notification = shadowOf(manager).getNotification(102);
        assertEquals("Aurora Fields", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("openEvent", false));
        assertEquals(102, open.getLongExtra("event_id", 0));
        Notification later = shadowOf(manager).getNotification(101);
        // The second reminder's intent carries 101, while the first one above still carries 102.
        assertEquals(101, shadowOf(later.contentIntent).getSavedIntent().getLongExtra("event_id", 0));
    }
}
