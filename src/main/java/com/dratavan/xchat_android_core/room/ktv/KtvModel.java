package com.dratavan.xchat_android_core.room.ktv;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.RoomMusicInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.e.a.a_2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.D;
import io.reactivex.b.i;
import io.reactivex.z;

import java.util.List;

import retrofit2.b.c_2;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.m;
import retrofit2.b.r;

/**
 * KTV 数据
 *
 */

public class KtvModel extends BaseModel implements IKtvModel {

    /**
     * Returns the one shared instance. The constructor is private, so this is the only way to get
     * one.
     */
    public static IKtvModel get() {
        return KtvModelHelper.instance;
    }

    private Api api;

    /**
     * Runs once per process, because only the holder class calls this constructor.
     */
    private KtvModel() {
        api = a_2.a(Api.class);
    }

    /**
     * The server's String payload is dropped. Only true is ever produced, and any non-success
     * result becomes a Throwable whose message is RxHelper.getValidMessage(result). closeKtvMode
     * and switchMusic follow the same rule.
     */
    @Override
    public z<Boolean> openKtvMode(long roomUid) {
        return api.openKtvMode(roomUid).a(RxHelper.handleSchedulers())
                .a((i<ServiceResult, D<? extends Boolean>>) result -> {
                    if (result.isSuccess()) {
                        return z.a(Boolean.valueOf(true));
                    } else {
                        return z.a(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }

    @Override
    public z<Boolean> closeKtvMode(long roomUid) {
        return api.closeKtvMode(roomUid).a(RxHelper.handleSchedulers())
                .a((i<ServiceResult, D<? extends Boolean>>) result -> {
                    if (result.isSuccess()) {
                        return z.a(Boolean.valueOf(true));
                    } else {
                        return z.a(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }

    /**
     * Paging values go straight into the query. The whole ServiceResult is handed back, so callers
     * must check isSuccess themselves. hotMusic and getRoomMusic work the same way.
     */
    @Override
    public z<ServiceResult<List<MusicInfo>>> searchMusic(String searchKey, int page, int pageSize) {
        return api.searchMusic(searchKey, page, pageSize).a(RxHelper.handleSchedulers());
    }

    /**
     * The success text is the local click_song_success resource, not anything the server returns.
     * On failure the message is result.getMessage() as is, without the RxHelper.getValidMessage
     * step the Boolean calls use. popMusic, the delete calls and musicError follow this pattern
     * with their own success strings.
     */
    @Override
    public z<String> chooseMusic(int musicId, long uid, long roomUid) {
        return api.chooseMusic(musicId, uid, roomUid).a(RxHelper.handleSchedulers())
                .a((i<ServiceResult, D<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return z.a(BasicConfig.INSTANCE.getString(R.string.click_song_success));
                    } else {
                        return z.a(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public z<Boolean> switchMusic(long roomUid) {
        return api.switchMusic(roomUid).a(RxHelper.handleSchedulers())
                .a((i<ServiceResult, D<? extends Boolean>>) result -> {
                    if (result.isSuccess()) {
                        return z.a(Boolean.valueOf(true));
                    } else {
                        return z.a(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }

    @Override
    public z<String> popMusic(int musicId, long uid, long roomUid) {
        return api.popMusic(musicId, uid, roomUid).a(RxHelper.handleSchedulers())
                .a((i<ServiceResult, D<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return z.a(BasicConfig.INSTANCE.getString(R.string.song_top_success));
                    } else {
                        return z.a(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public z<String> deleteUserAllChooseMusic(long uid, long roomUid) {
        return api.deleteUserAllChooseMusic(uid, roomUid).a(RxHelper.handleSchedulers())
                .a((i<ServiceResult, D<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return z.a(BasicConfig.INSTANCE.getString(R.string.del_song_success_all));
                    } else {
                        return z.a(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public z<String> deleteUserChooseMusic(int musicId, long uid, long roomUid) {
        return api.deleteUserChooseMusic(musicId, uid, roomUid).a(RxHelper.handleSchedulers())
                .a((i<ServiceResult, D<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return z.a(BasicConfig.INSTANCE.getString(R.string.del_song_success));
                    } else {
                        return z.a(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public z<String> deleteRoomAllChooseMusic(long roomUid) {
        return api.deleteRoomAllChooseMusic(roomUid).a(RxHelper.handleSchedulers())
                .a((i<ServiceResult, D<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return z.a(BasicConfig.INSTANCE.getString(R.string.del_success));
                    } else {
                        return z.a(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public z<ServiceResult<List<MusicInfo>>> hotMusic(int page, int pageSize) {
        return api.hotMusic(page, pageSize).a(RxHelper.handleSchedulers());
    }

    @Override
    public z<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(int type, int page, int pageSize) {
        // Unlike every other call here, RxHelper.handleSchedulers() is not applied, so the api
        // stream is returned as is. type is sent under the query name orderType.
        return api.getKtvRooms(type, page, pageSize);
    }

    @Override
    public z<ServiceResult<RoomMusicInfo>> getRoomMusic(long roomUid) {
        return api.getRoomMusic(roomUid).a(RxHelper.handleSchedulers());
    }

    @Override
    public z<String> musicError(int musicId, long uid, String errorMsg) {
        return api.musicError(musicId, uid, errorMsg).a(RxHelper.handleSchedulers())
                .a((i<ServiceResult, D<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return z.a(BasicConfig.INSTANCE.getString(R.string.sub_success));
                    } else {
                        return z.a(new Throwable(result.getMessage()));
                    }
                });
    }

    /**
     * Some server field names differ from the Java parameter names. uid is sent as targetUid in
     * popMusic and both delete-user calls, and as errorUid in musicError. getKtvRooms sends type
     * as orderType. Renaming a Java parameter does not change the request, but changing the
     * annotation string does.
     */
    private interface Api {
        /**
         * 开启KTV模式；
         */
        @e
        @m("room/openKTVMode")
        z<ServiceResult<String>> openKtvMode(@c_2("roomUid") long roomUid);


        /**
         * 关闭KTV模式；
         */
        @e
        @m("room/closeKTVMode")
        z<ServiceResult<String>> closeKtvMode(@c_2("roomUid") long roomUid);

        /**
         * 搜索歌曲
         *
         * @param searchKey
         * @param page
         * @param pageSize
         * @return
         */
        @f("ktv/searchMusic")
        z<ServiceResult<List<MusicInfo>>> searchMusic(@r("searchKey") String searchKey, @r("page") int page, @r("pageSize") int pageSize);

        /**
         * 点歌
         *
         * @param musicId
         * @param uid
         * @param roomUid
         * @return
         */
        @e
        @m("ktv/chooseMusic")
        z<ServiceResult<String>> chooseMusic(@c_2("musicId") int musicId, @c_2("uid") long uid, @c_2("roomUid") long roomUid);

        /**
         * 切歌
         *
         * @param roomUid
         * @return
         */
        @e
        @m("ktv/switchMusic")
        z<ServiceResult<String>> switchMusic(@c_2("roomUid") long roomUid);

        /**
         * 置顶歌曲
         *
         * @param musicId
         * @param roomUid
         * @param uid
         * @return
         */
        @e
        @m("ktv/popMusic")
        z<ServiceResult<String>> popMusic(@c_2("musicId") int musicId, @c_2("targetUid") long uid, @c_2("roomUid") long roomUid);

        /**
         * 删除用户所有点歌
         *
         * @param roomUid
         * @param uid
         * @return
         */
        @e
        @m("ktv/deleteUserAllChooseMusic")
        z<ServiceResult<String>> deleteUserAllChooseMusic(@c_2("targetUid") long uid, @c_2("roomUid") long roomUid);

        /**
         * 删除用户点歌
         *
         * @param musicId
         * @param roomUid
         * @param uid
         * @return
         */
        @e
        @m("ktv/deleteUserChooseMusic")
        z<ServiceResult<String>> deleteUserChooseMusic(@c_2("musicId") int musicId, @c_2("targetUid") long uid, @c_2("roomUid") long roomUid);

        /**
         * 删除房间所有点歌
         *
         * @param roomUid
         * @return
         */
        @e
        @m("ktv/deleteRoomAllChooseMusic")
        z<ServiceResult<String>> deleteRoomAllChooseMusic(@c_2("roomUid") long roomUid);

        /**
         * 热门歌曲
         *
         * @param page
         * @param pageSize
         * @return
         */
        @f("ktv/listHotMusic")
        z<ServiceResult<List<MusicInfo>>> hotMusic(@r("page") int page, @r("pageSize") int pageSize);

        /**
         * 获取KTV房间列表
         *
         * @param type
         * @param page
         * @param pageSize
         * @return
         */
        @f("room/listKTVRooms")
        z<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(@r("orderType") int type, @r("page") int page,
                                                        @r("pageSize") int pageSize);

        /**
         * 房间歌曲信息
         *
         * @param roomUid
         * @return
         */
        @f("ktv/getRoomChooseMusics")
        z<ServiceResult<RoomMusicInfo>> getRoomMusic(@r("roomUid") long roomUid);

        /**
         * 报错
         *
         * @param musicId
         * @param uid
         * @param errorMsg
         * @return
         */
        @e
        @m("ktv/musicError")
        z<ServiceResult<String>> musicError(@c_2("musicId") int musicId, @c_2("errorUid") long uid, @c_2("errorMsg") String errorMsg);
    }

    /**
     * Holder class. The instance is built the first time get() reads this field, and JVM class
     * initialization makes that happen exactly once, even across threads.
     */
    private static class KtvModelHelper {
        private static IKtvModel instance = new KtvModel();
    }
}
