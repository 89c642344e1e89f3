package com.dratavan.xchat_android_core.audio;

import com.dratavan.xchat_android_core.audio.bean.HistoryVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.SaveVoiceSuccessResultInfo;
import com.dratavan.xchat_android_core.audio.bean.UserVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;
import com.dratavan.xchat_android_core.base.IModel;

import io.reactivex.z;

import java.util.List;

/**
 * Voice card operations. Every call returns a stream from AudioModel's Api, with the server result
 * passed through RxHelper.
 */
public interface IAudioModel extends IModel {

    z<List<UserVoiceInfo>> getMyVoiceInfoList(long uid);

    z<HistoryVoiceInfo> queryHistoryVoice(long uid);

    z<SaveVoiceSuccessResultInfo> saveVoice(long uid, String fileUrl, int duration,
                                            Long voiceId, Long piaId, int voiceType);

    /**
     * The implementation sends the second argument as "type" and the third as "pageSize", whatever
     * their names here.
     */
    z<List<VoiceCardInfo>> getVoiceCardInfoList(long uid, Integer userId, int isLoadMore);

    /**
     * "like" is the uid of the user liking. hisUid goes out as the voice id.
     */
    z<String> likeOrUnlikeVoice(long like, long hisUid, int action);

    z<List<VoiceMatchInfo>> getVoiceMatchList(int gender, int pageSize);

    z<String> addPlayCount(long uid, Long plaId, long voicePlayUid);

    z<String> syncHistoryVoice(long uid, long voiceId);
}
