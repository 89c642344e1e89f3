/*
 * Manages the app log directory on disk. Text is written into a file named by the current
 * DateUtils date, and the directory's entries can be listed newest first. Entries past the seventh
 * newest are deleted, and the whole directory is zipped into a date-named archive. Both pruning
 * and zipping rely on the newest-first order from sortLogFileByLastModified. zipLogFiles prunes
 * before archiving to cap what goes into the zip.
 */
package com.dratavan.xchat_android_core.statistic;

import android.support.annotation.Keep;

import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.FileIOUtils;
import com.dratavan.xchat_android_library.utils.ZipUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Log文件管理工具类
 */
@Keep
final class LogFile {
    /**
     * Number of newest entries kept. In the sorted array, indexes 0 to 6 survive and index 7
     * onward are deleted.
     */
    private static final int MAX_LOG_FILE = 7;
    private static final String PREFIXION = "erban-";
    private static final String SUFFIX = ".log";
    private static final String SUFFIX_ZIP = ".zip";
    private static final String ZIP_PREFIXION = "erban-android-log";

    /**
     * 删除日志文件,只支持7个日志文件
     */
    static boolean deleteLogFiles() {
        File[] files = sortLogFileByLastModified();
        if (files != null && files.length > MAX_LOG_FILE) {
            boolean isDeleteSuccess;
            boolean anyDeleted = false;
            boolean anyFailed = false;
            for (int i = 0; i < files.length; i++) {
                // With nine entries, i = 7 and i = 8 pass this test, so the two oldest are
                // removed.
                if (i > MAX_LOG_FILE - 1) {
                    File deleteFile = files[i];
                    if (deleteFile.exists()) {
                        isDeleteSuccess = deleteFile.delete();
                    } else {
                        // An entry that is already gone is skipped and counts as neither deleted
                        // nor failed.
                        continue;
                    }
                    if (isDeleteSuccess) {
                        Logger.d("删除多余7个日志记录文件成功：" + deleteFile.getAbsolutePath());
                    }
                    if (isDeleteSuccess) {
                        anyDeleted = true;
                    } else {
                        anyFailed = true;
                    }
                } else {
                    continue;
                }
            }
            // Returns true only if something was deleted and nothing failed, so nine entries with
            // one failed delete give false. Seven or fewer entries, or no directory, also give
            // false.
            return anyDeleted && !anyFailed;
        }
        return false;
    }

    /**
     * 获取或创建日志文件
     *
     * @throws IOException
     */
    private static File getLogFile() throws IOException {
        // There is one file per distinct DateUtils.getDate() value inside the app log directory. A
        // failed create is only logged, and the File is returned anyway.
        File appLogDir = new File(BasicConfig.INSTANCE.getAppLogDir(), getLogStrFile());
        if (!appLogDir.exists()) {
            final boolean createNewFile = appLogDir.createNewFile();
            Logger.d("创建日志文件:" + appLogDir.getAbsolutePath() + (createNewFile ? "成功" : "失败"));
        }
        return appLogDir;
    }

    private static String getLogStrFile() {
        return PREFIXION + DateUtils.getDate() + SUFFIX;
    }

    private static String getLogZipStrFile() {
        return ZIP_PREFIXION + DateUtils.getDate() + SUFFIX_ZIP;

    }

    /**
     * 根据日志文件，最后修改时间降序排列
     */
    static File[] sortLogFileByLastModified() {
        File logFileDir = BasicConfig.INSTANCE.getAppLogDir();
        File[] files = null;
        // Returns null when the log directory is null or not a directory, so callers must check
        // for null.
        if (logFileDir != null && logFileDir.isDirectory() && logFileDir.exists()) {
            files = logFileDir.listFiles();
            // Sorts every entry listed, not only files with the log prefix, in place with the
            // newest-first comparator.
            Arrays.sort(files, new LogFileComparator());
        }
        return files;
    }

    /**
     * 写日志
     */
    static void writeLog(String content) throws IOException {
        File logFile = getLogFile();
        FileIOUtils.writeToFile(logFile, content);
    }

    /**
     * 压缩所有日志文件
     */
    static String zipLogFiles() {
        //最多 7 个文件
        deleteLogFiles();
        // The archive name uses the zip prefix and the current date. The path string ZipUtils
        // returns is passed straight back to the caller.
        File zipFile = FileUtils.getFile(BasicConfig.INSTANCE.getAppContext(), getLogZipStrFile());
        return ZipUtils.zip(BasicConfig.INSTANCE.getAppLogDir().getAbsolutePath(), zipFile.getAbsolutePath());
    }

    /**
     * 按最后修改时间降序
     */
    private static class LogFileComparator implements Comparator<File> {

        @Override
        public int compare(File o1, File o2) {
            // Newer files return -1 and sort first. Equal times return 0, and because Arrays.sort
            // on objects is stable, ties keep their listing order.
            if (o1.lastModified() > o2.lastModified()) {
                return -1;
            } else if (o1.lastModified() < o2.lastModified()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

}
