/*
 * Renders the hall chat feed from HomeHallMsgInfo items in three layouts: left and right message
 * bubbles and a time tip. convert hides rows without content and shows only the formatted time for
 * tips. For bubbles it fills the nick, the message body, the avatar and four level badges. Text
 * messages go through the emoji parser, and gift messages are built as a styled span string with
 * inline images.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CenteredImageSpan;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.common.widget.DrawableClickListener;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.home.bean.HomeHallMsgInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_library.utils.NumberUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

/**
 * home tab - hall adapter
 */

public class HomeHallAdapter extends BaseMultiItemQuickAdapter<HomeHallMsgInfo, BaseViewHolder> {
    private Context context;

    public HomeHallAdapter(Context context, @Nullable List<HomeHallMsgInfo> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_home_hall_left);
        addItemType(2, R.layout.item_home_hall_right);
        addItemType(3, R.layout.item_home_hall_tip);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // Inflating with a null parent drops the layout's root parameters, which is why convert
        // sets width and height itself on every visible row.
        return LayoutInflater.from(context).inflate(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHallMsgInfo item) {
        // Empty rows are hidden but still occupy a position; visibility is restored below, because
        // a recycled holder may have been hidden before.
        if (item == null || TextUtils.isEmpty(item.getContent())) {
            helper.itemView.setVisibility(View.GONE);
            return;
        }
        helper.itemView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        helper.itemView.setLayoutParams(layoutParams);
        // Tip rows carry only the time text and skip every sender field.
        if (3 == item.getItemType()) {
            helper.setText(R.id.tv_tip_text, item.getFormatTime());
            return;
        }

        helper.setText(R.id.tv_user_name, item.getNick());
        TextView tvContent = helper.getView(R.id.tv_content);
        if (TextUtils.isEmpty(item.getContent()))
            tvContent.setText(tvContent.getResources().getText(R.string.not_support_message_tip));
        else if (item.getMessageType() == 1)
            MoonUtil.identifyFaceExpression(context, tvContent, item.getContent().toString(), 0);
        else if (item.getMessageType() == 2) {
            // A gift line reads: the send word, the target nick, a line break, then the gift image
            // or gift word, the x drawable and the count. Each image is a span over a
            // one-character "-" placeholder. For example, with 10 characters before the gift, the
            // gift span covers 10 to 11 and the x image 11 to 12, and a count of 5 makes the
            // coloured " 5" cover 12 to 14.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(BasicConfig.INSTANCE.getAppContext().getString(R.string.send) + " ");
            String targetNickString = item.getTargetNick();
            // A null target nick becomes an empty string, so the line never shows "null".
            spannableStringBuilder.append(targetNickString == null ? "" : targetNickString).append("\n");
            int start;
            if (!TextUtils.isEmpty(item.getGiftImage())) {
                start = spannableStringBuilder.length();
                spannableStringBuilder.append("-");
                // The span receives a transparent ColorDrawable, the content view, the gift image
                // URL and a 35dp by 35dp size in pixels.
                spannableStringBuilder.setSpan(new DrawableClickListener(new ColorDrawable(Color.TRANSPARENT),
                        tvContent, item.getGiftImage(), DensityUtil.dip2px(mContext,35), DensityUtil.dip2px(mContext,35)),
                        start, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableStringBuilder.append(BasicConfig.INSTANCE.getAppContext().getString(R.string.gift));
            }
            start = spannableStringBuilder.length();
            spannableStringBuilder.append("-");
            // Right-side bubbles (type 2) use the white x drawable and white count text, while
            // left bubbles use the plain drawable and the app colour.
            if (item.getItemType() == 2){
                spannableStringBuilder.setSpan(new CenteredImageSpan(context, R.drawable.x_white), start, spannableStringBuilder.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }else {
                spannableStringBuilder.setSpan(new CenteredImageSpan(context, R.drawable.x),start,
                        spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }                  // "-"
            start = spannableStringBuilder.length();
            spannableStringBuilder.append(" ").append(String.valueOf(item.getGiftCount()));
            int color = R.color.appColor;
            if (item.getItemType() == 2){
                color = R.color.white;
            }
            // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to any text inserted at the
            // edges of the count.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(color)),start,
                    spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableStringBuilder);
        }

        CircleImageView avatarImageView = helper.getView(R.id.civ_avatar);
        // Without an avatar URL the default avatar is set directly, so a reused view never keeps
        // an earlier sender's picture.
        if (!TextUtils.isEmpty(item.getSenderAvatar()))
            GlideApp.with(context).load(item.getSenderAvatar()).placeholder(R.drawable.default_avatar).dontAnimate().into(avatarImageView);
        else
            avatarImageView.setImageResource(R.drawable.default_avatar);

        AppCompatImageView ivNobleLevel = helper.getView(R.id.iv_noble_level);
        // The level string is parsed with NumberUtils.toInt and mapped to a badge; the view is
        // shown only when both the level and its badge are non-empty.
        if (!TextUtils.isEmpty(item.getNobleLevel())) {
            String badge = NobleUtil.getBadgeByLevel(NumberUtils.toInt(item.getNobleLevel()));
            if (!TextUtils.isEmpty(badge)) {
                ivNobleLevel.setVisibility(View.VISIBLE);
                NobleUtil.loadResource(badge, ivNobleLevel);
            } else {
                ivNobleLevel.setVisibility(View.GONE);
            }
        } else {
            ivNobleLevel.setVisibility(View.GONE);
        }

        AppCompatImageView ivWealthLevel = helper.getView(R.id.iv_wealth_level);
        // Each level image is hidden first and shown only when its URL is present, so a recycled
        // row never keeps a previous sender's badge.
        ivWealthLevel.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getUserWealthLevelUrl())) {
            ivWealthLevel.setVisibility(View.VISIBLE);
            ImageLoader.loadLevelImage(mContext, item.getUserWealthLevelUrl(), ivWealthLevel);
        }

        AppCompatImageView ivCharmLevel = helper.getView(R.id.iv_charm_level);
        ivCharmLevel.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getUserCharmLevelUrl())) {
            ivCharmLevel.setVisibility(View.VISIBLE);
            ImageLoader.loadLevelImage(mContext, item.getUserCharmLevelUrl(), ivCharmLevel);
        }

        AppCompatImageView ivUserLevel = helper.getView(R.id.iv_user_level);
        ivUserLevel.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getUserLevelUrl())) {
            ivUserLevel.setVisibility(View.VISIBLE);
            ImageLoader.loadLevelImage(mContext, item.getUserLevelUrl(), ivUserLevel);
        }

    }
}
