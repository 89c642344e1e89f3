package com.dratavan.xchat_android_library.utils.file;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Files of the app in its own storage: the external files folder when there is one, else the
 * internal one. No storage permission is needed for either.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The file named name in the app's folder; the folder is made, the file is not.
     */
    public static File getFile(Context context, String name) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /**
     * As getFile, and makes the (empty) file when it does not exist yet.
     */
    public static File createFile(Context context, String name) {
        File file = getFile(context, name);
        try {
            file.createNewFile();
        } catch (IOException e) {
            // left missing: the caller's write reports the error
        }
        return file;
    }
}
