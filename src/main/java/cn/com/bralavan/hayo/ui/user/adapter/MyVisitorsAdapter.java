/*
 * Binds each VisitorInfo into a row of the visitor list: avatar, nickname, ID, visit time, and an
 * age badge styled by gender. Rows are grouped by day through flags on the item itself. A row
 * marked first shows the visit date as a header, and a row marked last shows the bottom divider.
 * Tapping the row opens that visitor's profile.
 */
package cn.com.bralavan.hayo.ui.user.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.user.bean.VisitorInfo;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public class MyVisitorsAdapter extends BaseQuickAdapter<VisitorInfo, BaseViewHolder> {
    public MyVisitorsAdapter(int layoutResId, @Nullable List<VisitorInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VisitorInfo visitor) {

        ImageView user_head = helper.getView(R.id.user_head);
        TextView nick = helper.getView(R.id.nick);
        TextView tv_month = helper.getView(R.id.tv_month);
        View bottom_line = helper.getView(R.id.bottom_line);
        TextView tv_age = helper.getView(R.id.tv_age);
        TextView tv_id = helper.getView(R.id.tv_id);
        TextView tv_access_time = helper.getView(R.id.tv_access_time);

        ImageLoader.loadImageWithPlaceholder(mContext, visitor.getAvatar(), user_head, R.drawable.default_user_head);
        nick.setText(String.valueOf(visitor.getNick()));
        tv_id.setText("ID: " + visitor.getErbanNo());
        // The row shows only the time of day, and the date appears in the tv_month header of that
        // day's first row.
        tv_access_time.setText(DateUtils.formatDate(visitor.getVisitorDate(), "HH:mm:ss"));

        // String.valueOf stops the int age from being read as a string resource id by
        // setText(int).
        tv_age.setText(String.valueOf(visitor.getAge()));
        // Gender 2 gets the female icon and background, and every other value, unknown ones
        // included, gets the male style.
        if (visitor.getGender() == 2) {
            tv_age.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.female, 0, 0, 0);
            tv_age.setBackgroundResource(R.drawable.bg_age_woman);
        } else {
            tv_age.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.male, 0, 0, 0);
            tv_age.setBackgroundResource(R.drawable.bg_age_man);
        }

        if (visitor.isFirst()) {
            tv_month.setVisibility(View.VISIBLE);
            tv_month.setText(DateUtils.formatDate(visitor.getVisitorDate(), "yyyy-MM-dd"));
        } else {
            tv_month.setVisibility(View.GONE);
        }

        bottom_line.setVisibility(visitor.isLast() ? View.VISIBLE : View.GONE);
        // The click listener is set again on every bind, so a recycled row always opens the uid of
        // the visitor it now shows.
        helper.getView(R.id.item_visitor)
                .setOnClickListener(v -> {
                    UserInfoActivity.Launcher.start(mContext, visitor.getUid());
                });
    }
}
