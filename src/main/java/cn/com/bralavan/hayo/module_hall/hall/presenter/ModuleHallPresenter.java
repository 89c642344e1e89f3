/*
 * Loads the hall option menus for a user and can ask HallManager to reload hall info. Menu results
 * reach the HallOptionView through ModuleMenuObserver.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.hall.view.HallOptionView;

import com.dratavan.xchat_android_core.module_hall.hall.HallModel;

public class ModuleHallPresenter extends BaseMvpPresenter<HallOptionView> {
    public ModuleHallPresenter() {
    }

    public void loadMenus(long uid) {
        // The menus are fetched for the uid passed in, not necessarily the logged-in user.
        HallModel.get().getHallMenusByUid(uid).compose(this.bindToLifecycle()).subscribe(new ModuleMenuObserver(this));
    }

    public void refresh() {
        // This only asks HallManager to reload hall info; it neither reloads the menus nor touches
        // the view.
        HallManager.getInstance().loadHallInfo();
    }
}
