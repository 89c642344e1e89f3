/*
 * Sends a new hall name and lets HallNameObserver report the result to the HallApplyView.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.hall.view.HallApplyView;

import com.dratavan.xchat_android_core.module_hall.hall.HallNameModel;

public class HallNamePresenter extends BaseMvpPresenter<HallApplyView> {

    public HallNamePresenter() {
    }

    public void updateName(String name) {
        // The request uses HallNameModel rather than HallModel and sends only the name, with no
        // hall id.
        HallNameModel.get().updateHallName(name).compose(this.bindToLifecycle()).subscribe(new HallNameObserver(this));
    }
}
