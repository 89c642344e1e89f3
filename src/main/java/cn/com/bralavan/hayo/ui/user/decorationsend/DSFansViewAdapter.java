/*
 * Adapts FansInfo rows to the shared send-row binding in DSBaseListAdapter. Each getter maps one
 * FansInfo value, and a tap on the send button goes to the OnFansItemListener if one is set.
 */
package cn.com.bralavan.hayo.ui.user.decorationsend;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.FansInfo;

import java.util.List;

public class DSFansViewAdapter extends DSBaseListAdapter<FansInfo, BaseViewHolder> {

    private OnFansItemListener itemListener;

    public DSFansViewAdapter(List<FansInfo> data) {
        super(data);
    }

    /**
     * FansListFragment installs a FansClickBridge here; until then, send taps are ignored.
     */
    public void setItemListener(OnFansItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public long getBirth(FansInfo item) {
        return item.getBirth();
    }

    @Override
    public int getGender(FansInfo item) {
        return item.getGender();
    }

    @Override
    public String getNick(FansInfo item) {
        return item.getNick();
    }

    @Override
    public NobleInfo getNobleInfo(FansInfo item) {
        return item.getNobleUsers();
    }

    @Override
    public String getUserDesc(FansInfo item) {
        return item.getUserDesc();
    }

    @Override
    public UserLevelVo getUserLevel(FansInfo item) {
        return item.getUserLevelVo();
    }

    /**
     * Invoked by the send-button listener that convert attaches to each row.
     */
    @Override
    public void onItemClick(FansInfo item) {
        if (itemListener != null) {
            itemListener.onSelected(item);
        }
    }

    @Override
    public String getAvatar(FansInfo item) {
        return item.getAvatar();
    }

    /**
     * The callback receives the full FansInfo of the tapped row.
     */
    public interface OnFansItemListener {
        void onSelected(FansInfo item);
    }
}
