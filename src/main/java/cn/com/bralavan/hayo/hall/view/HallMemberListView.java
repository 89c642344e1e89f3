package cn.com.bralavan.hayo.hall.view;

import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;

import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * 店员列表页设置
 */
public interface HallMemberListView extends MvpView {
    /**
     * 设置列表标题
     */
    void showListTitle(String title);

    /**
     * 设置店员列表
     */
    void showMemberList(List<MemberInfo> list);
}
