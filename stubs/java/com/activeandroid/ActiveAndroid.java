// Stand-in for ActiveAndroid's entry point, written for this project from the app's callers.
package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.activeandroid.content.ContentProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens one SQLite database for the whole process. The manifest's application meta-data names it:
 * AA_DB_NAME (file name), AA_DB_VERSION (integer) and AA_MODELS (comma-separated Model classes,
 * whose tables are created from their annotations).
 */
public final class ActiveAndroid {

    private static Context context;
    private static SQLiteOpenHelper helper;
    private static volatile SQLiteDatabase database;

    private ActiveAndroid() {
    }

    /**
     * Opens the database and creates the missing tables. Calling it again (a new Application, as
     * in each Robolectric test) closes the previous database first.
     */
    @SuppressWarnings("deprecation")
    public static synchronized void initialize(Context context) {
        // A second call here closes and reopens the database, unlike ActiveAndroid, which returns
        // early once it is initialized.
        dispose();
        Bundle metaData;
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // A missing AA_MODELS is an error in this stub, whereas ActiveAndroid then scans the app's
        // classes for Model subclasses.
        if (metaData == null || metaData.get("AA_MODELS") == null) {
            throw new IllegalStateException("AA_MODELS meta-data is missing from the manifest");
        }
        final List<Class<? extends Model>> models = new ArrayList<>();
        for (String name : metaData.get("AA_MODELS").toString().split(",")) {
            if (name.trim().length() > 0) {
                try {
                    models.add(Class.forName(name.trim(), true, context.getClassLoader()).asSubclass(Model.class));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("AA_MODELS names an unknown class: " + name.trim(), e);
                }
            }
        }
        Object dbName = metaData.get("AA_DB_NAME");
        Object version = metaData.get("AA_DB_VERSION");

        ActiveAndroid.context = context.getApplicationContext();
        helper = new SQLiteOpenHelper(ActiveAndroid.context,
                dbName == null ? "Application.db" : dbName.toString(), null,
                version == null ? 1 : Integer.parseInt(version.toString().trim())) {

            @Override
            public void onConfigure(SQLiteDatabase db) {
                db.setForeignKeyConstraintsEnabled(true);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<? extends Model> model : models) {
                    TableInfo info = TableInfo.get(model);
                    db.execSQL(info.createTableSql());
                    for (String sql : info.createIndexSql()) {
                        db.execSQL(sql);
                    }
                }
            }

            // An upgrade here only reruns the CREATE IF NOT EXISTS statements, so columns added to
            // an existing table are never created; ActiveAndroid instead runs the migration
            // scripts in its assets up to the new version.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        };
        database = helper.getWritableDatabase();
    }

    public static synchronized void dispose() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        database = null;
        context = null;
    }

    public static SQLiteDatabase getDatabase() {
        SQLiteDatabase db = database;
        if (db == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized");
        }
        return db;
    }

    public static Context getContext() {
        return context;
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    /**
     * Tells the observers of the model's table URI (see ContentProvider.createUri) that rows
     * changed.
     */
    public static void notifyChange(Class<? extends Model> type) {
        Context c = context;
        if (c != null) {
            c.getContentResolver().notifyChange(ContentProvider.createUri(type, null), null);
        }
    }
}
