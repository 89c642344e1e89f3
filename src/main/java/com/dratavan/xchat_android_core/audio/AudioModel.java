/*
 * Wraps the server's voice endpoints for saving, listing, matching, liking and counting plays of
 * voice clips. One shared instance holds a Retrofit Api proxy from ApiFactory, and each method
 * forwards its arguments to one endpoint. Calls that return data pass the Single through
 * RxHelper.handleCommon with a constructor for the result type. The like, play-count and
 * history-sync calls use handleIgnoreData, which turns the JsonElement response into a Single of
 * String.
 */
package com.dratavan.xchat_android_core.audio;

import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.audio.bean.HistoryVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.SaveVoiceSuccessResultInfo;
import com.dratavan.xchat_android_core.audio.bean.UserVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.api.ApiFactory;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AudioModel extends BaseModel implements IAudioModel {

    /**
     * volatile keeps the double-checked locking in get from exposing a partly constructed instance
     * to another thread.
     */
    private static volatile IAudioModel instance;

    private Api api = ApiFactory.create(Api.class);

    private AudioModel() {
    }

    public static IAudioModel get() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (AudioModel.class) {
                if (instance == null) {
                    instance = new AudioModel();
                }
            }
        }
        return instance;
    }

    @Override
    public Single<List<UserVoiceInfo>> getMyVoiceInfoList(long uid) {
        return api.getMyVoiceInfoList(uid)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<HistoryVoiceInfo> queryHistoryVoice(long uid) {
        return api.queryHistoryVoice(uid)
                .compose(RxHelper.handleCommon(HistoryVoiceInfo::new));
    }

    @Override
    public Single<SaveVoiceSuccessResultInfo> saveVoice(long uid, String audioUrl, int duration
            , Long voiceId, Long piaId, int type) {
        // duration is widened to long for voiceLength. Retrofit leaves voiceId or piaId out of the
        // query when either is null.
        return api.saveVoice(uid, audioUrl, duration, voiceId, piaId, type)
                .compose(RxHelper.handleCommon(SaveVoiceSuccessResultInfo::new));
    }

    @Override
    public Single<List<VoiceCardInfo>> getVoiceCardInfoList(long uid, Integer type, int pageSize) {
        // A null type leaves the type parameter out of the request.
        return api.getVoiceCardInfoList(uid, type, pageSize)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<String> likeOrUnlikeVoice(long likeUid, long hisUid, int action) {
        // hisUid is sent as the voiceId parameter, and action is sent as type.
        return api.likeOrUnlikeVoice(likeUid, hisUid, action)
                .compose(RxHelper.handleIgnoreData());
    }

    @Override
    public Single<List<VoiceMatchInfo>> getVoiceMatchList(int gender, int pageSize) {
        // Sends the signed-in uid from AuthModel, not one supplied by the caller.
        return api.apiVoiceMatchList(AuthModel.get().getCurrentUid(), gender, pageSize)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<String> addPlayCount(long uid, Long plaId, long voicePlayUid) {
        // plaId is sent as voiceId, and voicePlayUid is sent as voiceUid.
        return api.addPlayCount(uid, plaId, voicePlayUid).compose(RxHelper.handleIgnoreData());
    }

    @Override
    public Single<String> syncHistoryVoice(long uid, long voiceId) {
        return api.syncHistoryVoice(uid, voiceId).compose(RxHelper.handleIgnoreData());
    }

    /**
     * Every endpoint takes its arguments as query parameters, and only the voice card list uses
     * GET.
     */
    private interface Api {

        @POST("/voice/my")
        Single<ServiceResult<List<UserVoiceInfo>>> getMyVoiceInfoList(@Query("uid") long uid);

        @POST("/voice/history/query")
        Single<ServiceResult<HistoryVoiceInfo>> queryHistoryVoice(@Query("uid") long uid);

        @POST("/voice/save")
        Single<ServiceResult<SaveVoiceSuccessResultInfo>> saveVoice(@Query("uid") long uid,
                                                               @Query("voiceUrl") String audioUrl,
                                                               @Query("voiceLength") long duration,
                                                               @Query("voiceId") Long voiceId,
                                                               @Query("piaId") Long piaId,
                                                               @Query("type") int type);

        @GET("/voice/pia/get")
        Single<ServiceResult<List<VoiceCardInfo>>> getVoiceCardInfoList(@Query("uid") long uid,
                                                                   @Query("type") Integer type,
                                                                   @Query("pageSize") int pageSize);

        @POST("/voice/like")
        Single<ServiceResult<JsonElement>> likeOrUnlikeVoice(@Query("uid") long likeUid,
                                                        @Query("voiceId") long hisUid,
                                                        @Query("type") int action);

        @POST("/voice/list")
        Single<ServiceResult<List<VoiceMatchInfo>>> apiVoiceMatchList(@Query("uid") long uid, @Query("gender") int gender, @Query("pageSize") int pageSize);

        @POST("/voice/add/play/count")
        Single<ServiceResult<JsonElement>> addPlayCount(@Query("uid") long uid, @Query("voiceId") Long plaId, @Query("voiceUid") long voicePlayUid);

        @POST("/voice/history/sync")
        Single<ServiceResult<JsonElement>> syncHistoryVoice(@Query("uid") long uid, @Query("voiceId") long plaId);
    }
}
