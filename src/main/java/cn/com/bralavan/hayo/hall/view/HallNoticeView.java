/*
 * Declares the callbacks a hall notice screen implements to receive the hall's name, notice text,
 * icon and cover URLs, and a manager-change result string.
 */
package cn.com.bralavan.hayo.hall.view;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * 店铺公告页展示
 */
public interface HallNoticeView extends MvpView {
    /**
     * 设置店铺名称
     */
    void onHintShown(String name);

    /**
     * 设置店铺公告
     */
    void showHallNotice(String notice);

    /**
     * 设置店铺图标
     */
    void showHallIcon(String iconUrl);

    /**
     * 设置店铺封面图
     */
    void showHallCover(String coverUrl);


    void onManagerChanged(String result);
}
