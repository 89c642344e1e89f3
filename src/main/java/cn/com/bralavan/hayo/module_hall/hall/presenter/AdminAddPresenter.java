/*
 * Starts manager changes for the hall whose id HallManager holds. Each change is a Single composed
 * with this presenter's lifecycle binding and answered by its own observer class, which reports
 * back to the same HallNoticeView.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.hall.view.HallNoticeView;

import com.dratavan.xchat_android_core.module_hall.hall.HallModel;

public class AdminAddPresenter extends BaseMvpPresenter<HallNoticeView> {
    public AdminAddPresenter() {
    }

    public void addManager(Long uid) {
        // The hall id is read from the HallManager singleton at call time rather than stored here.
        HallModel.get().setManager(uid, HallManager.getInstance().getHallId2()).
                compose(this.bindToLifecycle()).subscribe(new AdminAddObserver(this));
    }

    public void removeManager2(long uid) {
        // Removal results go to AdminRemoveObserver, which holds this presenter, so both add and
        // remove update this view.
        HallModel.get().removeManager(uid, HallManager.getInstance().getHallId2()).compose(this.bindToLifecycle()).subscribe(new AdminRemoveObserver(this));
    }
}
