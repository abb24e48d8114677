// Stand-in for ActiveAndroid's ContentProvider URIs, written for this project from the app's callers.
package com.activeandroid.content;

import android.net.Uri;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

/**
 * Only builds the URIs that saves and deletes notify; no provider is registered, none is needed
 * to observe them. The authority is the application's package name.
 */
public final class ContentProvider {

    private ContentProvider() {
    }

    /**
     * content://<package>/<table>, or content://<package>/<table>/<id> when id is not null.
     */
    public static Uri createUri(Class<? extends Model> type, Long id) {
        String uri = "content://" + ActiveAndroid.getContext().getPackageName() + "/"
                + TableInfo.get(type).getTableName();
        return Uri.parse(id == null ? uri : uri + "/" + id);
    }
}
