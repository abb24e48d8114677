/*
 * Keeps news posts in the News table, synced from server JSON whose id key maps to remote_id.
 * createOrUpdate parses the object with the app's Gson. It copies the fields onto the row with the
 * same remote_id or saves a new row. It sets the sync timestamp, so deleteExceptTimestamp can
 * remove posts missing from the latest sync.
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

import java.util.Random;

@Table(name = "News", id = "_id")
public class News extends Model {

    private static Random random;

    @SerializedName("id")
    @Column(name = "remote_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public long remote_id;

    @Column(name = "creator")
    public String creator;

    @Column(name = "content")
    public String content;

    @Column(name = "link")
    public String link;

    /**
     * notNull = false lets a post without an image be stored with null here.
     */
    @Column(name = "image", notNull = false)
    public String image;

    @Column(name = "published_date")
    public String published_date;

    @Column(name = "sticky")
    public boolean sticky;

    /**
     * New posts get a random color, and the update path does not copy color, so an existing post
     * keeps its color across syncs.
     */
    @Column(name = "color")
    public int color = randomColor();

    @Column(name = "timestamp")
    public long timestamp;

    public static void deleteExceptTimestamp(long timestamp) {
        new Delete().from(News.class).where("timestamp != " + timestamp).execute();
    }

    public static int count() {
        return new Select().from(News.class).count();
    }

    public static synchronized void createOrUpdate(JsonObject json, long timestamp) {

        News n = AppController.getInstance().gson.fromJson(json, News.class);

        // A JSON object without an id key makes this throw.
        News n2 = new Select().from(News.class)
                .where("remote_id = ?", json.get("id").getAsLong())
                .executeSingle();

        if (n2 != null) {
            n2.content = n.content;
            n2.creator = n.creator;
            n2.image = n.image;
            n2.link = n.link;
            n2.published_date = n.published_date;
            n2.sticky = n.sticky;
            n2.timestamp = timestamp;
            n2.save();
        } else {
            n.timestamp = timestamp;
            n.save();
        }

    }

    // random opaque color with limited green and blue
    public static synchronized int randomColor() {
        // Same ranges as Event.randomColor: red 0-254, green 0-199, blue 0-154, over the
        // 0xFF000000 alpha base.
        if (random == null) random = new Random();
        int red = random.nextInt(255) * 65536;
        int green = random.nextInt(200) * 256;
        int blue = random.nextInt(155);
        return -16777216 + red + green + blue;
    }

}
