/*
 * Builds a flat zip from the files lying directly in one folder, streaming each through a shared 8
 * KB buffer. Subfolders are skipped and entries are named by file name alone, so the zip has no
 * folder structure. A folder that cannot be listed, or any IO error, gives null, and after an IO
 * error the partly written zip is deleted.
 */
package com.dratavan.xchat_android_library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the files of a folder into a zip.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Zips the plain files directly inside srcDir (the zip itself excluded) into zipPath.
     * Returns zipPath, or null when nothing could be written.
     */
    public static String zip(String srcDir, String zipPath) {
        File dir = new File(srcDir);
        File zipFile = new File(zipPath);
        File[] files = dir.listFiles();
        // listFiles gives null when srcDir is not a folder or cannot be read.
        if (files == null) {
            return null;
        }
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                // The zip may sit inside srcDir, so comparing absolute paths keeps it from being
                // zipped into itself.
                if (!file.isFile() || file.getAbsolutePath().equals(zipFile.getAbsolutePath())) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            // Deleting the half-written file keeps a broken zip from passing for a finished one.
            zipFile.delete();
            return null;
        }
        // A folder with no plain files still gives a zip with no entries and returns zipPath.
        return zipPath;
    }
}
