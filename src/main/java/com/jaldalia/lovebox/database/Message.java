/*
 * Stores received notification messages in the Messages table. There is one row per
 * notification_id, because the unique REPLACE constraint swaps out an older row with the same id
 * on save. Each Message constructed is stamped with the current time.
 */
package com.jaldalia.lovebox.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;
import com.jaldalia.lovebox.util.Util;

@Table(name = "Messages", id = "_id")
public class Message extends Model {

    @Column(name = "timestamp")
    public long timestamp;

    @SerializedName("notification_id")
    @Column(name = "notification_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public long notification_id;

    @Column(name = "message")
    public String message;

    @Column(name = "image_url")
    public String image_url;

    public Message() {
        super();
        this.timestamp = Util.currentTimeMillis();
    }

    public static Message findByNotificationId(long notification_id) {
        return new Select().from(Message.class).where("notification_id=" + notification_id).executeSingle();
    }

    public static int count() {
        return new Select().from(Message.class).count();
    }

}
