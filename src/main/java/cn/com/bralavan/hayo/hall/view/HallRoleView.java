package cn.com.bralavan.hayo.hall.view;

import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;

import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * 角色页展示
 */
public interface HallRoleView extends MvpView {
    /**
     * 设置角色名称
     */
    void showRoleName(String name);

    /**
     * 设置角色权限
     */
    void showRoleAuths(List<AuthInfo> auths);

    /**
     * 设置角色描述
     */
    void showRoleDesc(String desc);

    /**
     * 设置角色颜色
     */
    void showRoleColor(String color);

    /**
     * 设置角色图标
     */
    void showRoleIcon(String iconUrl);

    /**
     * 设置角色提示
     */
    void showRoleTip(String tip);

}
