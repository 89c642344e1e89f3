package com.dratavan.xchat_android_core.room.game;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.im.custom.bean.GameAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The games of the rooms: the game lists, the game the user started in the room (gameId, gameName,
 * and whether the user waits in the game's match pool), its status on the server, the results, and
 * the room messages (33) that tell the others: 331 a game was started, 335 its start cancelled,
 * 336/337 the game mode opened/closed, 338 a robot player came in.
 */
public class GameModel extends BaseModel {
    /** updateGameStatus: the game ended with a result. */
    public static final int STATUS_FINISHED = 1;
    /** updateGameStatus: the game was given up or cancelled. */
    public static final int STATUS_CANCELLED = 2;
    /** updateGameStatus: the game was started and waits for a player. */
    public static final int STATUS_WAITING = 5;

    private final Api api = ServiceFactory.create(Api.class);
    private final List<GameInfo> knownGames = new ArrayList<>();
    private String gameId;
    private String gameName;
    private boolean inPool;

    private GameModel() {
    }

    public static GameModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final GameModel INSTANCE = new GameModel();
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    /** The user waits in the match pool of the game they started. */
    public boolean needRemovePool() {
        return inPool && !TextUtils.isEmpty(gameId);
    }

    /** Forgets the room's game (leaving the room does). */
    public void clear() {
        gameId = null;
        gameName = null;
        inPool = false;
    }

    /** The games of the home game center. */
    public Single<List<GameInfo>> getHomeGameList() {
        return api.getHomeGameList(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleCommon(ArrayList::new))
                .doOnSuccess(this::remember);
    }

    /** The games that can be played in room roomUid. */
    public Single<List<GameInfo>> getGameList(long roomUid) {
        return api.getRoomGameList(roomUid, AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleCommon(ArrayList::new))
                .doOnSuccess(this::remember);
    }

    private synchronized void remember(List<GameInfo> games) {
        for (GameInfo game : games) {
            GameInfo known = find(game.getGameId());
            if (known != null) {
                knownGames.remove(known);
            }
            knownGames.add(game);
        }
    }

    private synchronized GameInfo find(String id) {
        for (GameInfo game : knownGames) {
            if (TextUtils.equals(game.getGameId(), id)) {
                return game;
            }
        }
        return null;
    }

    /** The game id, from the lists already read or else from the server. */
    public Single<GameInfo> getGameInfoById(String id) {
        GameInfo known = find(id);
        if (known != null) {
            return Single.just(known);
        }
        return api.getGameInfo(id).compose(RxHelper.handleCommon());
    }

    /** The page of a new round of a game between the players of channelId in room roomId. */
    public Single<GameUrlInfo> getGameUrl(long roomId, String gameId, String channelId, long aiUid) {
        return api.getGameUrl(AuthModel.get().getCurrentUid(), roomId, gameId, channelId, aiUid)
                .compose(RxHelper.handleCommon());
    }

    /** Opens or closes the game mode of room roomUid. */
    public Single<String> changeGameModel(long roomUid, boolean open) {
        return api.changeGameModel(roomUid, AuthModel.get().getCurrentUid(), open, AuthModel.get().getTicket())
                .compose(RxHelper.handleIgnoreData());
    }

    public Single<Boolean> updateGameStatus(long uid, int status, String gameId, String gameName) {
        return updateGameStatus(uid, status, gameId, gameName, true);
    }

    /**
     * Tells the server the status of the user's game in the room (uid: the room's owner or the
     * user); a started game (5) becomes the room's game and puts the user into its match pool,
     * any other status ends it (and with clearPool takes the user out of the pool too).
     */
    public Single<Boolean> updateGameStatus(long uid, int status, String gameId, String gameName, boolean clearPool) {
        return api.updateGameStatus(uid, status, gameId, gameName, clearPool, AuthModel.get().getTicket())
                .compose(RxHelper.handleIgnoreData())
                .map(message -> {
                    if (status == STATUS_WAITING) {
                        this.gameId = gameId;
                        this.gameName = gameName;
                        this.inPool = true;
                    } else {
                        if (clearPool) {
                            inPool = false;
                        }
                        if (!inPool) {
                            this.gameId = null;
                            this.gameName = null;
                        }
                    }
                    return true;
                });
    }

    /** Takes the user out of the match pool of gameId. */
    public Single<String> removePool(String gameId) {
        return api.removePool(AuthModel.get().getCurrentUid(), gameId)
                .compose(RxHelper.handleIgnoreData())
                .doOnSuccess(message -> {
                    inPool = false;
                    if (TextUtils.equals(gameId, this.gameId)) {
                        this.gameId = null;
                        this.gameName = null;
                    }
                });
    }

    /** Keeps the result the game page reported (order: its JSON, code: the game's uuid). */
    public Single<String> saveGameResult(String order, String code) {
        return api.saveGameResult(AuthModel.get().getCurrentUid(), order, code)
                .compose(RxHelper.handleIgnoreData());
    }

    public void sendGameStartMsg(GameInfo gameInfo) {
        GameAttachInfo info = attachInfo(nick());
        info.setGameInfo(gameInfo);
        send(331, info, new GameEvent().setType(1).setGameInfo(gameInfo), true);
    }

    public void sendCancelPrepare() {
        GameInfo gameInfo = find(gameId);
        GameAttachInfo info = attachInfo(nick());
        info.setGameInfo(gameInfo);
        send(335, info, new GameEvent().setType(2).setGameInfo(gameInfo), false);
    }

    public void sendOpenGame() {
        send(336, attachInfo(nick()), new GameEvent().setType(3), true);
    }

    public void sendCloseGame() {
        send(337, attachInfo(nick()), new GameEvent().setType(4), true);
    }

    /** A robot player (nick) came into the room to play. */
    public void sendAiEnterMsg(String nick) {
        send(338, attachInfo(nick), null, true);
    }

    private static String nick() {
        UserInfo user = UserModel.get().getCacheLoginUserInfo();
        return user == null ? "" : user.getNick();
    }

    private static GameAttachInfo attachInfo(String nick) {
        GameAttachInfo info = new GameAttachInfo();
        info.setNick(nick);
        return info;
    }

    /**
     * Sends the game message to the room; once sent, the user's own screen gets what the others
     * get on receiving it: the line in the message list (when shown) and the game event.
     */
    private void send(int second, GameAttachInfo info, GameEvent event, boolean shown) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        GameAttachment attachment = new GameAttachment(33, second);
        attachment.setGameInfo(info);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                String.valueOf(roomInfo.getRoomId()), attachment);
        IMNetEaseManager.get().sendChatRoomMessage(message, false)
                .subscribe(sent -> {
                    if (shown) {
                        IMNetEaseManager.get().addMessages(sent);
                    }
                    if (event != null) {
                        RxBus.getInstance().post(event);
                    }
                }, Throwable::printStackTrace);
    }

    private interface Api {
        @GET("/game/list")
        Single<ServiceResult<List<GameInfo>>> getHomeGameList(@Query("uid") long uid);

        @GET("/game/room/list")
        Single<ServiceResult<List<GameInfo>>> getRoomGameList(@Query("roomUid") long roomUid, @Query("uid") long uid);

        @GET("/game/get")
        Single<ServiceResult<GameInfo>> getGameInfo(@Query("gameId") String gameId);

        @GET("/game/url")
        Single<ServiceResult<GameUrlInfo>> getGameUrl(@Query("uid") long uid,
                                                      @Query("roomId") long roomId,
                                                      @Query("gameId") String gameId,
                                                      @Query("channelId") String channelId,
                                                      @Query("aiUid") long aiUid);

        @FormUrlEncoded
        @POST("/room/game/switch")
        Single<ServiceResult<String>> changeGameModel(@Field("roomUid") long roomUid,
                                                      @Field("uid") long uid,
                                                      @Field("open") boolean open,
                                                      @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("/room/game/status")
        Single<ServiceResult<String>> updateGameStatus(@Field("uid") long uid,
                                                       @Field("status") int status,
                                                       @Field("gameId") String gameId,
                                                       @Field("gameName") String gameName,
                                                       @Field("clearPool") boolean clearPool,
                                                       @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("/game/match/remove")
        Single<ServiceResult<String>> removePool(@Field("uid") long uid, @Field("gameId") String gameId);

        @FormUrlEncoded
        @POST("/game/result/save")
        Single<ServiceResult<String>> saveGameResult(@Field("uid") long uid,
                                                     @Field("order") String order,
                                                     @Field("code") String code);
    }
}
