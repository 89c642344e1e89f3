/*
 * Chat input action that opens the family game list from the current activity.
 */
package cn.com.bralavan.hayo.ui.im.actions;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.family.view.activity.FamilyGameListActivity;

import com.netease.nim.uikit.business.session.actions.BaseAction;

public class FamilyGameAction extends BaseAction {
    public FamilyGameAction() {
        this(R.drawable.icon_family_game_action, R.string.action_family_game);
    }

    @Override
    public void onClick() {
        FamilyGameListActivity.start(getActivity());
    }

    /**
     * Subclasses use this constructor to supply a different icon and title while keeping the same
     * click behaviour.
     */
    protected FamilyGameAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }
}
