/*
 * Maps an album name to the directory holding its photos; subclasses choose the root.
 */
package com.jaldalia.lovebox.photo;

import java.io.File;

public abstract class AlbumStorageDirFactory
{
    public abstract File getAlbumStorageDir(String albumName);
}
