/*
 * Drives entering and leaving a chat room for a RoomView. It checks the room, caches it, joins the
 * IM chat room, rebuilds the mic queue from the room's extension and queue entries, fetches the
 * seated members, then starts the RTC engine and reports success. Any failure in that chain is
 * handled by handleEnterError, which maps its code string to a view callback and logs it. State is
 * shared through the AvRoomDataManager singleton: mCurrentRoomInfo and mMicQueueMemberMap are read
 * and written at several steps. Two interval timers start at creation, and the remaining methods
 * forward room, mic and monster requests to the models.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.view.RoomView;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.reciever.NotificationClickReceiver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.util.Entry;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterInfo;
import com.dratavan.xchat_android_core.monsterhunting.model.MonsterHuntingModel;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AvRoomPresenter extends BaseMvpPresenter<RoomView> {

    final AvRoomModel roomModel = AvRoomModel.get();
    private final Gson gson = new Gson();
    Disposable disposable;
    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        startTimers();

    }
    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        // The null check lets destroy run whether or not a subscription was ever stored.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * The first timer fires after 10 s and then every 10 s. The second fires after 5 s and then
     * every delta = 120 s. Both tick on the io scheduler, and each passes its ticks to an observer
     * that holds this presenter.
     */
    private void startTimers() {
        long delta = 120;

        Observable.interval(10, 10, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io())
                .subscribe(new OnlineCountObserver(this));
        Observable.interval(5, delta, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io())
                .subscribe(new RoomRankingObserver(this));
    }
    /**
     * 进入聊天室
     */
    public void enterRoom(RoomInfo roomInfo) {
        // A null room goes straight to onRoomNotExist and leaves the cached state alone.
        if (roomInfo == null) {
            if (getMvpView() != null) {
                getMvpView().onRoomNotExist();
            }
            return;
        }

        String data = PublicChatHallDataManager.get().getPublicChatHallUid();

        // A room owned by the public chat hall uid is refused through code 13002, the same branch
        // as a missing room. parseLong throws NumberFormatException if the stored uid is not
        // numeric.
        if (!TextUtils.isEmpty(data) && Objects.equals(roomInfo.getUid(),
                Long.parseLong(data))) {
            Throwable e = new Throwable("13002");
            handleEnterError(e);
            return;
        }
        //上次的缓存没有清空
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Asking for the room already cached returns with no callback. A different cached room is
        // exited before the new one is entered.
        if (currentRoomInfo != null) {
            //当还处于房间内时
            if (currentRoomInfo.getUid() == roomInfo.getUid()) {
                return;
            }
            //退出当前房间
            exitRoom();
        }
        // The room is cached before the join, because handleEnterResult and handleEnterError both
        // read mCurrentRoomInfo.
        AvRoomDataManager.get().mCurrentRoomInfo = roomInfo;
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_LIST_TYPE, "区分房间类型:"
                + roomInfo.getRoomTypeLable());

        // Chain order: handleEnterResult stores the join result and yields the queue entries,
        // parseQueueMembers fills the queue map and lists the seated accounts, and
        // loadQueueMembers merges their member extensions. bindToLifecycle ties the chain to this
        // presenter, and both the result and any error arrive on the main thread.
        roomModel.enterRoom(roomInfo.getRoomId(), 3)
                .flatMap((Function<EnterChatRoomResultData, ObservableSource<List<Entry<String, String>>>>) data1 -> handleEnterResult(data1))
                .map((Function<List<Entry<String, String>>, List<String>>) entries ->
                         parseQueueMembers(entries))
                .flatMap((Function<List<String>, Observable<SparseArray<RoomQueueInfo>>>) accounts ->
                         loadQueueMembers(accounts))
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(roomQueueInfoSparseArray -> {
                    // RTC starts only after the mic queue is loaded, using the current login uid.
                    long currentUid = AuthModel.get().getCurrentUid();
                    RtcEngineManager.get().startRtcEngine(currentUid);

                    StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE,
                            LogProtocol.Topic.TOPIC_IM_LOG, LogProtocol.Event.EVENT_IM_CHANNEL)
                            .append("roomUid", String.valueOf(roomInfo.getUid())).append("uid",
                                            String.valueOf(AuthModel.get().getCurrentUid()))
                            .append("type", "1"));

                    // The ongoing notification brings the user back while they are in the room.
                    NotificationClickReceiver.showInRoom(BasicConfig.INSTANCE.getAppContext(), roomInfo);
                    if (getMvpView() != null) {
                        getMvpView().enterRoomSuccess();
                    }
                }, throwable -> handleEnterError(throwable));

    }

    /**
     * 处理进入房间失败的情况
     */
    private void handleEnterError(Throwable throwable) {
        // The throwable's message is the switch key; a null message falls to the default case.
        throwable.printStackTrace();
        // The room id for the error log is the cached room's uid, or empty when no room is cached.
        String roomId = null;
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            roomId = String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getUid());
        } else {
            roomId = "";
        }
        String err = throwable.getMessage() == null ? "" : throwable.getMessage();
        String errMessage = "";
        // For example, 13002 from the chat hall check and 404 both reach onRoomNotExist. 500 only
        // sets the message and calls no view method.
        switch (err) {
            case "13001":
                //IM主连接异常
                errMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.anomaly_state_im_main_connection);

                if (getMvpView() != null) {
                    getMvpView().enterRoomFail(-1, errMessage);
                }
                break;
            case "403":
                errMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.no_permission);
                if (getMvpView() != null) {
                    getMvpView().enterRoomFail(-1, errMessage);
                }
                break;
            case "404":
            case "13002":
                errMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.chat_room_not_exist);
                if (getMvpView() != null) {
                    getMvpView().onRoomNotExist();
                }
                break;
            case "414":
                errMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.wrong_param);
                if (getMvpView() != null) {
                    getMvpView().enterRoomFail(-1, errMessage);
                }
                break;
            case "500":
                errMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.server_internal_error);
                break;
            case "13003":
                errMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.black_user_forbid_enter_chat_room);
                if (getMvpView() != null) {
                    getMvpView().onBlackUserForbidEnter();
                }
                break;
            // handleEnterResult raises -1101 when the join result or its room info is missing, or
            // when no mic queue is present. The partly entered room is exited before the failure
            // is reported.
            case "-1101":
                //退出直播间
                exitRoom();
                if (getMvpView() != null) {
                    getMvpView().enterRoomFail(-1, BasicConfig.INSTANCE.getAppContext().getString(R.string.login_state_anomaly_pls_retry) + throwable.getMessage());
                }
                break;
            default:
                errMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.login_state_anomaly_pls_retry) + throwable.getMessage();
                if (getMvpView() != null) {
                    getMvpView().enterRoomFail(-1, errMessage);
                }
                break;

        }
        // Every branch ends here: a statistics event, an error log, and then a room event with
        // code 20 on the chat room event stream.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ENTER_ROOM_FAILED,
                "进入房间失败: " + errMessage);

        StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR,
                LogProtocol.Topic.TOPIC_IM_LOG, LogProtocol.Event.EVENT_IM_CHANNEL)
                .append("roomUid", roomId).append("uid",
                                String.valueOf(AuthModel.get().getCurrentUid()))
                .append("type", "1")
                .append("error", "{code:" + throwable.getMessage() + ",  reason:" + errMessage + "}"));

        IMNetEaseManager.get().getChatRoomEventObservable()
                .onNext(new RoomEvent().setEvent(20));
    }

    /**
     * With no seated accounts the current queue map is emitted as it is. Otherwise the members are
     * fetched by id, each one's extension is merged into the map on the main thread, and that same
     * map is emitted.
     */
    private Observable<SparseArray<RoomQueueInfo>> loadQueueMembers(List<String> accounts) {
        if (ListUtils.isListEmpty(accounts)) {
            return Observable.just(AvRoomDataManager.get().mMicQueueMemberMap);
        }
        return IMNetEaseManager.get()
                .fetchRoomMembersByIds(accounts)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap((Function<List<ChatRoomMember>, Single<SparseArray<RoomQueueInfo>>>) data -> {
                    for (ChatRoomMember member : data) {
                        AvRoomDataManager.get().updateQueueChatRoomMemberExtension(member);
                    }
                    return Single.just(AvRoomDataManager.get().mMicQueueMemberMap);
                })
                .toObservable();
    }

    /**
     * Each entry key is a mic position and its value is a member JSON. Only positions already in
     * the queue map are filled. The uids are returned in entry order, so entries for positions 0
     * and 2 with uids 11 and 12 give ["11","12"]. A non-integer key throws NumberFormatException.
     */
    private List<String> parseQueueMembers(List<Entry<String, String>> entries) {
        List<String> members = new ArrayList<>();
        if (!ListUtils.isListEmpty(entries)) {
            JsonParser parser = new JsonParser();
            for (Entry<String, String> entry : entries) {
                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap
                        .get(Integer.parseInt(entry.key));
                if (roomQueueInfo != null) {
                    // Invalid JSON, or JSON that is not an object, throws here and fails the enter
                    // chain.
                    JsonObject json = parser.parse(entry.value).getAsJsonObject();
                    if (null != json) {
                        ChatRoomMember member = new ChatRoomMember();
                        if (json.has("uid")) {
                            // uid is read as an int and turned back into a string account. An
                            // entry without uid still gets a member, but that member has no
                            // account and is not listed.
                            String account = String.valueOf(json.get("uid").getAsInt());
                            members.add(account);
                            member.setAccount(account);
                        }
                        if (json.has("nick")) {
                            member.setNick(json.get("nick").getAsString());
                        }
                        if (json.has("avatar")) {
                            member.setAvatar(json.get("avatar").getAsString());
                        }
                        if (json.has("gender")) {
                            roomQueueInfo.gender = json.get("gender").getAsInt();
                        }
                        if (json.has("groupType")) {
                            roomQueueInfo.groupType = json.get("groupType").getAsInt();
                        }
                        roomQueueInfo.mChatRoomMember = member;
                    }
                    // roomQueueInfo 必定不为 null，否则空指针
                    AvRoomDataManager.get().mMicQueueMemberMap.put(Integer.valueOf(entry.key),
                            roomQueueInfo);
                }
            }
        }
        return members;
    }

    /**
     * Stores the join result first, even when it is null, then rebuilds state from the room
     * extension. A roomInfo JSON replaces the cached room. A micQueue JSON map of position to
     * RoomMicInfo JSON fills the queue map, and queryRoomMicInfo then supplies the queue entries.
     * If the result, room info, extension or micQueue is missing, the method returns error -1101.
     */
    @Nullable
    private ObservableSource<List<Entry<String, String>>> handleEnterResult(EnterChatRoomResultData enterChatRoomData) {
        AvRoomDataManager.get().mEnterChatRoomResultData = enterChatRoomData;

        if (enterChatRoomData == null) {
            return Observable.error(new Throwable("-1101"));
        }
        ChatRoomInfo roomInfo = enterChatRoomData.getRoomInfo();
        if (roomInfo == null) {
            return Observable.error(new Throwable("-1101"));
        }
        // This reads the room that enterRoom cached before the join.
        AvRoomDataManager.get().mCurrentRoomInfo.onlineNum = roomInfo.getOnlineUserCount();
        // 从扩展字段中取
        Map<String, Object> extension = roomInfo.getExtension();
        if (extension != null) {
            String json = (String) extension.get("roomInfo");
            if (!TextUtils.isEmpty(json)) {
                // The IM copy wins over the cache. It takes the chat room id and the online count
                // copied just above.
                RoomInfo remoteRoomInfo = gson.fromJson(json, RoomInfo.class);
                remoteRoomInfo.setRoomId(Long.valueOf(roomInfo.getRoomId()));
                remoteRoomInfo.onlineNum = AvRoomDataManager.get().mCurrentRoomInfo.onlineNum;
                //无论IM扩展字段信息跟现存的缓存内容时候一致,都是以IM拉回来的为准
                AvRoomDataManager.get().mCurrentRoomInfo = remoteRoomInfo;
            }
            String json2 = (String) extension.get("micQueue");
            if (!TextUtils.isEmpty(json2)) {
                // StringMapTypeToken supplies the generic map type that Gson needs for this JSON.
                Map<String, String> micMap = gson.fromJson(json2, new StringMapTypeToken(this).getType());
                for (Map.Entry<String, String> entry : micMap.entrySet()) {
                    RoomMicInfo userListBean = gson.fromJson(entry.getValue(), RoomMicInfo.class);
                    // Each listed position gets a new RoomQueueInfo with no member yet, and
                    // parseQueueMembers attaches members to these later. Positions missing from
                    // micMap keep their earlier entries.
                    AvRoomDataManager.get().mMicQueueMemberMap
                            .put(Integer.valueOf(entry.getKey()), new RoomQueueInfo(userListBean, null));
                }
                return roomModel.queryRoomMicInfo(roomInfo.getRoomId());
            }
        }
        return Observable.error(new Throwable("-1101"));
    }

    /**
     * Delegates to the model. RoomInfoCallback receives this presenter to handle the result.
     */
    public void exitRoom() {
        roomModel.exitRoom(new RoomInfoCallback(this));
    }

    /**
     * 房间管理向服务器拉取数据
     *
     * @param roomId 房间ID
     */
    public void requestRoomInfo(String roomId) {
        // An empty or null id does nothing.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        roomModel.requestRoomInfoFromService(roomId, new RoomGetCallback(this, roomId));
    }

    public void upAiMicroPhone(int micPosition, String account) {
        // Needs a cached room, because its id is sent as a string with the position and account.
        // UpMicCallback also gets the account.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        roomModel.upAiMicroPhone(
                micPosition,
                account,
                String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()), new UpMicCallback(this, account));
    }

    public void showActionDialog(int fromWhere) {
        roomModel.getActionDialog(fromWhere, new ActionDialogCallback(this));
    }

    /**
     * 获取房间内的怪兽列表
     */
    public void loadMonsterList() {
        // The result arrives as a value paired with an error. Success with data shows the monster,
        // and a failure shows its error.
        MonsterHuntingModel.get().getRoomMonsterList().compose(bindToLifecycle()).subscribe((data, throwable) -> {
            if (throwable != null) {
                throwable.printStackTrace();
            } else if (data.isSuccess()) {
                MonsterInfo monsterInfo = data.getData();
                if (monsterInfo != null) {
                    getMvpView().showMonsterInfo(monsterInfo);
                }
            } else if (!data.isSuccess()) {
                getMvpView().showMonsterError(data.getError());
            }
        });
    }

    /**
     * 主动拉取一次普通人排麦数据
     */
    public void requestNormalChatMember() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Needs a cached room, whose id is sent with the current login uid.
        if (roomInfo == null) return;
        long roomId = roomInfo.getRoomId();
        long currentUid = AuthModel.get().getCurrentUid();
        roomModel.getNormalChatMember(String.valueOf(roomId), currentUid);
    }
}
