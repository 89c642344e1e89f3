/*
 * Drives four reward tiles and a progress bar from a list of up to three rewards plus the user's
 * sign detail. The constructor's ButterKnife.bind fills the view fields and attaches click
 * listeners. setRewards and setSignDetail each store their data and redraw through updateRewards,
 * which styles the tiles and sets the progress step. Clicks come back to onViewClicked and go out
 * through the listener from setClickListener.
 */
package cn.com.bralavan.hayo.radish.signin.adpter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.radish.signin.view.RewardProgressView;

import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

public class RewardTotalNoticeAdapter {
    View vFirst;
    View vSecond;
    View vThird;
    View vFourth;
    RewardProgressView mRewardProgressView;

    /**
     * Null until setSignDetail runs; while null, unreceived tiles stay disabled and the progress
     * bar is not touched.
     */
    private SignDetailInfo signDetail;
    private RewardClickListener listener;

    private Unbinder unbinder;
    private List<RewardNoticeInfo> rewards;

    public RewardTotalNoticeAdapter(View view) {
        // The view must contain the four tile ids and the progress view; ButterKnife's
        // required-view lookup throws when any of them is missing.
        unbinder = ButterKnife.bind(this, view);
    }

    private void updateRewards(List<RewardNoticeInfo> rewardNoticeList) {
        // With no reward list nothing is redrawn, not even the fourth tile or the progress bar. So
        // calling setSignDetail before setRewards shows no change until the list arrives.
        if (rewardNoticeList == null) {
            return;
        }
        RewardNoticeInfo item;
        // The cases have no break, so a list of 3 styles the third, second and first tiles in
        // turn, and a list of 2 styles the second and first. Sizes outside 1 to 3 style none of
        // these tiles, and null entries are skipped.
        switch (rewardNoticeList.size()) {
            case 3:
                item = rewardNoticeList.get(2);
                if (item != null) {
                    updateRewardItem(item.getReceive(), vThird, item.getSignDays(), item.getSignRewardName() + "\n" + item.getSignDays());
                }
            case 2:
                item = rewardNoticeList.get(1);
                if (item != null) {
                    updateRewardItem(item.getReceive(), vSecond, item.getSignDays(), item.getSignRewardName() + "\n" + item.getSignDays());
                }
            case 1:
                item = rewardNoticeList.get(0);
                if (item != null) {
                    updateRewardItem(item.getReceive(), vFirst, item.getSignDays(), item.getSignRewardName() + "\n" + item.getSignDays());
                }
        }
        // 最后一个
        updateFourthItem();
        updateProgress();
    }

    public void setRewards(List<RewardNoticeInfo> rewardList) {
        this.rewards = rewardList;
        updateRewards(rewards);
    }

    /**
     * The fourth tile asks for the gold draw. Each other tile sends the config id of the reward at
     * its index, but only if the list is long enough, so tapping the third tile with two rewards
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.il_fourth:
                if (listener != null) {
                    listener.onDrawGoldClick();
                }
                break;
            case R.id.il_first:
                if (listener != null) {
                    if (rewards != null && rewards.size() > 0) {
                        listener.onRewardClick(rewards.get(0).getSignRewardConfigId());
                    }
                }
                break;
            case R.id.il_second:
                if (listener != null) {
                    if (rewards != null && rewards.size() > 1) {
                        listener.onRewardClick(rewards.get(1).getSignRewardConfigId());
                    }
                }
                break;
            case R.id.il_third:
                if (listener != null) {
                    if (rewards != null && rewards.size() > 2) {
                        listener.onRewardClick(rewards.get(2).getSignRewardConfigId());
                    }
                }
                break;
        }
    }

    public void setSignDetail(SignDetailInfo signDetailInfo) {
        this.signDetail = signDetailInfo;
        updateRewards(rewards);
    }

    /**
     * 更新领取的包裹
     *
     * @param receive     是否领取
     * @param view        对应的view
     * @param rewardDay   领取的包裹所需的天数
     * @param textContent 包裹上显示的文字
     */
    private void updateRewardItem(boolean receive, View view, int rewardDay, String textContent) {
        // Each tile layout must contain these three ids. The shape view is hidden first and shown
        // again only for a claimable tile.
        ImageView iv = view.findViewById(R.id.iv_reward);
        TextView tv = view.findViewById(R.id.tv_reward);
        SuperTextView stv = view.findViewById(R.id.stv_shape);
        stv.setVisibility(View.GONE);

        // A received tile shows the got-for-days text and is disabled. An unreceived tile whose
        // total days reach rewardDay shows the package icon and shape and is enabled. Otherwise it
        // shows the not-signed icon and is disabled; for example, 5 total days against a rewardDay
        // of 7 lands here.
        if (receive) {
            // 已经领取过了
            tv.setText(BasicConfig.INSTANCE.getString(R.string.got_for_x_days, rewardDay));
            tv.setTextColor(Color.parseColor("#FFC460"));
            iv.setImageResource(R.drawable.icon_reward_got);
            view.setEnabled(false);
        } else {
            // 没有领取
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.white));
            if (signDetail != null && signDetail.getTotalDay() >= rewardDay) {
                // 可领取的状态 而且有颜色的
                iv.setImageResource(R.drawable.icon_reward_package);
                stv.setVisibility(View.VISIBLE);
                view.setEnabled(true);
            } else {
                iv.setImageResource(R.drawable.icon_reward_un_sign_in);
                view.setEnabled(false);
            }
            tv.setText(textContent);
        }

    }

    /**
     * 更新进度条
     */
    private void updateProgress() {
        // Step n, for n up to the list size, means fewer total days than reward n needs; after
        // that, step 4 below 28 days and step 5 from 28. With rewards at 3, 7 and 14 days, 10 days
        // gives step 3, 20 gives step 4 and 28 gives step 5. With one reward, steps 2 and 3 never
        // occur.
        if (signDetail == null || rewards == null || rewards.size() == 0) {
            return;
        }
        int signedDays = signDetail.getTotalDay();
        switch (rewards.size()) {
            case 1:
                if (signedDays < rewards.get(0).getSignDays()) {
                    mRewardProgressView.setProress(1);
                } else if (signedDays < 28) {
                    mRewardProgressView.setProress(4);

                } else {
                    mRewardProgressView.setProress(5);
                }
                break;
            case 2:
                if (signedDays < rewards.get(0).getSignDays()) {
                    mRewardProgressView.setProress(1);
                } else if (signedDays < rewards.get(1).getSignDays()) {
                    mRewardProgressView.setProress(2);
                } else if (signedDays < 28) {
                    mRewardProgressView.setProress(4);

                } else {
                    mRewardProgressView.setProress(5);
                }
                break;
            case 3:
                if (signedDays < rewards.get(0).getSignDays()) {
                    mRewardProgressView.setProress(1);
                } else if (signedDays < rewards.get(1).getSignDays()) {
                    mRewardProgressView.setProress(2);
                } else if (signedDays < rewards.get(2).getSignDays()) {
                    mRewardProgressView.setProress(3);
                } else if (signedDays < 28) {
                    mRewardProgressView.setProress(4);

                } else {
                    mRewardProgressView.setProress(5);
                }
                break;
        }


    }

    private void updateFourthItem() {
        // The fourth tile always needs 28 days. A draw-gold value of 2 shows it as received; any
        // other value leaves it to the total-day check.
        if (signDetail != null && signDetail.getIsDrawGold() == 2) {
            updateRewardItem(true, vFourth, 28, BasicConfig.INSTANCE.getString(R.string.got_for_x_days, 28));
        } else {
            updateRewardItem(false, vFourth, 28, BasicConfig.INSTANCE.getString(R.string.got_coin_for_x_days));
        }
    }

    public void setClickListener(RewardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for tile taps: the first three tiles pass a reward config id, the fourth passes
     * nothing.
     */
    public interface RewardClickListener {
        void onRewardClick(long signRewardConfigId);

        void onDrawGoldClick();
    }

}
