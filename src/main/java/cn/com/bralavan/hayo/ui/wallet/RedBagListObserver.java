/*
 * Feeds the red packet draw list fetched through BeanObserver to RedBagActivity's marquee: a list
 * goes to showMarquee, and on any error the message is dropped in favour of showEmptyMarquee.
 */
package cn.com.bralavan.hayo.ui.wallet;

import com.dratavan.xchat_android_core.redPacket.bean.RedDrawListInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import java.util.List;

class RedBagListObserver extends BeanObserver<List<RedDrawListInfo>> {

    final RedBagActivity activity;

    RedBagListObserver(RedBagActivity redBagActivity) {
        activity = redBagActivity;
    }

    @Override
    public void onSuccess(List<RedDrawListInfo> redDrawListInfo) {
        activity.showMarquee(redDrawListInfo);
    }

    @Override
    public void onErrorMsg(String message) {
        activity.showEmptyMarquee();
    }
}
