/*
 * Binds each IncomeInfo row into the item_income layout: avatar, rank number, a shortened
 * nickname, ID and a gold total. BaseQuickAdapter calls convert once per visible row, and convert
 * uses formatGoldCount to turn the raw gold count into display text. The row's container is
 * registered as a child-click view, so taps reach the adapter's item-child click listener rather
 * than being handled here.
 */
package cn.com.bralavan.hayo.module_hall.income.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.xchat_android_core.module_hall.income.bean.IncomeInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class IncomeAdapter extends BaseQuickAdapter<IncomeInfo, BaseViewHolder> {

    public IncomeAdapter(Context context, @Nullable List<IncomeInfo> data) {
        super(R.layout.item_income, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeInfo item) {
        // A null row returns early, so the recycled views keep whatever they last showed.
        if (item == null) {
            return;
        }
        ImageLoader.loadUserHeadSized100(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar), true);
        helper.setText(R.id.tv_row_num, item.getRowNum());

        String nick = item.getNick();
        if (!TextUtils.isEmpty(nick)) {
            // Names longer than four characters become the first four plus "...", e.g. "Moonlight"
            // becomes "Moon...". A null or empty nick is passed to setText unchanged.
            if (nick.length() > 4) {
                // 显示前4个字
                nick = nick.substring(0, 4) + "...";
            }
        }
        helper.setText(R.id.tv_name, nick);
        helper.setText(R.id.tv_num, "ID:" + item.getErbanNo());
        helper.setText(R.id.tv_gold, formatGoldCount(item.getTotalGoldNum()));
        helper.addOnClickListener(R.id.container);
    }

    private String formatGoldCount(long goldCount) {
        String goldCountText;
        // Counts above 10000 are shown in units of ten thousand, cut (not rounded) to two
        // decimals: 123456 becomes "12.34" plus the ten_thousand string. Exactly 10000 is not
        // above the limit, so it stays "10000".
        if (goldCount > 10000) {
            double goldMoney = goldCount / 10000.0;
            goldCountText = new BigDecimal(goldMoney).setScale(2, RoundingMode.DOWN).toString() + NimUIKit.getString(R.string.ten_thousand);
        } else {
            goldCountText = String.valueOf(goldCount);
        }
        return goldCountText;
    }

}
