/*
 * Sends client logs to Aliyun Log Service, keeps local log files through LogFile, and posts
 * statistic parameters to the app's own server. Each upload needs an STS token: sendAliyunLog
 * reuses the cached one or fetches one through the Retrofit Api. asyncUploadAliyunLog caches that
 * token, stamps common device fields onto the log, and posts it with a callback that drops the
 * token on failure. The constructor starts a public IP lookup whose reply arrives through
 * IPHandler and becomes the source tag of later uploads. File work runs on the RxJava io
 * scheduler.
 */
package com.dratavan.xchat_android_core.statistic;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.SLSLog;
import com.aliyun.sls.android.sdk.utils.IPService;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_library.network.api.ApiFactory;
import com.dratavan.xchat_android_library.utils.DeviceUtils;
import com.dratavan.xchat_android_library.utils.SystemInfoUtils;
import com.dratavan.xchat_android_library.utils.VersionUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

class LogModel {
    /**
     * Read once when the class loads, and used as the error text when the statistic server returns
     * no result.
     */
    private static final String SERVICE_ERROR = BasicConfig.INSTANCE.getString(R.string.server_error);
    private final String endpoint = "https://me-east-1.log.aliyuncs.com";//日志服务的域名
    private final String project = "hayo";//日志服务的 Project 名称
    private final String logStore = "client-prod";
    /**
     * Cached after the first token arrives and reused for later uploads until an upload fails.
     */
    private AliyunLogToken mAliyunLogToken;

    /**
     * Null until IPHandler receives the lookup reply, so uploads sent earlier carry "no ip" as
     * both source and IP field.
     */
    private String sourceIP;

    /**
     * 异步上传日志到阿里云
     */
    private void asyncUploadAliyunLog(AliyunLogToken mAliyunLogToken, LogWrapper logGroup) {
        // The parameter shadows the field. Storing it here turns a freshly fetched token into the
        // cache that later sendAliyunLog calls reuse.
        this.mAliyunLogToken = mAliyunLogToken;
        String mAccessKey = mAliyunLogToken.getAccessKeyId();
        String mAccessSecret = mAliyunLogToken.getAccessKeySecret();
        String mStsToken = mAliyunLogToken.getSecurityToken();
        com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider mCredentialProvider;
        // A new credential provider, configuration and client are built on every upload from the
        // cached token's strings.
        mCredentialProvider = new com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider(mAccessKey, mAccessSecret, mStsToken);
        // 设置连接超时、执行超时
        ClientConfiguration mConf = new ClientConfiguration();
        mConf.setConnectionTimeout(15 * 1000); // 连接超时
        mConf.setSocketTimeout(15 * 1000); // Socket超时
        mConf.setMaxConcurrentRequest(5); // 最大并发请求数
        // Allows up to two SDK-level retries before onFailure is reached.
        mConf.setMaxErrorRetry(2);
        LOGClient client = new LOGClient(endpoint, mCredentialProvider, mConf);

        // Callers must put a KEY_TOPIC entry in the wrapper, because its value is read here with
        // toString() to become the group topic.
        com.aliyun.sls.android.sdk.model.LogGroup aliLogPutLogs = new com.aliyun.sls.android.sdk.model.LogGroup(logGroup.GetContent().get(LogProtocol.CommonKey.KEY_TOPIC.getName()).toString(),
                TextUtils.isEmpty(sourceIP) ? "no ip" : sourceIP);

        //移除Topic字段
        logGroup.GetContent().remove(LogProtocol.CommonKey.KEY_TOPIC.getName());
        //添加公用字段
        logGroup.PutContent(LogProtocol.CommonKey.KEY_APP_VERSION.getName(), VersionUtils.getVersionName(BasicConfig.INSTANCE.getAppContext()));
        // These fields are written into the caller's own wrapper, and the topic entry was just
        // removed from it, so a wrapper can be uploaded only once. Through
        // logToLocalFileAndSendAliyun, the local copy is serialized before this, so it keeps the
        // topic and lacks these fields.
        logGroup.PutContent(LogProtocol.CommonKey.KEY_OS.getName(), "android");
        logGroup.PutContent(LogProtocol.CommonKey.KEY_OS_VERSION.getName(), android.os.Build.VERSION.RELEASE);
        logGroup.PutContent(LogProtocol.CommonKey.KEY_DEVICE_ID.getName(), DeviceUtils.getDeviceId(BasicConfig.INSTANCE.getAppContext()));
        logGroup.PutContent(LogProtocol.CommonKey.KEY_PHONE_MODEL.getName(), SystemInfoUtils.getPhoneModel());
        logGroup.PutContent(LogProtocol.CommonKey.KEY_IP.getName(), !TextUtils.isEmpty(sourceIP) ? sourceIP : "no ip");

        // The wrapper becomes the group's single log entry.
        aliLogPutLogs.PutLog(logGroup);

        // Results come back through the callback. Failures are logged and clear the cached token,
        // with no retry.
        try {
            // Returns at once, and the outcome reaches only the callback below. A LogException
            // thrown here is printed, the log is dropped, and the token is kept.
            client.asyncPostLog(new com.aliyun.sls.android.sdk.request.PostLogRequest(project,
                    logStore,
                    aliLogPutLogs), new com.aliyun.sls.android.sdk.core.callback.CompletedCallback<com.aliyun.sls.android.sdk.request.PostLogRequest, com.aliyun.sls.android.sdk.result.PostLogResult>() {
                @Override
                public void onFailure(com.aliyun.sls.android.sdk.request.PostLogRequest request, LogException exception) {
                    Logger.i("发送阿里云日志失败:" + exception);
                    // Clearing the field makes the next sendAliyunLog call fetch a fresh token
                    // from the server, so an expired token is replaced on the following log.
                    LogModel.this.mAliyunLogToken = null;
                    exception.printStackTrace();
                }

                @Override
                public void onSuccess(com.aliyun.sls.android.sdk.request.PostLogRequest request, com.aliyun.sls.android.sdk.result.PostLogResult result) {
                    // Any status other than 200 that reaches onSuccess is not logged.
                    if (result.getStatusCode() == 200) // put logs okay
                    {
                        Logger.i("发送阿里云日志成功:" + result);
                    }
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }

    private Single<Boolean> uploadAliyunLog(AliyunLogToken mAliyunLogToken, LogWrapper logGroup, String ip) {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                String mAccessKey = mAliyunLogToken.getAccessKeyId();
                String mAccessSecret = mAliyunLogToken.getAccessKeySecret();
                String mStsToken = mAliyunLogToken.getSecurityToken();
                com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider mCredentialProvider;
                mCredentialProvider = new com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider(mAccessKey, mAccessSecret, mStsToken);

                // 设置连接超时、执行超时
                ClientConfiguration mConf = new ClientConfiguration();
                mConf.setConnectionTimeout(15 * 1000); // 连接超时
                mConf.setSocketTimeout(15 * 1000); // Socket超时
                mConf.setMaxConcurrentRequest(5); // 最大并发请求数
                mConf.setMaxErrorRetry(2); // 失败尝试次数
                SLSLog.enableLog();
                LOGClient aliLogService = new LOGClient(endpoint, mAccessKey, mAccessSecret, project);
                com.aliyun.sls.android.sdk.model.LogGroup logGroup2 = new com.aliyun.sls.android.sdk.model.LogGroup("hayo_log",
                        TextUtils.isEmpty(ip) ? "no ip" : ip);
                logGroup2.PutLog(logGroup);
                try {
                    aliLogService.SendData(logGroup2, logStore);
                    emitter.onSuccess(true);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }


    /**
     * Retrofit service for the token endpoint. A new instance is created through ApiFactory each
     * time no token is cached.
     */
    interface Api {

        /**
         * 获取阿里日志上传Token
         */
        @retrofit2.http.GET("aliyun/log/gettoken")
        Single<ServiceResult<AliyunLogToken>> getAliyunToken();
    }

    /**
     * Handler's default constructor binds to the current thread's Looper, so LogModel must be
     * built on a thread that has one. The IP reply is then delivered on that thread.
     */
    LogModel() {
        IPHandler ipHandler = new IPHandler(this);
        IPService.getInstance().asyncGetIp("https://api.ipify.org?format=text", ipHandler);
    }

    /**
     * 删除日志文件,最多保存7天的日志
     */
    Single<Boolean> deleteLogFiles() {
        // Emits the result of LogFile.deleteLogFiles, which is also false when seven or fewer
        // files exist, so false does not mean an error.
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                emitter.onSuccess(LogFile.deleteLogFiles());
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * //    写入本地日志文件
     *
     * @param logGroup 日志内容
     */
    void logToLocalFile(LogWrapper logGroup) {
        // A null wrapper, or one without content entries, writes nothing.
        if (logGroup == null || logGroup.GetContent().size() < 1) {
            return;
        }
        // Serialized on the caller's thread before the write is queued, so later changes to the
        // wrapper do not reach the file.
        String logStr = JSON.toJSONString(logGroup);
        logToLocalFile(logStr);
    }

    /**
     * 上传到阿里云
     */
    void sendAliyunLog(LogWrapper logWrapper) {
        // With a cached token, the upload starts on the caller's thread. Otherwise a token is
        // fetched on io and the upload runs on the main thread.
        if (mAliyunLogToken != null) {
            asyncUploadAliyunLog(mAliyunLogToken, logWrapper);
        } else {
            Api mApi = ApiFactory.create(Api.class);
            // A null result or null data empties the stream, so the log is dropped without an
            // error. Calls made before the first token arrives each fetch their own token, and the
            // last one to land becomes the cache.
            mApi.getAliyunToken()
                    .subscribeOn(Schedulers.io())
                    .filter((Predicate<ServiceResult<AliyunLogToken>>) result -> result != null && result.getData() != null)
                    .map((Function<ServiceResult<AliyunLogToken>, AliyunLogToken>) ServiceResult::getData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(token -> asyncUploadAliyunLog(token, logWrapper), Throwable::printStackTrace);
        }
    }


    /**
     * 发送统计数据到自己的服务器上
     *
     * @param params 参数
     */
    Single<Object> sendStatisticToService(Map<String, String> params) {
        // Null or empty params fail at once, with no request sent.
        if (params == null || params.size() == 0) {
            return Single.error(new Throwable("params == null"));
        }
        return AvRoomModel.get().getmRoomService()
                .sendStatisticToService(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap((Function<ServiceResult<Object>, SingleSource<? extends Object>>) result -> {
                    // A missing or unsuccessful result becomes an error carrying the server
                    // message, or SERVICE_ERROR when there is no result.
                    if (result == null || !result.isSuccess()) {
                        return Single.error(new Throwable(result == null ? SERVICE_ERROR : result.getMessage()));
                    }
                    return Single.create(new SingleOnSubscribe<Object>() {
                        @Override
                        public void subscribe(SingleEmitter<Object> emitter) throws Exception {
                            // RxJava 2 rejects null values, so a null data field is replaced by
                            // the success string resource.
                            emitter.onSuccess(result.getData() == null ? BasicConfig.INSTANCE.getString(R.string.success) : result.getData());
                        }
                    });
                });
    }

    /**
     * //    写入本地日志文件
     *
     * @param log 日志内容
     */
    void logToLocalFile(String log) {
        // Fire-and-forget: the write runs on io, an IOException is only printed, and the emitter
        // is never signalled.
        Single.create(new SingleOnSubscribe<Object>() {
            @Override
            public void subscribe(SingleEmitter<Object> emitter) {
                try {
                    // On success, the whole log text is also echoed to Logger.
                    LogFile.writeLog(log);
                    Logger.d("写入日志成功:" + log);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 日志文件根据最后修改时间降序排列
     */
    void sortLogFileByLastModified() {
        Single.create(new SingleOnSubscribe<Object>() {
            @Override
            public void subscribe(SingleEmitter<Object> emitter) {
                LogFile.sortLogFileByLastModified();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 压缩所有日志文件,app log文件夹添加在ZIP包中
     */
    Single<String> zipLogFiles() {
        // Runs pruning and zipping on io and emits the archive path from LogFile.zipLogFiles.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) {
                emitter.onSuccess(LogFile.zipLogFiles());
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Static, with a weak reference, so a pending IP reply does not keep LogModel from being
     * collected.
     */
    private static class IPHandler extends Handler {
        private WeakReference<LogModel> mWeakReference;

        private IPHandler(LogModel logModel) {
            mWeakReference = new WeakReference<>(logModel);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with this what value carry the IP. Others are ignored, as are replies
            // that arrive after LogModel is collected.
            if (msg.what == 1530101) {
                LogModel logModel = mWeakReference.get();
                if (logModel != null) {
                    // msg.obj is cast to the IP string and stored on the Looper thread the handler
                    // was built on.
                    logModel.sourceIP = (String) msg.obj;
                }
            }

        }
    }
}
