/*
 * Holds one pending LinkedInfo until the logged-in user's profile has a nickname, then posts it as
 * a LinkMeInfoUpdateEvent on the default EventBus. setLinkedInfo posts at once when the cached
 * login user already has a nick, and otherwise parks the info. setHaHaLinkedInfo always parks it.
 * Either of two user-info events later flushes the parked value and clears it, so each parked info
 * is posted at most once.
 */
package com.dratavan.xchat_android_core.linked;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;
import com.dratavan.xchat_android_core.linked.event.LinkMeInfoUpdateEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;
import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkedModel extends BaseModel implements ILinkedModel {

    /**
     * Singleton created on first get(); the constructor registers it with EventBus, so both
     * subscribers below receive events from then on.
     */
    private static volatile ILinkedModel model;

    private LinkedInfo linkedInfo;

    private LinkedModel() {
        EventBus.getDefault().register(this);
    }

    public static ILinkedModel get() {
        if (model == null) {
            synchronized (LinkedModel.class) {
                if (model == null) {
                    model = new LinkedModel();
                }
            }
        }
        return model;
    }

    @Override
    public LinkedInfo getLinkedInfo() {
        return linkedInfo;
    }

    /**
     * Runs on the main thread and flushes any parked info without checking the nickname, unlike
     * onLoadLoginUserInfoEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoCompleteEvent(CurrentUserInfoCompleteEvent event) {
        if (linkedInfo != null) {
            EventBus.getDefault().post(new LinkMeInfoUpdateEvent(linkedInfo));
            linkedInfo = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadLoginUserInfoEvent(LoadLoginUserInfoEvent event) {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // Flushes only when an info is parked and the cached login user now has a non-empty nick;
        // otherwise the info stays parked for a later event.
        if (linkedInfo != null && userInfo != null && !StringUtil.isEmpty(userInfo.getNick())) {
            EventBus.getDefault().post(new LinkMeInfoUpdateEvent(linkedInfo));
            linkedInfo = null;
        }
    }

    @Override
    public void setHaHaLinkedInfo(LinkedInfo event) {
        // Replaces any parked info without posting, even when user info is already loaded; it goes
        // out on the next user-info event.
        this.linkedInfo = event;
    }

    @Override
    public void setLinkedInfo(LinkedInfo event) {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        //用户信息或昵称为空时先缓存，等用户信息加载完成后再发送
        if (userInfo == null || StringUtil.isEmpty(userInfo.getNick())) {
            this.linkedInfo = event;
        } else {
            EventBus.getDefault().post(new LinkMeInfoUpdateEvent(event));
        }
    }
}
