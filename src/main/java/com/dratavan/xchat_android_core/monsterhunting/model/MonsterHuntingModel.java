package com.dratavan.xchat_android_core.monsterhunting.model;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.im.custom.bean.MonsterAttackAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterAttackInfo;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterHuntingResult;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The monster hunt: the monster of the current room, attacking it with a skill (the attack is
 * then told to the room as a message) and the result of a hunt.
 */
public class MonsterHuntingModel extends BaseModel {
    private final Api api = ServiceFactory.create(Api.class);

    private MonsterHuntingModel() {
    }

    public static MonsterHuntingModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final MonsterHuntingModel INSTANCE = new MonsterHuntingModel();
    }

    /** The monster of the room the user is in (no data when it has none). */
    public Single<ServiceResult<MonsterInfo>> getRoomMonsterList() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }
        return api.getRoomMonster(roomInfo.getUid()).compose(new Transformer<>());
    }

    /**
     * Attacks monster monsterId of room roomUid with the skill (magic) magicId, in the order the
     * monster screen passes them; the answer says the damage and what is left of it.
     */
    public Single<ServiceResult<MonsterAttackInfo>> attackMonster(String monsterId, String roomUid, String magicId) {
        return api.attack(roomUid, monsterId, magicId, AuthModel.get().getTicket()).compose(new Transformer<>());
    }

    public Single<ServiceResult<MonsterHuntingResult>> getRoomMonsterHuntingResult(String monsterId) {
        return api.getResult(monsterId, AuthModel.get().getCurrentUid()).compose(new Transformer<>());
    }

    /** Tells the room about the user's attack, so the others see it hit. */
    public Single<ChatRoomMessage> sendMonsterHuntingMagicMessage(MonsterAttackInfo attackInfo) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null || attackInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }
        MonsterAttackAttachment attachment = new MonsterAttackAttachment();
        attachment.setMonsterAttackReceiveInfo(attackInfo);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                String.valueOf(roomInfo.getRoomId()), attachment);
        return IMNetEaseManager.get().sendChatRoomMessage(message, false);
    }

    /**
     * The own attack message is not received back: it is raised here as the room event (41) the
     * others get on receiving it.
     */
    public void onSendMonsterAttackMessageSuccess(ChatRoomMessage message) {
        if (message == null || !(message.getAttachment() instanceof MonsterAttackAttachment)) {
            return;
        }
        MonsterAttackInfo info = ((MonsterAttackAttachment) message.getAttachment()).getMonsterAttackReceiveInfo();
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                .setEvent(41)
                .setAccount(message.getFromAccount())
                .setMonsterAttackReceiveInfo(info));
    }

    private interface Api {
        @GET("/monster/room")
        Single<ServiceResult<MonsterInfo>> getRoomMonster(@Query("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/monster/attack")
        Single<ServiceResult<MonsterAttackInfo>> attack(@Field("roomUid") String roomUid,
                                                        @Field("monsterId") String monsterId,
                                                        @Field("giftMagicId") String magicId,
                                                        @Field("ticket") String ticket);

        @GET("/monster/result")
        Single<ServiceResult<MonsterHuntingResult>> getResult(@Query("monsterId") String monsterId,
                                                              @Query("uid") long uid);
    }
}
