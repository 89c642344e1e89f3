/*
 * Binds a list of MagicInfo items into a RecyclerView and keeps track of one selected row. Each
 * item's magic type chooses one of two row layouts. Each holder reads its item on bind, loads the
 * icon with Glide and fills the name and price. Type 1 items use a monster-hunting price format
 * and also show an impact value. A click reports the position to the optional listener, stores it
 * as the selected index and rebinds every row, so only that row shows as selected.
 * getSelectedMagic reads the chosen item back.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;
import java.util.Locale;

/**
 * <p> 魔法适配器 </p>
 *
 */

public class MagicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at 0, so the first row is selected before any click. getSelectedMagic checks it
     * against the list size.
     */
    private int selectedIndex;

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener2 itemClickListener;
    private List<MagicInfo> magicList;

    private Context context;


    public MagicAdapter(Context context, List<MagicInfo> magicList) {
        this.magicList = magicList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return magicList == null ? 0 : magicList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This is never reached with a null list, because getItemCount then returns 0.
        return magicList.get(position).getMagicType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MagicViewHolder) {
            MagicViewHolder magicViewHolder = (MagicViewHolder) viewHolder;
            magicViewHolder.bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The magic type is used as the view type. Type 1 gets the monster layout with its damage
        // view; any other value gets the plain layout.
        int layoutRes = viewType == 1 ? R.layout.list_item_monster_magic : R.layout.list_item_magic;

        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new MagicViewHolder(view, viewType);
    }

    class MagicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        private ImageView iconView;
        private TextView nameView;
        private TextView goldView;
        private TextView damageView;
        private View selectView;
        private MagicInfo magicInfo;

        MagicViewHolder(View itemView, int MagicType) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_magic_icon);
            nameView = itemView.findViewById(R.id.tv_magic_name);
            goldView = itemView.findViewById(R.id.tv_magic_gold);
            // damageView stays null for other types. bind only touches it when the item's type is
            // 1, which is the same value the holder was created with.
            if (MagicType == 1) {
                damageView = itemView.findViewById(R.id.tv_magic_damage);
            }
            itemView.setOnClickListener(this);
            selectView = itemView.findViewById(R.id.view_room_gift_select);
        }

        public void bind(int position) {
            this.position = position;
            magicInfo = magicList.get(position);
            GlideApp.with(iconView.getContext().getApplicationContext())
                    .load(magicInfo.getIcon())
                    .into(iconView);
            nameView.setText(magicInfo.getName());
            // This is the default price text. For type 1 it is replaced by the monster-hunting
            // format, and the damage line gets the impact value.
            String goldText = context.getString(R.string.gold_num, String.valueOf(magicInfo.getPrice()));
            if (magicInfo.getMagicType() == 1) {
                goldText = String.format(Locale.getDefault(), context.getString(R.string.format_monster_hunting_magic_value), String.valueOf(magicInfo.getPrice()));
                damageView.setText(String.format(Locale.getDefault(), context.getString(R.string.format_monster_hunting_impact), magicInfo.getImpactValue()));
            }
            goldView.setText(goldText);
            // The marker is set on every bind, so after notifyDataSetChanged only the row at
            // selectedIndex shows as selected.
            selectView.setSelected(position == selectedIndex);
        }

        @Override
        public void onClick(View v) {
            // The listener runs before selectedIndex changes, so getSelectedMagic still returns
            // the previous choice inside the callback.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
            selectedIndex = position;
            // Rebinding all rows is what clears the marker on the previously selected row.
            notifyDataSetChanged();

        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public MagicInfo getSelectedMagic() {
        // Returns null for a null or empty list, or when the index is past the end, e.g. index 3
        // with a 2-item list.
        if (!ListUtils.isListEmpty(magicList) && selectedIndex < magicList.size()) {
            return magicList.get(selectedIndex);
        }

        return null;
    }


}
