/*
 * Loads the manager list of the current hall and hands the response to AdminListObserver, which
 * updates the HallMemberView.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.hall.view.HallMemberView;

import com.dratavan.xchat_android_core.module_hall.hall.HallModel;

public class AdminListPresenter extends BaseMvpPresenter<HallMemberView> {

    public AdminListPresenter() {
    }

    public void loadManagers() {
        // The hall id comes from HallManager at call time, and each call starts a new
        // lifecycle-bound request.
        HallModel.get().getHallManager(HallManager.getInstance().getHallId2()).compose(this.bindToLifecycle()).subscribe(new AdminListObserver(this));
    }
}
