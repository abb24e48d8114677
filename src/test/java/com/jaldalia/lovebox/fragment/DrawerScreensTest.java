/*
 * Robolectric tests that open MainActivity on one drawer screen at a time and check what the
 * inbox, after-dark and map screens show and where their taps lead. Each test reaches its screen
 * through the open helper, waits with Host until the views are filled, then reads the views or the
 * intents started through Robolectric shadows. The message helper stores Message rows whose
 * timestamps are set relative to the current clock, so the relative time labels the inbox shows
 * stay the same on every run.
 */
package com.jaldalia.lovebox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldalia.lovebox.Festival;
import com.jaldalia.lovebox.MainActivity;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.database.AfterDarkEvent;
import com.jaldalia.lovebox.database.Message;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The fixed 360 by 800 dp screen keeps the number of rows laid out, and so the child indexes used
 * below, from depending on the default device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DrawerScreensTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test's own rows are added to whatever Festival.load sets
        // up.
        Festival.load();
    }

    /**
     * Opens the activity on drawer item navId, with an optional intent, then idles 500 ms so the
     * fragment transaction and the first loads can run before the caller looks for views.
     */
    private static MainActivity open(Intent intent, int navId) throws Exception {
        MainActivity activity = Festival.open(intent, navId);
        Host.idleFor(500);
        return activity;
    }

    /**
     * Stores a message whose timestamp lies age milliseconds in the past; for example age 5 *
     * 60000 gives the label "5 minutes ago". The image path is a constant because only the text
     * and the time are checked.
     */
    private static void message(long id, String text, long age) {
        Message m = new Message();
        m.notification_id = id;
        m.message = text;
        m.image_url = "/images/message.png";
        m.timestamp = System.currentTimeMillis() - age;
        m.save();
    }

    @Test
    public void inboxListsMessagesNewestFirstAndOpensOne() throws Exception {
        message(1, "Gates open", 3 * 3600000L);
        message(2, "Headliner soon", 5 * 60000L);
        message(3, "Lost and found", 20 * 60000L);
        final MainActivity activity = open(null, R.id.nav_inbox);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view_inbox);
        // Three children means all seeded messages are bound; the text check then needs them in
        // descending timestamp order: 5 minutes, 20 minutes, 3 hours.
        Host.idleUntil(() -> list.getChildCount() == 3);
        assertTrue(Host.texts(activity).contains("5 minutes ago\nHeadliner soon\n"
                + "20 minutes ago\nLost and found\n3 hours ago\nGates open\n"));

        // Child 2 is the oldest message, so the detail page must show its text and its own
        // relative time.
        list.getChildAt(2).performClick();
        Host.idleFor(1000);
        assertEquals("Gates open", ((TextView) activity.findViewById(R.id.tvContent)).getText().toString());
        Fragment inbox = activity.getSupportFragmentManager().findFragmentById(R.id.flMainContent);
        View page = inbox.getChildFragmentManager().findFragmentById(R.id.inbox_container).getView();
        Festival.assertCovers(page);
        assertEquals("3 hours ago", ((TextView) page.findViewById(R.id.tvTime)).getText().toString());
        activity.findViewById(R.id.btnBack).performClick();
        Host.idleFor(1000);
        // After back, the detail view is no longer in the hierarchy, so the lookup returns null.
        assertNull(activity.findViewById(R.id.tvContent));

        // A notification for a message that is not stored leaves the message screen again.
        Intent push = new Intent().putExtra("openMessage", true).putExtra("notification_id", 99L);
        MainActivity pushed = open(push, 0);
        assertNull(pushed.findViewById(R.id.tvContent));
        // The list must be shown, not merely present in the hierarchy behind another screen.
        assertTrue(pushed.findViewById(R.id.recycler_view_inbox).isShown());
    }

    @Test
    public void afterDarkShowsEachDayAndOpensAnEvent() throws Exception {
        // The screen opens on Friday: the loaded Friday events appear and Saturday's must not.
        final MainActivity activity = open(null, R.id.nav_after_dark);
        Host.idleUntil(() -> Host.texts(activity).contains("Warehouse Nights"));
        String friday = Host.texts(activity);
        assertTrue(friday.contains("Brass After Hours"));
        assertFalse(friday.contains("Rooftop Sessions") || friday.contains("Closing Party"));

        // Switching day replaces the rows rather than adding to them, which the negative check on
        // Friday's titles confirms.
        activity.findViewById(R.id.btn_saturday).performClick();
        Host.idleUntil(() -> Host.texts(activity).contains("Rooftop Sessions"));
        String saturday = Host.texts(activity);
        assertTrue(saturday.contains("Closing Party"));
        assertFalse(saturday.contains("Warehouse Nights") || saturday.contains("Brass After Hours"));

        activity.findViewById(R.id.btn_friday).performClick();
        Host.idleUntil(() -> Host.texts(activity).contains("Brass After Hours"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Row 0's ticket button is expected INVISIBLE, not GONE, so the row keeps its layout; row
        // 1's button starts an activity whose data is its ticket page.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.btn_buy_tickets).getVisibility());
        list.getChildAt(1).findViewById(R.id.btn_buy_tickets).performClick();
        assertEquals("http://tickets.festival.example/afterdark/2",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Tapping the row itself swaps the list for a detail page inside the container's child
        // fragment manager.
        list.getChildAt(1).performClick();
        Host.idleFor(1000);
        Fragment container = activity.getSupportFragmentManager().findFragmentById(R.id.flMainContent);
        View page = container.getChildFragmentManager().findFragmentById(R.id.fragment_content).getView();
        Festival.assertCovers(page);
        assertEquals("Brass After Hours", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // tv_info joins the artist, a blank line, the venue, and the lowercase day with the hours.
        assertEquals("Brass Harbour\n\nThe Basement\nfriday. 23:00 - 03:00",
                ((TextView) page.findViewById(R.id.tv_info)).getText().toString());
        page.findViewById(R.id.btn_buy_tickets).performClick();
        assertEquals("http://tickets.festival.example/afterdark/2",
                shadowOf(activity).getNextStartedActivity().getDataString());
        Host.idleFor(100);
        page.findViewById(R.id.btn_back).performClick();
        Host.idleFor(1000);
        // Back puts AfterDarkList into the same container again instead of leaving the detail page
        // there.
        assertTrue(container.getChildFragmentManager().findFragmentById(R.id.fragment_content) instanceof AfterDarkList);

        // A long night: scrolling to the end of the first 30 rows loads the rest.
        for (int i = 0; i < 34; i++) {
            // 34 extra Friday events with ids 100 to 133; with the two loaded Friday events that
            // makes the 36 the final count expects.
            AfterDarkEvent event = new AfterDarkEvent();
            event.afterdark_event_id = 100 + i;
            event.title = "Late Set " + i;
            event.day = "friday";
            event.hours = "23:30 - 01:00";
            event.save();
        }
        // A fresh activity is opened so the list is loaded again with the new rows.
        final RecyclerView night = (RecyclerView) open(null, R.id.nav_after_dark).findViewById(R.id.recycler_view);
        // The first page stops at 30 rows; scrolling to the end brings the remaining 6 (36 - 30).
        Host.idleUntil(() -> night.getAdapter().getItemCount() == 30);
        LoveboxLiveTest.scrollToEnd(night);
        Host.idleUntil(() -> night.getAdapter().getItemCount() == 36);
    }

    @Test
    public void mapShowsTheStoredMapImage() throws Exception {
        final MainActivity activity = open(null, R.id.nav_festival_map);
        final ImageView map = (ImageView) activity.findViewById(R.id.iv_map);
        // The test has no assertion of its own: it passes once the ImageView has a drawable.
        Host.idleUntil(() -> map.getDrawable() != null);
    }
}
