/*
 * Binds each IncomeGiftInfo into item_income_gift: gift picture, name, a two-colour gold price and
 * an "X"-prefixed count. convert fills one row per call. formatGoldSpan builds the price as a
 * SpannableString whose number part and unit part get separate foreground colours, read from the
 * adapter's mContext. Only display is done here; no clicks are registered.
 */
package cn.com.bralavan.hayo.module_hall.income.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.xchat_android_core.module_hall.income.bean.IncomeGiftInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class IncomeDetailAdapter extends BaseQuickAdapter<IncomeGiftInfo, BaseViewHolder> {

    public IncomeDetailAdapter(@Nullable List<IncomeGiftInfo> data) {
        super(R.layout.item_income_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeGiftInfo item) {
        // A null item returns early and leaves the recycled row untouched.
        if (item == null) {
            return;
        }

        ImageLoader.loadImageNoAnimate(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.iv_gift));
        helper.setText(R.id.tv_gift_name, item.getGiftName());
        helper.setText(R.id.tv_gift_gold, formatGoldSpan(item.getGoldPrice()));
        // The count is shown as "X" followed by the number, e.g. "X3".
        helper.setText(R.id.tv_gift_num, "X" + item.getGiftNum());
    }


    private SpannableString formatGoldSpan(long goldCount) {
        ForegroundColorSpan goldCountSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FFB606));
        ForegroundColorSpan goldUnitSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_999999));

        SpannableString ss;
        // Above 10000 the price is divided by 10000 and truncated to two decimals, so 25678
        // becomes "2.56" followed by the ten_thousand_gold string. 10000 itself takes the else
        // branch.
        if (goldCount > 10000) {
            double goldMoney = goldCount / 10000.0;
            String goldMoneyText = new BigDecimal(goldMoney).setScale(2, RoundingMode.DOWN).toString();
            String goldText = goldMoneyText + NimUIKit.getString(R.string.ten_thousand_gold);
            ss = new SpannableString(goldText);
            // The count colour covers exactly the number text. The unit colour covers the next
            // three characters, so the unit string is expected to be at least three characters
            // long; otherwise setSpan throws IndexOutOfBoundsException.
            int length = goldMoneyText.length();
            ss.setSpan(goldCountSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(goldUnitSpan, length, length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // At or below 10000 the plain number is kept, e.g. 520 becomes "520" plus the gold
            // string. The unit colour then spans the two characters after the number.
            String goldText = String.valueOf(goldCount);
            ss = new SpannableString(goldText + NimUIKit.getString(R.string.gold));
            ss.setSpan(goldCountSpan, 0, goldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(goldUnitSpan, goldText.length(), goldText.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
