/*
 * Binds each recommend card to a list row, styling the whole row from the adapter-wide status
 * instead of from the card itself. Every row shows the card name and an "X" plus the card count,
 * with the "X" in a smaller font. The status then sets the container background, the status icon,
 * the action button and the visible containers, and builds the validity or usage time line. Only
 * status 1 makes the action button clickable; it opens the recommend page.
 */
package cn.com.bralavan.hayo.avroom.recommendcard;

import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.widget.MessageView;
import cn.com.bralavan.hayo.base.list.BaseViewHolder;
import cn.com.bralavan.hayo.base.list.CommonAdapter;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.xchat_android_core.room.recommendpos.bean.RecommendCard;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.DateUtils;

public class RecommendCardAdapter extends CommonAdapter<RecommendCard, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime, so every row in one list is drawn with the same branch
     * below; values other than 1, 2 and 3 fall to the final branch.
     */
    private int status;

    public RecommendCardAdapter(int layoutResId, int status) {
        super(layoutResId);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendCard item) {
        helper.setText(R.id.tv_time_title, item.getCardName());
        // The span builder puts a 12sp "X" before the count, so a count of 3 shows as "X3" with a
        // smaller "X".
        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(null);
        spanBuilder.appendSpan("X", new AbsoluteSizeSpan(ScreenUtil.sp2px(12.0F)));
        spanBuilder.appendText(String.valueOf(item.getCount()));
        helper.setText(R.id.tv_card_count, spanBuilder.build());
        // The action button is cast from the row's view; its context is used for colours and for
        // opening the recommend page.
        SuperTextView superTextView = (SuperTextView) helper.getView(R.id.stv_card_op);
        Context context = superTextView.getContext();
        helper.setText(R.id.tv_card_valid_time, BasicConfig.INSTANCE.getString(R.string.usage_time_hava_date));
        StringBuilder validAndTime = new StringBuilder();
        // Each branch sets the same group of views, because row holders are recycled and a row may
        // last have been drawn under another branch.
        if (status == 1) {
            helper.setBackgroundRes(R.id.scl_container, R.drawable.bg_recommend_card_vaild);
            helper.setVisible(R.id.iv_card_status, false);
            helper.setGone(R.id.ll_valid_day_container, true);
            helper.setText(R.id.tv_card_valid_days, BasicConfig.INSTANCE.getString(R.string.num_day, item.getDays()));
            superTextView.setVisibility(View.VISIBLE);
            superTextView.setSolid(context.getResources().getColor(R.color.white));
            superTextView.setText(BasicConfig.INSTANCE.getString(R.string.use_immediately));
            superTextView.setClickable(true);
            helper.setGone(R.id.view_white_line, false);
            helper.setGone(R.id.tv_card_count, true);
            validAndTime.append(BasicConfig.INSTANCE.getString(R.string.valid_until));
            // Status 1 shows the valid-until label followed by the card's valid end time in the
            // date-and-time pattern.
            validAndTime.append(DateUtils.format(item.getValidEndTime(), "year.mon.day  hour:min"));
            // The listener captures the view's context, so the recommend page opens from whatever
            // hosts this list.
            superTextView.setOnClickListener(v -> ActivityNavigator.openRecommendPage(context));
        } else if (status == 2) {
            helper.setBackgroundRes(R.id.scl_container, R.drawable.bg_recommend_card_vaild);
            helper.setVisible(R.id.iv_card_status, false);
            superTextView.setVisibility(View.VISIBLE);
            superTextView.setSolid(context.getResources().getColor(R.color.white_transparent_50));
            superTextView.setText(BasicConfig.INSTANCE.getString(R.string.using));
            // Status 2 labels the button with the "using" string, on a 50% transparent white fill,
            // and turns off its clicks.
            superTextView.setClickable(false);
            helper.setGone(R.id.ll_valid_day_container, false);
            helper.setGone(R.id.view_white_line, true);
            helper.setGone(R.id.tv_card_count, false);
            validAndTime.append(BasicConfig.INSTANCE.getString(R.string.usage_time));
            validAndTime.append(DateUtils.format(item.getUseStartTime(), "year.mon.day  hour:min"));
            // The end time is formatted with a leading dash and time only, so the line reads the
            // usage label, then the start date and time, then a dash and the end time.
            validAndTime.append(DateUtils.format(item.getUseEndTime(), "-hour:min"));
        } else if (status == 3) {
            helper.setBackgroundRes(R.id.scl_container, R.drawable.bg_recommend_card_invaild);
            helper.setVisible(R.id.iv_card_status, true);
            helper.setImageResource(R.id.iv_card_status, R.drawable.ic_card_has_used);
            // Statuses 3 and above hide the button entirely and show a status icon instead; status
            // 3 uses the has-used drawable.
            superTextView.setVisibility(View.GONE);
            helper.setGone(R.id.ll_valid_day_container, false);
            helper.setGone(R.id.view_white_line, true);
            helper.setGone(R.id.tv_card_count, false);
            validAndTime.append(BasicConfig.INSTANCE.getString(R.string.usage_time));
            validAndTime.append(DateUtils.format(item.getUseStartTime(), "year.mon.day  hour:min"));
            validAndTime.append(DateUtils.format(item.getUseEndTime(), "-hour:min"));
        } else {
            helper.setBackgroundRes(R.id.scl_container, R.drawable.bg_recommend_card_invaild);
            helper.setVisible(R.id.iv_card_status, true);
            helper.setImageResource(R.id.iv_card_status, R.drawable.ic_card_invalid);
            superTextView.setVisibility(View.GONE);
            helper.setGone(R.id.ll_valid_day_container, false);
            helper.setGone(R.id.view_white_line, true);
            helper.setGone(R.id.tv_card_count, true);
            validAndTime.append(BasicConfig.INSTANCE.getString(R.string.usage_time));
            // The final branch shows the usage label with the valid end time, not the use start
            // and end times.
            validAndTime.append(DateUtils.format(item.getValidEndTime(), "year.mon.day  hour:min"));
        }
        // The finished text replaces the usage-time placeholder set near the start of the method.
        helper.setText(R.id.tv_card_valid_time, validAndTime.toString());
    }
}
