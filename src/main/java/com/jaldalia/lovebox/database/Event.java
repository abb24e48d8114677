/*
 * Models a scheduled performance in the Events table, linked to an Artist row and named by a Stage
 * row. createOrUpdate merges server JSON and resolves the artist and stage name from rows already
 * stored, so artists and stages must be saved first. The update path never overwrites favorite,
 * alarm, color or out_of_date, so that local state survives a sync. Query helpers cover favorites,
 * pending alarms, and lookups by event or artist id.
 */
package com.jaldalia.lovebox.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.jaldalia.lovebox.AppController;
import com.jaldalia.lovebox.util.Util;

import java.util.List;
import java.util.Random;

@Table(name = "Events", id = "_id")
public class Event extends Model {

    private static Random random;

    @SerializedName("event_id")
    @Column(name = "event_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public long event_id;

    @Column(name = "afterdark")
    public boolean afterdark;

    /**
     * Foreign key to the Artist row, declared to cascade deletes from an artist to its events.
     */
    @Column(name = "artist", onDelete = Column.ForeignKeyAction.CASCADE)
    public Artist artist;

    @Column(name = "artist_id", index = true)
    public long artist_id;

    @Column(name = "start_time")
    public String start_time;

    @Column(name = "hour")
    public String hour;

    @Column(name = "url")
    public String url;

    @Column(name = "day")
    public String day;

    /**
     * Filled from the JSON key stage; stage_name is derived from it.
     */
    @Column(name = "stage_id")
    @SerializedName("stage")
    public long stage_id;

    @Column(name = "stage_name")
    public String stage_name;

    @Column(name = "day_name")
    public String day_name;

    @Column(name = "favorite")
    public boolean favorite;

    @Column(name = "alarm")
    public boolean alarm;

    /**
     * Each new instance draws a random color, and an updated row keeps its saved color because
     * createOrUpdate does not copy it.
     */
    @Column(name = "color")
    public int color = randomColor();

    @Column(name = "timestamp")
    public long timestamp;

    @Column(name = "out_of_date")
    public boolean out_of_date;

    public static void deleteExceptTimestamp(long timestamp) {
        new Delete().from(Event.class).where("timestamp != " + timestamp).execute();
    }

    public static Event findOutOfDate() {
        return new Select().from(Event.class).where("out_of_date=1").executeSingle();
    }

    public static int count() {
        return new Select().from(Event.class).count();
    }

    public static int countAlarms() {
        return new Select().from(Event.class).where("alarm=1").count();
    }

    public static List<Event> findFavorites(int limit) {
        // start_time=0 evaluates to 1 or 0, so sorting it DESC lists rows whose start_time equals
        // 0 first, then the rest by start_time ascending.
        return new Select().from(Event.class).where("favorite=1").orderBy("start_time=0 DESC , start_time").limit(limit).execute();
    }

    public static Event findByEventId(long event_id) {
        return new Select().from(Event.class).where("event_id=" + event_id).executeSingle();
    }

    public static Event findByArtistId(long artist_id) {
        return new Select().from(Event.class).where("artist_id=" + artist_id).executeSingle();
    }

    public static synchronized void createOrUpdate(JsonObject json, long timestamp) {

        Event e = AppController.getInstance().gson.fromJson(json, Event.class);

        Event e2 = new Select().from(Event.class)
                .where("event_id = ?", json.get("event_id").getAsLong())
                .executeSingle();

        if (e2 != null) {

            e2.afterdark = e.afterdark;
            // The artist comes from the Artists table, so it is null when that artist has not been
            // stored yet.
            e2.artist = Artist.findByArtistId(e.artist_id);
            e2.artist_id = e.artist_id;
            e2.start_time = e.start_time;
            e2.url = e.url;
            e2.day = e.day;
            e2.hour = e.hour;
            e2.stage_id = e.stage_id;
            e2.timestamp = timestamp;

            if (e.day != null) {
                // day_name is refreshed only when the JSON gives a day; otherwise the stored name
                // is kept.
                e2.day_name = Util.convertDateFormat(e.day, "yyyy-MM-dd", "EEEE");
            }

            // If no Stage matches, the null dereference is caught and stage_name keeps its earlier
            // value.
            try {
                e2.stage_name = Stage.findByStageId(e.stage_id).name;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            e2.save();

        } else {

            e.artist = Artist.findByArtistId(e.artist_id);

            if (e.day != null) {
                e.day_name = Util.convertDateFormat(e.day, "yyyy-MM-dd", "EEEE");
            }

            try {
                Stage st = Stage.findByStageId(e.stage_id);
                if (st != null) {
                    e.stage_name = st.name;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            e.timestamp = timestamp;
            e.save();

        }

    }

    // random opaque color with limited green and blue
    public static synchronized int randomColor() {
        // Red falls in 0-254, green in 0-199 and blue in 0-154. -16777216 is 0xFF000000, the full
        // alpha byte. Example: picks 10, 20 and 30 give -16777216 + 655360 + 5120 + 30.
        if (random == null) random = new Random();
        int red = random.nextInt(255) * 65536;
        int green = random.nextInt(200) * 256;
        int blue = random.nextInt(155);
        return -16777216 + red + green + blue;
    }

}
