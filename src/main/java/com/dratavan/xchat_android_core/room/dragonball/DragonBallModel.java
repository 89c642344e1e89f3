/*
 * Posts to the two dragon-ball endpoints. Each request sends the current uid, the uid of the room
 * the user is in (from AvRoomDataManager) and the ticket as form fields, all read when the method
 * is called. getDragonBar unwraps the reply to DragonBarInfo with handleCommon, while
 * clearDragonBar composes handleIgnoreData instead.
 */
package com.dratavan.xchat_android_core.room.dragonball;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.DragonBarInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The dragon-ball face of a room: the server draws the user's balls (getDragonBar) and forgets them
 * when the user ends the game or leaves the mic (clearDragonBar).
 */
public class DragonBallModel extends BaseModel {
    /**
     * Built once per singleton by ServiceFactory from the private Api interface.
     */
    private final Api api = ServiceFactory.create(Api.class);

    private DragonBallModel() {
    }

    /**
     * The holder idiom makes the JVM create INSTANCE lazily on first use, exactly once.
     */
    public static DragonBallModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final DragonBallModel INSTANCE = new DragonBallModel();
    }

    public Single<DragonBarInfo> getDragonBar() {
        return api.getDragonBar(AuthModel.get().getCurrentUid(), AvRoomDataManager.get().getRoomUid(),
                AuthModel.get().getTicket()).compose(RxHelper.handleCommon());
    }

    /**
     * The room uid is read here, so this call must come before AvRoomDataManager forgets the room,
     * or the request names another room.
     */
    public Single<String> clearDragonBar() {
        return api.clearDragonBar(AuthModel.get().getCurrentUid(), AvRoomDataManager.get().getRoomUid(),
                AuthModel.get().getTicket()).compose(RxHelper.handleIgnoreData());
    }

    private interface Api {
        @FormUrlEncoded
        @POST("/room/dragon/get")
        Single<ServiceResult<DragonBarInfo>> getDragonBar(@Field("uid") long uid, @Field("roomUid") long roomUid,
                                                         @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("/room/dragon/clear")
        Single<ServiceResult<String>> clearDragonBar(@Field("uid") long uid, @Field("roomUid") long roomUid,
                                                     @Field("ticket") String ticket);
    }
}
