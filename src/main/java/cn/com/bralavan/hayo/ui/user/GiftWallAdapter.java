/*
 * Binds a list of gift wall entries into RecyclerView cells, each showing the gift's name, how
 * many were received and its picture with rounded corners. The caller passes a text color through
 * the constructor and sets the list with setGifts. The color is applied once to each view holder
 * when it is created, and each bind fills the holder from the entry at that position.
 */
package cn.com.bralavan.hayo.ui.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.jungly.gridpasswordview.Util;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;

import java.util.List;

public class GiftWallAdapter extends RecyclerView.Adapter<GiftWallAdapter.GiftWallViewHolder> {

    private Context context;
    private List<GiftWallInfo> gifts;
    /**
     * Resolved color int applied to both the name and count text of every cell.
     */
    private int textColor;

    public GiftWallAdapter(Context context, int textColor) {
        this.context = context;
        this.textColor = textColor;
    }

    public void setGifts(List<GiftWallInfo> gifts) {
        this.gifts = gifts;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not asked for any position until
        // setGifts supplies data.
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GiftWallViewHolder viewHolder, int position) {
        GiftWallInfo giftWallInfo = gifts.get(position);
        viewHolder.nameView.setText(String.valueOf(giftWallInfo.getGiftName()));
        viewHolder.countView.setText(String.valueOf(giftWallInfo.getReciveCount()));
        // The rounded placeholder shape is shown while the image loads. The corner radius is 10
        // dp, converted to pixels for this context.
        ImageLoader.loadImageRoundedPlaceholder(context, giftWallInfo.getPicUrl(), viewHolder.icon, R.drawable.shape_black_tran20_corner_10dp, Util.dp2px(context, 10));
    }

    @Override
    public GiftWallViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_gift_wall_info, viewGroup, false);
        return new GiftWallViewHolder(view, textColor);
    }

    class GiftWallViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView countView;
        private ImageView icon;

        /**
         * The text color is set here instead of in onBindViewHolder because it is the same for
         * every row and holders are reused.
         */
        GiftWallViewHolder(View itemView, int textColor) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.gift_img);
            nameView = (TextView) itemView.findViewById(R.id.gift_name);
            countView = (TextView) itemView.findViewById(R.id.gift_num);
            nameView.setTextColor(textColor);
            countView.setTextColor(textColor);
        }
    }
}
