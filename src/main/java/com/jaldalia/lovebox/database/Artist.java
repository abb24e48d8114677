/*
 * Stores performer profiles in the Artists table and merges server JSON into them. createOrUpdate
 * parses the object with the app's Gson. It copies the fields onto the existing row with the same
 * artist_id, or saves the object as a new row. It then stamps the row with the sync timestamp, so
 * deleteExceptTimestamp can drop artists absent from that sync.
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

@Table(name = "Artists", id = "_id")
public class Artist extends Model {

    @SerializedName("artist_id")
    @Column(name = "artist_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public Long artist_id;

    @Column(name = "name")
    public String name;

    @Column(name = "description")
    public String description;

    @Column(name = "image")
    public String image;

    @Column(name = "facebook")
    public String facebook;

    @Column(name = "instagram")
    public String instagram;

    @Column(name = "twitter")
    public String twitter;

    @Column(name = "youtube")
    public String youtube;

    @Column(name = "timestamp")
    public long timestamp;

    public static void deleteExceptTimestamp(long timestamp) {
        new Delete().from(Artist.class).where("timestamp != ?", timestamp).execute();
    }

    public static Artist findByArtistId(long artist_id) {
        return new Select().from(Artist.class).where("artist_id=?", artist_id).executeSingle();
    }

    /**
     * The JSON must have an artist_id key. Event.createOrUpdate resolves artists from this table,
     * so an event saved before its artist gets a null artist reference.
     */
    public static synchronized void createOrUpdate(JsonObject json, long timestamp) {

        Artist artist = AppController.getInstance().gson.fromJson(json, Artist.class);

        Artist a2 = new Select().from(Artist.class)
                .where("artist_id = ?", json.get("artist_id").getAsLong())
                .executeSingle();

        // Fields are copied onto the stored row, so its local _id is kept.
        if (a2 != null) {
            a2.description = artist.description;
            a2.facebook = artist.facebook;
            a2.image = artist.image;
            a2.instagram = artist.instagram;
            a2.name = artist.name;
            a2.twitter = artist.twitter;
            a2.youtube = artist.youtube;
            a2.timestamp = timestamp;
            a2.save();
        } else {
            artist.timestamp = timestamp;
            artist.save();
        }

    }

}
