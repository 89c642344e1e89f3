/*
 * RecyclerView adapter that shows badges as icon-and-name rows. setBadges swaps in a new list and
 * redraws every row. Each bind sets the name, colours it by whether the user owns the badge and
 * loads the image without animation. It also installs a click handler that passes the view,
 * position and badge to the optional item listener.
 */
package cn.com.bralavan.hayo.badge.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.badge.model.BadgeList;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

public class BadgeListAdapter extends RecyclerView.Adapter<BadgeListAdapter.BadgeViewHolder> {

    /**
     * May be null before setBadges; getItemCount turns null or empty into zero rows, so
     * onBindViewHolder never reads it then.
     */
    private List<BadgeList> badges;
    private OnItemClickListener<BadgeList> itemClickListener;

    public void setBadges(List<BadgeList> badges) {
        this.badges = badges;
        // Rebinds every row without item animations, because the old and new lists are not
        // compared.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (ListUtils.isEmpty(badges)) {
            return 0;
        }
        return badges.size();
    }

    @NonNull
    @Override
    public BadgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout params of the item's XML root are dropped and
        // RecyclerView supplies default ones.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_badge_list_item, null);
        return new BadgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BadgeViewHolder holder, final int position) {
        final BadgeList badge = badges.get(position);
        holder.nameText.setText(badge.getName());
        // Both branches set a colour because a recycled row would otherwise keep the colour of the
        // badge it showed before.
        if (badge.isHad()) {
            // Owned badges use the light colour, resolved through the application context.
            holder.nameText.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color.color_badge_text_light));
        } else {
            holder.nameText.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color.text_color_dark));
        }
        ImageLoader.loadImageNoAnimate(holder.itemView.getContext(), badge.getImg(), holder.icon);
        // The handler is rebuilt on every bind, capturing this bind's position and badge, so a
        // recycled row never reports its previous badge.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position, badge);
            }
        });
    }

    /**
     * Caches the icon and name views so binding does not repeat findViewById.
     */
    class BadgeViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView nameText;

        public BadgeViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.iv_img);
            this.nameText = itemView.findViewById(R.id.tv_name);
        }
    }
}
