package cn.com.bralavan.hayo.avroom.guessgame;

import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.Consumer;

/**
 * Fills the dialog's second avatar and name views from a loaded UserInfo. The avatar uses
 * ImageLoader's default-head loader; PromoterInfoConsumer does the same for the first pair.
 */
class PkUserInfoConsumer implements Consumer<UserInfo> {

    final GuessGameParticipantDialog dialog;

    PkUserInfoConsumer(GuessGameParticipantDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(UserInfo userInfo) throws Exception {
        ImageLoader.loadUrlUserHeadDefault(userInfo.getAvatar(), dialog.avatar2View);
        dialog.name2View.setText(userInfo.getNick());
    }
}
