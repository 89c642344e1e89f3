/*
 * Binds KTV room cards, sizing each card to a third of the screen width left after a 50dp
 * allowance. convert handles two kinds of item. Type 2 gets a fixed empty-room image and nothing
 * else. Every other type gets the room's title, online count, lock badge, song line, an animated
 * white live icon, a cover, and a click listener built from this adapter and the room. The way the
 * cover is loaded depends on whether the room has an avatar URL and on cornerRadius.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.LivingIconView;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.home.bean.KTVRoom;

public class KTVRoomAdapter extends BaseMultiItemQuickAdapter<KTVRoom, BaseViewHolder> {
    Context mContext;
    private int cornerRadius;

    @Override
    protected void convert(BaseViewHolder helper, KTVRoom item) {
        View group = helper.getView(R.id.ll_container);
        ViewGroup.LayoutParams params = group.getLayoutParams();
        // The width is the screen width minus 50dp, divided by three. At density 3 on a 1080px
        // screen that is (1080 - 150) / 3 = 310px per card. It is set on every bind, so recycled
        // views of either type get the same width.
        params.width = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 50)) / 3;
        group.setLayoutParams(params);
        if(item.getItemType() == 2){
            ImageView pCover = helper.getView(R.id.iv_cover);
            // For an empty slot the placeholder image is loaded with memory and disk caching both
            // turned off, and no text, lock or listener is set for this type.
            GlideApp.with(mContext).load(R.mipmap.bg_item_empty_ktv_room).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(pCover);
        }else {
            helper.itemView.setOnClickListener(new KtvRoomClickListener(this, item));
            // The lock badge shows only when the room has a non-empty password; a null or empty
            // password hides it.
            helper.getView(R.id.lock_bg).setVisibility(TextUtils.isEmpty(item.getRoomPwd()) ? View.GONE : View.VISIBLE);
            LivingIconView mPlayingIv = (LivingIconView) helper.getView(R.id.liv_living_icon);
            mPlayingIv.setColor(Color.WHITE);
            mPlayingIv.startAnimation();
            helper.setText(R.id.tv_online_number, mContext.getString(R.string.online_number_text, item.getOnlineNum()))
                    .setText(R.id.tv_title, item.getTitle());
            // With no current song name, a fixed no-song resource string is shown instead of
            // formatting an empty name into the template.
            if (!TextUtils.isEmpty(item.getSingingMusicName())) {
                helper.setText(R.id.tv_singing_song, String.format(mContext.getResources().getString(R.string
                        .home_ktv_singing_song), item.getSingingMusicName()));
            } else {
                helper.setText(R.id.tv_singing_song, mContext.getResources().getString(R.string
                        .home_ktv_no_singing_song));
            }
            ImageView imageView = helper.getView(R.id.iv_cover);
            // There are three cover cases. A non-empty avatar URL goes through ImageLoader with
            // default_cover as placeholder and cornerRadius. Without one, default_cover itself is
            // loaded, rounded when cornerRadius is positive and only center-cropped otherwise.
            if (!TextUtils.isEmpty(item.getAvatar())) {
                ImageLoader.loadImageRoundedPlaceholder(mContext, item.getAvatar(), imageView, R.drawable.default_cover
                        , cornerRadius);
            } else if (cornerRadius > 0) {
                GlideApp.with(mContext).load(R.drawable.default_cover).placeholder(R.drawable.default_cover)
                        .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(cornerRadius)).into(imageView);
            } else {
                GlideApp.with(mContext).load(R.drawable.default_cover).placeholder(R.drawable.default_cover)
                        .centerCrop().into(imageView);
            }
        }


    }

    protected KTVRoomAdapter() {
        super(null);
    }
}
