/*
 * Searches members of the current hall by name and lets MemberSearchObserver update the
 * HallMemberListView.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.hall.view.HallMemberListView;

import com.dratavan.xchat_android_core.module_hall.hall.HallModel;

public class MemberSearchPresenter extends BaseMvpPresenter<HallMemberListView> {

    public MemberSearchPresenter() {
    }

    public void searchMembers(String name) {
        // The hall id comes from HallManager at call time, and the name is sent as given. Each
        // call starts a new lifecycle-bound request.
        HallModel.get().queryMembers(HallManager.getInstance().getHallId2(), name).compose(this.bindToLifecycle()).subscribe(new MemberSearchObserver(this));
    }
}
