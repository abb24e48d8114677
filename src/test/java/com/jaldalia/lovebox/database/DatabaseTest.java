/*
 * Checks the ActiveAndroid models and ModelLoader against the served festival file. Before each
 * test the file is read and parsed, served and imported through Festival.load; after each test the
 * original text is served again, because tests change what the server returns. One test edits the
 * parsed JSON and imports it again to check updates, keeping of local fields and deletions. The
 * others check the favourites order, the delete cascade from artists, and the limit, order and
 * reload behaviour of the loader.
 */
package com.jaldalia.lovebox.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.content.Loader;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldalia.lovebox.Festival;
import com.jaldalia.lovebox.rest.DownloadData;
import com.jaldalia.lovebox.util.ModelLoader;
import com.jaldalia.lovebox.util.Util;

import backend.FestivalServer;
import host.Host;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private String data;
    /**
     * A parsed copy that a test may edit and serve for a second import.
     */
    private JsonObject json;

    @Before
    public void importFestival() throws Exception {
        data = new String(Files.readAllBytes(Paths.get("stubs/backend/festival.json")), StandardCharsets.UTF_8);
        json = new JsonParser().parse(data).getAsJsonObject();
        // Serving this text before load makes the import read exactly this file.
        Host.backend().setDatabase(data);
        Festival.load();
    }

    @After
    public void serveFestivalAgain() throws Exception {
        Host.backend().setDatabase(data);
    }

    @Test
    public void reimportUpdatesRowsInPlaceAndDeletesWhatIsGone() throws Exception {
        // Row ids and the local-only favourite flag are taken before the second import, so the
        // checks can show rows were updated rather than recreated.
        News news = find(News.class, "remote_id=1");
        Event event = Event.findByEventId(102);
        event.favorite = true;
        event.save();
        long artistId = Artist.findByArtistId(1).getId();
        long afterDarkId = AfterDarkEvent.findByEventId(2).getId();

        // Each removal must find its id or remove throws, so a changed festival file fails here
        // instead of later in the checks.
        remove(json.getAsJsonArray("news"), "id", 4);
        remove(json.getAsJsonArray("artists"), "artist_id", 3);
        remove(json.getAsJsonArray("events"), "event_id", 103);
        remove(json.getAsJsonArray("afterdark_events"), "afterdark_event_id", 4);
        json.getAsJsonArray("news").get(0).getAsJsonObject().addProperty("content", "Changed");
        // Edits the second event in the file; the checks below expect that entry to be event 102.
        json.getAsJsonArray("events").get(1).getAsJsonObject().addProperty("hour", "19:00:00");
        // The map list is replaced by a single entry with a new id and image, so the old map row
        // must go.
        json.add("map", new JsonParser().parse("[{\"id\": 2, \"image\": \"/images/map2.png\"}]"));
        Context app = RuntimeEnvironment.getApplication();
        FestivalServer server = Host.backend();
        server.setDatabase(json.toString());
        new DownloadData(app, false).execute();
        // The import is done once the app's stored database id equals the id of the data now
        // served.
        Host.idleUntil(() -> Util.getDbId(app).equals(server.databaseId()));

        News news2 = find(News.class, "remote_id=1");
        // The same local id and the same colour mean the row was updated in place, with only the
        // served fields replaced.
        assertEquals(news.getId(), news2.getId());
        assertEquals(news.color, news2.color);
        assertEquals("Changed", news2.content);
        Event event2 = Event.findByEventId(102);
        assertEquals(event.getId(), event2.getId());
        assertEquals(event.color, event2.color);
        // The favourite flag set locally survives the import even though the server's data has no
        // such value.
        assertTrue(event2.favorite);
        assertEquals("19:00:00", event2.hour);
        assertEquals(artistId, (long) event2.artist.getId());
        assertEquals(artistId, (long) Artist.findByArtistId(1).getId());
        assertEquals(afterDarkId, (long) AfterDarkEvent.findByEventId(2).getId());

        // Each count is one below what was loaded, matching the single entry removed from news,
        // events and after-dark events.
        assertEquals(3, News.count());
        assertNull(Artist.findByArtistId(3));
        assertNull(Event.findByEventId(103));
        assertEquals(5, Event.count());
        assertNull(AfterDarkEvent.findByEventId(4));
        assertEquals(3, AfterDarkEvent.count());
        List<Map> maps = new Select().from(Map.class).execute();
        assertEquals(1, maps.size());
        assertEquals("/images/map2.png", maps.get(0).image);
    }

    @Test
    public void favouritesPutUnsetStartFirstAndArtistDeletionCascades() {
        // "" sorts before "0" as text: only the start_time=0 key puts 203 first.
        for (long id : new long[]{201, 102, 203, 101}) {
            Event e = Event.findByEventId(id);
            e.favorite = true;
            // Event 203 gets "0", event 101 gets an empty start time, and 102 and 201 keep theirs.
            e.start_time = id == 203 ? "0" : id == 101 ? "" : e.start_time;
            e.save();
        }
        // Ordered: 203 ("0"), then 101 (empty), then 102 and 201 by their own start times; a limit
        // of 2 keeps only 203 and 101.
        assertEquals(ids(203, 101, 102, 201), eventIds(Event.findFavorites(10)));
        assertEquals(ids(203, 101), eventIds(Event.findFavorites(2)));

        // Deleting artist 1 also removes its events, so no event refers to it afterwards and the
        // count falls to 4.
        new Delete().from(Artist.class).where("artist_id=?", 1).execute();
        assertNull(Event.findByArtistId(1));
        assertEquals(4, Event.count());
    }

    @Test
    public void modelLoaderDeliversLimitedOrderedRowsAndReloadsAfterSave() throws Exception {
        final List<List<News>> results = new ArrayList<>();
        // Asks for two news rows, sticky rows first and then the newest, with an empty where
        // clause.
        ModelLoader<News> loader = new ModelLoader<>(RuntimeEnvironment.getApplication(), News.class, true, "", 2,
                "sticky DESC, published_date DESC");
        // Each delivery is appended, so the list's size counts how many loads have arrived.
        loader.registerListener(0, (Loader<List<News>> l, List<News> rows) -> results.add(rows));
        loader.startLoading();
        Host.idleUntil(() -> results.size() == 1);
        assertEquals(ids(1, 4), newsIds(results.get(0)));

        News news = find(News.class, "remote_id=3");
        // A newer date than every other news row moves row 3 into second place behind sticky row
        // 1, pushing out row 4.
        news.published_date = "2026-07-01T00:00:00Z";
        news.save();
        // Saving the row makes the started loader deliver again with no further call.
        Host.idleUntil(() -> results.size() == 2);
        assertEquals(ids(1, 3), newsIds(results.get(1)));
        // Resets the loader once the test is done with it.
        loader.reset();
    }

    private static <T extends com.activeandroid.Model> T find(Class<T> type, String where) {
        // Returns the single row matching a raw where clause, or null when executeSingle finds
        // none.
        return new Select().from(type).where(where).executeSingle();
    }

    /**
     * Removes the first object whose key holds the id and returns at once, so iteration never
     * continues over the changed array; throws if no object matches.
     */
    private static void remove(JsonArray array, String key, long id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsLong() == id) {
                array.remove(e);
                return;
            }
        }
        throw new AssertionError("no " + key + " " + id);
    }

    /**
     * Boxes the ids into a List<Long> so assertEquals can compare it with the mapped model ids.
     */
    private static List<Long> ids(long... ids) {
        List<Long> list = new ArrayList<>();
        for (long id : ids) {
            list.add(id);
        }
        return list;
    }

    /**
     * Maps events to their remote event ids, keeping the query's order.
     */
    private static List<Long> eventIds(List<Event> events) {
        List<Long> list = new ArrayList<>();
        for (Event e : events) {
            list.add(e.event_id);
        }
        return list;
    }

    /**
     * Maps news rows to their remote ids, keeping the loader's order.
     */
    private static List<Long> newsIds(List<News> news) {
        List<Long> list = new ArrayList<>();
        for (News n : news) {
            list.add(n.remote_id);
        }
        return list;
    }
}
