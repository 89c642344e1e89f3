package cn.com.bralavan.hayo.ui.im.chat;

import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * A greeting sent from the voice bottle (voice match): its text; a tap opens the sender's profile.
 */
public class MsgViewHolderVoiceBottleSayHi extends MsgViewHolderText {

    public MsgViewHolderVoiceBottleSayHi(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void onItemClick() {
        UserInfoActivity.Launcher.start(context, Long.parseLong(message.getFromAccount()));
    }
}
