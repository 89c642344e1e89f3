/*
 * Lists active users as an avatar and a nickname. Tapping a row's root opens that user's profile
 * by uid.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

public class GlobalActiveAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, UserInfo userInfo) {
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_avatar);
        // A null or empty avatar URL loads the default head drawable directly instead of a URL.
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageLoader.loadUrlSized150(userInfo.getAvatar(), imageView, R.drawable.default_user_head);
        } else {
            GlideApp.with(this.mContext).load(R.drawable.default_user_head).placeholder(R.drawable.default_user_head).into(imageView);
        }
        // An empty nickname is set to "" so that a recycled row does not keep the previous user's
        // name.
        if (TextUtils.isEmpty(userInfo.getNick())) {
            baseViewHolder.setText(R.id.tv_name, "");
        } else {
            baseViewHolder.setText(R.id.tv_name, userInfo.getNick());
        }
        // The listener holds userInfo, so each bind replaces the listener on the recycled row.
        baseViewHolder.getView(R.id.cl_root).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                UserInfoActivity.Launcher.start(GlobalActiveAdapter.this.mContext, userInfo.getUid());
            }
        });
    }

    public GlobalActiveAdapter() {
        // No list is passed here, so the adapter starts with no items.
        super(R.layout.item_global_active);
    }
}
