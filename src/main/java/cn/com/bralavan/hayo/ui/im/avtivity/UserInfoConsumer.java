/*
 * Fills the add-blacklist screen's header from a fetched user record. It loads the avatar at size
 * 100 into activity.avatarView and shows the nickname after passing it through
 * RegexUtil.getPrintableString.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.RegexUtil;

import cn.com.bralavan.hayo.image.ImageLoader;

import io.reactivex.functions.Consumer;

class UserInfoConsumer implements Consumer<UserInfo> {

    final AddBlackListActivity activity;

    UserInfoConsumer(AddBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(UserInfo userInfo) throws Exception {
        ImageLoader.loadUserHeadSized100(activity, userInfo.getAvatar(), activity.avatarView, true);
        activity.nameView.setText(RegexUtil.getPrintableString(userInfo.getNick()));
    }
}
