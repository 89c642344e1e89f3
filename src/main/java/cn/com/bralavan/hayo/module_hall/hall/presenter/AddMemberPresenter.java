/*
 * Presenter with no behaviour of its own; it only fixes its view type to the generic MvpView.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;

public class AddMemberPresenter extends BaseMvpPresenter<com.dratavan.xchat_android_library.base.MvpView> {
}
