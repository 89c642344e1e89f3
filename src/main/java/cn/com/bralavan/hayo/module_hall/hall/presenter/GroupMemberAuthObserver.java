/*
 * Turns the current user's hall permission list into the subset the role screen can act on, then
 * passes it to the HallRoleView; on failure the error message goes to showRoleDesc.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class GroupMemberAuthObserver implements SingleObserver<List<AuthInfo>> {
    final GroupMemberPresenter presenter;

    GroupMemberAuthObserver(GroupMemberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(List<AuthInfo> auths) {
        List<AuthInfo> ownAuths = new ArrayList<>();
        // List.contains compares with equals, so a server code must exactly match one of the codes
        // from canHandleAuth.
        List<String> handleableCodes = AuthInfo.canHandleAuth();
        // keep only auths the user owns and that can be handled here
        for (AuthInfo info : auths) {
            // Null entries are skipped before getCode is called. For example, with codes A and B
            // handleable, the entries A (owned), B (not owned) and C (owned) leave only A.
            if (info == null || !handleableCodes.contains(info.getCode()) || !info.isOwnAuth()) {
                continue;
            }
            ownAuths.add(info);
        }
        // The filtered list, even when empty, goes to showRoleAuths in the server's order.
        this.presenter.getMvpView().showRoleAuths(ownAuths);
    }

    @Override
    public void onError(Throwable e) {
        if(this.presenter.getMvpView() == null) {
            return;
        } else {
            this.presenter.getMvpView().showRoleDesc(e.getMessage());
        }
    }
}
