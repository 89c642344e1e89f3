/*
 * Checks the server for a newer app version, downloads its package into the public Downloads
 * directory through an okdownload serial queue, checks the file's digest and then opens the system
 * package installer. checkUpgrade must succeed first, because it stores the version info that
 * downloadNewVersion reads for the link and that taskEnd reads for the expected digest.
 * downloadTask and downLoadListener are shared between the starting call and the queue's
 * callbacks. Both are set when a download starts and cleared in taskEnd, so a second download is
 * refused while one is still queued or running.
 */
package com.dratavan.xchat_android_core.upgrade.model;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.okdownload.DownloadSerialQueue;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.upgrade.bean.NewestVersionInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;
import com.dratavan.xchat_android_library.utils.digest.DigestUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import retrofit2.http.GET;

/**
 * 下载新版本
 */
public class UpgradeModel extends BaseModel implements IUpgradeModel {

    private static IUpgradeModel model;
    private final Api api;
    private static final String TAG = "UpgradeModel";
    // TODO: downloadTask 只执行同步下载更新，所以全局 downloadTask 是安全
    private DownloadTask downloadTask;
    private boolean isDownloading = false;
    /**
     * Set only by a successful checkUpgrade; it supplies the download link and the expected
     * digest.
     */
    private NewestVersionInfo newestVersionInfo;

    /**
     * Receives events for the current download; replaced on each start and set to null after the
     * final onComplete or onError.
     */
    private DownLoadListener downLoadListener;

    private UpgradeModel() {
        api = ServiceFactory.create(Api.class);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public static IUpgradeModel get() {
        if (model == null) {
            synchronized (UpgradeModel.class) {
                if (model == null) {
                    model = new UpgradeModel();
                }
            }
        }
        return model;
    }

    @Override
    public Single<NewestVersionInfo> checkUpgrade() {
        return api.loadNewestVersion()
                .compose(RxHelper.handleSchedulers())
                .flatMap((new Function<ServiceResult<NewestVersionInfo>, SingleSource<NewestVersionInfo>>() {
                    @Override
                    public SingleSource<NewestVersionInfo> apply(ServiceResult<NewestVersionInfo> result) throws Exception {
                        // A successful response with no data means nothing newer exists; it is
                        // emitted as an error carrying the is_latest_version string, so
                        // subscribers get onSuccess only when an update is available.
                        if (result.isSuccess() && result.getData() == null) {
                            Log.i("UpgradeModel", "is latest version");
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.is_latest_version)));
                        } else if (result.isSuccess() && result.getData() != null) {
                            // Cached for downloadNewVersion and for the digest check in taskEnd.
                            newestVersionInfo = result.getData();
                            Log.i("UpgradeModel", "newestVersionInfo: " + newestVersionInfo.toString());
                            return Single.just(result.getData());
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                }));
    }

    /**
     * 开启下载
     */
    @Override
    public Single<String> downloadNewVersion(DownLoadListener downLoadListener) {
        // Without a prior successful checkUpgrade, or with an empty link, there is nothing to
        // download.
        if (newestVersionInfo == null || TextUtils.isEmpty(newestVersionInfo.getUpdateDownloadLink())) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_download_message)));
        }
        // A non-null task means a download is still queued or running; the field is cleared only
        // in taskEnd.
        if (downloadTask != null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.downing_fialed)));
        }
        this.downLoadListener = downLoadListener;
        // The file is named from the response and saved in the public Downloads directory;
        // progress callbacks come at most every 100 ms and run on the UI thread.
        downloadTask = new DownloadTask.Builder(newestVersionInfo.getUpdateDownloadLink(), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
                .setFilenameFromResponse(true)
                .setMinIntervalMillisCallbackProcess(100)
                // do re-download even if the task has already been completed in the past.
                .setPassIfAlreadyCompleted(false)
                .setAutoCallbackToUIThread(true).build();
        serialQueue.enqueue(downloadTask);
        // Success here only means the task was queued; the outcome arrives later through the
        // listener.
        return Single.just(BasicConfig.INSTANCE.getString(R.string.downing_success));
    }

    @Override
    public boolean isDownloading() {
        if (downloadTask == null) {
            return false;
        }
        // With a task present, a working task id of 0 means the queue is not currently running
        // anything.
        return serialQueue.getWorkingTaskId() != 0;
    }

    @Override
    public void stopDownload() {
        if (downloadTask == null) {
            return;
        }
        // The field stays set here and is cleared when the queue reports the end in taskEnd.
        downloadTask.cancel();
    }

    private interface Api {

        @GET("/version/getNewestVersion")
        Single<ServiceResult<NewestVersionInfo>> loadNewestVersion();
    }

    public interface DownLoadListener {

        void onStart();

        void onProgress(long currentOffset, long totalLength);

        void onComplete(File file);

        void onError(String errorMsg);

    }

    private void installApp(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(getContext(), "com.example.app.fileprovider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            BasicConfig.INSTANCE.getAppContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure to launch the installer is reported to the listener, which taskEnd keeps
            // set until this call returns.
            if (downLoadListener != null) {
                downLoadListener.onError(e.getMessage());
            }
        }
    }

    /**
     * Each callback that forwards to the listener first compares the task id with downloadTask, so
     * events from any other task are ignored.
     */
    private DownloadSerialQueue serialQueue = new DownloadSerialQueue(new DownloadListener1() {


        @Override
        public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
            Log.e(TAG, "taskStart() called with: task = [" + task + "], model = [" + model + "]");

            if (task.getId() != downloadTask.getId()) return;
            if (downLoadListener == null) return;

            downLoadListener.onStart();
        }

        @Override
        public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            Log.e(TAG, "connected() called with: task = [" + task + "], blockCount = [" + blockCount + "], currentOffset = [" + currentOffset + "], totalLength = [" + totalLength + "]");
        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
            Log.e(TAG, "progress() called with: task = [" + task + "], currentOffset = [" + currentOffset + "], totalLength = [" + totalLength + "]");

            if (task.getId() != downloadTask.getId()) return;
            if (downLoadListener == null) return;

            downLoadListener.onProgress(currentOffset, totalLength);
        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
            Log.e(TAG, "retry() called with: task = [" + task + "], cause = [" + cause + "]");
        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
            Log.e(TAG, "taskEnd() called with: task = [" + task + "], cause = [" + cause + "], realCause = [" + realCause + "], model = [" + model + "]");
            if (task.getId() != downloadTask.getId()) return;

            // Cleared before the listener check so that a new download can start even when no
            // listener is attached.
            downloadTask = null;

            if (downLoadListener == null) return;

            if (cause == EndCause.COMPLETED) {
                // 校验MD5 值是否等于 newestVersionInfo
                try {
                    // The digest of the downloaded file is compared with the value from the
                    // version info; on a mismatch an error is reported and the installer is not
                    // opened.
                    String MD5Value = DigestUtil.digestOrThrow(task.getFile());
                    if (!Objects.equals(MD5Value, newestVersionInfo.getUpdateFileMd5())) {
                        downLoadListener.onError(BasicConfig.INSTANCE.getString(R.string.md5_check_fialed));
                    } else {
                        downLoadListener.onComplete(task.getFile());
                        installApp(task.getFile());
                    }
                    // Dropping the listener after the final callback keeps later events from
                    // reaching it.
                    downLoadListener = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    downLoadListener.onError(e.getMessage());
                    downLoadListener = null;
                }
            } else {
                // Any end other than COMPLETED gives the same download_failed message, whether or
                // not an exception is attached.
                if (realCause != null) {
                    // error
                    downLoadListener.onError(BasicConfig.INSTANCE.getString(R.string.download_failed));
                } else {
                    downLoadListener.onError(BasicConfig.INSTANCE.getString(R.string.download_failed));
                }
                downLoadListener = null;
            }
        }
    });
}
