/*
 * Binds each RadishWallInfo into the same item layout the magic wall uses: the gift picture with
 * 10dp rounded corners, the gift name followed by "*", and the received count.
 */
package cn.com.bralavan.hayo.ui.user.adapter;

import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jungly.gridpasswordview.Util;
import com.dratavan.xchat_android_core.user.bean.RadishWallInfo;

public class RadishWallAdapter extends BaseQuickAdapter<RadishWallInfo, BaseViewHolder> {


    public RadishWallAdapter() {
        super(R.layout.user_info_my_magic_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RadishWallInfo item) {
        // A null item returns before any binding, so a recycled view keeps whatever the previous
        // item set.
        if (item == null) {
            return;
        }
        ImageView iv_sticker_pic = helper.getView(R.id.iv_user_info_magic_pic);
        ImageLoader.loadImageRoundedPlaceholder(mContext, item.getPicUrl(), iv_sticker_pic, R.drawable.shape_black_tran20_corner_10dp, Util.dp2px(mContext, 10));
        helper.setText(R.id.tv_magic_item_name, item.getGiftName() + "*");
        // Appending "" makes the int count a String, so setText does not take it as a resource id.
        helper.setText(R.id.tv_magic_item_number, item.getReceiveCount() + "");
    }
}
