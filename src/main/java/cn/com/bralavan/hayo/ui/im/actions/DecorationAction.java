/*
 * Chat input action that opens the decoration store for the peer of the current session.
 */
package cn.com.bralavan.hayo.ui.im.actions;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.decoration.view.DecorationStoreActivity;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.dratavan.xchat_android_library.utils.NumberUtils;

public class DecorationAction extends BaseAction {

    public DecorationAction() {
        super(R.drawable.icon_decoration_action, R.string.decoration_action);
    }

    @Override
    public void onClick() {
        // The session account is converted to a long with NumberUtils.toLong before it is passed
        // to the store as the target id.
        DecorationStoreActivity.start(getActivity(),NumberUtils.toLong(getAccount()));
    }
}
