/*
 * Chat input action that opens the lucky money creation screen from the current activity.
 */
package cn.com.bralavan.hayo.ui.im.actions;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.luckymoney.view.LuckyMoneyCreationActivity;

import com.netease.nim.uikit.business.session.actions.BaseAction;

public class LuckyMoneyAction extends BaseAction {
    public LuckyMoneyAction() {
        this(R.drawable.icon_lucky_money_action, R.string.action_red_packet);
    }

    @Override
    public void onClick() {
        LuckyMoneyCreationActivity.start(getActivity());
    }

    /**
     * Subclasses use this constructor to supply their own icon and title while keeping the same
     * click behaviour.
     */
    protected LuckyMoneyAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }
}
