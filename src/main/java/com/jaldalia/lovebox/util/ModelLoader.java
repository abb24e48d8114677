/*
 * Caches the last list it delivers and follows AsyncTaskLoader's lifecycle. onStartLoading
 * registers the observer once, hands back any cached list, and loads when nothing is cached or a
 * change is pending. onStopLoading cancels work, and onReset also drops the cache and unregisters.
 * A change reported while stopped stays as a flag for the next start.
 */
package com.jaldalia.lovebox.util;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.activeandroid.Model;
import com.activeandroid.content.ContentProvider;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * Loads the rows of one model class in the background. An empty where clause selects all rows; a
 * limit of 0 or less means no limit. With observe set, the loader reloads whenever the table's
 * rows are saved or deleted. Values for the where clause's placeholders come after the order.
 */
public class ModelLoader<T extends Model> extends AsyncTaskLoader<List<T>> {

    private final Class<T> type;
    private final boolean observe;
    private final String where;
    private final int limit;
    private final String orderBy;
    private final Object[] whereArgs;
    /**
     * Null when observe is false. The observing flag ensures registration happens once and
     * unregistering happens only after a registration.
     */
    private final ForceLoadContentObserver observer;
    private boolean observing;
    private List<T> data;

    public ModelLoader(Context context, Class<T> type, boolean observe, String where, int limit, String orderBy, Object... whereArgs) {
        super(context);
        this.type = type;
        this.observe = observe;
        this.where = where;
        this.limit = limit;
        this.orderBy = orderBy;
        this.whereArgs = whereArgs;
        this.observer = observe ? new ForceLoadContentObserver() : null;
    }

    @Override
    public List<T> loadInBackground() {
        // whereArgs fill the where clause's ? marks in order.
        From<T> query = new Select().from(type).where(where, whereArgs);
        // A null or blank order, such as two spaces, adds no ORDER BY.
        if (orderBy != null && orderBy.trim().length() > 0) {
            query.orderBy(orderBy);
        }
        if (limit > 0) {
            query.limit(limit);
        }
        return query.execute();
    }

    @Override
    public void deliverResult(List<T> data) {
        // A result that finishes after reset is dropped rather than cached, so a reset loader
        // holds nothing.
        if (isReset()) {
            return;
        }
        this.data = data;
        // While stopped, the list is only cached; the next onStartLoading delivers it.
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (observe && !observing) {
            // The URI covers the whole table and descendants is true, so a notified change to any
            // of its rows also triggers a reload.
            getContext().getContentResolver().registerContentObserver(ContentProvider.createUri(type, null), true, observer);
            observing = true;
        }
        if (data != null) {
            deliverResult(data);
        }
        // takeContentChanged also clears the pending flag, so one change causes one reload.
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        data = null;
        if (observing) {
            getContext().getContentResolver().unregisterContentObserver(observer);
            observing = false;
        }
    }
}
