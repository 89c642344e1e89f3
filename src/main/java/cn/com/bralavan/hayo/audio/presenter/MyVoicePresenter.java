/*
 * Loads the current user's voice list and sends the result through MyVoiceListObserver to the
 * attached view.
 */
package cn.com.bralavan.hayo.audio.presenter;

import cn.com.bralavan.hayo.audio.view.UserVoiceView;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;

import com.dratavan.xchat_android_core.audio.AudioModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;

public class MyVoicePresenter extends BaseMvpPresenter<UserVoiceView> {
    public void loadMyVoiceList(){
        getMvpView().hideLoading();
        // Binding until DESTROY stops delivery once the presenter is destroyed, so late results do
        // not reach a torn-down view.
        AudioModel.get().getMyVoiceInfoList(AuthModel.get().getCurrentUid())
                .compose(this.bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new MyVoiceListObserver(this));
    }
}
