/*
 * Reads and writes a hall manager's permissions. Each request is lifecycle-bound, and its outcome
 * reaches the HallAuthView through AuthLoadObserver or AuthSaveObserver.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.hall.view.HallAuthView;

import com.dratavan.xchat_android_core.module_hall.hall.HallModel;

public class AuthSettingPresenter extends BaseMvpPresenter<HallAuthView> {
    public void loadAuths(long uid) {
        HallModel.get().getHallManagerAuths(uid).compose(this.bindToLifecycle()).subscribe(new AuthLoadObserver(this));
    }

    public void saveAuths(long uid, String auth) {
        // Loading needs only the user id, but saving also sends the current hall id from
        // HallManager together with the auth string as given.
        HallModel.get().setHallManagerAuths(uid, HallManager.getInstance().getHallId2(), auth).compose(this.bindToLifecycle()).subscribe(new AuthSaveObserver(this));
    }
}
