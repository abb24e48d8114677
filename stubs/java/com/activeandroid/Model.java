// Stand-in for ActiveAndroid's Model, written for this project from the app's callers.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the stored classes. Its only state is transient, so Gson neither reads nor writes it
 * and subclasses may map a JSON "id" to a field of their own.
 */
public abstract class Model {

    transient Long id;

    public final Long getId() {
        return id;
    }

    /**
     * Inserts the row when this instance has no id yet, updates it otherwise, then notifies the
     * table's content URI.
     */
    public final void save() {
        // Returns nothing, unlike ActiveAndroid's save, which returns the id.
        TableInfo info = TableInfo.get(getClass());
        ContentValues values = info.toValues(this);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (id == null) {
            id = db.insertOrThrow(info.getTableName(), null, values);
        } else {
            db.update(info.getTableName(), values, info.getIdName() + "=?", new String[]{id.toString()});
        }
        ActiveAndroid.notifyChange(getClass());
    }
}
