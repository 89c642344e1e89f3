/*
 * Fetches one page of the user's hall history and hands it to the view. loadMessages picks the
 * request by type and unwraps the response bean, then delivers either the list or the error's
 * message on the main thread.
 */
package cn.com.bralavan.hayo.public_chat_hall.presenter;

import java.util.List;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.chatroom.view.PublicChatHallMessageView;

import com.dratavan.xchat_android_core.public_chat_hall.bean.PublicChatHallMessage;
import com.dratavan.xchat_android_core.public_chat_hall.model.PublicChatHallModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads the user's public chat hall history: type 0 the messages that @-mention the user, type 1
 * the messages the user sent.
 */
public class PublicChatHallMyMessagePresenter extends BaseMvpPresenter<PublicChatHallMessageView> {

    public static final int TYPE_AIT_ME = 0;
    public static final int TYPE_SENT = 1;

    public void loadMessages(int type, int page) {
        // Any type other than TYPE_SENT, unknown values included, loads the @-me history.
        Single<List<PublicChatHallMessage>> request = (type == TYPE_SENT
                ? PublicChatHallModel.get().getSentHistoryMessage(page)
                : PublicChatHallModel.get().getAitMeHistoryMessage(page))
                .compose(RxHelper.handleBeanData());
        request.observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe((list, error) -> {
                    // A result that arrives while no view is attached is dropped.
                    if (getMvpView() == null) {
                        return;
                    }
                    if (error != null) {
                        getMvpView().onMessagesLoadFailed(error.getMessage());
                    } else {
                        // The requested page goes back with the list, so the view knows which page
                        // each list belongs to.
                        getMvpView().onMessagesLoaded(list, page);
                    }
                });
    }
}
