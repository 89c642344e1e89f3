/*
 * Lists the songs chosen in the current room. getSingle fetches the room's music by room uid and
 * hands the whole result to KtvMusicManager. It then publishes the number of chosen songs through
 * musicCount and rewraps the chosen-song list in a new ServiceResult with the original code and
 * message for the list base class.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.arch.lifecycle.MutableLiveData;

import cn.com.bralavan.hayo.base.BaseMsListViewModel;
import cn.com.bralavan.hayo.databinding.RoomMusicBinding;
import cn.com.bralavan.hayo.utils.CommonUtils;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

import io.reactivex.Single;

import java.util.List;

public class RoomMusicViewModel extends BaseMsListViewModel<RoomMusicBinding, MusicInfo> {
    public MutableLiveData<Integer> musicCount = new MutableLiveData<>();

    public RoomMusicViewModel(RoomMusicBinding viewBinding) {
        super(viewBinding);
        pageSize = 50;
        // Starts at 0 so observers have a value before the first load.
        musicCount.setValue(0);
    }

    @Override
    public Single<ServiceResult<List<MusicInfo>>> getSingle() {
        return KtvModel.get().getRoomMusic(CommonUtils.getRoomUid())
                .flatMap(result -> {
                    // KtvMusicManager receives the full response data, while the list receives
                    // only the user-chosen songs.
                    KtvMusicManager.INSTANCE.setData(result.getData());
                    List<MusicInfo> data = result.getData().getUserChooseMusicVos();
                    // MutableLiveData.setValue must be called on the main thread, so this mapping
                    // relies on the stream being delivered there.
                    musicCount.setValue(data.size());
                    return Single.just(new ServiceResult<List<MusicInfo>>().setCode(result.getCode()).setMessage(result.getMessage()).setData(data));
                });
    }
}
