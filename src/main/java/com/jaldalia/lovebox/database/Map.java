/*
 * Stores map images in the Maps table, keyed by the library's default id column. createOrUpdate
 * matches the JSON id against that column and either updates an existing row's image or saves a
 * new row. It stamps the sync timestamp for deleteExceptTimestamp. findFirst returns whichever row
 * the query yields first.
 */
package com.jaldalia.lovebox.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.JsonObject;
import com.jaldalia.lovebox.AppController;

@Table(name = "Maps")
public class Map extends Model {

    @Column(name = "image")
    public String image;

    @Column(name = "timestamp")
    public long timestamp;

    public static void deleteExceptTimestamp(long timestamp) {
        new Delete().from(Map.class).where("timestamp != " + timestamp).execute();
    }

    public static Map findFirst() {
        return new Select().from(Map.class).executeSingle();
    }

    public static synchronized void createOrUpdate(JsonObject json, long timestamp) {

        Map m = AppController.getInstance().gson.fromJson(json, Map.class);

        // A JSON object without an id key makes this throw.
        Map m2 = new Select().from(Map.class)
                .where("id = ?", json.get("id").getAsLong())
                .executeSingle();

        if (m2 != null) {
            m2.image = m.image;
            m2.timestamp = timestamp;
            m2.save();
        } else {
            m.timestamp = timestamp;
            m.save();
        }

    }

}
