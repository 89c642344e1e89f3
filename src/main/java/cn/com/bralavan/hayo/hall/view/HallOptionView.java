package cn.com.bralavan.hayo.hall.view;

import com.dratavan.xchat_android_core.module_hall.hall.bean.OptionInfo;

import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * 成员操作列表设置
 */
public interface HallOptionView extends MvpView {
    /**
     * 设置标题
     */
    void showOptionTitle(String title);

    /**
     * 设置操作选项
     */
    void showOptions(List<OptionInfo> options);
}
