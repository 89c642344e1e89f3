/*
 * Implements the hall model on three backends: the NIM chat room service for sending and entering,
 * a Retrofit Api for per-user history and message recording, and EventBus for login triggers.
 * Sending and entering both attach the same per-user extension map built by getUserExtension. When
 * either of the two user-info events arrives, the subscriber methods enter the hall and, on result
 * code 200, ask PublicChatHallDataManager to load history, which links room entry to the cache.
 * Network results are delivered on the Android main thread.
 */
package com.dratavan.xchat_android_core.public_chat_hall.model;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.public_chat_hall.bean.PublicChatHallMessage;
import com.dratavan.xchat_android_core.public_chat_hall.bean.RecordMsgInfo;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;
import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent;
import com.dratavan.xchat_android_library.net.api.ApiFactory;
import com.dratavan.xchat_android_library.utils.codec.CheckSumUtil;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;
import retrofit2.http.Headers;

public class PublicChatHallModel extends BaseModel implements IPublicChatHallModel {
    private static final int QUERY_TYPE_AIT_ME = 1;
    private static final int QUERY_TYPE_SENT_BY_ME = 2;

    /**
     * Holder singleton; creating the instance also builds the Api and registers for EventBus.
     */
    public static class PublicChatHallModelHolder {
        public static final PublicChatHallModel instance = new PublicChatHallModel();
    }

    public static PublicChatHallModel get() {
        return PublicChatHallModelHolder.instance;
    }

    private Api api;

    private PublicChatHallModel() {
        api = ApiFactory.create(Api.class);
        // Registration is what makes the two @Subscribe methods below receive user-info events for
        // the life of the process.
        EventBus.getDefault().register(this);
    }

    @Nullable
    private Map<String, Object> getUserExtension(UserInfo userInfo) {
        NobleInfo nobleInfo = userInfo.getNobleInfo();
        HeadWearInfo headwear = userInfo.getUserHeadwear();
        UserLevelVo levelVo = userInfo.getUserLevelVo();
        CarInfo carInfo = userInfo.getCarInfo();
        Map<String, Object> userExtension = new HashMap<>(1);
        // 加入user相关
        Map<String, Object> extensionTmp;
        extensionTmp = userInfo.toMap(null, userInfo);
        if (levelVo != null) {
            if (nobleInfo != null && nobleInfo.getLevel() > 0) {
                extensionTmp = nobleInfo.toMap(extensionTmp);
            }
            extensionTmp = levelVo.toMapForPublicChatHall(extensionTmp);
        }
        if (carInfo != null) extensionTmp = carInfo.toMap(extensionTmp, carInfo);
        if (headwear != null && headwear.getStatus() == 1)
            extensionTmp = headwear.toMap(extensionTmp);
        if (extensionTmp != null && extensionTmp.size() > 0)
            userExtension.put(String.valueOf(AuthModel.get().getCurrentUid()), extensionTmp);
        return userExtension;
    }

    /**
     * Throws at call time for a null message; otherwise the work runs on the io scheduler, where
     * the blocking user lookup is allowed, and the result arrives on the main thread.
     */
    public Single<ChatRoomMessage> sendChatRoomMessage(final ChatRoomMessage chatRoomMessage, boolean resend) {
        if (chatRoomMessage == null) {
            throw new IllegalArgumentException("ChatRoomMessage can't be null!");
        }
        return Single.create((SingleOnSubscribe<ChatRoomMessage>) emitter -> {
            long myUid = AuthModel.get().getCurrentUid();
            UserInfo userInfo = UserModel.get().getUserInfo(myUid).blockingGet();
            Map<String, Object> userExtension = null;
            if (userInfo == null) {
                emitter.onError(new Throwable("userInfo is null"));
            } else {
                userExtension = getUserExtension(userInfo);
            }
            // The same extension map is set as both local and remote extension, so the sender's
            // own copy and receivers see identical user data.
            chatRoomMessage.setLocalExtension(userExtension);
            chatRoomMessage.setRemoteExtension(userExtension);
            NIMChatRoomSDK.getChatRoomService()
                    .sendMessage(chatRoomMessage, resend)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            emitter.onSuccess(chatRoomMessage);
                        }

                        @Override
                        public void onFailed(int i) {
                            // A failure code becomes an Exception whose message is the numeric
                            // code as text.
                            emitter.onError(new Exception(String.valueOf(i)));
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            emitter.onError(throwable);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<EnterChatRoomResultData> enterRoom(final long publicChatHallId, int loginMode) {
        // Runs on the computation scheduler because both the init lookup and the current-user
        // lookup block until they finish.
        return Observable.create((ObservableOnSubscribe<EnterChatRoomResultData>) emitter -> {
            long roomId = publicChatHallId;
            if (publicChatHallId == 0) {
                //publicChatHallId为0时，从初始化信息中读取公聊大厅ID
                InitInfo initInfo = InitialModel.get().init(true).blockingGet();
                // The configured public room id from init data replaces a 0 argument; if that is
                // also 0 the emitter errors and no entry is tried.
                roomId = initInfo.getPublicChatRoomId();
            }
            if (roomId == 0) {
                emitter.onError(new Throwable("error：roomId == 0"));
                return;
            }
            EnterChatRoomData chatRoomData = new EnterChatRoomData(String.valueOf(roomId));

            UserInfo userInfo = UserModel.get().getCurrentUserInfo().blockingGet();
            Map<String, Object> userExtension = null;
            if (userInfo == null) {
                emitter.onError(new Throwable("userInfo is null"));
            } else {
                userExtension = getUserExtension(userInfo);
            }
            // A null extension only happens when userInfo was null, and that error was already
            // emitted, so the method stops before entering.
            if (userExtension == null) return;
            // An empty extension map is not attached to the enter request.
            if (userExtension.size() > 0) chatRoomData.setExtension(userExtension);
            NIMChatRoomSDK.getChatRoomService()
                    .enterChatRoomEx(chatRoomData, loginMode)
                    .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                        @Override
                        public void onSuccess(EnterChatRoomResultData result) {
                            // Success emits the result and completes, so subscribers see exactly
                            // one item.
                            emitter.onNext(result);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailed(int i) {
                            emitter.onError(new Throwable(String.valueOf(i)));
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            emitter.onError(throwable);
                        }
                    });
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.computation());
    }

    @Override
    public Single<ServiceResult<List<PublicChatHallMessage>>> getAitMeHistoryMessage(int page) {
        // Fixed page size of 20; page is passed through to the server unchanged.
        return this.api.getMyHistoryMessage(String.valueOf(AuthModel.get().getCurrentUid()),
                QUERY_TYPE_AIT_ME, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ServiceResult<List<PublicChatHallMessage>>> getSentHistoryMessage(int page) {
        return this.api.getMyHistoryMessage(String.valueOf(AuthModel.get().getCurrentUid()),
                QUERY_TYPE_SENT_BY_ME, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both user-info handlers enter with the manager's current hall id and login mode 3, then load
     * history only when the result code is 200; errors are only printed. The returned Disposable
     * is not kept, which the lint suppression covers.
     */
    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoComplete(CurrentUserInfoCompleteEvent event) {
        get().enterRoom(PublicChatHallDataManager.get().getPublicChatHallId(),
                3)
                .subscribe(enterChatRoomResultData -> {
                    if (enterChatRoomResultData.getResCode() == 200) {
                        PublicChatHallDataManager.get().loadHistory();
                    }
                }, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadLoginUserInfo(LoadLoginUserInfoEvent event) {
        get().enterRoom(PublicChatHallDataManager.get().getPublicChatHallId(),
                3)
                .subscribe(enterChatRoomResultData -> {
                    if (enterChatRoomResultData.getResCode() == 200) {
                        PublicChatHallDataManager.get().loadHistory();
                    }
                }, Throwable::printStackTrace);
    }


    interface Api {

        /**
         * Record endpoint: the body is JSON and the headers carry a time, a body digest and a
         * checksum built in recordMessage.
         */
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("/recive/msg")
        Single<ServiceResult> recordMessage(@Header("AppKey") String appKey,
                                       @Header("CurTime") String curtime,
                                       @Header("MD5") String md5,
                                       @Header("CheckSum") String checksum,
                                       @Body RequestBody body);

        /**
         * type:1-@我 2-自己发送的，pageSize:一页多少条
         */
        @GET("/public/chatroom/getMsg")
        Single<ServiceResult<List<PublicChatHallMessage>>> getMyHistoryMessage(@Query("uid") String uid,
                                                                          @Query("type") int type,
                                                                          @Query("page") int page,
                                                                          @Query("pageSize") int pageSize);
    }

    /**
     * Serializes the record with fastjson, then sends the MD5 of that exact body and a checksum of
     * secret, digest and current time in milliseconds. The digest must be computed from the same
     * string that becomes the request body, or the header would not match it.
     */
    public Single<ServiceResult> recordMessage(RecordMsgInfo recordMsgInfo) {
        String msg = JSON.toJSONString(recordMsgInfo);
        String curTime = String.valueOf(System.currentTimeMillis());
        String md5 = MD5.getStringMD5(msg);
        String checkSum = CheckSumUtil.encode("YOUR_APP_SECRET" + md5 + curTime);
        Log.d("PublicChatHallModel", "recordMessage: body=" + msg);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), msg);
        return api.recordMessage("YOUR_APP_KEY", curTime, md5, checkSum, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
