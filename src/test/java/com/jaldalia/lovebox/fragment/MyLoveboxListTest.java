/*
 * Robolectric test of the favourites list on the account screen: it builds server favourites
 * through AccountTest's post helper, changes local Event rows with mark, and opens the account
 * screen with a saved token. It then checks which favourites show, that a pending local favourite
 * is sent, that the alarm button sets and cancels a reminder through AlarmManager, that a row
 * opens its artist, and that logging out clears the token. The row and tapAlarm helpers find a row
 * by artist name and read the info dialog that the alarm button opens.
 */
package com.jaldalia.lovebox.fragment;

import static com.jaldalia.lovebox.fragment.AccountTest.await;
import static com.jaldalia.lovebox.fragment.AccountTest.openAccount;
import static com.jaldalia.lovebox.fragment.AccountTest.post;
import static com.jaldalia.lovebox.fragment.AccountTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaldalia.lovebox.Festival;
import com.jaldalia.lovebox.MainActivity;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.alarm.OneShotAlarm;
import com.jaldalia.lovebox.database.Event;
import com.jaldalia.lovebox.util.Util;

import host.Host;

import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MyLoveboxListTest {

    /**
     * Loads the stored event by its event id, sets its favourite and out_of_date flags and saves
     * it; the event must already exist, as the lookup result is used without a null check.
     */
    static Event mark(long eventId, boolean favorite, boolean outOfDate) {
        Event e = Event.findByEventId(eventId);
        e.favorite = favorite;
        e.out_of_date = outOfDate;
        e.save();
        return e;
    }

    /** The row of the list that shows the artist. */
    static View row(MyLoveboxList list, String artist) {
        // Only children currently laid out are searched, so the artist's row must be on screen;
        // otherwise an AssertionError names the missing artist.
        for (int i = 0; i < list.mRecyclerView.getChildCount(); i++) {
            View row = list.mRecyclerView.getChildAt(i);
            if (artist.equals(((TextView) row.findViewById(R.id.item_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + artist);
    }

    /**
     * Taps the row's alarm button, waits for the info dialog under its tag, and returns its text
     * once OK has closed it; waiting for the dialog to go keeps a second call from finding the old
     * one.
     */
    static String tapAlarm(MyLoveboxList list, String artist) throws Exception {
        row(list, artist).findViewById(R.id.btn_alarm).performClick();
        Host.idleUntil(() -> list.getChildFragmentManager().findFragmentByTag("dialog_info_filter") != null);
        InfoDialog dialog = (InfoDialog) list.getChildFragmentManager().findFragmentByTag("dialog_info_filter");
        String message = dialog.tvMessage.getText().toString();
        // The whole message shows.
        assertTrue(message, dialog.tvMessage.getLayout().getHeight() <= dialog.tvMessage.getHeight());
        dialog.getDialog().findViewById(R.id.btnOk).performClick();
        Host.idleUntil(() -> list.getChildFragmentManager().findFragmentByTag("dialog_info_filter") == null);
        return message;
    }

    @Test
    public void listsUpcomingFavouritesRemindsOpensTheArtistAndLogsOut() throws Exception {
        Festival.load();
        // Registers and logs in an account on the server the post helper talks to, and takes the
        // token from the JSON reply.
        post("/api/register/", "{\"email\":\"list.fan@mail.com\",\"password\":\"secret1\"}");
        String token = post("/api/login/", "{\"email\":\"list.fan@mail.com\",\"password\":\"secret1\"}").get("token").getAsString();
        // Events 101 and 103 become server favourites for this token.
        post("/api/favorite/event/", "{\"event_id\":101,\"token\":\"" + token + "\"}");
        post("/api/favorite/event/", "{\"event_id\":103,\"token\":\"" + token + "\"}");
        Event over = mark(103, false, false);  // a server favourite that is over
        over.day = "2025-07-16";
        over.save();
        mark(201, true, false);  // a local favourite the server no longer has
        mark(202, true, true);   // favourited in the programme, not yet sent
        // The token is stored where the app reads it, so openAccount starts as a logged-in user.
        Util.saveToken(RuntimeEnvironment.getApplication(), token);

        MainActivity activity = openAccount();
        MyLoveboxList list = (MyLoveboxList) await(activity, MyLoveboxList.class);
        // Two rows are expected: the current server favourite and the pending local one; the past
        // event and the one the server dropped are left out.
        Host.idleUntil(() -> list.mRecyclerView.getChildCount() == 2);
        String texts = Host.texts(activity);
        assertTrue(texts, texts.contains("Brass Harbour") && texts.contains("Aurora Fields"));
        assertFalse(texts, texts.contains("Cobalt Echo") || texts.contains("Delta Nova"));
        assertEquals("16. July 2027 | 03:00pm", ((TextView) row(list, "Brass Harbour").findViewById(R.id.item_date)).getText().toString());
        // Loading the list sends the pending favourite 202: its out_of_date flag is cleared and
        // the server's events reply now includes it.
        assertFalse(Event.findByEventId(202).out_of_date);
        assertTrue(post("/api/events/", "{\"token\":\"" + token + "\"}").get("events").toString().contains("202"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // The reminder fires 15 minutes before the 03:00pm start the row shows, which is 14:45 UTC
        // in the expected instant.
        assertTrue(tapAlarm(list, "Brass Harbour").startsWith("Reminder has been set on \n16. July 2027"));
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(Instant.parse("2027-07-16T14:45:00Z").toEpochMilli(), alarm.triggerAtTime);
        // The pending intent targets OneShotAlarm and carries the event id, and the event's alarm
        // flag is saved as true.
        assertEquals(OneShotAlarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(101, shadowOf(alarm.operation).getSavedIntent().getLongExtra("event_id", 0));
        assertTrue(Event.findByEventId(101).alarm);
        // A second tap on the same row toggles the reminder off, removing the alarm and clearing
        // the flag.
        assertEquals("You canceled the reminder for Brass Harbour event.", tapAlarm(list, "Brass Harbour"));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(Event.findByEventId(101).alarm);

        // Tapping this row opens ArtistPage with artist_id 1.
        row(list, "Aurora Fields").performClick();
        ArtistPage artist = (ArtistPage) await(activity, ArtistPage.class);
        assertEquals(1, artist.getArguments().getLong("artist_id"));
        // Back returns to the list, whose change button logs out: the login form appears and the
        // stored token is empty.
        activity.onBackPressed();
        tap(await(activity, MyLoveboxList.class), R.id.button_change_my_lovebox);
        await(activity, LoginRegisterFragment.class);
        assertEquals("", Util.getToken(activity));

        // A token that the server no longer knows: the favourites kept here still show, 30 at
        // first and the rest when scrolled to the end.
        for (int i = 0; i < 31; i++) {
            // 31 more favourites for the same artist, ids 300 to 330, on a later day; with the two
            // favourites already kept that gives 33 rows.
            Event e = new Event();
            e.event_id = 300 + i;
            e.artist = Event.findByEventId(101).artist;
            e.day = "2027-07-17";
            e.hour = "12:00:00";
            e.start_time = "2027-07-17T12:00:00Z";
            e.favorite = true;
            e.save();
        }
        // A non-empty token keeps the screen on the list rather than the login form.
        Util.saveToken(activity, "expired");
        MainActivity again = openAccount();
        MyLoveboxList kept = (MyLoveboxList) await(again, MyLoveboxList.class);
        // The first page stops at 30 with the loader hidden; scrolling to the end brings the last
        // 3.
        Host.idleUntil(() -> kept.adapter.getItemCount() == 30);
        assertEquals(View.GONE, kept.loader.getVisibility());
        LoveboxLiveTest.scrollToEnd(kept.mRecyclerView);
        Host.idleUntil(() -> kept.adapter.getItemCount() == 33);
    }
}
