/*
 * Binds each TeamTransactionRecordInfo into one row. The avatar loads through Glide with a default
 * placeholder and no fade-in. The row also shows the nick, the description, the formatted amount
 * with the currency name appended, and the date.
 */
package cn.com.bralavan.hayo.team.adapter;

import android.content.Context;

import cn.com.bralavan.hayo.R;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionRecordInfo;
import com.netease.nim.uikit.support.glide.GlideApp;

/**
 * One row per currency transaction of a family group's week: who, what for, how much (income in the app
 * colour, spending in grey) and when.
 */
public class TeamWeeklyBillAdapter extends BaseQuickAdapter<TeamTransactionRecordInfo, BaseViewHolder> {

    public TeamWeeklyBillAdapter(Context context) {
        super(R.layout.item_team_weekly_bill_transcation_record);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamTransactionRecordInfo record) {
        GlideApp.with(mContext).load(record.getAvatar()).placeholder(R.drawable.default_avatar).dontAnimate()
                .into((android.widget.ImageView) helper.getView(R.id.civ_img));
        // The colour test is data >= 0, so a zero amount shows in appColor like income. For
        // example, -50 shows as the formatted -50 followed by the money name, in color_333333.
        helper.setText(R.id.tv_nick, record.getNick())
                .setText(R.id.tv_from, record.getDesc())
                .setText(R.id.tv_data, ScoreFormatter.format(record.getData()) + record.getMoneyName())
                .setTextColor(R.id.tv_data, mContext.getResources().getColor(record.getData() >= 0 ? R.color.appColor : R.color.color_333333))
                .setText(R.id.tv_time, record.getDate());
    }
}
