/*
 * Image tab adapter whose layout and image size depend on the option count fixed at construction.
 * Each row loads its image with Glide without animation and registers the image for child clicks.
 */
package cn.com.bralavan.hayo.module_hall.hall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.module_hall.hall.bean.OptionInfo;

import java.util.List;

public class OptionAdapter extends BaseQuickAdapter<OptionInfo, BaseViewHolder> {
    private boolean smallTabs = false;

    private Context mContext;

    public OptionAdapter(Context context, @Nullable List<OptionInfo> data) {
        // The count decides the layout passed to super: e.g. 3 options pick item_tab_small and the
        // small images, while 2 options or a null list pick item_tab_big and the big images.
        super(data != null && data.size() > 2 ? R.layout.item_tab_small : R.layout.item_tab_big, data);
        if (data != null && data.size() > 2) smallTabs = true;

        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionInfo item) {
        ImageView ivBgItem = helper.getView(R.id.iv_bg_item);
        String url = smallTabs ? item.getMinImage() : item.getMaxImage();
        GlideApp.with(mContext)
                .load(url)
                .dontAnimate()
                .into(ivBgItem);

        helper.addOnClickListener(R.id.iv_bg_item);
    }
}
