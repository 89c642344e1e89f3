package cn.com.bralavan.hayo.hall.view;

import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;

import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * 权限页展示
 */
public interface HallAuthView extends MvpView {
    /**
     * 设置权限列表
     */
    void showAuthList(List<AuthInfo> list);

    /**
     * 设置受理提示
     */
    void showAuthTip(String tip);

    /**
     * 全部取消执行成功
     */
    void onAuthCleared();

    /**
     * 取消失败提示
     */
    void showAuthError(String msg);
}
