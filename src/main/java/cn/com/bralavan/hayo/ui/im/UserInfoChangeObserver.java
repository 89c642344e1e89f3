/*
 * Redraws the message list when user info changes. In a one-to-one chat it reacts only if the
 * changed accounts include the peer or the logged-in user; in any other session type every change
 * triggers a full refresh.
 */
package cn.com.bralavan.hayo.ui.im;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.List;

class UserInfoChangeObserver implements UserInfoObserver {
    final ChatMessageListPanel panel;

    UserInfoChangeObserver(ChatMessageListPanel panel) {
        this.panel = panel;
    }


    @Override
    public void onUserInfoChanged(List<String> accounts) {
        if (panel.container.sessionType == SessionTypeEnum.P2P) {
            if (accounts.contains(panel.container.account) || accounts.contains(NimUIKit.getAccount())) {
                panel.adapter.notifyDataSetChanged();
            }
        } else {
            panel.adapter.notifyDataSetChanged();
        }
    }
}
