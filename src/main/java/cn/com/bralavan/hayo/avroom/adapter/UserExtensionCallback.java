/*
 * Fills a chat room member's extension from the first instant-messaging profile returned, then
 * asks the adapter to bind that member's details into the row.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class UserExtensionCallback extends RequestCallbackWrapper<List<NimUserInfo>> {
    final OnlineUserAdapter adapter;
    final OnlineChatMember member;
    final BaseViewHolder holder;

    UserExtensionCallback(OnlineUserAdapter adapter, OnlineChatMember member, BaseViewHolder holder) {
        this.adapter = adapter;
        this.member = member;
        this.holder = holder;
    }

    @Override
    public void onResult(int code, List<NimUserInfo> nimUserInfos, Throwable throwable) {
        // An error or an empty result returns without binding, so the row is left as it was.
        if (throwable != null || ListUtils.isEmpty(nimUserInfos)) return;
        NimUserInfo nimUserInfo = nimUserInfos.get(0);
        if (nimUserInfo != null && nimUserInfo.getExtensionMap() != null) {
            // The profile's extension map is copied and the birthday added as a Long, then stored
            // under the member's account as the member's whole new extension.
            Map<String, Object> extMap = new HashMap<>(nimUserInfo.getExtensionMap());
            extMap.put(UserInfo.BIRTH, Long.valueOf(nimUserInfo.getBirthday()));
            Map<String, Object> ext = new HashMap<>();
            ext.put(member.chatRoomMember.getAccount(), extMap);
            member.chatRoomMember.setExtension(ext);
        }
        // Reached even when the profile or its extension map is null, binding with the member's
        // existing data.
        adapter.bindMemberDetails(holder, member);
    }
}
