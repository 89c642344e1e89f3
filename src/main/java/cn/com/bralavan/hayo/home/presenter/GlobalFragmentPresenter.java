/*
 * Presenter for a GlobalView whose getMvpView never returns null: while no view is attached it
 * returns a fresh GlobalView.EmptyView on every call.
 */
package cn.com.bralavan.hayo.home.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.roomview.GlobalView;

/**
 * <p>
 * Package cn.com.bralavan.hayo.home.presenter
 */

public class GlobalFragmentPresenter extends BaseMvpPresenter<GlobalView> {

    private int mode = 1;

    @Override
    public GlobalView getMvpView() {
        if (super.getMvpView() == null) {
            return new GlobalView.EmptyView();
        }
        return super.getMvpView();
    }
}
