/*
 * Keeps the user's hall id in one shared instance and wraps the hall endpoints as RxJava Singles.
 * The id is read from the cached login user when the instance is built. It is then followed
 * through LoginUserInfoUpdateEvent, LogoutEvent and a successful quit, and each real change posts
 * UserHallUpdateEvent. Requests carry the signed-in uid from AuthModel. Several of them take the
 * hall from the stored id rather than a parameter, so they act on whatever hall was last known.
 * Calls whose answer matters go through RxHelper.handleCommon; the others go through
 * handleIgnoreData and yield a String.
 */
package com.dratavan.xchat_android_core.module_hall.hall;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.module_hall.hall.bean.ApplyResult;
import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HallInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.OptionInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.OwnerHallInfo;
import com.dratavan.xchat_android_core.module_hall.hall.event.UserHallUpdateEvent;
import com.dratavan.xchat_android_core.module_hall.income.event.UpdateMemberListEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The user's hall (a guild): which it is (from the user's own info; UserHallUpdateEvent when it
 * changes), its members, managers and their rights, its menu, joining, leaving, inviting and
 * answering applications.
 */
public class HallModel extends BaseModel {
    /**
     * Retrofit proxy for the endpoints below, built once by ServiceFactory.
     */
    private final Api api;
    /**
     * 0 means no hall. HallNameModel and HTeamModel also send this value as the hall, reading it
     * at the moment they call.
     */
    private long hallId;

    /**
     * The instance registers itself with the EventBus here, so hall changes are tracked only from
     * the first get() on. With no cached user the id starts at 0.
     */
    private HallModel() {
        api = ServiceFactory.create(Api.class);
        EventBus.getDefault().register(this);
        UserInfo user = UserModel.get().getCacheLoginUserInfo();
        hallId = user == null ? 0 : user.getHallId();
    }

    /**
     * The JVM initialises the holder class on first use, so the model is built once, lazily, even
     * if threads race to get it.
     */
    public static HallModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final HallModel INSTANCE = new HallModel();
    }

    /** The hall of the user, 0 for none. */
    public long getHallId() {
        return hallId;
    }

    /**
     * Posts only on a real change: 0 to 57 or 57 to 0 each post one UserHallUpdateEvent, while
     * setting 0 again posts nothing.
     */
    private void setHallId(long hallId) {
        if (this.hallId != hallId) {
            this.hallId = hallId;
            EventBus.getDefault().post(new UserHallUpdateEvent());
        }
    }

    /**
     * Runs on the main thread. With no cached user the stored id is left as it was rather than
     * reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        UserInfo user = UserModel.get().getCacheLoginUserInfo();
        if (user != null) {
            setHallId(user.getHallId());
        }
    }

    /**
     * Clears the hall on sign-out; listeners hear of it only if the user had one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        setHallId(0);
    }

    /**
     * Read afresh on every call, so each request carries the account signed in at that moment.
     */
    private static long uid() {
        return AuthModel.get().getCurrentUid();
    }

    /** The hall of user uid as the profile shows it. */
    public Single<OwnerHallInfo> getOwnerHallInfo(long uid) {
        // The signed-in viewer goes as uid and the profile's owner as ownerUid.
        return api.getOwnerHallInfo(uid(), uid).compose(RxHelper.handleCommon());
    }

    public Single<HallInfo> getHallInfo(long uid, long hallId) {
        // Both ids are passed through as given, taken neither from the signed-in user nor from the
        // stored hall.
        return api.getHallInfo(uid, hallId).compose(RxHelper.handleCommon());
    }

    public Single<String> applyJoinHall(long hallId) {
        return api.applyJoinHall(uid(), hallId).compose(RxHelper.handleIgnoreData());
    }

    public Single<String> inviteMember(long targetUid) {
        // Invites into the stored hall; with no hall the request carries hallId 0.
        return api.inviteMember(uid(), targetUid, hallId).compose(RxHelper.handleIgnoreData());
    }

    /**
     * Answers an application or invitation of a hall notice at its url (type 1 accept, 0 refuse).
     */
    public Single<ApplyResult> dealApply(String url, int type) {
        // The url goes to Retrofit's @Url as a whole address, and RxHelper is given a constructor
        // for an empty ApplyResult.
        return api.dealApply(url, uid(), type)
                .compose(RxHelper.handleCommon(ApplyResult::new));
    }

    /** Leaves the hall. */
    public Single<String> quit(long uid) {
        // Leaves as the given uid, which need not be the signed-in one. The id is cleared only on
        // success, which posts UserHallUpdateEvent; a failure leaves it untouched.
        return api.quit(uid, hallId).compose(RxHelper.handleIgnoreData())
                .doOnSuccess(s -> setHallId(0));
    }

    public Single<String> removeFromHall(long targetUid) {
        // UpdateMemberListEvent goes out only after the server agrees; a failure posts nothing.
        return api.removeMember(uid(), targetUid, hallId).compose(RxHelper.handleIgnoreData())
                .doOnSuccess(s -> EventBus.getDefault().post(new UpdateMemberListEvent()));
    }

    public Single<ListMemberInfo> getAllMembers(long hallId, int page, int pageSize) {
        // Unlike inviteMember, this call uses the caller's hall. page and pageSize go to the
        // server unchecked.
        return api.getAllMembers(uid(), hallId, page, pageSize).compose(RxHelper.handleCommon());
    }

    public Single<ListMemberInfo> queryMembers(long hallId, String key) {
        return api.queryMembers(uid(), hallId, key).compose(RxHelper.handleCommon());
    }

    public Single<ListMemberInfo> getHallManager(long hallId) {
        return api.getHallManager(uid(), hallId).compose(RxHelper.handleCommon());
    }

    public Single<String> setManager(Long targetUid, long hallId) {
        // targetUid is a boxed Long; Retrofit leaves a null @Query value out of the request.
        return api.setManager(uid(), targetUid, hallId).compose(RxHelper.handleIgnoreData());
    }

    public Single<String> removeManager(long targetUid, long hallId) {
        return api.removeManager(uid(), targetUid, hallId).compose(RxHelper.handleIgnoreData());
    }

    /** The rights of a role (roleType) in the hall, and which of them user uid has. */
    public Single<List<AuthInfo>> getHallAuths(long uid, int roleType) {
        // The uid is the caller's, the hall the stored one.
        return api.getHallAuths(uid, hallId, roleType).compose(RxHelper.handleCommon());
    }

    /** The rights of manager uid. */
    public Single<List<AuthInfo>> getHallManagerAuths(long managerUid) {
        // Reads the rights for the stored hall, while setHallManagerAuths takes the hall as a
        // parameter.
        return api.getHallManagerAuths(uid(), managerUid, hallId).compose(RxHelper.handleCommon());
    }

    /** Sets the rights of manager uid (codes joined by commas). */
    public Single<String> setHallManagerAuths(long managerUid, long hallId, String auths) {
        // auths reaches the server as authStr, for example "member_join_manager,hall_manager_set".
        return api.setHallManagerAuths(uid(), managerUid, hallId, auths).compose(RxHelper.handleIgnoreData());
    }

    public Single<List<OptionInfo>> getHallMenusByUid(long uid) {
        // Asks for the menu of the stored hall as seen by the given uid.
        return api.getHallMenus(uid, hallId).compose(RxHelper.handleCommon());
    }

    /**
     * Paths are relative to the base address ServiceFactory uses. Every answer is wrapped in
     * ServiceResult, and every value goes as a query parameter, POSTs included.
     */
    private interface Api {
        @GET("/hall/getOwnerHallInfo")
        Single<ServiceResult<OwnerHallInfo>> getOwnerHallInfo(@Query("uid") long uid, @Query("ownerUid") long ownerUid);

        @GET("/hall/get")
        Single<ServiceResult<HallInfo>> getHallInfo(@Query("uid") long uid, @Query("hallId") long hallId);

        @POST("/hall/apply")
        Single<ServiceResult<String>> applyJoinHall(@Query("uid") long uid, @Query("hallId") long hallId);

        @POST("/hall/invite")
        Single<ServiceResult<String>> inviteMember(@Query("uid") long uid, @Query("targetUid") long targetUid,
                @Query("hallId") long hallId);

        @POST
        Single<ServiceResult<ApplyResult>> dealApply(@Url String url, @Query("uid") long uid, @Query("type") int type);

        @POST("/hall/quit")
        Single<ServiceResult<String>> quit(@Query("uid") long uid, @Query("hallId") long hallId);

        @POST("/hall/member/remove")
        Single<ServiceResult<String>> removeMember(@Query("uid") long uid, @Query("targetUid") long targetUid,
                @Query("hallId") long hallId);

        @GET("/hall/member/list")
        Single<ServiceResult<ListMemberInfo>> getAllMembers(@Query("uid") long uid, @Query("hallId") long hallId,
                @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("/hall/member/search")
        Single<ServiceResult<ListMemberInfo>> queryMembers(@Query("uid") long uid, @Query("hallId") long hallId,
                @Query("key") String key);

        @GET("/hall/manager/list")
        Single<ServiceResult<ListMemberInfo>> getHallManager(@Query("uid") long uid, @Query("hallId") long hallId);

        @POST("/hall/manager/add")
        Single<ServiceResult<String>> setManager(@Query("uid") long uid, @Query("targetUid") Long targetUid,
                @Query("hallId") long hallId);

        @POST("/hall/manager/remove")
        Single<ServiceResult<String>> removeManager(@Query("uid") long uid, @Query("targetUid") long targetUid,
                @Query("hallId") long hallId);

        @GET("/hall/auth/list")
        Single<ServiceResult<List<AuthInfo>>> getHallAuths(@Query("uid") long uid, @Query("hallId") long hallId,
                @Query("roleType") int roleType);

        @GET("/hall/manager/auth/list")
        Single<ServiceResult<List<AuthInfo>>> getHallManagerAuths(@Query("uid") long uid,
                @Query("managerUid") long managerUid, @Query("hallId") long hallId);

        @POST("/hall/manager/auth/set")
        Single<ServiceResult<String>> setHallManagerAuths(@Query("uid") long uid, @Query("managerUid") long managerUid,
                @Query("hallId") long hallId, @Query("authStr") String auths);

        @GET("/hall/menu/list")
        Single<ServiceResult<List<OptionInfo>>> getHallMenus(@Query("uid") long uid, @Query("hallId") long hallId);
    }
}
