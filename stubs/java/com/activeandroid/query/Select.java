// Stand-in for ActiveAndroid's Select, written for this project from the app's callers.
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * new Select().from(C.class) starts a query for whole rows of C.
 */
public final class Select {

    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type, false);
    }
}
