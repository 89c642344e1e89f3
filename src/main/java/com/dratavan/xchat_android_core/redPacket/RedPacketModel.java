/*
 * Wraps four red packet endpoints in a singleton. Each method calls the Retrofit Api built once in
 * the constructor. It then composes RxHelper.handleCommon, which turns a Single of the
 * ServiceResult envelope into a Single of its data type. The wallet query, the recent draws and
 * the withdrawal amounts are reads, and getRedWithdraw posts the withdrawal. Only getRedPacketInfo
 * also reports through the EventBus.
 */
package com.dratavan.xchat_android_core.redPacket;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.redPacket.bean.RedDrawListInfo;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedListInfo;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedSucceedInfo;
import com.dratavan.xchat_android_core.redPacket.event.GetRedInfoEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's red packet wallet (money earned by sharing): its state, who just took money, the
 * amounts it can be withdrawn in, and the withdrawal.
 */
public class RedPacketModel extends BaseModel {
    /**
     * Created once by ServiceFactory, and every request of this model goes through it.
     */
    private final Api api;

    private RedPacketModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static RedPacketModel get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The instance is built when get() first loads this holder class, and the JVM's class
     * initialization runs that only once.
     */
    private static class SingletonHolder {
        private static final RedPacketModel INSTANCE = new RedPacketModel();
    }

    /**
     * The screens listen for GetRedInfoEvent; the result is also emitted, and a failure is told
     * through the event only.
     */
    public Single<RedPacketInfo> getRedPacketInfo() {
        // Uid and ticket are read when the method is called, so the request is made for whoever is
        // logged in at that moment. On error, the Single is swapped for Single.never(), so a
        // subscriber gets neither a value nor an error and waits forever. Any timeout or spinner
        // must therefore end on the event, not on the Single.
        return api.getRedPacketInfo(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket())
                .compose(RxHelper.handleCommon())
                .doOnSuccess(info -> EventBus.getDefault().post(GetRedInfoEvent.success(info)))
                .doOnError(e -> EventBus.getDefault().post(GetRedInfoEvent.fail(e.getMessage())))
                .onErrorResumeNext(e -> Single.never());
    }

    public Single<List<RedDrawListInfo>> getRedDrawList() {
        return api.getRedDrawList().compose(RxHelper.handleCommon());
    }

    public Single<List<WithdrawRedListInfo>> getRedList() {
        return api.getRedList().compose(RxHelper.handleCommon());
    }

    /**
     * @param ticket the login ticket, DES-encrypted as Base64 by the caller
     */
    public Single<WithdrawRedSucceedInfo> getRedWithdraw(long uid, String packetId, String ticket) {
        // The ticket is sent exactly as passed in, as a query parameter of the POST. It is not
        // read again from AuthModel.
        return api.withdraw(uid, packetId, ticket).compose(RxHelper.handleCommon());
    }

    private interface Api {
        @GET("/redpacket/get")
        Single<ServiceResult<RedPacketInfo>> getRedPacketInfo(@Query("uid") long uid, @Query("ticket") String ticket);

        /**
         * Unlike the wallet query and the withdrawal, this call and the next one send no uid or
         * ticket.
         */
        @GET("/redpacket/drawlist")
        Single<ServiceResult<List<RedDrawListInfo>>> getRedDrawList();

        @GET("/redpacket/list")
        Single<ServiceResult<List<WithdrawRedListInfo>>> getRedList();

        @POST("/redpacket/withdraw")
        Single<ServiceResult<WithdrawRedSucceedInfo>> withdraw(@Query("uid") long uid,
                @Query("packetId") String packetId, @Query("ticket") String ticket);
    }
}
