package com.dratavan.xchat_android_core.room.ktv;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.RoomMusicInfo;

import io.reactivex.Single;

import java.util.List;

/**
 * ktv的数据交互
 *
 */

public interface IKtvModel extends IModel {
    /**
     * 开启KTV模式；
     *
     * @param roomUid 房间ID；
     */
    Single<Boolean> openKtvMode(long roomUid);

    /**
     * 关闭KTV模式；
     *
     * @param roomUid 房间ID；
     */
    Single<Boolean> closeKtvMode(long roomUid);

    /**
     * 搜索歌曲
     *
     * @param searchKey
     * @param page
     * @param pageSize
     * @return
     */
    Single<ServiceResult<List<MusicInfo>>> searchMusic(String searchKey, int page, int pageSize);

    /**
     * 点歌
     *
     * @param musicId
     * @param uid
     * @param roomUid
     * @return
     */
    Single<String> chooseMusic(int musicId, long uid, long roomUid);

    /**
     * 切歌
     *
     * @param roomUid
     * @return
     */
    Single<Boolean> switchMusic(long roomUid);

    /**
     * 置顶歌曲
     *
     * @param musicId
     * @param roomUid
     * @param uid
     * @return
     */
    Single<String> popMusic(int musicId, long uid, long roomUid);

    /**
     * 删除用户所有点歌
     *
     * @param roomUid
     * @param uid
     * @return
     */
    Single<String> deleteUserAllChooseMusic(long uid, long roomUid);

    /**
     * 删除用户点歌
     *
     * @param musicId
     * @param roomUid
     * @param uid
     * @return
     */
    Single<String> deleteUserChooseMusic(int musicId, long uid, long roomUid);

    /**
     * 删除房间所有点歌
     *
     * @param roomUid
     * @return
     */
    Single<String> deleteRoomAllChooseMusic(long roomUid);

    /**
     * 热门歌曲
     *
     * @param page
     * @param pageSize
     * @return
     */
    Single<ServiceResult<List<MusicInfo>>> hotMusic(int page, int pageSize);

    /**
     * 获取KTV房间列表
     *
     * @param type
     * @param page
     * @param pageSize
     * @return
     */
    Single<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(int type, int page, int pageSize);

    /**
     * 房间歌曲信息
     *
     * @param roomUid
     * @return
     */
    Single<ServiceResult<RoomMusicInfo>> getRoomMusic(long roomUid);

    /**
     * 报错
     *
     * @param musicId
     * @param uid
     * @param errorMsg
     * @return
     */
    Single<String> musicError(int musicId, long uid, String errorMsg);
}
