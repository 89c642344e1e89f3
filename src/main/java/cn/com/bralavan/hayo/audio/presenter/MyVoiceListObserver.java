/*
 * Receives the current user's voice list loaded by MyVoicePresenter and passes it to the view once
 * the base observer has handled the result.
 */
package cn.com.bralavan.hayo.audio.presenter;

import com.dratavan.xchat_android_core.audio.bean.UserVoiceInfo;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

import java.util.List;

class MyVoiceListObserver extends DontWarnObserver<List<UserVoiceInfo>>{
    final MyVoicePresenter presenter;
    MyVoiceListObserver(MyVoicePresenter presenter) {this.presenter = presenter;}


    @Override
    public void accept(List<UserVoiceInfo> list, String msg) {
        super.accept(list, msg);
        // The view may be detached by the time the result arrives, and then nothing is shown.
        if (presenter.getMvpView() == null) {
            return;
        }
        presenter.getMvpView().showLoading2();
        presenter.getMvpView().showUserVoices(list);
    }
}
