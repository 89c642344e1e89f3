package cn.com.bralavan.hayo.hall.view;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * 申请页设置
 */
public interface HallApplyView extends MvpView {

    /**
     * 申请成功提示
     */
    void showApplyTip(String msg);

    /**
     * 申请失败提示
     */
    void showApplyError(String msg);
}
