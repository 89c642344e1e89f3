/*
 * Singleton model that connects the NetEase chat room SDK with the app's room REST service
 * (mRoomService, inherited from RoomBaseModel), keeping shared room state in AvRoomDataManager.
 * Entering builds an extension map from the cached login user and wraps the SDK's callback-based
 * enter call in an Observable. Exiting runs in a fixed order: cancel any mic queue, close
 * statistics events, publish room event 20, notify the server, and only then leave the SDK room
 * and release AvRoomDataManager. The order matters because quitUserRoomV2 and the mic calls read
 * mCurrentRoomInfo when they are called. Most other methods subscribe a service request on io and
 * observe the result on the Android main thread.
 */
package com.dratavan.xchat_android_core.room.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.room.event.RoomInfoEvent;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.callback.CallBack;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.NumberUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Most methods here read or change AvRoomDataManager.get(), so every caller works on the same
 * current-room state.
 */
public class AvRoomModel extends RoomBaseModel implements IAvRoomModel {
    /**
     * volatile makes a fully built instance visible to other threads, which the double-checked
     * lock in get() relies on.
     */
    private static volatile AvRoomModel instance;

    private AvRoomModel() {
    }

    public static AvRoomModel get() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building their own instance.
        if (instance == null) {
            synchronized (AvRoomModel.class) {
                if (instance == null) {
                    instance = new AvRoomModel();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<EnterChatRoomResultData> enterRoom(final long roomId, final int mode) {
        // Nothing runs until subscription, and subscribeOn(computation) makes the lambda run on a
        // computation thread. The stream emits once from the SDK callback and then completes.
        return Observable.create(
                (ObservableOnSubscribe<EnterChatRoomResultData>) emitter -> {
                    EnterChatRoomData data = new EnterChatRoomData(String.valueOf(roomId));

                    UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                    // Without a cached login user, the stream errors and the SDK is never called.
                    if (userInfo == null) {
                        emitter.onError(new Throwable("userInfo is null"));
                    } else {
                        NobleInfo noble = userInfo.getNobleInfo();
                        HeadWearInfo headwear = userInfo.getUserHeadwear();
                        UserLevelVo userLevelVo = userInfo.getUserLevelVo();
                        CarInfo carInfo = userInfo.getCarInfo();
                        // Sized for one entry, because the map only ever holds the current user's
                        // attributes under their uid string.
                        Map<String, Object> extensionMap = new HashMap<>(1);

                        // Each toMap call gets the map built so far and its return value is kept,
                        // so the user's attributes are merged step by step. Noble data is added
                        // only when a level object exists and the noble level is above 0. Headwear
                        // is added only when its status is 1.
                        Map<String, Object> baseMap = userInfo.toMap(null, userInfo);
                        if (userLevelVo != null) {
                            if (noble != null && noble.getLevel() > 0) {
                                baseMap = noble.toMap(baseMap);
                            }
                            baseMap = userLevelVo.toMap(baseMap);
                        }
                        if (carInfo != null) {
                            baseMap = carInfo.toMap(baseMap, carInfo);
                        }
                        if (headwear != null && headwear.getStatus() == 1) {
                            baseMap = headwear.toMap(baseMap);
                        }
                        // An empty or null attribute map leaves extensionMap empty, so no
                        // extension is sent with the enter request.
                        if (baseMap != null && baseMap.size() > 0) {
                            extensionMap.put(String.valueOf(userInfo.getUid()), baseMap);
                        }
                        if (extensionMap.size() > 0) data.setExtension(extensionMap);
                        NIMChatRoomSDK.getChatRoomService()
                                .enterChatRoomEx(data, mode)
                                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                                    @Override
                                    public void onSuccess(EnterChatRoomResultData param) {
                                        emitter.onNext(param);
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        // The failure code becomes the Throwable's message. For
                                        // example, code 13003 arrives downstream as the message
                                        // "13003".
                                        AbsNimLog.e("失败" + code);
                                        emitter.onError(new Throwable(String.valueOf(code)));
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        emitter.onError(exception);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.computation())
                .unsubscribeOn(Schedulers.computation());
    }

    @Override
    @SuppressLint("CheckResult")
    public void exitRoom(CallBack<RoomInfo> callback) {
        // The room is read before any cleanup, so the rest of the method works from this one
        // snapshot.
        RoomInfo info = AvRoomDataManager.get().mCurrentRoomInfo;
        long currentUid = AuthModel.get().getCurrentUid();
        // Runs even when no room is set, before the null check below.
        PkModel.get().onTeamMemberExitRoom(String.valueOf(currentUid));
        // Both queue exits are started and their results ignored, so leaving the room never waits
        // on them.
        if (AvRoomDataManager.get().isQueuingMicro()) {
            if (AvRoomDataManager.get().myIsInQueue) {
                MicQueueModel.get().cancelApplyForQueuing().subscribe();
            }
        }
        if (AvRoomDataManager.get().isOpenPKMode()) {
            if (AvRoomDataManager.get().myIsInQueue) {
                PkModel.get().leavePKMicQueue().subscribe();
            }
        }
        if(AvRoomDataManager.get().isCpRoom()){
                AvRoomDataManager.get().isRoomOwner();
        }

        // With no current room, the callback fails with code 0 and an error log is sent with an
        // empty roomUid. Nothing after this point runs, so the SDK room is not left and
        // AvRoomDataManager is not released.
        if (info == null) {
            String msg = BasicConfig.INSTANCE.getString(R.string.exit_room_info_null);
            if (callback != null) {
                callback.onFail(0, msg);
            }
            StatisticManager.Instance().sendAliyunLog(
                    LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR, LogProtocol.Topic.TOPIC_IM_LOG, LogProtocol.Event.EVENT_IM_CHANNEL)
                            .append("roomUid", "")
                            .append("uid", String.valueOf(currentUid))
                            .append("type", "2") //2.退出房间SDK事件
                            .append(LogProtocol.CommonKey.KEY_ERROR.getName(), msg + "(" + 0 + ")"));
            return;
        }
        String roomId = String.valueOf(info.getRoomId());

        // Only the room owner ends the open-room statistic. The owner also sends the server quit
        // notice, but only when the room type is not 3.
        if (info.getUid() == currentUid) {
            Map<String, String> map = new HashMap<>(2);
            map.put("roomType", info.getType() + "");
            map.put("roomUid", info.getUid() + "");
            StatisticManager.Instance().onEventEnd(BasicConfig.INSTANCE.getAppContext(),
                    StatisticsProtocol.Event.EVENT_OPENROOM, "开房", map);

            if (info.getType() != 3)
                quitRoomForOurService(new CallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger.i("通知服务端退出房间成功:" + data);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        Logger.i("通知服务端退出房间失败:" + error);
                    }
                });

            //在麦上
            if (AvRoomDataManager.get().isOwnerOnMic()) {
                // Ends the on-mic time event, which was started for the owner when they went on
                // the mic.
                Map<String, String> micMap = new HashMap<>(2);
                micMap.put("userUid", AuthModel.get().getCurrentUid() + "");
                micMap.put("roomUid", info.getUid() + "");
                StatisticManager.Instance().onEventEnd(BasicConfig.INSTANCE.getAppContext(),
                        StatisticsProtocol.Event.EVENT_USER_ON_MIC, "用户在麦上", micMap);
            }
        }

        // The stay-time event is ended on every exit where a room was known, owner or not.
        Map<String, String> stayMap = new HashMap<>(1);
        stayMap.put("roomUid", info.getUid() + "");
        StatisticManager.Instance().onEventEnd(BasicConfig.INSTANCE.getAppContext(),
                StatisticsProtocol.Event.EVENT_ROOM_LENGTH_OF_STAY_TIME, "在房间内停留时长", stayMap);

        //离开房间
        IMNetEaseManager.get().getChatRoomEventObservable()
                .onNext(new RoomEvent().setEvent(20).setRoomInfo(info));
        // The caller gets success before the server and SDK exits below have finished, so it
        // cannot rely on those having completed.
        if (callback != null) {
            callback.onSuccess(info);
            StatisticManager.Instance().sendAliyunLog(
                    LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_IM_LOG, LogProtocol.Event.EVENT_IM_CHANNEL)
                            .append("roomUid", roomId)
                            .append("uid", String.valueOf(currentUid))
                            .append("type", "2") //2.退出房间SDK事件
            );
        }

        // quitUserRoomV2 reads mCurrentRoomInfo right away, when it is called, so it has to run
        // before quitRoom releases the room data.
        quitUserRoomV2().subscribe(new io.reactivex.observers.DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                if (s != null) {
                    Logger.i("quitUserRoom 通知服务端退出房间成功:" + s);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.i("quitUserRoom 通知服务端退出房间失败:" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

        // When exitCancelGame(true) returns true, leaving the SDK room waits 500 ms. Single.timer
        // fires on RxJava's computation scheduler, so that quitRoom runs off the main thread.
        if (ImGameMode.get().exitCancelGame(true)) {
            Single.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> quitRoom(roomId));

        } else {
            quitRoom(roomId);
        }
    }

    @Override
    public void getActionDialog(int type, final CallBack<List<ActionDialogInfo>> callback) {
        // The type is sent as a string. The request runs on io and is observed on the main thread
        // before execute handles it together with callback.
        execute(mRoomService.getActionDialog(String.valueOf(type))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                callback);
    }

    @Override
    public void getNormalChatMember(String roomId, long currentUid) {
        // Loads NORMAL members with time tag 0 and a limit of 500. Members beyond that first page
        // are not loaded.
        NIMChatRoomSDK.getChatRoomService().fetchRoomMembers(roomId, MemberQueryType.NORMAL, 0, 500).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {

            @Override
            public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                // A null or empty result returns before clearMembers, so the earlier member lists
                // stay in place. The result code and exception are not checked.
                if (ListUtils.isEmpty(result))
                    return;
                // The lists are cleared and then rebuilt. The member whose account equals
                // currentUid is kept as mOwnerMember, and ADMIN and CREATOR members are recorded
                // by type.
                AvRoomDataManager.get().clearMembers();

                for (ChatRoomMember member : result) {
                    if (Objects.equals(member.getAccount(), String.valueOf(currentUid))) {
                        AvRoomDataManager.get().mOwnerMember = member;
                    }

                    if (member.getMemberType() == MemberType.ADMIN) {
                        AvRoomDataManager.get().addAdminMember(member);
                    }
                    if (member.getMemberType() == MemberType.CREATOR) {
                        AvRoomDataManager.get().mRoomCreateMember = member;
                    }
                }
                // The whole result goes into both the fixed and the all-member lists, and
                // listeners are then told that the managers changed.
                AvRoomDataManager.get().mRoomFixedMemberList.addAll(result);
                AvRoomDataManager.get().mRoomAllMemberList.addAll(result);
                IMNetEaseManager.get().noticeManagerChange();
                Logger.i("进入房间获取固定成员成功,人数:" + result.size());
            }
        });
    }

    @Override
    public Single<RoomResult> getUserRoom(long currentUid) {
        // Returns the raw RoomResult without handleBeanData, unlike requestRoomInfo, so callers
        // check success themselves.
        return mRoomService.getUserRoom(String.valueOf(currentUid))
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public void quitRoom(String roomId) {
        // An empty or null roomId does nothing at all, including no release of AvRoomDataManager.
        if (!TextUtils.isEmpty(roomId)) {
            NIMChatRoomSDK.getChatRoomService().exitChatRoom(roomId);
            AvRoomDataManager.get().release();
        }
    }

    @Override
    public Single<RoomInfo> requestRoomInfo(String uid) {
        // Passes the logged-in uid as the second argument, while requestRoomInfoByUser passes the
        // looked-up uid itself. For example, uid "123" gives getRoomInfo("123", 123).
        return mRoomService.getRoomInfo(uid, AuthModel.get().getCurrentUid())
                .compose(RxHelper.<RoomInfo>handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    public Single<RoomInfo> requestRoomInfoByUser(String uid) {
        return mRoomService.getRoomInfo(uid, NumberUtils.parseLong(uid))
                .compose(RxHelper.<RoomInfo>handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public void requestRoomInfoFromService(String uid, CallBack<RoomInfo> callback) {
        // Forwards type 0, so the RoomInfoEvent posted on success carries type 0.
        requestRoomInfoFromService(uid, 0, callback);
    }

    @Override
    public void quitRoomForOurService(CallBack<String> callback) {
        // The server notice is identified by the current uid and ticket only, with no room id.
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();

        execute(mRoomService.quiteRoomForOurService(uid, ticket)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                callback);
    }

    @Override
    public Single<ServiceResult<RoomInfo>> userRoomIn(String uid, long yesRoomId) {
        // The target room id is sent as a decimal string together with the current ticket.
        return mRoomService.userRoomInV2(uid, AuthModel.get().getTicket(), String.valueOf(yesRoomId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ServiceResult<String>> quitUserRoom() {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        // The room owner's uid is taken from the current room when this method is called, not when
        // the stream is subscribed.
        String roomUid = String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getUid());
        return mRoomService.quitUserRoom(uid, ticket, roomUid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> quitUserRoomV2() {
        // If the owner is on the mic, a separate downmic request is started first and its result
        // is ignored.
        if (AvRoomDataManager.get() != null) {
            if (AvRoomDataManager.get().isOwnerOnMic())
                downMicForOurService();
        }
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        // The current room's uid, not its roomId, is sent as normalRoomId.
        long normalRoomId = AvRoomDataManager.get().mCurrentRoomInfo.getUid();
        String ticket = AuthModel.get().getTicket();
        return mRoomService.quitUserRoomV2(uid, normalRoomId, ticket)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(getCommonExceptionFunction())
                .flatMap((Function<ServiceResult, ObservableSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Observable.just("quit room success");
                    } else {
                        return Observable.error(RxHelper.createThrowable(result));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void upMicForOurService() {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        // With no current room, roomId is empty and the method returns without sending a request.
        String roomId = AvRoomDataManager.get().mCurrentRoomInfo != null ?
                String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()) : "";
        if (TextUtils.isEmpty(roomId)) return;

        // Both callbacks are empty, so the server's answer to upmic is ignored.
        execute(mRoomService.upmic(uid, roomId, ticket)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                new CallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFail(int code, String error) {
                    }
                });


    }

    @Override
    public void downMicForOurService() {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        // Returns early when there is no current room, before the room id would be read.
        if (null == AvRoomDataManager.get().mCurrentRoomInfo) return;
        String roomId = String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId());

        // Both callbacks are empty, so the server's answer to downmic is ignored.
        execute(mRoomService.downmic(uid, roomId, ticket)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                new CallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFail(int code, String error) {
                    }
                });
    }

    /**
     * The request fails with a timeout error if no response arrives within 10 seconds. doOnSuccess
     * runs on the io thread and posts RoomInfoEvent only when the result succeeded with non-null
     * data. The event is posted before the main-thread observer hands the result on to callback.
     */
    public void requestRoomInfoFromService(String uid, final int type, CallBack<RoomInfo> callback) {
        execute(mRoomService.getRoomInfo(uid, AuthModel.get().getCurrentUid())
                        .timeout(10, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .doOnSuccess(new Consumer<RoomResult>() {
                            @Override
                            public void accept(RoomResult roomResult) throws Exception {
                                if (roomResult != null && roomResult.isSuccess() && roomResult.getData() != null) {
                                    if (roomResult.getData() != null) {
                                        EventBus.getDefault().post(new RoomInfoEvent(type, roomResult.getData()));
                                    }
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread()),

                callback);
    }

    @Override
    public Single<ServiceResult<List<SearchRoomInfo>>> roomSearch(String roomNo) {
        // The room number is passed through as given, and the raw ServiceResult list is returned
        // without unwrapping.
        return mRoomService.roomSearch(roomNo)
                .compose(RxHelper.handleSchedulers());
    }
}
