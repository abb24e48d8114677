// Stand-in for ActiveAndroid's From, written for this project from the app's callers.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rest of a Select or Delete. An empty or null where clause matches every row; arguments are
 * bound as strings, which SQLite compares as numbers against INTEGER columns.
 */
public final class From<T extends Model> {

    private final Class<T> type;
    private final boolean delete;
    private String where;
    private String[] args;
    private String orderBy;
    private String limit;

    From(Class<T> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From<T> where(String clause) {
        this.where = clause == null || clause.trim().length() == 0 ? null : clause;
        this.args = null;
        return this;
    }

    public From<T> where(String clause, Object... args) {
        where(clause);
        this.args = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            this.args[i] = String.valueOf(args[i]);
        }
        return this;
    }

    public From<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From<T> limit(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    /**
     * The matching rows for a Select; for a Delete, deletes them, notifies the table's URI and
     * returns an empty list.
     */
    public List<T> execute() {
        TableInfo info = TableInfo.get(type);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        List<T> list = new ArrayList<>();
        // A Delete returns an empty list in this stub, where ActiveAndroid's From returns null.
        if (delete) {
            db.delete(info.getTableName(), where, args);
            ActiveAndroid.notifyChange(type);
            return list;
        }
        Cursor cursor = db.query(info.getTableName(), null, where, args, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(type.cast(info.load(cursor)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The first matching row, or null. */
    public T executeSingle() {
        limit(1);
        List<T> list = execute();
        return list.isEmpty() ? null : list.get(0);
    }

    public int count() {
        String sql = "SELECT COUNT(*) FROM " + TableInfo.get(type).getTableName()
                + (where == null ? "" : " WHERE " + where);
        return (int) DatabaseUtils.longForQuery(ActiveAndroid.getDatabase(), sql, args);
    }
}
