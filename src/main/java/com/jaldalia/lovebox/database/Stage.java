/*
 * Stores stages in the Stages table and merges server JSON into them by stage_id, taken from the
 * JSON id key, stamping each with the sync timestamp. Event reads stage names from here, so stages
 * must be synced before events. deleteAfterDarkEventsExceptTimestamp works on the AfterDarkEvents
 * table, not on stages.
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

import java.util.List;

@Table(name = "Stages", id = "_id")
public class Stage extends Model {

    @SerializedName("id")
    @Column(name = "stage_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public Long stage_id;

    @Column(name = "name")
    public String name;

    @Column(name = "timestamp")
    public long timestamp;

    /**
     * This is not a column, so the selection flag lives only in memory and is false for every row
     * loaded from the table.
     */
    public boolean selected;

    public static void deleteAfterDarkEventsExceptTimestamp(long timestamp) {
        new Delete().from(AfterDarkEvent.class).where("timestamp != " + timestamp).execute();
    }

    public static Stage findByStageId(long stage_id) {
        return new Select().from(Stage.class).where("stage_id=?", stage_id).executeSingle();
    }

    public static List<Stage> findAll() {
        return new Select().from(Stage.class).execute();
    }

    public static synchronized void createOrUpdate(JsonObject json, long timestamp) {

        Stage s = AppController.getInstance().gson.fromJson(json, Stage.class);

        // A JSON object without an id key makes this throw.
        Stage s2 = new Select().from(Stage.class)
                .where("stage_id = ?", json.get("id").getAsLong())
                .executeSingle();

        if (s2 != null) {
            s2.name = s.name;
            s2.timestamp = timestamp;
            s2.save();
        } else {
            s.timestamp = timestamp;
            s.save();
        }

    }

}
