/*
 * Builds a multi-type list of recommended rooms, where each room's item type picks a layout and
 * convert branches on it. Type 3 rooms go to the shared room-item widget and type 2 to a
 * placeholder layout. Any other type, such as 1, gets the full card built inline: live icon,
 * online count, title, lock overlay, label badge and cover, plus a click that opens the room. The
 * corner radius is computed once in the constructor from the context.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.widget.LivingIconView;
import cn.com.bralavan.hayo.ui.widget.NewRoomItemView;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

import java.util.List;

public class ErbanRecommendAdapter extends BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder> {
    /**
     * Cover corner radius in pixels, from 9dp; it applies only when the default cover is drawn.
     */
    private int cornerRadius;
    Context mContext;
    private int tagHeight;
    int tagSize;

    public ErbanRecommendAdapter(Context context, @Nullable List<HomeRoom> list) {
        super(list);
        // These type ids are the values convert branches on: 1 is the full card, 3 the shared
        // widget, 2 the placeholder.
        addItemType(1, R.layout.item_erban_recommend);
        addItemType(3, R.layout.item_room_recommended);
        addItemType(2, R.layout.item_erban_grid_empty);
        this.mContext = context;
        // For example, at density 2.0, 9dp gives 18 px.
        this.cornerRadius = DensityUtil.dip2px(this.mContext, 9.0f);
        this.tagHeight = (int) context.getResources().getDimension(R.dimen.tag_height);
        this.tagSize = (int) context.getResources().getDimension(R.dimen.tag_height);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeRoom homeRoom) {
        // Type 3 is checked first, then 2; every other type builds the full card below.
        if (homeRoom.getItemType() != 3) {
            if (homeRoom.getItemType() != 2) {
                // A new listener is made on each bind and holds this room, so a recycled view
                // opens the room bound to it most recently.
                baseViewHolder.itemView.setOnClickListener(new RoomClickListener(this, homeRoom));
                LivingIconView livingIconView = (LivingIconView) baseViewHolder.getView(R.id.liv_living_icon);
                livingIconView.setColor(Color.WHITE);
                livingIconView.startAnim();
                // The online count fills the string resource's placeholder; for example, 12 is
                // passed in as an Integer.
                baseViewHolder.setText(R.id.tv_online_number, this.mContext.getString(R.string.online_number_text, Integer.valueOf(homeRoom.getOnlineNum()))).setText(R.id.tv_title, homeRoom.getTitle());
                // The lock overlay shows only when the room has a non-empty password.
                baseViewHolder.getView(R.id.lock_bg).setVisibility(TextUtils.isEmpty(homeRoom.getRoomPwd()) ? View.GONE : View.VISIBLE);
                final ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_tab_label);
                // A recommendation takes priority over a server badge. With neither, the label is
                // INVISIBLE, so it keeps its layout space.
                if (homeRoom.getIsRecom() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    GlideApp.with(this.mContext).load(this.mContext.getResources().getDrawable(R.drawable.ic_king_recommend)).fitCenter().into(imageView);
                } else if (!TextUtils.isEmpty(homeRoom.badge)) {
                    imageView.setVisibility(View.VISIBLE);
                    // The badge is loaded by URL, and the listener is given the label view it
                    // loads into.
                    GlideApp.with(this.mContext).load(homeRoom.badge).listener(new ImageLoadListener(this, imageView)).into(imageView);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
                // A non-empty avatar URL loads at the 250 size with default_cover as fallback.
                // Otherwise the default cover itself is center-cropped and rounded by
                // cornerRadius.
                ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.iv_cover);
                if (!TextUtils.isEmpty(homeRoom.getAvatar())) {
                    ImageLoader.loadUrlSized250(homeRoom.getAvatar(), imageView2, R.drawable.default_cover);
                } else {
                    GlideApp.with(this.mContext).load(R.drawable.default_cover).placeholder(R.drawable.default_cover).transforms(new CenterCrop(), new RoundedCorners(this.cornerRadius)).into(imageView2);
                }
            } else {
                bindEmptyItem(baseViewHolder, homeRoom);
            }
        } else {
            bindRoomItem(baseViewHolder, homeRoom);
        }
    }

    /**
     * Casts without a null check, so the type 3 layout must contain riv_room_view.
     */
    private void bindRoomItem(BaseViewHolder baseViewHolder, HomeRoom homeRoom) {
        ((NewRoomItemView) baseViewHolder.getView(R.id.riv_room_view)).setRoomInfo(homeRoom);
    }

    private void bindEmptyItem(BaseViewHolder baseViewHolder, HomeRoom homeRoom) {
    }
}
