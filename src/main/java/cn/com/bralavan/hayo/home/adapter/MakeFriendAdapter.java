/*
 * Binds a simple room row with title, online count and avatar, and attaches a click listener built
 * from this adapter and the room.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

public class MakeFriendAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        // The context is read from the bound view on every bind, so the field is set before the
        // string and image calls below use it.
        context = helper.itemView.getContext();
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_online_number, String.format(context.getResources().getString(R.string
                        .online_number_text), item.getOnlineNum()));
        ImageLoader.loadUserHeadDefault(context, item.getAvatar(), (ImageView) helper.getView(R.id.civ_avatar));
        helper.itemView.setOnClickListener(new MakeFriendClickListener(this,item));
    }

    protected MakeFriendAdapter() {
        super(0);
    }
}
