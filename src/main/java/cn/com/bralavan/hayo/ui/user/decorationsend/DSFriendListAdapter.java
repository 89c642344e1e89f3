/*
 * Adapts UserInfo rows for the friends tab to the shared send-row binding in DSBaseListAdapter.
 * Each getter maps one UserInfo value, and a send-button tap is passed to the OnFriendItemListener
 * when one has been set.
 */
package cn.com.bralavan.hayo.ui.user.decorationsend;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

public class DSFriendListAdapter extends DSBaseListAdapter<UserInfo, BaseViewHolder> {

    private OnFriendItemListener itemListener;

    public DSFriendListAdapter(List<UserInfo> data) {
        super(data);
    }

    @Override
    public String getAvatar(UserInfo item) {
        return item.getAvatar();
    }

    @Override
    public long getBirth(UserInfo item) {
        return item.getBirth();
    }

    @Override
    public int getGender(UserInfo item) {
        return item.getGender();
    }

    @Override
    public String getNick(UserInfo item) {
        return item.getNick();
    }

    @Override
    public NobleInfo getNobleInfo(UserInfo item) {
        return item.getNobleUsers();
    }

    @Override
    public String getUserDesc(UserInfo item) {
        return item.getUserDesc();
    }

    @Override
    public UserLevelVo getUserLevel(UserInfo item) {
        return item.getUserLevelVo();
    }

    /**
     * Runs from the click listener attached in convert; a null listener makes the tap a no-op.
     */
    @Override
    public void onItemClick(UserInfo item) {
        if (itemListener != null) {
            itemListener.onSelected(item);
        }
    }

    /**
     * The callback receives the complete UserInfo of the tapped row.
     */
    public interface OnFriendItemListener {
        void onSelected(UserInfo item);
    }

    /**
     * Replaces any earlier listener; passing null turns send taps off.
     */
    public void setItemListener(OnFriendItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
