/*
 * Binds each MedalInfo into a medal-wall grid cell: the name as text, the icon loaded through
 * Glide, and a selection marker. Each bind creates a new MedalIconListener for that item, which
 * grays the icon by status. The marker is shown only for status 2 and only while showSelected is
 * on. Status is read again on every bind, so a recycled cell reflects the item it now shows.
 */
package cn.com.bralavan.hayo.ui.user.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.user.bean.MedalInfo;

import java.util.List;

/**
 * <p> 勋章墙（适配器）</p>
 *
 */

public class MedalWallAdapter extends BaseQuickAdapter<MedalInfo, BaseViewHolder> {

    /**
     * Defaults to true, so the two-argument constructor shows the marker for status 2 items.
     */
    private boolean showSelected = true;

    public MedalWallAdapter(int layoutResId, @Nullable List<MedalInfo> data) {
        super(layoutResId, data);
    }

    public MedalWallAdapter(int layoutResId, @Nullable List<MedalInfo> data, boolean showSelected) {
        super(layoutResId, data);
        this.showSelected = showSelected;
    }


    @Override
    protected void convert(BaseViewHolder helper, MedalInfo info) {
        ImageView mMedalIv = helper.getView(R.id.medal_img);
        TextView mMedalName = helper.getView(R.id.medal_name);
        ImageView mIvMedalSelect = helper.getView(R.id.iv_medal_selected);
        // String.valueOf turns a null name into the text "null" instead of failing.
        mMedalName.setText(String.valueOf(info.getMedalName()));

        GlideApp.with(mContext).load(info.getMedalIcon()).listener(new MedalIconListener(this, info)).dontAnimate().into(mMedalIv);

        if (showSelected) {
            if (info.getStatus() == 2) {
                mIvMedalSelect.setVisibility(View.VISIBLE);
            } else {
                mIvMedalSelect.setVisibility(View.GONE);
            }
        } else {
            mIvMedalSelect.setVisibility(View.GONE);
        }
    }

}
