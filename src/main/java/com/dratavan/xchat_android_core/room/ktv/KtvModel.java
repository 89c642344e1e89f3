/*
 * Implements the KTV model as one shared instance that turns each call into a Retrofit request on
 * the private Api interface and returns an RxJava Single. Every request except the room list goes
 * through RxHelper.handleSchedulers(). Commands then pass through a flatMap that checks
 * ServiceResult.isSuccess(): on success it emits true or a localized confirmation string, and on
 * failure it emits an error whose message comes from the server result. Queries (search, hot
 * songs, room list, room songs) hand back the ServiceResult itself, so callers must check success
 * themselves.
 */
package com.dratavan.xchat_android_core.room.ktv;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.RoomMusicInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * KTV 数据
 *
 */

public class KtvModel extends BaseModel implements IKtvModel {

    /**
     * Returns the instance held by KtvModelHelper. The holder class is loaded, and its instance
     * built, only on first access. JVM class initialization makes that creation happen once, even
     * when callers arrive concurrently.
     */
    public static IKtvModel get() {
        return KtvModelHelper.instance;
    }

    /**
     * Retrofit proxy built once in the constructor and reused by every request method. It is never
     * reassigned.
     */
    private Api api;

    /**
     * Private, so the holder class is the only place an instance is made.
     */
    private KtvModel() {
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<Boolean> openKtvMode(long roomUid) {
        // The Api call posts roomUid. The flatMap maps a successful ServiceResult to true and
        // anything else to an error carrying RxHelper.getValidMessage(result). This Single never
        // emits false, so callers treat the error path as failure.
        return api.openKtvMode(roomUid).compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends Boolean>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(Boolean.valueOf(true));
                    } else {
                        return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }

    @Override
    public Single<Boolean> closeKtvMode(long roomUid) {
        // Same shape as openKtvMode, against the close endpoint: success becomes true, failure
        // becomes an error with RxHelper.getValidMessage(result).
        return api.closeKtvMode(roomUid).compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends Boolean>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(Boolean.valueOf(true));
                    } else {
                        return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }

    @Override
    public Single<ServiceResult<List<MusicInfo>>> searchMusic(String searchKey, int page, int pageSize) {
        // The ServiceResult is passed through unchecked, so a server-side failure arrives as a
        // normal emission. The caller must test isSuccess() before reading the list. page and
        // pageSize are sent as query parameters exactly as given.
        return api.searchMusic(searchKey, page, pageSize).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> chooseMusic(int musicId, long uid, long roomUid) {
        // On success the emitted value is the localized click_song_success text, ready to display.
        // On failure the error message is result.getMessage() taken as is, whereas the KTV mode
        // calls go through RxHelper.getValidMessage.
        return api.chooseMusic(musicId, uid, roomUid).compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.click_song_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<Boolean> switchMusic(long roomUid) {
        // Only roomUid is sent. Success becomes true, failure becomes an error built from
        // RxHelper.getValidMessage(result).
        return api.switchMusic(roomUid).compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends Boolean>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(Boolean.valueOf(true));
                    } else {
                        return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }

    @Override
    public Single<String> popMusic(int musicId, long uid, long roomUid) {
        // uid is sent under the form field name targetUid, not uid. Success emits the
        // song_top_success string, and failure emits an error with result.getMessage().
        return api.popMusic(musicId, uid, roomUid).compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.song_top_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<String> deleteUserAllChooseMusic(long uid, long roomUid) {
        // uid goes out as targetUid together with roomUid. Success emits del_song_success_all, and
        // failure emits an error with result.getMessage().
        return api.deleteUserAllChooseMusic(uid, roomUid).compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.del_song_success_all));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<String> deleteUserChooseMusic(int musicId, long uid, long roomUid) {
        // Same as deleteUserAllChooseMusic but also sends one musicId. Success emits
        // del_song_success.
        return api.deleteUserChooseMusic(musicId, uid, roomUid).compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.del_song_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<String> deleteRoomAllChooseMusic(long roomUid) {
        // Sends only roomUid. Success emits the generic del_success text; failure uses
        // result.getMessage().
        return api.deleteRoomAllChooseMusic(roomUid).compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.del_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<ServiceResult<List<MusicInfo>>> hotMusic(int page, int pageSize) {
        // Same pass-through pattern as searchMusic, without a search key.
        return api.hotMusic(page, pageSize).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(int type, int page, int pageSize) {
        // Returns the Api Single as is, with no transformer applied. type is sent under the query
        // name orderType.
        return api.getKtvRooms(type, page, pageSize);
    }

    @Override
    public Single<ServiceResult<RoomMusicInfo>> getRoomMusic(long roomUid) {
        // Pass-through query: the caller checks the ServiceResult and then reads the
        // RoomMusicInfo.
        return api.getRoomMusic(roomUid).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> musicError(int musicId, long uid, String errorMsg) {
        // uid is sent as errorUid, and errorMsg is sent as free text. Success emits the
        // sub_success string; failure emits an error with result.getMessage().
        return api.musicError(musicId, uid, errorMsg).compose(RxHelper.handleSchedulers())
                .flatMap((Function<ServiceResult, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(BasicConfig.INSTANCE.getString(R.string.sub_success));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    private interface Api {
        /**
         * 开启KTV模式；
         */
        @FormUrlEncoded
        @POST("room/openKTVMode")
        Single<ServiceResult<String>> openKtvMode(@Field("roomUid") long roomUid);


        /**
         * 关闭KTV模式；
         */
        @FormUrlEncoded
        @POST("room/closeKTVMode")
        Single<ServiceResult<String>> closeKtvMode(@Field("roomUid") long roomUid);

        /**
         * 搜索歌曲
         *
         * @param searchKey
         * @param page
         * @param pageSize
         * @return
         */
        @GET("ktv/searchMusic")
        Single<ServiceResult<List<MusicInfo>>> searchMusic(@Query("searchKey") String searchKey, @Query("page") int page, @Query("pageSize") int pageSize);

        /**
         * 点歌
         *
         * @param musicId
         * @param uid
         * @param roomUid
         * @return
         */
        @FormUrlEncoded
        @POST("ktv/chooseMusic")
        Single<ServiceResult<String>> chooseMusic(@Field("musicId") int musicId, @Field("uid") long uid, @Field("roomUid") long roomUid);

        /**
         * 切歌
         *
         * @param roomUid
         * @return
         */
        @FormUrlEncoded
        @POST("ktv/switchMusic")
        Single<ServiceResult<String>> switchMusic(@Field("roomUid") long roomUid);

        /**
         * 置顶歌曲
         *
         * @param musicId
         * @param roomUid
         * @param uid
         * @return
         */
        @FormUrlEncoded
        @POST("ktv/popMusic")
        Single<ServiceResult<String>> popMusic(@Field("musicId") int musicId, @Field("targetUid") long uid, @Field("roomUid") long roomUid);

        /**
         * 删除用户所有点歌
         *
         * @param roomUid
         * @param uid
         * @return
         */
        @FormUrlEncoded
        @POST("ktv/deleteUserAllChooseMusic")
        Single<ServiceResult<String>> deleteUserAllChooseMusic(@Field("targetUid") long uid, @Field("roomUid") long roomUid);

        /**
         * 删除用户点歌
         *
         * @param musicId
         * @param roomUid
         * @param uid
         * @return
         */
        @FormUrlEncoded
        @POST("ktv/deleteUserChooseMusic")
        Single<ServiceResult<String>> deleteUserChooseMusic(@Field("musicId") int musicId, @Field("targetUid") long uid, @Field("roomUid") long roomUid);

        /**
         * 删除房间所有点歌
         *
         * @param roomUid
         * @return
         */
        @FormUrlEncoded
        @POST("ktv/deleteRoomAllChooseMusic")
        Single<ServiceResult<String>> deleteRoomAllChooseMusic(@Field("roomUid") long roomUid);

        /**
         * 热门歌曲
         *
         * @param page
         * @param pageSize
         * @return
         */
        @GET("ktv/listHotMusic")
        Single<ServiceResult<List<MusicInfo>>> hotMusic(@Query("page") int page, @Query("pageSize") int pageSize);

        /**
         * 获取KTV房间列表
         *
         * @param type
         * @param page
         * @param pageSize
         * @return
         */
        @GET("room/listKTVRooms")
        Single<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(@Query("orderType") int type, @Query("page") int page,
                                                        @Query("pageSize") int pageSize);

        /**
         * 房间歌曲信息
         *
         * @param roomUid
         * @return
         */
        @GET("ktv/getRoomChooseMusics")
        Single<ServiceResult<RoomMusicInfo>> getRoomMusic(@Query("roomUid") long roomUid);

        /**
         * 报错
         *
         * @param musicId
         * @param uid
         * @param errorMsg
         * @return
         */
        @FormUrlEncoded
        @POST("ktv/musicError")
        Single<ServiceResult<String>> musicError(@Field("musicId") int musicId, @Field("errorUid") long uid, @Field("errorMsg") String errorMsg);
    }

    /**
     * Lazy-holder singleton: instance is created when this class is first touched, which happens
     * only through get().
     */
    private static class KtvModelHelper {
        private static IKtvModel instance = new KtvModel();
    }
}
