// Stand-in for ActiveAndroid's Delete, written for this project from the app's callers.
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * new Delete().from(C.class).where(...).execute() deletes the matching rows of C.
 */
public final class Delete {

    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type, true);
    }
}
