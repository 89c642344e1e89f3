package com.dratavan.xchat_android_core.room.member;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberInfo;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberPendingResult;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberResult;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberUnReadNum;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.retrofit.RetrofitServiceFactory;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Calls the room/member endpoints with the current uid and ticket, read from AuthModel on each
 * call rather than cached. Each ServiceResult is mapped to a Single that emits data or errors with
 * a message meant for display.
 */
public class MemberModel extends BaseModel implements IMemberModel {
    /**
     * Sent as pageSize on every paged request. The pageSize argument that callers pass is never
     * forwarded, so each page holds at most 20 entries.
     */
    public static final int PAGE_SIZE = 20;

    private Api api;
    /**
     * These flags only store state for callers to note that a list must reload. This class never
     * reads them, and setting them sends no request.
     */
    private boolean isRefreshMemberList;
    private boolean isRefreshPendingList;

    public static IMemberModel get() {
        return MemberModelHelper.instance;
    }

    /**
     * The constructor is private so get() is the only way to obtain the model. The Retrofit
     * service is created once here and shared by all calls.
     */
    private MemberModel() {
        api = RetrofitServiceFactory.createService(Api.class);
    }

    /**
     * 同意申请进入房间
     *
     * @param targetUid
     */
    @Override
    public Single<String> allowSomeoneJoinTheRoom(long targetUid) {
        // Operation 2 approves the application and 3 refuses it, per the Api doc. targetUid is
        // sent as memberUid, the applicant's uid, and the current user's uid goes out as uid.
        return api.approveOrRefuseByOwner(targetUid, AuthModel.get().getCurrentUid(),
                AuthModel.get().getTicket(), 2)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult result) throws Exception {
                        // On success the server message is emitted. A failure with a non-empty
                        // message errors with that text, and a null result or blank message errors
                        // with the generic network error string.
                        if (result != null && result.isSuccess()) {
                            return Single.just(result.getMessage());
                        }

                        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                            return Single.error(new Throwable(result.getMessage()));
                        }

                        return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext()
                                .getString(R.string.netword_error)));
                    }
                });

    }

    @Override
    public Single<String> clearApplyUnreadNum() {
        // Only the server-side count is cleared. The red tip number stored in AvRoomDataManager by
        // getMemberUnReadNum is left as it was.
        return api.clearApplyUnreadNum(AuthModel.get().getCurrentUid(),
                AuthModel.get().getTicket())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult result) throws Exception {
                        // The success and error mapping is the same as in allowSomeoneJoinTheRoom.
                        if (result != null && result.isSuccess()) {
                            return Single.just(result.getMessage());
                        }

                        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                            return Single.error(new Throwable(result.getMessage()));
                        }

                        return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext()
                                .getString(R.string.netword_error)));
                    }
                });
    }

    /**
     * 拒绝进入房间
     *
     * @param targetUid
     */
    @Override
    public Single<String> denySomeoneJoinTheRoom(long targetUid) {
        // Operation 3 refuses. This hits the same endpoint as allowSomeoneJoinTheRoom, which sends
        // 2.
        return api.approveOrRefuseByOwner(targetUid, AuthModel.get().getCurrentUid(),
                AuthModel.get().getTicket(), 3)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult result) throws Exception {
                        if (result != null && result.isSuccess()) {
                            return Single.just(result.getMessage());
                        }

                        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                            return Single.error(new Throwable(result.getMessage()));
                        }

                        return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext()
                                .getString(R.string.netword_error)));
                    }
                });
    }

    /**
     * 获取未读数量
     *
     * @return
     */
    @Override
    public Single<RoomMemberUnReadNum> getMemberUnReadNum() {
        return api.getMemberUnReadNum(AuthModel.get().getCurrentUid(),
                AuthModel.get().getTicket())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<RoomMemberUnReadNum>, SingleSource<? extends RoomMemberUnReadNum>>() {
                    @Override
                    public SingleSource<? extends RoomMemberUnReadNum> apply(ServiceResult<RoomMemberUnReadNum> result) throws Exception {
                        if (result != null && result.isSuccess()) {
                            if (result.getData() != null) {

                                // The unread count goes to AvRoomDataManager as the red tip number
                                // before the data is emitted, so subscribers see the tip already
                                // set.
                                if (AvRoomDataManager.get() != null) {
                                    AvRoomDataManager.get().setRedTipNum(result.getData().getUnreadCount());
                                }

                                return Single.just(result.getData());
                            } else {
                                // A success with no data is treated as a failure. No path in this
                                // method surfaces the server's message; only the generic network
                                // error text is used.
                                return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext()
                                        .getString(R.string.netword_error)));
                            }
                        }

                        return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext()
                                .getString(R.string.netword_error)));
                    }
                });
    }

    /**
     * 分页获取成员列表数据
     *
     * @param roomUid
     * @param page
     * @return
     */
    @Override
    public Single<List<RoomMemberInfo>> getRoomMemberList(long roomUid, int page, int pageSize) {
        return api.getMemberListV2(roomUid, AuthModel.get().getCurrentUid(),
                AuthModel.get().getTicket(), page, PAGE_SIZE)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<RoomMemberResult>, SingleSource<? extends List<RoomMemberInfo>>>() {
                    @Override
                    public SingleSource<? extends List<RoomMemberInfo>> apply(ServiceResult<RoomMemberResult> result)
                            throws Exception {
                        // A null response errors with the generic text before any field is read.
                        if (result == null) {
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                        }
                        if (result.isSuccess()) {

                            // Every successful page overwrites the max member count, the caller's
                            // room role and the total count in AvRoomDataManager before the list
                            // is emitted. Fetching any page refreshes them, not only the first.
                            if (AvRoomDataManager.get() != null && result.getData() != null) {
                                AvRoomDataManager.get().setMaxNum(result.getData().getMaxNum());
                                AvRoomDataManager.get().setRoomRole(result.getData().getRoomRole());
                                AvRoomDataManager.get().setTotalNum(result.getData().getTotalNum());
                            }

                            List<RoomMemberInfo> list = new ArrayList<>();

                            // Managers are added before joined members, so they lead the returned
                            // list. A null or empty part is skipped, and a success with no data
                            // yields an empty list rather than an error.
                            if (result.getData() != null && !ListUtils.isEmpty(result.getData().getManagerList())) {
                                list.addAll(result.getData().getManagerList());
                            }

                            if (result.getData() != null && !ListUtils.isEmpty(result.getData().getJoinList())) {
                                list.addAll(result.getData().getJoinList());
                            }

                            return Single.just(list);
                        } else {
                            // Failures here read getErrorMessage, whereas the simple calls read
                            // getMessage. An empty value falls back to the generic network error
                            // text.
                            return Single.error(new Throwable(
                                    TextUtils.isEmpty(result.getErrorMessage()) ?
                                            BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error) :
                                            result.getErrorMessage()));
                        }
                    }
                });
    }

    @Override
    public Single<ServiceResult<List<RoomMemberInfo>>> getRoomMemberPendingList(long roomUid, int page, int pageSize) {
        return api.getMemberPendingList(roomUid, AuthModel.get().getCurrentUid(),
                AuthModel.get().getTicket(), page, PAGE_SIZE)
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult<RoomMemberPendingResult>, SingleSource<? extends ServiceResult<List<RoomMemberInfo>>>>() {
                    @Override
                    public SingleSource<? extends ServiceResult<List<RoomMemberInfo>>> apply(ServiceResult<RoomMemberPendingResult> result) throws Exception {
                        if (result == null) {
                            return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                        }
                        if (result.isSuccess()) {

                            List<RoomMemberInfo> list = new ArrayList<>();

                            // Pending applications come first and past apply records follow,
                            // merged into one list. A success with no data gives an empty list.
                            if (result.getData() != null && !ListUtils.isEmpty(result.getData().getApplyList())) {
                                list.addAll(result.getData().getApplyList());
                            }

                            if (result.getData() != null && !ListUtils.isEmpty(result.getData().getApplyRecordList())) {
                                list.addAll(result.getData().getApplyRecordList());
                            }

                            // The merged list is wrapped in a new ServiceResult that copies the
                            // code and message, so callers can still check success and show the
                            // server text.
                            ServiceResult<List<RoomMemberInfo>> serviceResult = new ServiceResult<>();
                            serviceResult.setData(list);
                            serviceResult.setCode(result.getCode());
                            serviceResult.setMessage(result.getMessage());

                            return Single.just(serviceResult);
                        } else {
                            return Single.error(new Throwable(
                                    TextUtils.isEmpty(result.getErrorMessage()) ?
                                            BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error) :
                                            result.getErrorMessage()));
                        }
                    }
                });
    }

    @Override
    public boolean isRefreshMemberList() {
        return this.isRefreshMemberList;
    }

    @Override
    public boolean isRefreshPendingList() {
        return this.isRefreshPendingList;
    }

    /**
     * 踢人
     */
    @Override
    public Single<String> kickOutSomeoneFormRoom(long targetUid) {
        // targetUid is sent as memberUid, the member to remove.
        return api.removeMember(targetUid, AuthModel.get().getCurrentUid(),
                AuthModel.get().getTicket())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult result) throws Exception {
                        if (result != null && result.isSuccess()) {
                            return Single.just(result.getMessage());
                        }

                        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                            return Single.error(new Throwable(result.getMessage()));
                        }

                        return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext()
                                .getString(R.string.netword_error)));
                    }
                });
    }

    @Override
    public Single<ServiceResult<List<HomeRoom>>> myJoinedRooms(int page, int pageSize) {
        // The raw ServiceResult is returned without a success check or null handling, so callers
        // must test isSuccess themselves. PAGE_SIZE replaces pageSize here too.
        return api.myJoinedRooms(AuthModel.get().getCurrentUid(),
                AuthModel.get().getTicket(), page, PAGE_SIZE)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public void setRefreshMemberList(boolean refreshMemberList) {
        this.isRefreshMemberList = refreshMemberList;
    }

    @Override
    public void setRefreshPendingList(boolean refreshPendingList) {
        this.isRefreshPendingList = refreshPendingList;
    }

    /**
     * 离开房间
     *
     * @param targetUid
     */
    @Override
    public Single<String> unJoinTheRoom(long targetUid) {
        // targetUid is sent as roomUid, naming the room being left. kickOutSomeoneFormRoom, by
        // contrast, sends a member uid.
        return api.leaveMember(targetUid, AuthModel.get().getCurrentUid(),
                AuthModel.get().getTicket())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult result) throws Exception {
                        if (result != null && result.isSuccess()) {
                            return Single.just(result.getMessage());
                        }

                        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                            return Single.error(new Throwable(result.getMessage()));
                        }

                        return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext()
                                .getString(R.string.netword_error)));
                    }
                });
    }

    /**
     * 申请加入房间
     *
     * @param targetUid
     */
    @Override
    public Single<String> willJoinTheRoom(long targetUid) {
        // targetUid is sent as roomUid, so it names the room to apply to, not a user.
        return api.applyMember(targetUid, AuthModel.get().getCurrentUid(),
                AuthModel.get().getTicket())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult result) throws Exception {
                        if (result != null && result.isSuccess()) {
                            return Single.just(result.getMessage());
                        }

                        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                            return Single.error(new Throwable(result.getMessage()));
                        }

                        return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext()
                                .getString(R.string.netword_error)));
                    }
                });
    }

    private interface Api {

        /**
         * 申请加入语音房间
         *
         * @param roomUid
         * @param uid
         * @param ticket
         * @return
         */
        @POST("room/member/apply")
        Single<ServiceResult<String>> applyMember(@Query("roomUid") long roomUid,
                                                  @Query("uid") long uid, @Query("ticket") String ticket);

        /**
         * 审核加入语音房间的申请
         *
         * @param memberUid 房间用户ID
         * @param uid       当前用户ID
         * @param ticket
         * @param operation （2-同意加入，3-拒绝加入）
         * @return
         */
        @POST("room/member/approveOrRefuseByOwner")
        Single<ServiceResult<String>> approveOrRefuseByOwner(@Query("memberUid") long memberUid,
                                                              @Query("uid") long uid,
                                                              @Query("ticket") String ticket,
                                                              @Query("operation") int operation);

        /**
         * 获取未读申请数量
         *
         * @param uid
         * @param ticket
         * @return
         */
        @GET("room/member/unReadApplyCount")
        Single<ServiceResult<RoomMemberUnReadNum>> getMemberUnReadNum(@Query("uid") long uid,
                                                                       @Query("ticket") String ticket);

        /**
         * 获取已经在房间成员的列表
         *
         * @param roomId
         * @param uid
         * @param ticket
         * @param page
         * @param pageSize
         * @return
         */
        @GET("room/member/getJoinList")
        Single<ServiceResult<RoomMemberResult>> getMemberList(@Query("roomUid") long roomId,
                                                              @Query("uid") long uid, @Query("ticket") String ticket,
                                                              @Query("pageNum") int page, @Query("pageSize") int pageSize);

        /**
         * This is the only path here with a leading "/". Retrofit resolves it from the host root
         * and drops any path segment in the base URL, while the other endpoints are resolved
         * relative to that base path.
         */
        @GET("/room/member/v2/getJoinList")
        Single<ServiceResult<RoomMemberResult>> getMemberListV2(@Query("roomUid") long roomId,
                                                                @Query("uid") long uid, @Query("ticket") String ticket,
                                                                @Query("pageNum") int page, @Query("pageSize") int pageSize);

        /**
         * 获取待审核成员的列表
         *
         * @param roomId
         * @param uid
         * @param ticket
         * @param page
         * @param pageSize
         * @return
         */
        @GET("room/member/applyList")
        Single<ServiceResult<RoomMemberPendingResult>> getMemberPendingList(@Query("roomUid") long roomId,
                                                                            @Query("uid") long uid, @Query("ticket") String ticket,
                                                                            @Query("pageNum") int page, @Query("pageSize") int pageSize);

        /**
         * 离开房间
         *
         * @param roomUid
         * @param uid
         * @param ticket
         * @return
         */
        @POST("room/member/leaveMember")
        Single<ServiceResult<String>> leaveMember(@Query("roomUid") long roomUid,
                                                  @Query("uid") long uid, @Query("ticket") String ticket);

        /**
         * 踢人
         *
         * @param memberUid
         * @param uid
         * @param ticket
         * @return
         */
        @POST("room/member/removeMember")
        Single<ServiceResult<String>> removeMember(@Query("memberUid") long memberUid,
                                                   @Query("uid") long uid, @Query("ticket") String ticket);

        @GET("room/member/myJoinedRooms")
        Single<ServiceResult<List<HomeRoom>>> myJoinedRooms(
                @Query("uid") long uid, @Query("ticket") String ticket,
                @Query("pageNum") int page, @Query("pageSize") int pageSize
        );

        @POST("room/member/clearApplyUnreadNum")
        Single<ServiceResult<String>> clearApplyUnreadNum(@Query("uid") long uid,
                                                          @Query("ticket") String ticket);
    }

    /**
     * Holder idiom: the JVM creates the instance once, on the first get(), under
     * class-initialization locking, so no explicit synchronization is needed.
     */
    private static class MemberModelHelper {
        private static IMemberModel instance = new MemberModel();
    }
}
