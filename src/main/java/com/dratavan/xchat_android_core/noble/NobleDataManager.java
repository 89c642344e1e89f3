/*
 * Holds noble data for the app: per-user noble info fetched from the server and cached in memory,
 * plus tier rights, tier configs and a downloaded image pack. Each of these has an online copy
 * from the server and an offline copy read from DemoCache at construction. Readers get the online
 * copy when present, else the offline one. A missing online copy triggers InitialModel.init(true)
 * so that server data later arrives through setOnlineConfigs and setOnlineRights. setOnlineConfigs
 * stores the version and configs and starts the zip download, which is written and unpacked on an
 * io thread into a folder named by that version; it then switches the online image root and posts
 * a room event on the main thread.
 */
package com.dratavan.xchat_android_core.noble;

import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.initial.NobleResourceComponent;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_library.net.retrofit.RetrofitFactory;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class NobleDataManager {

    private static final String TAG = "NobleDataManager";

    /**
     * Guards downloadNobleZip so only one download-and-unzip chain runs at a time; it is set
     * before subscribing and cleared in doOnTerminate on both success and error.
     */
    private boolean isRequesting = false;

    /**
     * Per-user cache keyed by uid, created lazily and filled only by getNobleByUidFromService;
     * every read and write locks on this instance.
     */
    private LongSparseArray<NobleInfo> mNobleInfoMap;

    /**
     * Root of all noble files, <filesDir>/noble, created in the constructor; each pack version
     * unpacks into a subfolder named by its version number.
     */
    private File nobleRootDir = new File(BasicConfig.INSTANCE.getAppContext().getFilesDir() + "/noble");
    /**
     * Single download target for the pack; any earlier file is deleted before a new one is
     * written.
     */
    private File nobleZipPath = new File(nobleRootDir.getAbsolutePath() + "/noble.zip");

    /**
     * The offline fields are set only in the constructor, from DemoCache and the disk, and serve
     * only until the matching online field is set.
     */
    private String offlineVersion;
    private String offlinePicRootDir;
    private Map<String, NobleRight> mOfflineNobleRights;
    private Map<String, NobleConfig> mOfflineConfigs;

    /**
     * onlineVersion comes from setOnlineConfigs when the version is non-zero and names the unzip
     * folder; onlinePicRootDir is set only after a successful unzip.
     */
    private String onlineVersion;
    private String onlinePicRootDir;

    private static NobleDataManager mInstance;
    private Map<String, NobleRight> mOnlineNobleRights;
    private Map<String, NobleConfig> mOnlineConfigs;
    /**
     * The "http" subfolder of the external cache dir; this class only hands it out through
     * getUserLevelPath.
     */
    private File userLevelPath = new File(BasicConfig.INSTANCE.getAppContext().getExternalCacheDir(), "http");

    /**
     * Lazy singleton with double-checked locking on the class object; the constructor touches the
     * disk and DemoCache, so the first call pays that cost.
     */
    public static NobleDataManager get() {
        if (mInstance == null) {
            synchronized (NobleDataManager.class) {
                if (mInstance == null) {
                    mInstance = new NobleDataManager();
                }
            }
        }
        return mInstance;
    }

    private NobleDataManager() {
        //初始化noble的文件路径
        if (!nobleRootDir.exists()) {
            nobleRootDir.mkdirs();
        }
        //获取之前的图片路径
        this.offlineVersion = DemoCache.readNobleVersion();
        // Sets offlinePicRootDir only if the folder for the cached version still exists on disk;
        // with no cached version it stays null.
        setPicRootDirectory(offlineVersion, false);

        this.mOfflineNobleRights = DemoCache.readNobleRights();
        this.mOfflineConfigs = DemoCache.readNobleConfigs();
    }

    public NobleInfo getNobleByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        } else {
            // An empty uid returns null without a lookup, and Long.valueOf throws
            // NumberFormatException for a non-numeric one.
            return getNobleByUid(Long.valueOf(uid));
        }
    }

    public NobleInfo getNobleByUid(long uid) {
        // Locks on the same monitor the server fetch uses when storing, so a read never overlaps a
        // write; returns null for an empty cache or an unknown uid.
        synchronized (this) {
            if (!isMapEmpty(mNobleInfoMap)) {
                return mNobleInfoMap.get(uid);
            }
            return null;
        }
    }

    public Single<NobleInfo> getNobleByUidFromService(String uid) {
        return getNobleByUidFromService(Long.valueOf(uid));
    }

    /**
     * The request runs on an io thread and the result is delivered on the main thread; the map
     * step runs on io and stores the data under this uid, replacing any older entry, so later
     * getNobleByUid calls hit the cache.
     */
    public Single<NobleInfo> getNobleByUidFromService(final long uid) {
        return RetrofitFactory.create(Api.class).getNobleByUid(uid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ServiceResult<NobleInfo>, NobleInfo>() {
                    @Override
                    public NobleInfo apply(ServiceResult<NobleInfo> result) throws Exception {
                        // Only a successful result carrying data is cached; any other result
                        // leaves the cache untouched.
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            synchronized (NobleDataManager.this) {
                                if (mNobleInfoMap == null) {
                                    mNobleInfoMap = new LongSparseArray<>();
                                }
                                NobleInfo data = result.getData();
                                mNobleInfoMap.put(uid, data);
                                return data;
                            }
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private boolean isMapEmpty(LongSparseArray<NobleInfo> array) {
        return array == null || array.size() == 0;
    }

    /**
     * Counts the online rights map, or the offline one until the online one arrives, and gives 0
     * when neither exists; each call can trigger InitialModel.init(true) through
     * getUsableNobleRight.
     */
    public int getNobleCounts() {
        Map<String, NobleRight> rights = getUsableNobleRight();
        if (rights == null) {
            return 0;
        }
        return rights.size();
    }

    public NobleRight getNobleRight(int id) {
        Map<String, NobleRight> rights = getUsableNobleRight();
        if (rights == null) {
            return null;
        }
        // Rights are keyed by String.valueOf(id), the same way setOnlineRights stores them, so id
        // 3 looks up key "3".
        return rights.get(String.valueOf(id));
    }

    public Map<String, NobleRight> getAllNobleRight() {
        return getUsableNobleRight();
    }

    public Map<String, NobleConfig> getAllNobleConfig() {
        return getUsableNobleConfig();
    }

    public NobleConfig getNobleConfig(int level) {
        Map<String, NobleConfig> configs = getUsableNobleConfig();
        if (configs == null) {
            return null;
        }
        // Configs are keyed by the level string taken from each NobleConfig in setOnlineConfigs,
        // so level 2 looks up key "2".
        return configs.get(String.valueOf(level));
    }

    /**
     * The online map wins when set; otherwise every call asks InitialModel to reload and falls
     * back to the offline map, and null is returned when both are missing.
     */
    private Map<String, NobleRight> getUsableNobleRight() {
        if (mOnlineNobleRights == null) {
            //如果服务器数据为空, 就去请求服务器
            InitialModel.get().init(true);
            //如果获取到离线数据, 就使用离线数据
            if (mOfflineNobleRights != null) {
                return mOfflineNobleRights;
            }
        } else {
            //服务器数据不是空， 就是用服务器的数据
            return mOnlineNobleRights;
        }
        return null;
    }


    /**
     * Same precedence as getUsableNobleRight, applied to configs.
     */
    private Map<String, NobleConfig> getUsableNobleConfig() {
        if (mOnlineConfigs == null) {
            //如果服务器数据为空, 就去请求服务器
            InitialModel.get().init(true);
            //如果获取到离线数据, 就使用离线数据
            if (mOfflineConfigs != null) {
                return mOfflineConfigs;
            }
        } else {
            //服务器数据不是空， 就是用服务器的数据
            return mOnlineConfigs;
        }
        return null;
    }

    /**
     * Two endpoints: noble info by uid, and a GET of any URL whose raw body is streamed by the
     * caller.
     */
    private interface Api {
        @GET("noble/users/get")
        Single<ServiceResult<NobleInfo>> getNobleByUid(@Query("uid") long uid);

        @GET
        Single<ResponseBody> downloadFile(@Url String url);
    }

    public String getResourcePath() {
        String tmp = getUsableResourceRootPath();
        return TextUtils.isEmpty(tmp) ? null : tmp;
    }

    /**
     * Online image root first, then the offline one; with neither set it triggers
     * InitialModel.init(true) and returns null.
     */
    private String getUsableResourceRootPath() {
        if (TextUtils.isEmpty(onlinePicRootDir)) {
            if (!TextUtils.isEmpty(offlinePicRootDir)) {
                return offlinePicRootDir;
            } else {
                InitialModel.get().init(true);
            }
        } else {
            return onlinePicRootDir;
        }
        return null;
    }

    public Single<ResponseBody> downloadFile(String url) {
        return RetrofitFactory.create(Api.class).downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void setOnlineConfigs(NobleResourceComponent component) {
        // The version is stored first because the unzip step reads onlineVersion to name its
        // folder; a version of 0 leaves onlineVersion as it was, and if that is still null the
        // unzip returns false.
        if (component != null && component.getVersion() != 0) {//0版本号认为是非法的
            onlineVersion = String.valueOf(component.getVersion());
            DemoCache.saveNobleVersion(String.valueOf(onlineVersion));
        }
        if (component != null && !TextUtils.isEmpty(component.getResourceConfig())) {
            if (mOnlineConfigs == null) {
                mOnlineConfigs = new HashMap<>();
            }
            // Parsed entries are re-keyed by each value's getLevel() rather than by the JSON key
            // and merged into the existing map without clearing it, so keys missing from new JSON
            // survive; the whole map is then written to DemoCache.
            Map<String, NobleConfig> tmp = new Gson().fromJson(component.getResourceConfig(), new TypeToken<Map<String, NobleConfig>>() {
            }.getType());
            for (Map.Entry<String, NobleConfig> item : tmp.entrySet()) {
                if (item != null && item.getKey() != null && item.getValue() != null) {
                    mOnlineConfigs.put(item.getValue().getLevel(), item.getValue());
                }
            }
            DemoCache.saveNobleConfigs(new Gson().toJson(mOnlineConfigs));
        }

        if (component != null && !TextUtils.isEmpty(component.getZipUrl())) {
            //下载zip
            String url = component.getZipUrl();
            downloadNobleZip(url);
        }
    }

    /**
     * Returns early on an empty URL or while a download is running; otherwise it downloads on io,
     * writes and unzips in flatMap, clears isRequesting on terminate, then posts on the main
     * thread on success or logs the error.
     */
    private void downloadNobleZip(String url) {
        if (TextUtils.isEmpty(url)) return;
        if (isRequesting) return;
        isRequesting = true;
        Single<ResponseBody> response = RetrofitFactory.create(Api.class).downloadFile(url);
        Action completeAction = new Action() {
            @Override
            public void run() throws Exception {
                isRequesting = false;
            }
        };
        //下载成功，开始解压
        Function<ResponseBody, SingleSource<Boolean>> unZipFunction = new Function<ResponseBody, SingleSource<Boolean>>() {
            @Override
            public SingleSource<Boolean> apply(ResponseBody responseBody) throws Exception {
                InputStream in = responseBody.byteStream();
                if (in == null) {
                    return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.note_down_error)));
                }
                // Deletes an old zip so the new stream starts from an empty file; if none exists,
                // it makes sure the parent folder exists.
                if (nobleZipPath.exists()) {
                    //如果有的话就先删除
                    nobleZipPath.delete();
                } else if (!nobleZipPath.getParentFile().exists()) {
                    nobleZipPath.getParentFile().mkdirs();
                }
                // The nested finally blocks close the file stream and then the network stream even
                // when a read or write throws; the exception then fails the Single and reaches the
                // error consumer.
                try {
                    FileOutputStream out = new FileOutputStream(nobleZipPath);
                    try {
                        byte[] buffer = new byte[1024];
                        int redCount;
                        while ((redCount = in.read(buffer, 0, buffer.length)) != -1) {
                            out.write(buffer, 0, redCount);
                        }
                        out.flush();
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                //完成解压
                boolean isSucceed = unzipNobleZipFile();
                // Unzip reports failure as false rather than as an exception, so a failed
                // extraction ends in the success path with a false value.
                return Single.just(isSucceed);
            }
        };
        //回到主线程，发消息给上层，更新ui
        Consumer<Boolean> onErrorConsumer = new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSucceed) throws Exception {
                // Gets the unzip result on the main thread: false is dropped quietly, and true
                // posts a RoomEvent with event code 29 to the chat room observable.
                if (!isSucceed) {
                    return;
                }
                //下载成功，发消息给上层
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(29));
            }
        };

        // doOnTerminate sits before observeOn, so isRequesting is cleared on the io thread before
        // either main-thread consumer runs.
        response.subscribeOn(Schedulers.io())
                .flatMap(unZipFunction)
                .doOnTerminate(completeAction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onErrorConsumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "downloadNobleZip: ", throwable);
                    }
                });
    }

    /**
     * Unpacks nobleZipPath into <nobleRoot>/<onlineVersion> and returns false at once if the zip
     * is missing or no online version is known; any exception while opening, resolving or copying
     * also gives false and leaves the online image root unchanged.
     */
    private boolean unzipNobleZipFile() {
        long startTime;
        if (!nobleZipPath.exists() || TextUtils.isEmpty(onlineVersion)) return false;
        startTime = System.currentTimeMillis();
        boolean isSucceed;
        ZipFile zipFile = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            String absoluteUnZipPath = nobleRootDir.getAbsolutePath() + "/" + onlineVersion;
            File absoluteUnZipFile = new File(absoluteUnZipPath);
            // mkdir makes only one level, which is enough here because nobleRootDir is created by
            // the constructor and by the download step.
            if (!absoluteUnZipFile.exists()) {
                absoluteUnZipFile.mkdir();
            }

            zipFile = new ZipFile(nobleZipPath, ZipFile.OPEN_READ);
            @SuppressWarnings("rawtypes")
            Enumeration enumeration = zipFile.entries();
            ZipEntry zipEntry;
            byte[] buffer = new byte[1024];
            while (enumeration.hasMoreElements()) {
                zipEntry = (ZipEntry) enumeration.nextElement();
                // A directory entry only creates its folder, one level via mkdir, after
                // resolveInsideDir confirms the path stays inside the version folder.
                if (zipEntry.isDirectory()) {
                    String name = zipEntry.getName();
                    Log.d("upZipFile", "ze.getName() = " + name);
                    String dirstr = absoluteUnZipFile.getPath() + File.separator + zipEntry.getName();
                    // The name is used as read, the same as for file entries.
                    Log.d("upZipFile", "dirPath = " + dirstr);
                    File f = resolveInsideDir(absoluteUnZipFile, dirstr);
                    if (!f.exists()) {
                        f.mkdir();
                    }
                    continue;
                }
                Log.d("upZipFile", "ze.getName() = " + zipEntry.getName());
                // Each file entry's path is checked by resolveInsideDir before its stream is
                // opened; streams are closed after each entry, and the finally block closes
                // whatever is still open if copying throws.
                os = new BufferedOutputStream(
                        new FileOutputStream(resolveInsideDir(absoluteUnZipFile, absoluteUnZipFile.getPath()
                                + File.separator + zipEntry.getName())));
                is = new BufferedInputStream(
                        zipFile.getInputStream(zipEntry));
                int readLen;
                while ((readLen = is.read(buffer, 0, 1024)) != -1) {
                    os.write(buffer, 0, readLen);
                }
                is.close();
                os.close();
            }
            zipFile.close();
            isSucceed = true;
        } catch (Exception e) {
            isSucceed = false;
            Log.e("unZip", e.getMessage());
        } finally {
            closeQuietly(is);
            closeQuietly(os);
            closeQuietly(zipFile);
        }
        // Only a full pass switches onlinePicRootDir to the new version, so readers keep the
        // previous root until extraction completes.
        if (isSucceed) {
            Log.e(TAG, "total time: " + (System.currentTimeMillis() - startTime));
            //设置图片的根路径
            setPicRootDirectory(onlineVersion, true);
        }
        return isSucceed;
    }

    /**
     * Compares canonical paths, which resolve ".." and symlinks: a target equal to baseDir or
     * below it passes, and anything else throws. Example: base /files/noble/5 with entry "../x"
     * resolves to /files/noble/x and fails; the added separator also keeps /files/noble/50 from
     * matching base /files/noble/5.
     */
    private static File resolveInsideDir(File baseDir, String path) throws IOException {
        File target = new File(path);
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + path);
        }
        return target;
    }

    /**
     * Used in finally blocks so that a failed close neither hides the first exception nor stops
     * the remaining closes.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Picks the image root inside <nobleRoot>/<version>. A single non-empty subfolder is used
     * directly, more than one entry means the version folder itself, and otherwise
     * <version>/resources is used even if it does not exist. Example: version "7" holding only a
     * non-empty "img" folder gives <nobleRoot>/7/img. A missing version folder leaves the field
     * unchanged, and any exception is only logged.
     */
    private void setPicRootDirectory(String version, boolean isOnline) {
        try {
            if (TextUtils.isEmpty(version) || nobleRootDir == null) {
                return;
            }
            File versionFile = new File(nobleRootDir.getAbsolutePath() + "/" + version);
            if (!versionFile.exists()) {
                //没有就不能设置默认图片根路径
                return;
            }
            //有就找到图片文件夹，也可能没有
            File finalDir = null;
            File[] files = versionFile.listFiles();
            if (files.length == 1 && files[0].list().length > 0) {
                //如果可找到一个目录且下面有内容
                finalDir = files[0];
                Log.e(TAG, "files[0]: " + files[0].getAbsolutePath());
            } else if (files.length > 1) {
                //从zip解压出多种图片
                Log.e(TAG, "tmp: " + versionFile.getAbsolutePath());
                finalDir = versionFile;
            }

            if (finalDir == null) {
                //没有找到可用的文件夹, 使用默认的
                finalDir = new File(nobleRootDir.getAbsolutePath() + "/" + version + "/resources");
                Log.e(TAG, "default: " + finalDir.getAbsolutePath());
            }

            if (isOnline) {
                onlinePicRootDir = finalDir.getAbsolutePath();
            } else {
                offlinePicRootDir = finalDir.getAbsolutePath();
            }
        } catch (Exception e) {
            Log.e(TAG, "setPicRootDirectory: ", e);
        }
    }

    /**
     * Merges rights keyed by String.valueOf(id) into the online map without clearing it, so a
     * repeated id overwrites its entry, then saves the whole map to DemoCache; an empty list
     * changes nothing.
     */
    public void setOnlineRights(List<NobleRight> list) {
        if (ListUtils.isEmpty(list)) return;
        if (mOnlineNobleRights == null) {
            mOnlineNobleRights = new HashMap<>(list.size());
        }
        for (NobleRight item : list) {
            mOnlineNobleRights.put(String.valueOf(item.getId()), item);
        }
        DemoCache.saveNobleRights(new Gson().toJson(mOnlineNobleRights));
    }

    public File getUserLevelPath() {
        return userLevelPath;
    }
}
