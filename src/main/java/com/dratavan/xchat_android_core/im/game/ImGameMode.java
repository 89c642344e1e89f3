package com.dratavan.xchat_android_core.im.game;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.im.custom.bean.GameRespondAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.public_chat_hall.model.PublicChatHallModel;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameUrlInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;
import com.dratavan.xchat_android_library.net.request.callback.RequestCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Games played from chats (35/351 invitations, 37/371-372 answers) in rooms and the public hall:
 * the invitations seen (by message uuid), the user's own open invitation, the wait between two
 * invitations (gameFrequency seconds), and the game pages from the server.
 */
public class ImGameMode extends BaseModel {
    /** How long an invitation waits for an answer, in seconds. */
    public static final int TIME = 30;
    /**
     * Whether games may be started from the public hall (start-up configuration; off until known).
     */
    public static boolean gameSwitch;
    /** The least seconds between two invitations of the user (start-up configuration). */
    public static int gameFrequency = 10;

    private static final List<ImGameInfo> MSG_LIST = new ArrayList<>();

    static {
        readConfig();
    }

    private final Api api;
    private ImGameInfo imGameInfo;
    private ChatRoomMessage roomGameMessage;
    private long lastPubHallTime;
    private long lastRoomTime;

    private ImGameMode() {
        api = ServiceFactory.create(Api.class);
    }

    public static ImGameMode get() {
        readConfig();
        return SingletonHolder.INSTANCE;
    }

    /** Takes the switch and the wait from the start-up configuration once it is loaded. */
    private static void readConfig() {
        InitInfo initInfo = InitialModel.get().getCacheInitInfo();
        if (initInfo != null) {
            gameSwitch = initInfo.isGameSwitch();
            if (initInfo.getGameFrequency() > 0) {
                gameFrequency = initInfo.getGameFrequency();
            }
        }
    }

    private static class SingletonHolder {
        private static final ImGameMode INSTANCE = new ImGameMode();
    }

    /** Keeps the latest state of an invitation; one of the same uuid is replaced. */
    public static void addToMsgList(ImGameInfo info) {
        if (info == null) {
            return;
        }
        synchronized (MSG_LIST) {
            for (int i = 0; i < MSG_LIST.size(); i++) {
                String uuId = MSG_LIST.get(i).getUuId();
                if (uuId != null && uuId.equals(info.getUuId())) {
                    MSG_LIST.set(i, info);
                    return;
                }
            }
            MSG_LIST.add(info);
        }
    }

    /** The latest state of the invitation of message uuid, or null when none was kept. */
    public static ImGameInfo queryGameMsgInfo(String uuid) {
        if (uuid == null) {
            return null;
        }
        synchronized (MSG_LIST) {
            for (ImGameInfo info : MSG_LIST) {
                if (uuid.equals(info.getUuId())) {
                    return info;
                }
            }
        }
        return null;
    }

    /** The user's own latest invitation in the public hall. */
    public ImGameInfo getImGameInfo() {
        return imGameInfo;
    }

    public void setImGameInfo(ImGameInfo imGameInfo) {
        this.imGameInfo = imGameInfo;
        addToMsgList(imGameInfo);
    }

    /** Still waiting for an answer. */
    public boolean isValid(ImGameInfo info) {
        return info != null && info.getStatus() == 1
                && info.getStartTime() + TIME * 1000L > System.currentTimeMillis();
    }

    /** Starts the wait before the next invitation in the public hall. */
    public void startPubCountTime() {
        lastPubHallTime = System.currentTimeMillis();
    }

    /** Seconds left before the user may invite again in the public hall; 0 when it may. */
    public int getPubHallCutTime() {
        return secondsLeft(lastPubHallTime);
    }

    /** Seconds left before the user may invite again in a room; 0 when it may. */
    public int getRoomTime() {
        return secondsLeft(lastRoomTime);
    }

    /** Ends both waits (a game was played, so a new invitation may follow at once). */
    public void resetTime() {
        lastPubHallTime = 0;
        lastRoomTime = 0;
    }

    private static int secondsLeft(long last) {
        long left = last + gameFrequency * 1000L - System.currentTimeMillis();
        return left > 0 ? (int) ((left + 999) / 1000) : 0;
    }

    /** Invites the room to play game. */
    public void sendRoomSponsorGameMsg(GameInfo gameInfo) {
        long roomId = AvRoomDataManager.get().getRoomId();
        if (roomId <= 0 || gameInfo == null) {
            return;
        }
        UserInfo me = UserModel.get().getCacheLoginUserInfo();
        ImGameInfo info = new ImGameInfo().setStartTime(System.currentTimeMillis()).setGameInfo(gameInfo)
                .setTime(TIME).setStatus(1).setStartUid(AuthModel.get().getCurrentUid())
                .setNick(me != null ? me.getNick() : "");
        ImGameAttachment attachment = new ImGameAttachment(35, 351);
        attachment.setImGameInfo(info);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), attachment);
        info.setUuId(message.getUuid());
        lastRoomTime = System.currentTimeMillis();
        roomGameMessage = message;
        addToMsgList(info);
        IMNetEaseManager.get().sendChatRoomMessage(message, false).subscribe((m, e) -> {
            if (e != null) {
                lastRoomTime = 0;
                roomGameMessage = null;
            } else {
                IMNetEaseManager.get().addMessagesImmediately(m);
            }
        });
    }

    /** Tells the room the user's invitation of message is withdrawn (37/372). */
    public void sendRoomGameCancelMsg(ChatRoomMessage message) {
        ImGameInfo info = gameInfoOf(message);
        if (info == null) {
            return;
        }
        info.setStatus(3);
        addToMsgList(info);
        sendRespond(message.getSessionId(), 372, info, null);
        cancelGame(message.getUuid()).subscribe((s, e) -> {
        });
        if (roomGameMessage != null && message.getUuid().equals(roomGameMessage.getUuid())) {
            roomGameMessage = null;
        }
    }

    /**
     * Tells the room the user accepted the invitation of message (37/371), with the inviter's
     * game page.
     */
    public void sendRoomGameReponseMsg(String gameUrl, ChatRoomMessage message, RequestCallback<ChatRoomMessage> callback) {
        ImGameInfo info = gameInfoOf(message);
        if (info == null) {
            if (callback != null) {
                callback.onFail(-1, "");
            }
            return;
        }
        info.setStatus(2).setAcceptUid(AuthModel.get().getCurrentUid()).setGameUrl(gameUrl);
        addToMsgList(info);
        // The answer names the accepter (the sponsor's row reads it); the invitation keeps the sponsor's nick.
        UserInfo me = UserModel.get().getCacheLoginUserInfo();
        sendRespond(message.getSessionId(), 371, JSON.parseObject(JSON.toJSONString(info), ImGameInfo.class)
                .setNick(me != null ? me.getNick() : ""), callback);
    }

    private static ImGameInfo gameInfoOf(ChatRoomMessage message) {
        if (message == null || !(message.getAttachment() instanceof ImGameAttachment)) {
            return null;
        }
        return ((ImGameAttachment) message.getAttachment()).getImGameInfo();
    }

    private void sendRespond(String roomId, int second, ImGameInfo info, RequestCallback<ChatRoomMessage> callback) {
        GameRespondAttachment attachment = new GameRespondAttachment(37, second);
        attachment.setImGameInfo(info);
        ChatRoomMessage respond = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
        // The hall's answers go out as the hall's messages do; a room's send needs the room's members.
        Single<ChatRoomMessage> send = roomId.equals(String.valueOf(PublicChatHallDataManager.get().getPublicChatHallId()))
                ? PublicChatHallModel.get().sendChatRoomMessage(respond, false) : IMNetEaseManager.get().sendChatRoomMessage(respond, false);
        send.subscribe((m, e) -> {
            if (callback == null) {
                return;
            }
            if (e == null) {
                callback.onSuccess(m);
            } else {
                callback.onFail(-1, e.getMessage());
            }
        });
    }

    /**
     * Whether the user has an invitation in the room still waiting; with cancel it is withdrawn
     * (the user leaves the room).
     */
    public boolean exitCancelGame(boolean cancel) {
        ImGameInfo info = gameInfoOf(roomGameMessage);
        boolean waiting = isValid(info);
        if (cancel) {
            if (waiting) {
                sendRoomGameCancelMsg(roomGameMessage);
            }
            roomGameMessage = null;
        }
        return waiting;
    }

    /** Tells the server the invitation of message uuid is over. */
    public Single<String> cancelGame(String uuid) {
        ImGameInfo info = queryGameMsgInfo(uuid);
        if (info != null) {
            info.setStatus(3);
        }
        return api.cancelGame(AuthModel.get().getCurrentUid(), uuid).compose(RxHelper.handleIgnoreData());
    }

    /** The game pages of both players of the invitation uuid. */
    public Single<GameUrlInfo> getGameUrl(long startUid, String startNick, long acceptUid, String acceptNick,
                                          String gameId, String channelId, String uuid) {
        return api.getGameUrl(startUid, startNick, acceptUid, acceptNick, gameId, channelId, uuid)
                .compose(RxHelper.handleCommon());
    }

    /** The page to watch the game of the invitation uuid. */
    public Single<GameUrlInfo> getWatchGameUrl(String gameId, String channelId, String uuid) {
        return api.getWatchGameUrl(AuthModel.get().getCurrentUid(), gameId, channelId, uuid)
                .compose(RxHelper.handleCommon());
    }

    /** The picture to share for a result: 1 win, 2 loss, 3 draw. */
    public Single<String> getShareImg(int type) {
        return api.getShareImg(AuthModel.get().getCurrentUid(), type).compose(RxHelper.handleCommon());
    }

    /**
     * Tells the opponent, by a custom notification {"gameType": type}, about a rematch: 1 asked,
     * 3 accepted, 4 left.
     */
    public void sendNotify(String targetUid, int type) {
        JSONObject content = new JSONObject();
        content.put("gameType", type);
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(targetUid);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(content.toJSONString());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    private interface Api {
        @POST("/game/im/cancel")
        Single<ServiceResult<String>> cancelGame(@Query("uid") long uid, @Query("uuid") String uuid);

        @GET("/game/im/url")
        Single<ServiceResult<GameUrlInfo>> getGameUrl(@Query("startUid") long startUid, @Query("startNick") String startNick,
                @Query("acceptUid") long acceptUid, @Query("acceptNick") String acceptNick,
                @Query("gameId") String gameId, @Query("channelId") String channelId, @Query("uuid") String uuid);

        @GET("/game/im/watch")
        Single<ServiceResult<GameUrlInfo>> getWatchGameUrl(@Query("uid") long uid, @Query("gameId") String gameId,
                @Query("channelId") String channelId, @Query("uuid") String uuid);

        @GET("/game/getShareImage")
        Single<ServiceResult<String>> getShareImg(@Query("uid") long uid, @Query("type") int type);
    }
}
