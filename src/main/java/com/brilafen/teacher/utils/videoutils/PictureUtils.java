package com.brilafen.teacher.utils.videoutils;

import android.content.Context;

import java.io.File;

/**
 * Where the video thumbnails go, and their removal.
 */
public class PictureUtils {

    /**
     * The folder for the thumbnails of the video being commented, created when missing: in the
     * app's external cache, or its internal cache when there is no external storage.
     */
    public static String getSaveEditThumbnailDir(Context context) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, "edit_thumbnails");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
