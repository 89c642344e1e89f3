/*
 * Fills the eight view fields of PrizeAnimUiHelper from the root view passed to ButterKnife.bind
 * in bind, and clears them on unbind. Each lookup throws if its id is missing or the view is not
 * of the expected type, and the message names the field. unbind works once; a second call throws
 * because the target reference is already cleared.
 */
package cn.com.bralavan.hayo.radish.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

public class PrizeAnimUiHelper_ViewBinding implements Unbinder {
    private PrizeAnimUiHelper helper;

    @UiThread
    public PrizeAnimUiHelper_ViewBinding(PrizeAnimUiHelper target, View source) {
        this.helper = target;
        target.ivRewardBg = Utils.findRequiredViewAsType(source, R.id.iv_reward_bg, "field 'ivRewardBg'", ImageView.class);
        target.ivRewardContent = Utils.findRequiredViewAsType(source, R.id.iv_reward_content, "field 'ivRewardContent'", ImageView.class);
        target.tvDetailPrizeName = Utils.findRequiredViewAsType(source, R.id.tv_detail_prize_name, "field 'tvDetailPrizeName'", TextView.class);
        target.tvLabelNum = Utils.findRequiredViewAsType(source, R.id.tv_label_number, "field 'tvLabelNum'", TextView.class);
        target.tvDetailPrizeNumber = Utils.findRequiredViewAsType(source, R.id.tv_detail_prize_number, "field 'tvDetailPrizeNumber'", TextView.class);
        target.llPrizeAndNum = Utils.findRequiredViewAsType(source, R.id.ll_prize_and_num, "field 'llPrizeAndNum'", LinearLayout.class);
        target.tvDetailTips = Utils.findRequiredViewAsType(source, R.id.tv_detail_tips, "field 'tvDetailTips'", TextView.class);
        target.tvDetailShare = Utils.findRequiredViewAsType(source, R.id.tv_detail_share, "field 'tvDetailShare'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrizeAnimUiHelper target = this.helper;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeated unbind reaches the throw above; the fields are then
        // nulled so the helper no longer holds the views.
        this.helper = null;
        target.ivRewardBg = null;
        target.ivRewardContent = null;
        target.tvDetailPrizeName = null;
        target.tvLabelNum = null;
        target.tvDetailPrizeNumber = null;
        target.llPrizeAndNum = null;
        target.tvDetailTips = null;
        target.tvDetailShare = null;
    }
}
