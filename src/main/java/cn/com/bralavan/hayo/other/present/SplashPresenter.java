/*
 * Empty presenter that only fixes the base presenter's view type to MvpView.
 */
package cn.com.bralavan.hayo.other.present;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import com.dratavan.xchat_android_library.base.MvpView;

public class SplashPresenter extends BaseMvpPresenter<MvpView> {

}
