/*
 * OK handler for the blacklist-removal dialog. It logs a statistics event, then asks
 * BlackListManager to unblock the row's account. On a true result it removes the user from the
 * adapter's list and notifies removal at the position captured when remove was tapped. A toast
 * reports success or failure either way.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import cn.com.bralavan.hayo.R;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class RemoveBlackListOkListener extends DialogManager.DialogCallbackAdapter {

    final BlackListAdapter.BlackListViewHolder holder;
    final NimUserInfo info;
    final int position;

    RemoveBlackListOkListener(BlackListAdapter.BlackListViewHolder holder, NimUserInfo info, int position) {
        this.holder = holder;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onOk() {
        // Logged before the request, so it counts OK taps rather than successful removals.
        StatisticManager.Instance().onEvent(
                StatisticsProtocol.Event.EVENT_SETTING_BLACKLIST_REMOVE,
                "移除黑名单用户");
        // The two-argument subscribe receives either a result or an error. On error b is null,
        // which the check below treats as a failure.
        BlackListManager.getInstance().removeFromBlackList2(String.valueOf(info.getAccount()))
                .subscribe((b, e) -> {
                    // The row leaves the list and the adapter only when b is true. b also picks
                    // the success or failure toast.
                    boolean removed = b != null && b;
                    if (removed) {
                        holder.adapter.users.remove(info);
                        holder.adapter.notifyItemRemoved(position);
                    }
                    ToastUtil.show(
                            removed ? holder.nameView.getContext().getString(R.string.remove_from_blacklist_success) :
                                    holder.nameView.getContext().getString(R.string.remove_from_blacklist_failure));
                });
    }
}
