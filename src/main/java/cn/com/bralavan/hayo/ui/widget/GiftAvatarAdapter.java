/*
 * Adapter for the row of mic-seat avatars in the gift panel, with an extra first item that toggles
 * selecting everyone. Item 0 is the all item and item n shows members[n-1], so the count is one
 * more than the member list. Selection lives in the flags of the shared MicMemberInfo objects, and
 * mode is 0 while every member is flagged and 1 otherwise. A tap toggles one member or the whole
 * set, updates mode, redraws all items, then reports the tapped position and whether exactly one
 * member is selected to the listener.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音房多麦头像列表适配器
 *
 */
public class GiftAvatarAdapter extends RecyclerView.Adapter<GiftAvatarAdapter.MicViewHolder> implements View.OnClickListener {
    /**
     * Used only to turn dp sizes into pixels during binding.
     */
    private Context context;
    /**
     * Held by reference, so selection flags set here are seen by whoever passed the list in; a
     * null or empty list still leaves the all item.
     */
    private List<MicMemberInfo> members;
    /**
     * 模式，选中项目
     */
    private int mode = 1;

    /**
     * 回调
     */
    private SelectionListener listener;

    /**
     * True for a null or empty list because no member is unselected, so binding item 0 then picks
     * mode 0 and the selected all icon.
     */
    private boolean isAllSelected(){
        if (members == null) {
            return true;
        }
        for (MicMemberInfo member : members) {
            if (!member.isSelected()){
                return false;
            }
        }
        return true;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * In mode 0 returns the member list itself rather than a copy; in mode 1 builds a new list of
     * the flagged members, which needs members to be set.
     */
    public List<MicMemberInfo> getSelectedMembers(){
        if (mode == 0) {
            return members;
        } else {
            List<MicMemberInfo> result = new ArrayList<>();
            for (MicMemberInfo member : members) {
                if (member.isSelected()) {
                    result.add(member);
                }
            }
            return result;
        }
    }

    /**
     * Forces mode 0, flags every member and redraws, but unlike onClick it does not tell the
     * listener; call notifySelectionChanged afterwards if that is needed.
     */
    public void selectAll(){
        mode = 0;
        for (MicMemberInfo member : members) {
            member.setSelected(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Pushes the single-selection state after selection changed outside onClick: isOne is true
     * only when exactly one member is selected, and then that member is passed, otherwise null.
     */
    public void notifySelectionChanged(){
        if (listener != null){
            boolean isOne = (getSelectedMembers() != null && getSelectedMembers().size() == 1);
            listener.onMicSelectChanged(isOne, isOne ? getSelectedMembers().get(0):null);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the all item: 3 members give 4, none give 1.
        return ListUtils.isEmpty(members) ? 1:members.size() + 1;
    }

    @Override
    public void onClick(View v) {
        // The tag is the adapter position stored in onBindViewHolder.
        Integer position = (Integer) v.getTag();
        if (position > 0) { // 非全部
            // Item n maps to members[n-1], so position 2 toggles the second member.
            members.get(position - 1).setSelected(!members.get(position - 1).isSelected());
            // Mode changes only when the toggle crosses the all-selected line: with three members
            // all flagged, clearing one drops to mode 1, and flagging the last unflagged one
            // returns to mode 0.
            if (mode == 0 && !isAllSelected()){
                mode = 1;
            } else if (mode == 1 && isAllSelected()){
                mode = 0;
            }
        } else {
            // 被点击的是全部
            if (!ListUtils.isEmpty(members)){
                // 1. 如果当前为全选模式，则取消全选
                if (mode == 0 && position == 0){
                    // Tapping all while in mode 0 clears every flag.
                    mode = 1;
                    for (MicMemberInfo member : members) {
                        member.setSelected(false);
                    }
                } else {
                    // 2. 否则为全选模式
                    mode = 0;
                    for (MicMemberInfo member : members) {
                        member.setSelected(true);
                    }
                    // Only selecting all records this statistics event; clearing does not, and
                    // with an empty list the all item changes nothing.
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_ALL_GIFT_CLICK, "点击礼物全麦按钮");
                }
            }
        }

        // Full redraw, because item 0's icon and every member's cover depend on the new state.
        notifyDataSetChanged();
        if (listener != null){
            listener.onItemClicked(position);
        }
        if (listener != null){
            // Same test as notifySelectionChanged; in mode 0 with a single member, that member
            // counts as the single selection.
            boolean isOne = (getSelectedMembers() != null && getSelectedMembers().size() == 1);
            listener.onMicSelectChanged(isOne, isOne ? getSelectedMembers().get(0) : null);
        }
    }

    public interface SelectionListener{
        /**
         * 头像被点击
         */
        void onItemClicked(int pos);

        /**
         * 全选变化监听
         */
        void onMicSelectChanged(boolean isSingleSelection, MicMemberInfo memberInfo);
    }

    /**
     * Does not redraw; call notifyDataSetChanged after replacing the list.
     */
    public void setMembers(List<MicMemberInfo> members) {
        this.members = members;
    }

    public GiftAvatarAdapter(Context context) {
        this.context = context;

    }

    @Override
    public MicViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_gift_avatar, viewGroup, false);
        return new MicViewHolder(view);
    }

    /**
     * Returns mode: 0 when all are selected, 1 otherwise.
     */
    public int getSelectType() {
        return mode;
    }

    @Override
    public void onBindViewHolder(MicViewHolder holder, int position) {
        // The click handler reads this tag back, and holders are reused, so it is set on every
        // bind.
        holder.avatarContainer.setTag(position);
        if (position == 0){ // 头像列表第1项为全选
            // The all item is 38 dp with zero margins, and member items are 36 dp.
            int containerSize = 38;
            // 调整大小
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UIUtil.dip2px(context, containerSize), UIUtil.dip2px(context, containerSize));
            params.setMargins(0,0,0,0);
            holder.itemView.setLayoutParams(params);
            // 其它view全置空
            holder.selectedCover.setVisibility(View.GONE);
            holder.allMicState.setVisibility(View.GONE);
            holder.micNumber.setVisibility(View.GONE);
            holder.roomOwnerText.setVisibility(View.GONE);
            holder.avatar.setVisibility(View.VISIBLE);
            holder.avatar.setBorderWidth(0);

            // Binding item 0 re-derives mode from the flags, which corrects it after changes made
            // directly on the member objects.
            mode = !isAllSelected() ? 1 : 0;
            // 为全麦
            if (mode == 0){
                holder.avatar.setImageResource(R.drawable.icon_gift_all_mic_ture);
            } else {
                holder.avatar.setImageResource(R.drawable.icon_gift_all_mic_false);
            }
            holder.avatarCover.setVisibility(View.GONE);
            holder.roomOwnerCover.setVisibility(View.GONE);
            holder.micNumberCover.setVisibility(View.GONE);
        } else {
            int containerSize = 36;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UIUtil.dip2px(context, containerSize), UIUtil.dip2px(context, containerSize));
            holder.itemView.setLayoutParams(params);
            // 显示用户信息
            MicMemberInfo memberInfo = members.get(position - 1);
            holder.allMicState.setVisibility(View.GONE);

            ImageLoader.loadUserHeadDefault(holder.avatar.getContext(), memberInfo.getAvatar(), holder.avatar);

            // A mic position of -1 shows the roomOwnerText label, and the check further down also
            // hides the seat number for it.
            if (memberInfo.getMicPosition() == -1){
                holder.roomOwnerText.setVisibility(View.VISIBLE);
            } else {
                holder.roomOwnerText.setVisibility(View.GONE);
            }

            // In mode 0 every member is drawn as selected whatever its own flag; selected members
            // get the selected cover and a 1 dp border.
            if (mode == 0 || memberInfo.isSelected()){
                holder.avatarCover.setVisibility(View.GONE);
                holder.roomOwnerCover.setVisibility(View.GONE);
                holder.selectedCover.setVisibility(View.VISIBLE);
                holder.micNumber.setVisibility(View.VISIBLE);
                // Seat numbers are one-based, so mic position 0 shows as 1.
                holder.micNumber.setText(String.valueOf(memberInfo.getMicPosition() + 1));

                int color = Color.parseColor("#FE709E");
                holder.micNumber.setSolid(color);
                holder.avatar.setBorderColor(color);
                holder.micNumberCover.setVisibility(View.GONE);
                holder.avatar.setBorderWidth(UIUtil.dip2px(context, 1));
            } else {
                holder.micNumber.setText(String.valueOf(memberInfo.getMicPosition() + 1));
                holder.micNumber.setVisibility(View.VISIBLE);

                holder.avatarCover.setVisibility(View.VISIBLE);
                holder.selectedCover.setVisibility(View.GONE);
                int color = Color.parseColor("#1A000000");
                holder.avatar.setBorderColor(color);
                holder.avatar.setBorderWidth(0);
            }
            // Runs last so it overrides the seat-number visibility set above for position -1.
            if (memberInfo.getMicPosition() == -1){
                holder.micNumber.setVisibility(View.GONE);
            } else {
                holder.micNumber.setVisibility(View.VISIBLE);
            }
        }
    }

    public class MicViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private SuperTextView micNumber;
        private TextView allMicState;
        private TextView roomOwnerText;
        private RelativeLayout avatarContainer;
        private View micNumberCover, roomOwnerCover, avatarCover;
        private View selectedCover;

        public MicViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            avatarCover = itemView.findViewById(R.id.avatar_cover);
            micNumber = (SuperTextView) itemView.findViewById(R.id.mic_number);
            allMicState = (TextView) itemView.findViewById(R.id.all_mic_state);
            roomOwnerText = (TextView) itemView.findViewById(R.id.tv_room_owner);
            avatarContainer = itemView.findViewById(R.id.avatar_container);
            // The adapter itself handles taps on every avatar container.
            avatarContainer.setOnClickListener(GiftAvatarAdapter.this);
            roomOwnerCover = itemView.findViewById(R.id.room_owner_cover);
            micNumberCover = itemView.findViewById(R.id.mic_number_cover);
            selectedCover = itemView.findViewById(R.id.rl_selected);
        }
    }
}
