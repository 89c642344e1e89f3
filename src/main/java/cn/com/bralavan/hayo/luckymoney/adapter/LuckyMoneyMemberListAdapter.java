/*
 * Binds each recipient row of a lucky-money list: avatar, nickname, claim time as hours, minutes
 * and seconds, a luckiest mark, the amount, and the currency name from the viewer's family. Only
 * the row matching the list's last element hides its divider.
 */
package cn.com.bralavan.hayo.luckymoney.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.bindadapter.BindingViewHolder;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyUserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LuckyMoneyMemberListAdapter extends BaseAdapter<LuckyMoneyUserInfo> {

    /**
     * Uses the device's default locale and time zone. One instance is shared by every row this
     * adapter binds.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private Context context;

    public LuckyMoneyMemberListAdapter(Context context) {
        this(R.layout.item_lucky_money_member_list, 17, context);
    }

    public LuckyMoneyMemberListAdapter(int layoutRes, int brId, Context context) {
        super(layoutRes, brId);
        this.context = context;
    }

    @Override
    protected void convert(BindingViewHolder helper, LuckyMoneyUserInfo item) {
        HeadImageView ivAvatar = helper.getView(R.id.iv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTimestamp = helper.getView(R.id.tv_timestamp);
        TextView tvAmount = helper.getView(R.id.tv_member_amount);
        ImageLoader.loadUserHeadSized100(context, item.getAvatar(), ivAvatar,true);
        tvName.setText(item.getNick());
        // getCreateTime is read by Date as milliseconds since the epoch.
        tvTimestamp.setText(timeFormat.format(new Date(item.getCreateTime())));
        helper.setVisible(R.id.tv_luckiest, item.isLuckiest());
        tvAmount.setText(String.valueOf(item.getAmount()));
        helper.setText(R.id.tv_coin_name, FamilyModel.Instance().getMyFamily().getMoneyName());

        // indexOf scans the list with equals, so each bind costs time linear in the list size.
        // Example: with 3 items, only the item found at index 2 hides the divider. Both branches
        // set visibility, so recycled rows are reset.
        if (mData != null && mData.size() > 0 && mData.indexOf(item) == mData.size() - 1) {
            helper.getView(R.id.diver).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.diver).setVisibility(View.VISIBLE);
        }
    }
}
