/*
 * Binds a list of SignInfo days to day cells that are built in code. super(0) passes no layout,
 * because onCreateDefViewHolder builds every cell itself. Each cell is a vertical column with
 * three parts: the day label, a square icon area, and the gold amount. The icon area stacks the
 * reward image, an SVGA view for the big gift day, and a small mark in the bottom-right corner.
 * convert fills these views by id for each item.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInfo;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

/**
 * The week of the task center's sign-in row: per day its label and gold reward, a mark once
 * signed, and the big gift day animated. Taps on a day go to the item child click listener.
 */
public class SignInAdapter extends BaseQuickAdapter<SignInfo, BaseViewHolder> {

    /**
     * Day whose sign-in can be taken now (the same value the click listener checks).
     */
    private static final int STATE_CAN_SIGN = 3;
    /**
     * The asset name is handed to the SVGA parser whenever a big-day cell needs its animation.
     */
    private static final String BIG_GIFT_SVGA = "sign_in_big_gift_top.svga";

    /**
     * One parser is shared by all cells. It is created once per adapter with the adapter's
     * context.
     */
    private final SVGAParser svgaParser;

    public SignInAdapter(Context context) {
        super(0);
        this.mContext = context;
        this.svgaParser = new SVGAParser(context);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The 6 dp base unit is rounded down to pixels. At density 2 that gives 12 px, so the
        // icons are 72 px and the mark is 36 px. At density 1.5 it gives 9 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        LinearLayout day = new LinearLayout(context);
        // The ids set on these views are the ones convert looks up through the view holder. This
        // column's id is the target of the child click listener.
        day.setId(R.id.ll_day_group);
        day.setOrientation(LinearLayout.VERTICAL);
        day.setGravity(Gravity.CENTER_HORIZONTAL);
        day.setPadding(pad, pad, pad, pad);
        day.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(context);
        label.setId(R.id.tv_label_sign_day);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        day.addView(label);
        FrameLayout icon = new FrameLayout(context);
        ImageView reward = new ImageView(context);
        reward.setId(R.id.iv_reward);
        // The reward image and the SVGA view share one centred square of 6 × pad. When the
        // animation is shown, it covers the image.
        icon.addView(reward, new FrameLayout.LayoutParams(pad * 6, pad * 6, Gravity.CENTER));
        SVGAImageView svga = new SVGAImageView(context);
        svga.setId(R.id.svga_reward);
        svga.setVisibility(View.GONE);
        icon.addView(svga, new FrameLayout.LayoutParams(pad * 6, pad * 6, Gravity.CENTER));
        ImageView signed = new ImageView(context);
        signed.setId(R.id.iv_today_select);
        // The mark is half the icon's size and is pinned to the bottom-end corner, so it overlaps
        // the reward image.
        icon.addView(signed, new FrameLayout.LayoutParams(pad * 3, pad * 3, Gravity.END | Gravity.BOTTOM));
        day.addView(icon);
        TextView gold = new TextView(context);
        gold.setId(R.id.gold_num);
        gold.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        day.addView(gold);
        return createBaseViewHolder(day);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInfo item) {
        // The day label and the "+N" gold text come straight from the item, with nothing formatted
        // beyond the plus sign.
        helper.setText(R.id.tv_label_sign_day, item.getDay());
        helper.setText(R.id.gold_num, "+" + item.getSignGoldNum());
        helper.setImageResource(R.id.iv_reward, item.isSignFlag() ? R.drawable.icon_gold : R.drawable.icon_reward_un_sign_in);
        helper.setGone(R.id.iv_today_select, !item.isSignFlag());
        helper.setImageResource(R.id.iv_today_select, R.drawable.ic_hall_member_checked);
        // Only a day in the can-sign state gets the app color. Every other day is gray.
        helper.setTextColor(R.id.tv_label_sign_day, item.getState() == STATE_CAN_SIGN
                ? mContext.getResources().getColor(R.color.appColor) : Color.GRAY);
        helper.addOnClickListener(R.id.ll_day_group);
        SVGAImageView svga = helper.getView(R.id.svga_reward);
        // The animation is tied only to an unsigned big day. Once that day is signed, it falls to
        // the else branch like an ordinary day.
        if (item.isBig() && !item.isSignFlag()) {
            // A cell that is already animating is not parsed again, so rebinding the same cell
            // does not restart the animation.
            if (!svga.isAnimating()) {
                // The parse result goes to SignInAdapterSvgaCallback, together with this adapter
                // and the cell's SVGA view.
                svgaParser.parse(BIG_GIFT_SVGA, new SignInAdapterSvgaCallback(this, svga));
            }
        } else {
            // Cells are reused across positions, so any animation left from a big day is stopped
            // and cleared, and the view is hidden.
            svga.stopAnimation(true);
            svga.setVisibility(View.GONE);
        }
    }
}
