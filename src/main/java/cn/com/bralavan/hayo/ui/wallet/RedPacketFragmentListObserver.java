/*
 * Delivers the red packet draw list to RedPacketWalletFragment: a successful list goes to
 * showMarquee, while an error empties the marquee through clearMarquee.
 */
package cn.com.bralavan.hayo.ui.wallet;

import com.dratavan.xchat_android_core.redPacket.bean.RedDrawListInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import java.util.List;

class RedPacketFragmentListObserver extends BeanObserver<List<RedDrawListInfo>> {

    final RedPacketWalletFragment redPacketFragment;

    RedPacketFragmentListObserver(RedPacketWalletFragment redPacketFragment) {
        this.redPacketFragment = redPacketFragment;
    }

    @Override
    public void onSuccess(List<RedDrawListInfo> redDrawListInfos) {
        redPacketFragment.showMarquee(redDrawListInfos);
    }

    @Override
    public void onErrorMsg(String message) {
        // The error message is not shown anywhere; the marquee is simply left empty.
        redPacketFragment.clearMarquee();
    }

}
