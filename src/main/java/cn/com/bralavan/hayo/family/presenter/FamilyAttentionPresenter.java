/*
 * Pages through the current user's attention list twenty entries at a time. A loading flag turns
 * away overlapping requests, and results go to an observer that receives this presenter.
 */
package cn.com.bralavan.hayo.family.presenter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.family.contract.AttentionView;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class FamilyAttentionPresenter extends BaseMvpPresenter<AttentionView> {
    int page = 1;
    boolean loading = false;

    public void refresh() {
        loadPage(1);
    }

    public void loadMore() {
        loadPage(page + 1);
    }

    private void loadPage(int page) {
        // A call made while a request is running is dropped, and the view is told to wait; the
        // error method depends on whether the running request is for page 1.
        if (loading) {
            if (getMvpView() != null) {
                if (this.page == 1) {
                    getMvpView().showFollowError(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting));
                } else {
                    getMvpView().showUnfollowError(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting));
                }
            }
            return;
        }

        // The page is stored before the request is sent, so after a loadMore from page 3,
        // this.page already reads 4 while the response is pending.
        this.page = page;
        loading = true;

        AttentionModel.get()
                .getAttentionList(
                        AuthModel.get().getCurrentUid(),
                        this.page,
                        20
                )
                .compose(bindToLifecycle())
                .subscribe(new AttentionListObserver(this));
    }
}
