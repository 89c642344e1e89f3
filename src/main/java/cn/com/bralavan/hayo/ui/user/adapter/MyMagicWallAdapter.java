/*
 * Binds each MagicInfo into a grid item that shows its icon with 10dp rounded corners over a
 * placeholder shape, its name followed by "*", and its amount.
 */
package cn.com.bralavan.hayo.ui.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jungly.gridpasswordview.Util;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;

public class MyMagicWallAdapter extends BaseQuickAdapter<MagicInfo, BaseViewHolder> {

    private boolean selectMode;

    public MyMagicWallAdapter() {
        super(R.layout.user_info_my_magic_item);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicInfo item) {
        ImageView iv_sticker_pic = helper.getView(R.id.iv_user_info_magic_pic);
        // Util.dp2px converts the 10dp corner radius to pixels for the current screen density.
        ImageLoader.loadImageRoundedPlaceholder(mContext, item.getIcon(), iv_sticker_pic, R.drawable.shape_black_tran20_corner_10dp, Util.dp2px(mContext, 10));
        TextView iv_sticker_name = helper.getView(R.id.tv_magic_item_name);
        iv_sticker_name.setText(String.valueOf(item.getName() + "*"));
        TextView iv_sticker_number = helper.getView(R.id.tv_magic_item_number);
        // String.valueOf keeps the int amount away from the setText(int) overload, which would
        // treat it as a string resource id.
        iv_sticker_number.setText(String.valueOf(item.getAmount()));
    }
}
