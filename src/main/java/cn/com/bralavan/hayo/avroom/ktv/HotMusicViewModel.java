/*
 * Paged list view model for hot songs. getSingle supplies the request for the inherited list view
 * model, passing the inherited page and pageSize fields to KtvModel.hotMusic.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import cn.com.bralavan.hayo.base.BaseMsListViewModel;
import cn.com.bralavan.hayo.databinding.HotMusicBinding;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

import io.reactivex.Single;

import java.util.List;

public class HotMusicViewModel extends BaseMsListViewModel<HotMusicBinding, MusicInfo> {
    public HotMusicViewModel(HotMusicBinding viewBinding) {
        super(viewBinding);
    }
    @Override
    public Single<ServiceResult<List<MusicInfo>>> getSingle() {
        // pageSize is not changed in this class, so the inherited default applies.
        return KtvModel.get().hotMusic(page, pageSize);
    }
}
