/*
 * Abstract base for contribution fragments: subclasses must show action dialogs, and may override
 * the page-selected and contribution-data hooks, which do nothing here.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.base.BaseFragment;

import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;

import java.util.List;

public abstract class RoomContributeFragment extends BaseFragment {
    public void onPageSelected(int position) {
    }

    public abstract void showActionDialogs(List<ActionDialogInfo> infos);

    public void onContributeData(RoomContributeDataInfo data) {

    }
}
