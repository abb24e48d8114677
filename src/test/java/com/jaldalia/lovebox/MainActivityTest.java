/*
 * Drives MainActivity under Robolectric against the test backend. The first test walks every
 * drawer item and checks four things: which fragment fills the main frame, that the drawer closes,
 * which of the two headers shows, and that link items start a VIEW intent while the screen and the
 * open drawer stay as they were. It ends in the After Dark list, where back first pops the child
 * event screen and then finishes the activity. The second test checks that a resume triggers a
 * fresh download only after more than fifteen minutes on Robolectric's clock.
 */
package com.jaldalia.lovebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;

import com.jaldalia.lovebox.fragment.AfterDarkContainer;
import com.jaldalia.lovebox.fragment.AfterDarkEventFragment;
import com.jaldalia.lovebox.fragment.AfterDarkList;
import com.jaldalia.lovebox.fragment.FestivalMapFragment;
import com.jaldalia.lovebox.fragment.InboxContainer;
import com.jaldalia.lovebox.fragment.LoveboxLive;
import com.jaldalia.lovebox.fragment.MyLovebox;
import com.jaldalia.lovebox.fragment.PhotoBooth;
import com.jaldalia.lovebox.fragment.Programme;
import com.jaldalia.lovebox.util.CustomTypefaceSpan;
import com.jaldalia.lovebox.util.Util;

import backend.FestivalServer;
import host.Host;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns whichever fragment currently occupies the main content frame, or null when none
     * does.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flMainContent);
    }

    /**
     * Runs the looper and draws the window, as a device's frames do: the drawer slides in draw.
     */
    private static void frames(MainActivity activity) throws Exception {
        // The decor view must already be laid out by setup(), or the bitmap below would get a zero
        // width or height.
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Ten rounds of 100 ms give the drawer's slide about a second of looper time, with a draw
        // pass after each step.
        for (int i = 0; i < 10; i++) {
            Host.idleFor(100);
            root.draw(canvas);
        }
    }

    @Test
    public void drawerShowsEachScreenOpensLinksAndBackPopsChildScreens() throws Exception {
        Festival.load();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = activity.findViewById(R.id.nv_nav_items);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View header = activity.findViewById(R.id.rl_header_pref);
        View photoHeader = activity.findViewById(R.id.rl_header_photobooth);
        // Lets the start screen settle before checking that LoveboxLive is the first screen shown.
        Host.idleFor(500);
        assertTrue(shown(activity) instanceof LoveboxLive);

        // Each row pairs a drawer item id with the fragment class it must place in the main frame;
        // After Dark comes last because the steps after the loop work on that screen.
        Object[][] screens = {{R.id.nav_programme, Programme.class}, {R.id.nav_inbox, InboxContainer.class},
                {R.id.nav_festival_map, FestivalMapFragment.class}, {R.id.nav_photobooth, PhotoBooth.class},
                {R.id.nav_mylovebox, MyLovebox.class}, {R.id.nav_lovebox_live, LoveboxLive.class},
                {R.id.nav_after_dark, AfterDarkContainer.class}};
        for (Object[] screen : screens) {
            // PhotoBooth hides the normal header and shows its own, which has a separate menu
            // button, so the button is taken from whichever header is visible.
            View menuButton = header.isShown() ? activity.findViewById(R.id.btn_left_menu)
                    : activity.findViewById(R.id.btn_left_menu_photobooth);
            menuButton.performClick();
            frames(activity);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            nav.getMenu().performIdentifierAction((Integer) screen[0], 0);
            frames(activity);
            assertEquals(screen[1], shown(activity).getClass());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            // Exactly one header shows: the PhotoBooth header only for PhotoBooth, the normal
            // header for every other screen.
            boolean photoBooth = screen[1] == PhotoBooth.class;
            assertEquals(photoBooth, photoHeader.isShown());
            assertEquals(!photoBooth, header.isShown());
        }

        // After the loop the After Dark container is on screen; link items must leave this same
        // instance in place.
        Fragment afterDark = shown(activity);
        activity.findViewById(R.id.btn_left_menu).performClick();
        frames(activity);
        // Drawer items that open outside pages, each with the exact URL its VIEW intent must
        // carry.
        Object[][] links = {{R.id.nav_info, "http://festival.example/info"},
                {R.id.nav_shop, "http://store.festival.example"},
                {R.id.nav_tickets, "http://www.ticketmaster.co.uk/lovebox?CAMEFROM=CFC_UK_MAMA_LOVEBOX_APP"}};
        for (Object[] link : links) {
            nav.getMenu().performIdentifierAction((Integer) link[0], 0);
            frames(activity);
            // getNextStartedActivity removes the intent it returns, so each round reads the intent
            // started by its own tap.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[1], intent.getDataString());
            // A link item neither replaces the shown fragment nor closes the drawer, unlike the
            // screen items above.
            assertSame(afterDark, shown(activity));
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        }
        Spanned title = (Spanned) nav.getMenu().findItem(R.id.nav_tickets).getTitle();
        // The tickets title is styled text carrying a single custom typeface span.
        assertEquals(1, title.getSpans(0, title.length(), CustomTypefaceSpan.class).length);
        drawer.closeDrawers();

        final RecyclerView list = afterDark.getView().findViewById(R.id.recycler_view);
        // The list fills from the imported data in the background, so the test waits for a first
        // row before tapping it.
        Host.idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Host.idleFor(1000);
        // Tapping a row opens the event inside the container's own child frame rather than in the
        // main frame.
        assertTrue(afterDark.getChildFragmentManager().findFragmentById(R.id.fragment_content)
                instanceof AfterDarkEventFragment);
        // The first back press only pops the child screen back to the list; the second one, with
        // nothing left to pop, finishes the activity.
        activity.onBackPressed();
        assertTrue(afterDark.getChildFragmentManager().findFragmentById(R.id.fragment_content)
                instanceof AfterDarkList);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(instrumentedPackages = "com.jaldalia.lovebox.MainActivity")
    public void resumedAfterFifteenMinutesDownloadsAgainAndSaysSo() throws Exception {
        // The app's own classes read the real clock unless instrumented; MainActivity then reads
        // Robolectric's clock, which idling the main looper advances.
        FestivalServer server = Host.backend();
        // Keeps the served file's text so that the finally block can serve it again.
        String original = new String(Files.readAllBytes(Paths.get("stubs/backend/festival.json")), "UTF-8");
        Festival.load();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // One extra space changes the served data, and the test relies on the server's database id
        // changing with it, so an id that matches afterwards shows a download took place.
        server.setDatabase(original + " ");
        try {
            // Fourteen minutes stays under the limit: the resume makes no download and shows no
            // toast, and the stored id still differs from the server's.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
            controller.pause().resume();
            Host.idleFor(2000);
            assertNull(ShadowToast.getTextOfLatestToast());
            assertNotEquals(server.databaseId(), Util.getDbId(controller.get()));

            // Two more minutes make sixteen in total, which is past fifteen, so this resume
            // downloads, shows "Update done." and stores the server's new id.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
            controller.pause().resume();
            Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Update done.", ShadowToast.getTextOfLatestToast());
            assertEquals(server.databaseId(), Util.getDbId(controller.get()));
        } finally {
            server.setDatabase(original);
        }
    }
}
