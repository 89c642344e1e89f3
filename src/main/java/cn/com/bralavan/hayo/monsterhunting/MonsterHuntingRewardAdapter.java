/*
 * Binds monster-hunting reward entries to list rows that show a rounded image, a name and a value.
 * The row text depends on the entry's numeric product type. Types 1 and 2 show a fixed string
 * resource as the name with the product value. Type 3 shows the product name with a day count
 * built from the expiry days. Type 4 shows the product name and value.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterHuntingReward;
import com.dratavan.xchat_android_library.adapter.BaseRecyclerAdapter;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.Collection;

public class MonsterHuntingRewardAdapter extends BaseRecyclerAdapter<MonsterHuntingReward, MonsterHuntingRewardAdapter.RewardViewHolder> {
    /**
     * This context is used both to inflate rows and to read the currency string and the image
     * corner size.
     */
    private Context context;

    public MonsterHuntingRewardAdapter(Collection<? extends MonsterHuntingReward> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RewardViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_monster_hunting_reward, parent, false));
    }

    @Override
    public void onBindViewHolder(MonsterHuntingRewardAdapter.RewardViewHolder holder, int position) {
        // The row is looked up by the position argument.
        MonsterHuntingReward rewardBean = get(position);
        // The image is drawn with 10 dp corners converted to pixels and falls back to
        // default_cover as the placeholder.
        ImageLoader.loadImageRoundedPlaceholder(context, rewardBean.getProdImage(),
                holder.iconView, R.drawable.default_cover,UIUtil.dip2px(context,10));
        // The type arrives as a string and is parsed with Integer.parseInt, so it must be a
        // decimal integer or a NumberFormatException is thrown.
        switch (Integer.parseInt(rewardBean.getProdType())) {
            case 1:
                holder.nameView.setText(context.getString(R.string.currency_unit));
                holder.valueView.setVisibility(View.VISIBLE);
                holder.valueView.setText(rewardBean.getProdValue());
                break;
            case 2:
                holder.nameView.setText(BasicConfig.INSTANCE.getString(R.string.good_account));
                holder.valueView.setVisibility(View.VISIBLE);
                holder.valueView.setText(rewardBean.getProdValue());
                break;
            case 3:
                holder.nameView.setText(rewardBean.getProdName());
                holder.valueView.setVisibility(View.VISIBLE);
                // Type 3's value column shows the num_day string formatted with the entry's expiry
                // days, so an entry with 7 expiry days fills the format with 7.
                holder.valueView.setText(BasicConfig.INSTANCE.getString(R.string.num_day, rewardBean.getExpireDays()));
                break;
            case 4:
                holder.nameView.setText(rewardBean.getProdName());
                holder.valueView.setVisibility(View.VISIBLE);
                holder.valueView.setText(rewardBean.getProdValue());
                break;
        }
    }

    /**
     * Looks up the three row views by id once per inflated row, so binding does not search the
     * layout again.
     */
    class RewardViewHolder extends RecyclerView.ViewHolder {
        TextView valueView;
        ImageView iconView;
        TextView nameView;

        public RewardViewHolder(View itemView) {
            super(itemView);
            valueView = itemView.findViewById(R.id.tv_reward_value);
            iconView = itemView.findViewById(R.id.iv_reward);
            nameView = itemView.findViewById(R.id.tv_reward_name);
        }
    }
}
