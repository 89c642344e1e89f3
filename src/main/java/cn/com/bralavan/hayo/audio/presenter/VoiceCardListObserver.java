/*
 * Shows the voice cards requested by loadVoiceCards on the view once the base observer has seen
 * the result.
 */
package cn.com.bralavan.hayo.audio.presenter;

import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

class VoiceCardListObserver extends DontWarnObserver<List<VoiceCardInfo>> {
    final RecordingVoicePresenter presenter;
    VoiceCardListObserver(RecordingVoicePresenter presenter) {this.presenter = presenter;}


    @Override
    public void accept(List<VoiceCardInfo> list, String msg) {
        super.accept(list, msg);
        if (presenter.getMvpView() == null) {
            return;
        }

        // A non-null message or an empty list leaves the view's cards unchanged.
        if((msg == null)){
            if(ListUtils.isListEmpty(list)){
                return;
            }
            presenter.getMvpView().showVoiceCards(list);

        }
    }
}
