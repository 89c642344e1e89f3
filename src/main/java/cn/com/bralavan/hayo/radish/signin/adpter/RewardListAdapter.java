/*
 * Binds each reward entry to a row: thumbnail, day count, reward name and a received mark.
 * setSelection stores a day count and an all-received flag, then redraws every row, so one more
 * row can show as received.
 */
package cn.com.bralavan.hayo.radish.signin.adpter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;

import java.util.List;

public class RewardListAdapter extends BaseQuickAdapter<RewardNoticeInfo, BaseViewHolder> {

    /**
     * Holds a sign day count, not a list index; until setSelection runs, allReceived is false, so
     * these defaults add no marks.
     */
    private int selectedPosition = -1;
    private boolean allReceived = false;

    public RewardListAdapter(int layoutResId, List<RewardNoticeInfo> data) {
        super(layoutResId, data);
    }

    public void setSelection(boolean allReceived, int signDays) {
        this.selectedPosition = signDays;
        this.allReceived = allReceived;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardNoticeInfo item) {
        if (item == null) {
            return;
        }
        ImageView riv_reward_img = helper.getView(R.id.riv_reward_img);
        ImageLoader.loadThumbnail150(mContext, item.getIcon(),
                riv_reward_img);
        // Day counts of 10 or more use the large number view and hide the small one; counts below
        // 10 do the reverse.
        boolean isTo10Days = item.getSignDays() >= 10;
        helper.setVisible(R.id.tv_reward_number, !isTo10Days)
                .setText(R.id.tv_reward_number, item.getSignDays() + "");
        helper.setVisible(R.id.tv_reward_number_big, isTo10Days)
                .setText(R.id.tv_reward_number_big, item.getSignDays() + "");
        // An item is marked received when it says so itself, or when allReceived is set and its
        // days equal the selection. For example, setSelection(true, 7) marks an unreceived 7-day
        // item. Both branches set the same text and color; only the mark differs.
        if (item.getReceive() || (allReceived && selectedPosition == item.getSignDays())) {
            helper.setVisible(R.id.iv_is_received, true)
                    .setText(R.id.tv_reward_description, item.getSignRewardName())
                    .setTextColor(R.id.tv_reward_description, ContextCompat.getColor(mContext,R.color.color_A4A4A6));
        } else {
            helper.setVisible(R.id.iv_is_received, false)
                    .setText(R.id.tv_reward_description, item.getSignRewardName())
                    .setTextColor(R.id.tv_reward_description,ContextCompat.getColor(mContext,R.color.color_A4A4A6));
        }
    }

}
