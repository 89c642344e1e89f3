/*
 * Share-panel listener created by PrizeAnimUiHelper's share button with the title and text to
 * share. Picking a platform logs a statistics event in modes 2 and 3, then starts the share
 * through shareSignIn.
 */
package cn.com.bralavan.hayo.radish.helper;

import cn.com.bralavan.hayo.ui.widget.ShareDialog;
import cn.sharesdk.framework.Platform;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

/**
 * <p> 分享面板事件监听 </p>
 *
 */
class SignShareListener implements ShareDialog.ShareListener {

    final PrizeAnimUiHelper owner;

    final String shareTitle;

    final String shareText;

    SignShareListener(PrizeAnimUiHelper owner, String shareTitle, String shareText) {
        this.owner = owner;
        this.shareTitle = shareTitle;
        this.shareText = shareText;
    }

    @Override
    public void onShareFriend() {

    }

    @Override
    public void onCopyLink() {

    }

    @Override
    public void onPlatformSelected(Platform platform) {
        // Other modes log nothing but still go on to share.
        if (owner.mode == 2) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SIGN_SHARE_CLICK,"签到-分享");
        } else if (owner.mode == 3) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SIGN_REWARD_SHARE_CLICK,"累计奖励-分享");
        }
        owner.shareSignIn(platform, shareTitle, shareText);
    }
}
