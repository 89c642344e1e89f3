/*
 * Pages through the current user's fans twenty at a time. A loading flag rejects overlapping
 * requests, and results go to FansListObserver along with this presenter.
 */
package cn.com.bralavan.hayo.family.presenter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.family.contract.FansView;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class FamilyFansListPresenter extends BaseMvpPresenter<FansView> {
    int page = 1;
    boolean loading = false;

    public void refresh() {
        loadPage(1);
    }

    public void loadMore() {
        loadPage(page + 1);
    }

    private void loadPage(int page) {
        // While a request runs, the call is dropped; page 1 in flight reports through
        // showFansError, and any later page through showFansActionError.
        if (loading) {
            if (getMvpView() != null) {
                if (this.page == 1) {
                    getMvpView().showFansError(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting));
                } else {
                    getMvpView().showFansActionError(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting));
                }
            }
            return;
        }

        // The page is recorded before sending, so loadMore from page 2 leaves this.page at 3 even
        // before the response arrives.
        this.page = page;
        loading = true;

        AttentionModel.get()
                .getFansList(AuthModel.get().getCurrentUid(), this.page, 20)
                .compose(bindToLifecycle())
                .subscribe(new FansListObserver(this));
    }
}
