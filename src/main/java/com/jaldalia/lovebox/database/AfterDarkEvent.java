/*
 * Stores after-dark listings in the AfterDarkEvents table and syncs them from server JSON.
 * createOrUpdate parses each object with the app's Gson. It updates the row with the same
 * afterdark_event_id, or inserts a new one, and stamps it with the caller's sync timestamp.
 * deleteExceptTimestamp can then remove every row the latest sync did not touch.
 */
package com.jaldalia.lovebox.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaldalia.lovebox.AppController;
import com.jaldalia.lovebox.util.Log;

@Table(name = "AfterDarkEvents", id = "_id")
public class AfterDarkEvent extends Model {

    /**
     * Because this column is unique with REPLACE, saving a second row with the same id overwrites
     * the first at the database level.
     */
    @Column(name = "afterdark_event_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public long afterdark_event_id;

    @Column(name = "title")
    public String title;

    @Column(name = "description")
    public String description;

    @Column(name = "stage")
    public String stage;

    @Column(name = "day")
    public String day;

    @Column(name = "hours")
    public String hours;

    @Column(name = "publish_date")
    public String publish_date;

    @Column(name = "event_url")
    public String event_url;

    @Column(name = "tickets_url")
    public String tickets_url;

    /**
     * Holds artist names, each followed by a newline, built in createOrUpdate from the JSON
     * artists array.
     */
    @Column(name = "artists")
    public String artists_names;

    @Column(name = "timestamp")
    public long timestamp;

    public static void deleteExceptTimestamp(long timestamp) {
        new Delete().from(AfterDarkEvent.class).where("timestamp != " + timestamp).execute();
    }

    public static int count() {
        return new Select().from(AfterDarkEvent.class).count();
    }

    public static AfterDarkEvent findByEventId(long event_id) {
        return new Select().from(AfterDarkEvent.class).where("afterdark_event_id=" + event_id).executeSingle();
    }

    /**
     * Synchronized, so calls to this method run one at a time. The JSON must carry
     * afterdark_event_id and an artists array of objects with a name, or the get calls throw.
     */
    public static synchronized void createOrUpdate(JsonObject json, long timestamp) {

        Log.logDebug("json", "json: " + json);

        AfterDarkEvent ae = AppController.getInstance().gson.fromJson(json, AfterDarkEvent.class);

        AfterDarkEvent ae2 = new Select().from(AfterDarkEvent.class)
                .where("afterdark_event_id = ?", json.get("afterdark_event_id").getAsLong())
                .executeSingle();

        if (ae2 != null) {

            // Fields are copied onto the stored row, so it keeps its local _id instead of being
            // replaced.
            ae2.day = ae.day;
            ae2.description = ae.description;
            ae2.event_url = ae.event_url;
            ae2.hours = ae.hours;
            ae2.publish_date = ae.publish_date;
            ae2.stage = ae.stage;
            ae2.tickets_url = ae.tickets_url;
            ae2.title = ae.title;
            ae2.timestamp = timestamp;

            final JsonArray artists_array = json.getAsJsonArray("artists");
            final StringBuilder artists_builder = new StringBuilder();
            for (int i = 0, size = artists_array.size(); i < size; i++) {
                // Example: artists [{name: A}, {name: B}] give the string "A\nB\n".
                artists_builder.append(artists_array.get(i).getAsJsonObject().get("name").getAsString() + "\n");
            }
            ae2.artists_names = artists_builder.toString();

            ae2.save();

        } else {

            final JsonArray artists_array = json.getAsJsonArray("artists");
            final StringBuilder artists_builder = new StringBuilder();
            for (int i = 0, size = artists_array.size(); i < size; i++) {
                artists_builder.append(artists_array.get(i).getAsJsonObject().get("name").getAsString() + "\n");
            }
            ae.artists_names = artists_builder.toString();

            ae.timestamp = timestamp;
            ae.save();

        }

    }

}
