/*
 * Robolectric test of the news feed on MainActivity's start screen: it stores 36 text-only News
 * rows on top of Festival.load's data, checks the order, date text, source icon and sticky marker
 * of the first rows, then checks paging and the footer while scrolling and after the activity is
 * left and resumed. scrollToEnd is shared with the other tests in this package to make a list load
 * its next page.
 */
package com.jaldalia.lovebox.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldalia.lovebox.Festival;
import com.jaldalia.lovebox.MainActivity;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.database.News;

import host.Host;

import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoveboxLiveTest {

    @Test
    public void listsStickyThenNewestAndPagesWhenScrolledToTheEnd() throws Exception {
        Festival.load();
        // published_date steps one hour per row, so Extra 35 is the newest of the added posts.
        for (int i = 0; i < 36; i++) {
            News news = new News();
            news.remote_id = 1000 + i;
            news.creator = "Web";
            news.content = "Extra " + i;
            // Text-only posts, so that several rows show on the screen at once.
            news.image = "";
            news.published_date = Instant.parse("2026-04-01T00:00:00Z").plusSeconds(3600L * i).toString();
            news.save();
        }
        // setup() drives the activity through create, start and resume, so the feed is attached
        // before its views are looked up.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        final RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        View footer = activity.findViewById(R.id.footer);
        // The first page holds 30 rows.
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 30);

        // Each entry is the expected content prefix, date text and creator icon resource; the
        // sticky post leads, then the others by newest date, with Extra 35 after the four loaded
        // posts.
        String[][] rows = {
                {"Welcome to the festival feed!", "2. May 2026 | 10:00am", "" + R.drawable.ic_facebook},
                {"Stage times are out:", "1. June 2026 | 04:45pm", "" + R.drawable.ic_web},
                {"A first look at the new Garden Stage.", "18. May 2026 | 09:15am", "" + R.drawable.ic_instagram},
                {"Early bird tickets are gone.", "10. May 2026 | 12:30pm", "" + R.drawable.ic_twitter},
                {"Extra 35", "2. April 2026 | 11:00am", "" + R.drawable.ic_web}};
        for (int i = 0; i < rows.length; i++) {
            list.scrollToPosition(i);
            Host.idleFor(100);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            String content = ((TextView) row.findViewById(R.id.news_content)).getText().toString();
            // Only a prefix is compared, since the content may run on past the expected text.
            assertEquals(rows[i][0], content.substring(0, rows[i][0].length()));
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.news_date)).getText().toString());
            ImageView creator = row.findViewById(R.id.iv_creator);
            assertEquals(Integer.parseInt(rows[i][2]), shadowOf(creator.getDrawable()).getCreatedFromResId());
            // Only the first row carries the sticky marker.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_sticky).getVisibility());
        }
        assertEquals(View.GONE, footer.getVisibility());

        // Reaching the end shows the footer while the next page loads, which grows the list from
        // 30 to 40 rows.
        scrollToEnd(list);
        assertEquals(View.VISIBLE, footer.getVisibility());
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 40);
        scrollToEnd(list);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // After the second scroll no further rows come: the last child is adapter position 39, the
        // 40th row, and the footer stays visible at the end.
        assertEquals(39, list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)));
        // Scrolling back up 400 px hides the footer again.
        list.scrollBy(0, -400);
        assertEquals(View.GONE, footer.getVisibility());

        // Leaving the app and coming back keeps the rows.
        controller.pause().stop().restart().resume();
        Host.idleFor(500);
        assertEquals(40, list.getAdapter().getItemCount());
    }

    /**
     * Scrolls down in 500 px steps, idling 100 ms after each so loads and layouts run, until the
     * list cannot scroll further; when a step loads a new page the loop simply goes on.
     */
    static void scrollToEnd(RecyclerView list) throws Exception {
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 500);
            Host.idleFor(100);
        }
    }
}
