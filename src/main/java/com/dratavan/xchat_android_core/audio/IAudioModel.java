/*
 * Declares the voice operations that AudioModel implements, each returning an RxJava Single.
 */
package com.dratavan.xchat_android_core.audio;

import com.dratavan.xchat_android_core.audio.bean.HistoryVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.SaveVoiceSuccessResultInfo;
import com.dratavan.xchat_android_core.audio.bean.UserVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;
import com.dratavan.xchat_android_core.base.IModel;

import io.reactivex.Single;

import java.util.List;

public interface IAudioModel extends IModel {

    Single<List<UserVoiceInfo>> getMyVoiceInfoList(long uid);

    Single<HistoryVoiceInfo> queryHistoryVoice(long uid);

    Single<SaveVoiceSuccessResultInfo> saveVoice(long uid, String fileUrl, int duration,
                                            Long voiceId, Long piaId, int voiceType);

    /**
     * AudioModel sends the second argument as the type query parameter and the third as pageSize.
     */
    Single<List<VoiceCardInfo>> getVoiceCardInfoList(long uid, Integer userId, int isLoadMore);

    /**
     * AudioModel sends hisUid as the voiceId parameter and action as type.
     */
    Single<String> likeOrUnlikeVoice(long like, long hisUid, int action);

    Single<List<VoiceMatchInfo>> getVoiceMatchList(int gender, int pageSize);

    Single<String> addPlayCount(long uid, Long plaId, long voicePlayUid);

    Single<String> syncHistoryVoice(long uid, long voiceId);
}
