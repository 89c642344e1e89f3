/*
 * Passes the option list loaded by ModuleHallPresenter.loadMenus to the HallOptionView. If the
 * request fails, the error message goes to showOptionTitle.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import com.dratavan.xchat_android_core.module_hall.hall.bean.OptionInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class ModuleMenuObserver implements SingleObserver<List<OptionInfo>> {
    final ModuleHallPresenter presenter;

    ModuleMenuObserver(ModuleHallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(List<OptionInfo> options) {
        // The options are shown unfiltered and in the order the server returned them.
        this.presenter.getMvpView().showOptions(options);
    }

    @Override
    public void onError(Throwable e) {
        // If the view has detached before the response arrives, the error message is discarded.
        if(this.presenter.getMvpView() == null) {
            return;
        } else {
            this.presenter.getMvpView().showOptionTitle(e.getMessage());
        }
    }
}
