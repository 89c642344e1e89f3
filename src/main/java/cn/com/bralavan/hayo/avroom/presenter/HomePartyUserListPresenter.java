/*
 * Loads pages of online room members and applies mic or manager changes to a member list. Each
 * time it hands the model's resulting list back to a ChatMemberView. Every result goes through
 * onMemberPageLoaded with the caller's page number, and every callback skips the view while it is
 * detached.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import cn.com.bralavan.hayo.view.ChatMemberView;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;

import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.room.model.HomePartyUserListModel;

import java.util.List;

public class HomePartyUserListPresenter extends BaseMvpPresenter<ChatMemberView> {

    private final HomePartyUserListModel homePartyUserListModel;

    public HomePartyUserListPresenter() {
        homePartyUserListModel = new HomePartyUserListModel();
    }

    /**
     * Errors are logged and reported through onMemberPageFailed with the same page, so the view
     * knows which page failed; the true flag is passed unchanged to the model.
     */
    public void loadMemberPage(final int page, long roomId, final List<OnlineChatMember> onlineMembers) {
        homePartyUserListModel.getOnLinePageMembers(page, roomId, onlineMembers, true)
                .subscribe(newList -> {
                    Logger.i("第%1d页成员人数:%2d", page, newList.size());
                    if (getMvpView() != null) {
                        getMvpView().onMemberPageLoaded(newList, page);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.i("第%d页成员人数失败:%s", page, throwable.getMessage());
                    if (getMvpView() != null) {
                        getMvpView().onMemberPageFailed(throwable.getMessage(), page);
                    }
                });
    }

    /**
     * The model updates list for the account that went up or down the mic, and the returned list
     * reloads the given page in the view.
     */
    public void onMemberUpDownMic(String account, final boolean isUpMic, final List<OnlineChatMember> list, final int page) {
        homePartyUserListModel.onMemberDownUpMic(account, isUpMic, list)
                .subscribe(onlineChatMembers -> {
                    if (getMvpView() != null) {
                        getMvpView().onMemberPageLoaded(onlineChatMembers, page);
                    }
                });
    }

    /**
     * Same pattern for adding or removing a manager: the updated list is delivered as a reload of
     * page.
     */
    public void onMemberManagerUpdate(final String account, final List<OnlineChatMember> onlineMembers, final boolean addManager, final int page) {
        homePartyUserListModel.onUpdateMemberManager(account, addManager, onlineMembers)
                .subscribe(list -> {
                    if (getMvpView() != null) {
                        getMvpView().onMemberPageLoaded(list, page);
                    }
                });
    }
}
