/*
 * Binds AttentionInfo rows into the shared send-row layout by supplying each value that
 * DSBaseListAdapter asks for. A tap on a row's send button is reported to the listener set through
 * setItemListener.
 */
package cn.com.bralavan.hayo.ui.user.decorationsend;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

public class DSAttentionListAdapter extends DSBaseListAdapter<AttentionInfo, BaseViewHolder> {

    private OnAttentionItemListener itemListener;

    public DSAttentionListAdapter(List<AttentionInfo> data) {
        super(data);
    }

    @Override
    public String getAvatar(AttentionInfo item) {
        return item.getAvatar();
    }

    @Override
    public long getBirth(AttentionInfo item) {
        return item.getBirth();
    }

    @Override
    public int getGender(AttentionInfo item) {
        return item.getGender();
    }

    @Override
    public String getNick(AttentionInfo item) {
        return item.getNick();
    }

    @Override
    public NobleInfo getNobleInfo(AttentionInfo item) {
        // Noble and level data are read from public fields on AttentionInfo, not through getters
        // as the other values are.
        return item.nobleUsers;
    }

    @Override
    public String getUserDesc(AttentionInfo item) {
        return item.getUserDesc();
    }

    @Override
    public UserLevelVo getUserLevel(AttentionInfo item) {
        return item.userLevelVo;
    }

    /**
     * Runs from the send-button click listener created in convert; with no listener set, the tap
     * does nothing.
     */
    @Override
    public void onItemClick(AttentionInfo item) {
        if (itemListener != null) {
            itemListener.onSelected(item);
        }
    }

    /**
     * The callback receives the whole AttentionInfo, so the receiver can pick out uid and nick
     * itself.
     */
    public interface OnAttentionItemListener {
        void onSelected(AttentionInfo item);
    }

    public void setItemListener(OnAttentionItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
