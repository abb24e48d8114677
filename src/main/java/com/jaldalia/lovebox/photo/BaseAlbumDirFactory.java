/*
 * Puts albums in a dcim folder at the external storage root, so album "X" becomes <root>/dcim/X.
 */
package com.jaldalia.lovebox.photo;

import android.os.Environment;

import java.io.File;

public final class BaseAlbumDirFactory extends AlbumStorageDirFactory {

    @Override
    public File getAlbumStorageDir(String albumName) {
        return new File(Environment.getExternalStorageDirectory() + "/dcim/" + albumName);
    }
}
