/*
 * Binds users to a name, an avatar and a gender icon, and gives each row a click listener that
 * holds its user.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

public class FindNewerListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    Context context;

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, UserInfo userInfo) {
        baseViewHolder.setText(R.id.tv_name, userInfo.getNick());
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.civ_avatar);
        // dontAnimate loads the avatar without a transition, which matters when recycled rows
        // reload.
        GlideApp.with(this.context).load(userInfo.getAvatar()).dontAnimate().into(imageView);
        // Only gender 1 shows the male icon; every other value, including 0, shows female.
        if (userInfo.getGender() == 1) {
            baseViewHolder.setImageResource(R.id.iv_sex, R.drawable.ic_male);
        } else {
            baseViewHolder.setImageResource(R.id.iv_sex, R.drawable.ic_female);
        }
        baseViewHolder.itemView.setOnClickListener(new NewerClickListener(this, userInfo));
    }

    /**
     * Passes layout id 0 to the base adapter.
     */
    protected FindNewerListAdapter() {
        super(0);
    }
}
