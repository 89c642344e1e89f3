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

import io.reactivex.z;

import java.util.ArrayList;
import java.util.List;

import retrofit2.b.f;
import retrofit2.b.m;
import retrofit2.b.r;

/**
 * Process-wide singleton; all requests go through one Api proxy built by ApiFactory.
 */
public class AudioModel extends BaseModel implements IAudioModel {

    /**
     * volatile is needed for the double-checked locking in get(). Without it, another thread could
     * see a reference to an object that is not fully constructed.
     */
    private static volatile IAudioModel instance;

    private Api api = ApiFactory.create(Api.class);

    private AudioModel() {
    }

    public static IAudioModel get() {
        if (instance == null) {
            synchronized (AudioModel.class) {
                if (instance == null) {
                    instance = new AudioModel();
                }
            }
        }
        return instance;
    }

    @Override
    public z<List<UserVoiceInfo>> getMyVoiceInfoList(long uid) {
        return api.getMyVoiceInfoList(uid)
                .a(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public z<HistoryVoiceInfo> queryHistoryVoice(long uid) {
        return api.queryHistoryVoice(uid)
                .a(RxHelper.handleCommon(HistoryVoiceInfo::new));
    }

    @Override
    public z<SaveVoiceSuccessResultInfo> saveVoice(long uid, String audioUrl, int duration
            , Long voiceId, Long piaId, int type) {
        // The int duration is widened to long for "voiceLength". voiceId and piaId are boxed, so
        // callers may pass null.
        return api.saveVoice(uid, audioUrl, duration, voiceId, piaId, type)
                .a(RxHelper.handleCommon(SaveVoiceSuccessResultInfo::new));
    }

    @Override
    public z<List<VoiceCardInfo>> getVoiceCardInfoList(long uid, Integer type, int pageSize) {
        // type is boxed and may be null; pageSize goes out unchanged.
        return api.getVoiceCardInfoList(uid, type, pageSize)
                .a(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public z<String> likeOrUnlikeVoice(long likeUid, long hisUid, int action) {
        // hisUid is sent under "voiceId" and action under "type". The reply's data is discarded.
        return api.likeOrUnlikeVoice(likeUid, hisUid, action)
                .a(RxHelper.handleIgnoreData());
    }

    @Override
    public z<List<VoiceMatchInfo>> getVoiceMatchList(int gender, int pageSize) {
        // The uid always comes from the logged-in user in AuthModel, not from a parameter.
        return api.apiVoiceMatchList(AuthModel.get().getCurrentUid(), gender, pageSize)
                .a(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public z<String> addPlayCount(long uid, Long plaId, long voicePlayUid) {
        // plaId is sent as "voiceId" and voicePlayUid as "voiceUid".
        return api.addPlayCount(uid, plaId, voicePlayUid).a(RxHelper.handleIgnoreData());
    }

    @Override
    public z<String> syncHistoryVoice(long uid, long voiceId) {
        return api.syncHistoryVoice(uid, voiceId).a(RxHelper.handleIgnoreData());
    }

    /**
     * The strings in the annotations are the field names the server sees, and several differ from
     * the Java parameter names.
     */
    private interface Api {

        @m("/voice/my")
        z<ServiceResult<List<UserVoiceInfo>>> getMyVoiceInfoList(@r("uid") long uid);

        @m("/voice/history/query")
        z<ServiceResult<HistoryVoiceInfo>> queryHistoryVoice(@r("uid") long uid);

        @m("/voice/save")
        z<ServiceResult<SaveVoiceSuccessResultInfo>> saveVoice(@r("uid") long uid,
                                                               @r("voiceUrl") String audioUrl,
                                                               @r("voiceLength") long duration,
                                                               @r("voiceId") Long voiceId,
                                                               @r("piaId") Long piaId,
                                                               @r("type") int type);

        @f("/voice/pia/get")
        z<ServiceResult<List<VoiceCardInfo>>> getVoiceCardInfoList(@r("uid") long uid,
                                                                   @r("type") Integer type,
                                                                   @r("pageSize") int pageSize);

        @m("/voice/like")
        z<ServiceResult<JsonElement>> likeOrUnlikeVoice(@r("uid") long likeUid,
                                                        @r("voiceId") long hisUid,
                                                        @r("type") int action);

        @m("/voice/list")
        z<ServiceResult<List<VoiceMatchInfo>>> apiVoiceMatchList(@r("uid") long uid, @r("gender") int gender, @r("pageSize") int pageSize);

        @m("/voice/add/play/count")
        z<ServiceResult<JsonElement>> addPlayCount(@r("uid") long uid, @r("voiceId") Long plaId, @r("voiceUid") long voicePlayUid);

        @m("/voice/history/sync")
        z<ServiceResult<JsonElement>> syncHistoryVoice(@r("uid") long uid, @r("voiceId") long plaId);
    }
}
