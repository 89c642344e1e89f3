/*
 * Binds one KTV room row with a cycling background, title, online count, current song or fallback
 * text, lock icon, avatar, and a click listener built from this adapter and the room. Backgrounds
 * are picked from backgroundResIds by adapter position, so rows repeat the array's pattern.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.home.bean.KTVRoom;

public class KTVTypeRoomAdapter extends BaseQuickAdapter<KTVRoom, BaseViewHolder> {
    private int[] backgroundResIds;
    Context context;

    @Override
    protected void convert(BaseViewHolder helper, KTVRoom item) {
        int position = helper.getAdapterPosition();
        if (backgroundResIds != null && backgroundResIds.length > 0) {
            // The background index wraps with the position. With three backgrounds, positions 0,
            // 1, 2, 3, 4 use indexes 0, 1, 2, 0, 1. When the array is null or empty this step is
            // skipped and the layout's own background stays.
            helper.setBackgroundRes(R.id.ll_container, backgroundResIds[position % backgroundResIds.length]);
        }
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_member_count, mContext.getString(R.string.online_number_text, item.getOnlineNum()));
        if (!TextUtils.isEmpty(item.getSingingMusicName())) {
            helper.setText(R.id.tv_sing_song, String.format(mContext.getResources().getString(R.string
                    .home_ktv_singing_song), item.getSingingMusicName()));
        } else {
            helper.setText(R.id.tv_sing_song, mContext.getResources().getString(R.string
                    .home_ktv_no_singing_song));
        }

        // The lock icon is visible only for rooms with a non-empty password.
        helper.getView(R.id.iv_lock).setVisibility(TextUtils.isEmpty(item.getRoomPwd()) ? View.GONE : View.VISIBLE);
        ImageView igv_face = helper.getView(R.id.civ_avatar);
        // Both branches set default_cover as placeholder and error image. With no avatar URL, the
        // default cover is loaded directly instead of an empty address.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            GlideApp.with(mContext).load(item.getAvatar()).placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover).into(igv_face);
        } else {
            GlideApp.with(mContext).load(R.drawable.default_cover).placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover).into(igv_face);
        }
        // The listener is recreated on each bind, so a recycled row opens the room it now shows.
        helper.itemView.setOnClickListener(new KtvTypeRoomClickListener(this, item));
    }

    protected KTVTypeRoomAdapter() {
        super(0);
    }
}
