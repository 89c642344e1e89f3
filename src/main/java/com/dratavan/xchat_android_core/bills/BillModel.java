/*
 * Fetches the current user's bill lists from the server, one kind of bill per public method. Each
 * method sends the same request, with the logged-in uid and a fixed type code that tells the
 * server which kind of bill to return. The Api methods differ only in the class Retrofit parses
 * the answer into. Most lists go through BaseModel.Transformer, which hands back the whole
 * ServiceResult on the main thread. The noble list goes through RxHelper.handleCommon instead and
 * always uses a fixed page size.
 */
package com.dratavan.xchat_android_core.bills;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bills.bean.ExpendListInfo;
import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;
import com.dratavan.xchat_android_core.bills.bean.NobleBillListInfo;
import com.dratavan.xchat_android_core.bills.bean.RedBagListInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The user's bills, one kind a list, a page at a time from the given day (milliseconds) backwards.
 * All kinds share one endpoint told apart by type.
 */
public class BillModel extends BaseModel {
    /**
     * Sent as the "type" query parameter. Chat and withdraw bills come back in the income shape,
     * and charge bills in the expend shape, so they reuse those Api methods.
     */
    private static final int TYPE_GIFT_INCOME = 1;
    private static final int TYPE_GIFT_EXPEND = 2;
    private static final int TYPE_CHAT = 3;
    private static final int TYPE_CHARGE = 4;
    private static final int TYPE_RED_BAG = 5;
    private static final int TYPE_NOBLE = 6;
    private static final int TYPE_WITHDRAW = 7;
    /**
     * Noble bills are always asked 50 at a time; loadNobleBillRecords gives the caller no
     * page-size choice.
     */
    private static final int NOBLE_PAGE_SIZE = 50;

    private final Api api;

    /**
     * The Retrofit proxy is built once, when the singleton is created, and reused for every
     * request.
     */
    private BillModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static BillModel get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder only when get() first reads INSTANCE, so the model is
     * created once and lazily.
     */
    private static class SingletonHolder {
        private static final BillModel INSTANCE = new BillModel();
    }

    /**
     * Read at every call rather than cached, so a request always carries the uid of whoever is
     * logged in at that moment.
     */
    private String uid() {
        return String.valueOf(AuthModel.get().getCurrentUid());
    }

    /**
     * The caller's time goes to the server as the "date" parameter. pageNo and pageSize are
     * forwarded unchanged.
     */
    public Single<ServiceResult<IncomeListInfo>> getGiftIncomeBills(int pageNo, int pageSize, long time) {
        return api.getIncomeBills(uid(), TYPE_GIFT_INCOME, pageNo, pageSize, time)
                .compose(new Transformer<>());
    }

    public Single<ServiceResult<ExpendListInfo>> getGiftExpendBills(int pageNo, int pageSize, long time) {
        return api.getExpendBills(uid(), TYPE_GIFT_EXPEND, pageNo, pageSize, time)
                .compose(new Transformer<>());
    }

    /**
     * Uses the income endpoint shape because chat records parse into IncomeInfo. Only TYPE_CHAT
     * tells them apart from gift income.
     */
    public Single<ServiceResult<IncomeListInfo>> getChatBills(int pageNo, int pageSize, long time) {
        return api.getIncomeBills(uid(), TYPE_CHAT, pageNo, pageSize, time)
                .compose(new Transformer<>());
    }

    /**
     * Charge records share the expend shape with sent gifts; the server separates them by
     * TYPE_CHARGE.
     */
    public Single<ServiceResult<ExpendListInfo>> getChargeBills(int pageNo, int pageSize, long time) {
        return api.getExpendBills(uid(), TYPE_CHARGE, pageNo, pageSize, time)
                .compose(new Transformer<>());
    }

    public Single<ServiceResult<RedBagListInfo>> getRedBagBills(int pageNo, int pageSize, long time) {
        return api.getRedBagBills(uid(), TYPE_RED_BAG, pageNo, pageSize, time)
                .compose(new Transformer<>());
    }

    /**
     * Withdrawals parse into IncomeInfo, which has the money and diamond fields the income shape
     * offers.
     */
    public Single<ServiceResult<IncomeListInfo>> getWithdrawBills(int pageNo, int pageSize, long time) {
        return api.getIncomeBills(uid(), TYPE_WITHDRAW, pageNo, pageSize, time)
                .compose(new Transformer<>());
    }

    /**
     * The noble bills come as their data, a failed answer as an error.
     */
    public Single<NobleBillListInfo> loadNobleBillRecords(long time, int pageNo) {
        return api.getNobleBills(uid(), TYPE_NOBLE, pageNo, NOBLE_PAGE_SIZE, time)
                .compose(RxHelper.handleCommon());
    }

    /**
     * All four methods call the same path with the same parameters. Each exists only so Retrofit
     * can parse the answer's data into a different class.
     */
    private interface Api {
        @GET("/billrecord/get")
        Single<ServiceResult<IncomeListInfo>> getIncomeBills(@Query("uid") String uid, @Query("type") int type,
                @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("date") long date);

        @GET("/billrecord/get")
        Single<ServiceResult<ExpendListInfo>> getExpendBills(@Query("uid") String uid, @Query("type") int type,
                @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("date") long date);

        @GET("/billrecord/get")
        Single<ServiceResult<RedBagListInfo>> getRedBagBills(@Query("uid") String uid, @Query("type") int type,
                @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("date") long date);

        @GET("/billrecord/get")
        Single<ServiceResult<NobleBillListInfo>> getNobleBills(@Query("uid") String uid, @Query("type") int type,
                @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("date") long date);
    }
}
