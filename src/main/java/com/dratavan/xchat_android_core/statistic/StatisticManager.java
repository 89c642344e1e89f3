/*
 * Gives the app one shared entry point for analytics and logging. It is a lazily created singleton
 * that owns a StatisticModel for Firebase events and a LogModel for local log files, Aliyun
 * uploads and server statistics. Most methods forward straight to those two, while
 * sendStatisticToService and uploadLog2QiNiu subscribe themselves and only log the outcome. The
 * first Instance() call builds LogModel, which creates a Handler, so it has to run on a thread
 * with a Looper.
 */
package com.dratavan.xchat_android_core.statistic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.Map;

@Keep
public class StatisticManager {
    private static final String TAG = "hayo_log";
    /**
     * volatile is needed for the double-checked locking in Instance(), so another thread never
     * sees a reference to a half-built manager.
     */
    private static volatile StatisticManager mInstance;
    private final StatisticModel mStatisticModel;
    private final LogModel mLogModel;

    private StatisticManager() {
        mStatisticModel = new StatisticModel();
        mLogModel = new LogModel();
    }

    public static StatisticManager Instance() {
        if (mInstance == null) {
            synchronized (StatisticManager.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from each building an instance.
                if (mInstance == null) {
                    mInstance = new StatisticManager();
                }
            }
        }
        return mInstance;
    }

    public Single<Boolean> deleteLogFiles() {
        return mLogModel.deleteLogFiles();
    }

    public void logToLocalFile(String log) {
        mLogModel.logToLocalFile(log);
    }

    public void logToLocalFileAndSendAliyun(LogWrapper logWrapper) {
        // Order matters: the local line is serialized first, before the upload strips the topic
        // and adds device fields to the same wrapper.
        mLogModel.logToLocalFile(logWrapper);
        sendAliyunLog(logWrapper);
    }

    public void onEvent(StatisticsProtocol.Event eventId, String eventLabel) {
        // Uses the application context and no extra parameters.
        mStatisticModel.onEvent(BasicConfig.INSTANCE.getAppContext(), eventId.getName(), eventLabel, null);
    }

    public void onEvent(Context context, StatisticsProtocol.Event eventId, String eventLabel, Map<String, String> params) {
        mStatisticModel.onEvent(context, eventId.getName(), eventLabel, params);
    }

    /**
     * @param params 结束时可以添加一些参数
     */
    public void onEventEnd(Context context, StatisticsProtocol.Event eventId, String eventLabel, Map<String, String> params) {
        mStatisticModel.onEventEnd(context, eventId.getName(), eventLabel, params);
    }

    public void onEventStart(Context context, StatisticsProtocol.Event eventId, String eventLabel) {
        mStatisticModel.onEventStart(context, eventId.getName(), eventLabel);
    }

    public void onPageEnd(Context context, String pageName) {
        mStatisticModel.onPageEnd(context, pageName);
    }

    public void onPageStart(Context context, String pageName) {
        mStatisticModel.onPageStart(context, pageName);
    }

    public void onPause(Context context) {
        mStatisticModel.onPause(context);
    }

    public void onResume(Context context) {
        mStatisticModel.onResume(context);
    }

    public void sendAliyunLog(LogWrapper logWrapper) {
        mLogModel.sendAliyunLog(logWrapper);
    }

    @SuppressLint("CheckResult")
    public void sendStatisticToService(Map<String, String> params) {
        mLogModel.sendStatisticToService(params)
                .subscribe((o, throwable) -> {
                    if (throwable != null) {
                        Logger.e("向服务端发送日志失败....");
                        throwable.printStackTrace();
                    } else {
                        Logger.i("向服务端发送日志成功:%s", params.toString());
                    }
                });
    }

    public void sortLogFileByLastModified() {
        mLogModel.sortLogFileByLastModified();
    }

    @SuppressLint("CheckResult")
    public void uploadLog2QiNiu() {
        // Zips on io, then skips an empty path or missing file; toSingle turns that skip into a
        // NoSuchElementException for the error printer. Otherwise the archive is uploaded through
        // FileModel and deleted locally once the upload succeeds. The returned URL is only logged.
        mLogModel.zipLogFiles()
                .filter((Predicate<String>) filePath -> !TextUtils.isEmpty(filePath) && new File(filePath).exists())
                .toSingle()
                .flatMap((Function<String, SingleSource<String>>) filePath -> FileModel.get().uploadFile(filePath)
                        .doOnSuccess(qiNiuUrl -> {
                            // Runs only after a successful upload, so a failed upload leaves the
                            // archive on disk.
                            File file = new File(filePath);
                            if (file.exists()) {
                                boolean isDelete = file.delete();
                                if (isDelete) {
                                    Logger.e("删除上传日志本地文件成功!");
                                }
                            }
                        }))
                .subscribe(qiNiuUrl -> {
                    Logger.i("上传七牛日志成功回调：" + qiNiuUrl);
                }, Throwable::printStackTrace);
    }

}
