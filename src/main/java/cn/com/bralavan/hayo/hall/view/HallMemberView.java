package cn.com.bralavan.hayo.hall.view;

import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;

import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * 店员页展示
 */
public interface HallMemberView extends MvpView {
    /**
     * 设置标题
     */
    void showHallTitle(String title);

    /**
     * 设置店员列表
     */
    void showMembers(List<MemberInfo> list);
}
