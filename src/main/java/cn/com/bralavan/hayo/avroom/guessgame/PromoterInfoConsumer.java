package cn.com.bralavan.hayo.avroom.guessgame;

import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.Consumer;

/**
 * Fills the dialog's first avatar and name views from a loaded UserInfo. The avatar uses
 * ImageLoader's default-head loader; PkUserInfoConsumer does the same for the second pair.
 */
class PromoterInfoConsumer implements Consumer<UserInfo> {

    final GuessGameParticipantDialog dialog;

    PromoterInfoConsumer(GuessGameParticipantDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(UserInfo userInfo) throws Exception {
        ImageLoader.loadUrlUserHeadDefault(userInfo.getAvatar(), dialog.avatar1View);
        dialog.name1View.setText(userInfo.getNick());
    }
}
