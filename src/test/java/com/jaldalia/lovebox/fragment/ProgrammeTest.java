/*
 * Robolectric tests of the programme screen: the filter dialogs on the event list, the favourite
 * button, the A to Z artist list with letter headers, the artist page, and opening an event from a
 * reminder intent. The helpers share the main and programme fields: shown() looks up the Programme
 * fragment in the main content frame, stores it in programme and returns the child in
 * programme_frame, while recycler() and rows() read whichever list that child holds. Each test
 * starts from Festival.load's data, six events and four artists.
 */
package com.jaldalia.lovebox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldalia.lovebox.Festival;
import com.jaldalia.lovebox.MainActivity;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.database.Event;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ProgrammeTest {

    /**
     * Set by openProgramme or directly by a test; shown() reads through it.
     */
    private MainActivity main;
    /**
     * Refreshed as a side effect of every shown() call, so it is null while the main frame holds
     * another fragment.
     */
    private Programme programme;

    /**
     * Waits until the event list is shown with all six events, so each test starts unfiltered.
     */
    private ProgrammeList openProgramme() throws Exception {
        Festival.load();
        main = Festival.open(null, R.id.nav_programme);
        Host.idleUntil(() -> shown() instanceof ProgrammeList && rows() == 6);
        return (ProgrammeList) shown();
    }

    private Fragment shown() {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.flMainContent);
        programme = f instanceof Programme ? (Programme) f : null;
        return programme == null ? null : programme.getChildFragmentManager().findFragmentById(R.id.programme_frame);
    }

    private RecyclerView recycler() {
        // Artist and event lists use different recycler ids, so the id is picked by the child's
        // type; shown() must not be null here.
        return shown().getView().findViewById(shown() instanceof ArtistsList ? R.id.recycler_view_artists : R.id.recycler_view_programme);
    }

    private int rows() {
        // -1 marks a missing child or view; no expected count equals it, so a wait on a count
        // stays unmet until the list exists.
        return shown() == null || shown().getView() == null ? -1 : recycler().getAdapter().getItemCount();
    }

    /** Opens a filter dialog, ticks (or unticks) one row, confirms, and waits for the list. */
    private void filter(int button, String tag, int listId, int row, int doneId, int expected) throws Exception {
        // The dialog is looked up under tag in the list's child fragment manager.
        ProgrammeList list = (ProgrammeList) shown();
        list.getView().findViewById(button).performClick();
        Host.idleFor(200);
        DialogFragment dialog = (DialogFragment) list.getChildFragmentManager().findFragmentByTag(tag);
        ListView lv = dialog.getDialog().findViewById(listId);
        // Each option and both buttons read on one line.
        for (int i = 0; i < lv.getChildCount(); i++) {
            // Each option row is a ViewGroup whose first child is the option's TextView, and the
            // lines are counted on that view.
            assertEquals(1, ((TextView) ((ViewGroup) lv.getChildAt(i)).getChildAt(0)).getLineCount());
        }
        // The two buttons are taken as the first two children of the done button's parent.
        ViewGroup buttons = (ViewGroup) dialog.getDialog().findViewById(doneId).getParent();
        assertEquals(1, ((TextView) buttons.getChildAt(0)).getLineCount());
        assertEquals(1, ((TextView) buttons.getChildAt(1)).getLineCount());
        // Back does not close it: only its buttons do.
        dialog.getDialog().onBackPressed();
        Host.idleFor(100);
        assertTrue(dialog.isAdded());
        ((ViewGroup) lv.getChildAt(row)).getChildAt(0).performClick();
        dialog.getDialog().findViewById(doneId).performClick();
        Host.idleUntil(() -> rows() == expected);
        // Confirming dismisses the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void dayTimeAndVenueFiltersNarrowTheListAndClearingRestoresIt() throws Exception {
        openProgramme();
        // Saturday: 201, 202, 203; with 15:00-18:00 as well: 202 only.
        filter(R.id.btn_days, "dialog_days_filter", R.id.filter_lv_stage, 1, R.id.filter_btn_done, 3);
        filter(R.id.btn_time, "dialog_time_filter", R.id.filter_lv_stage, 1, R.id.filter_btn_done, 1);
        // Unticking Saturday leaves only the time filter, which 2 of the 6 events fit.
        filter(R.id.btn_days, "dialog_days_filter", R.id.filter_lv_stage, 1, R.id.filter_btn_done, 2);
        // Unticking the time row clears the last filter: all 6 events again.
        filter(R.id.btn_time, "dialog_time_filter", R.id.filter_lv_stage, 1, R.id.filter_btn_done, 6);
        // Garden Stage: 103, 202.
        filter(R.id.btn_venue, "dialog_venue_filter", R.id.list, 2, R.id.confirm_button, 2);
        // The same venue row again unticks Garden Stage and restores all 6.
        filter(R.id.btn_venue, "dialog_venue_filter", R.id.list, 2, R.id.confirm_button, 6);
    }

    private ImageButton favButton() {
        // Position 0 is the first event of the unfiltered list.
        return recycler().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_fav);
    }

    @Test
    public void favouriteButtonTogglesMarksOutOfDateAndSwapsTheIconAndTheRowOpensTheArtist() throws Exception {
        openProgramme();
        // The event id is read from the button's tag, so the database check does not rely on list
        // order.
        long id = (long) favButton().getTag(R.id.tag);
        for (boolean on : new boolean[] {true, false}) {
            favButton().performClick();
            int icon = on ? R.drawable.ic_favourite_on : R.drawable.ic_favourite_off;
            // The icon is checked by the resource it was created from: on after the first tap, off
            // after the second.
            Host.idleUntil(() -> shadowOf(favButton().getDrawable()).getCreatedFromResId() == icon);
            Event e = Event.findByEventId(id);
            assertEquals(on, e.favorite);
            // A second tap before the next sync takes the change back: nothing is left to send.
            assertEquals(on, e.out_of_date);
        }
        // The row itself (event 101, 15:00) opens its artist; both show the same clock time.
        View row = recycler().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("16. July 2027 | 03:00pm", ((TextView) row.findViewById(R.id.item_date)).getText().toString());
        row.performClick();
        Host.idleUntil(() -> shown() instanceof ArtistPage);
        assertEquals("Brass Harbour", text(R.id.tvArtistName));
        assertEquals("16. July 2027 | 03:00pm", text(R.id.tvEventDayName));
    }

    private void tap(View child) {
        RecyclerView rv = recycler();
        // The tap point is the child's centre in the recycler's frame: its left and top plus half
        // its width and height.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The tap goes to the recycler as a DOWN then an UP 50 ms later at one point, instead of a
        // performClick on the row.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private boolean shows(int id) {
        return shown().getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) shown().getView().findViewById(id)).getText().toString();
    }

    @Test
    public void atoZListHasLetterHeadersAndOpensTheArtistPageWithItsLinks() throws Exception {
        ProgrammeList list = openProgramme();
        list.getView().findViewById(R.id.btn_artists).performClick();
        // Waits until all four artists are bound and laid out, since the header checks read
        // children by index.
        Host.idleUntil(() -> shown() instanceof ArtistsList && rows() == 4 && recycler().getChildCount() == 4);
        Festival.assertCovers(shown().getView());

        RecyclerView rv = recycler();
        // The sticky header decoration is taken as the recycler's first decoration.
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) rv.getItemDecorationAt(0);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            View row = rv.getChildAt(i);
            names.append(((TextView) row.findViewById(R.id.tvArtistName)).getText()).append(';');
            if (i > 0) {
                // The adapter gives the first row no header (header id -1); each later row starts a new letter.
                assertTrue(rv.getLayoutManager().getTopDecorationHeight(row) > 0);
                // Rows 1 to 3 map to B, C and D through substring(i - 1, i); for example i = 2
                // gives C.
                assertEquals("BCD".substring(i - 1, i), ((TextView) headers.getHeaderView(rv, i)).getText().toString());
            }
        }
        assertEquals("Aurora Fields;Brass Harbour;Cobalt Echo;Delta Nova;", names.toString());

        // Child 3 is Delta Nova, last in alphabetical order.
        tap(rv.getChildAt(3));
        Host.idleUntil(() -> shown() instanceof ArtistPage);
        assertEquals("Delta Nova", text(R.id.tvArtistName));
        Festival.assertCovers(shown().getView());
        assertEquals("Main Stage", text(R.id.tvStageName));
        // Lowercasing keeps the check independent of the month name's case.
        assertEquals("17. july 2027 | 02:00pm", text(R.id.tvEventDayName).toLowerCase());
        // Only two of the five link buttons show for this artist.
        assertTrue(shows(R.id.btnInstagram) && shows(R.id.btnYoutube));
        assertFalse(shows(R.id.btnFacebook) || shows(R.id.btnTwitter) || shows(R.id.btnWeb));

        shown().getView().findViewById(R.id.btnBack).performClick();
        // Back returns to the A to Z list, not to the event list.
        Host.idleUntil(() -> shown() instanceof ArtistsList);
    }

    @Test
    public void artistPageWithAnUnknownIdLeavesAtOnce() throws Exception {
        openProgramme();
        Bundle args = new Bundle();
        args.putLong("artist_id", 999);
        // showFragment is called directly with artist_id 999, which no stored artist has.
        programme.showFragment("artist", true, args, true);
        Host.idleFor(500);
        assertTrue(shown() instanceof ProgrammeList);
        // The artist page leaves again without a back stack entry, and the activity keeps running.
        assertEquals(0, programme.getChildFragmentManager().getBackStackEntryCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void reminderIntentOpensTheEventsArtist() throws Exception {
        Festival.load();
        // openEvent with event_id 203 asks for that event's artist; no drawer item is chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("openEvent", true).putExtra("event_id", 203L);
        // setup runs the whole lifecycle, so the intent's extras are handled before the wait
        // starts.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Host.idleUntil(() -> shown() instanceof ArtistPage);
        assertEquals("Brass Harbour", text(R.id.tvArtistName));
    }
}
