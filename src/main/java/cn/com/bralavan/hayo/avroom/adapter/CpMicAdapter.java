/*
 * Lays out a two-seat mic panel in a three-column vertical grid, where adapter position 0 spans
 * two columns through CpMicSpanSizeLookup and position 1 takes the third. Binding is inherited
 * from MicSeatAdapter: adapter position p is looked up in AvRoomDataManager as mic position p - 1,
 * and the base getItemViewType gives view type 1 only to position 0. That position gets the boss
 * layout and holder, and the other position gets the normal one. Both holders add a gender frame
 * that shows only while a member sits on the seat, and both relabel empty seats with seat_empty.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class CpMicAdapter extends MicSeatAdapter {
    /**
     * Computed once from the screen width, for example (int) (1080 * 0.152) = 164 pixels on a
     * 1080-pixel-wide screen.
     */
    int cellHeight = 0;

    public CpMicAdapter(Context context) {
        super(context);
        cellHeight = (int) (UIUtil.getScreenWidth(context) * 0.152);
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Three spans with position 0 taking two leaves exactly one span for position 1, so both
        // seats share a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new CpMicSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 comes from the inherited getItemViewType, which returns it only for position
        // 0.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cp_boss_micro, parent, false);
            return new CpBossViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_micro_cp, parent, false);
            return new CpMicViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // Replaces the base count of nine, so only adapter positions 0 and 1 exist, mapping to mic
        // positions -1 and 0.
        return 2;
    }


    public class CpBossViewHolder extends SeatViewHolder {
        ImageView genderBorderView;

        CpBossViewHolder(View itemView) {
            super(itemView);
            this.genderBorderView = itemView.findViewById(R.id.iv_border_gender);
        }

        @Override
        void bind(RoomQueueInfo info, int position) {
            super.bind(info, position);
            // Gender 1 selects the male frame and any other value the female one; with no member
            // the frame is hidden.
            if (info.mChatRoomMember != null) {
                genderBorderView.setVisibility(View.VISIBLE);
                genderBorderView.setImageResource(info.gender == 1 ? R.mipmap.ic_mic_cp_border_male : R.mipmap.ic_mic_cp_border_female);
            } else {
                genderBorderView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
        }

        @Override
        protected void showEmptySeat(int position) {
            super.showEmptySeat(position);
            // Runs after the base so seat_empty overwrites the base "seat" label, while the seat
            // number set by the base stays.
            nickView.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.seat_empty));
        }

        @Override
        public void reset() {
            super.reset();
        }
    }

    public class CpMicViewHolder extends SeatViewHolder {
        ImageView genderBorderView;

        CpMicViewHolder(View itemView) {
            super(itemView);
            this.genderBorderView = itemView.findViewById(R.id.iv_border_gender);
        }

        @Override
        void bind(RoomQueueInfo info, int position) {
            super.bind(info, position);
            if (info.mChatRoomMember != null) {
                genderBorderView.setVisibility(View.VISIBLE);
                genderBorderView.setImageResource(info.gender == 1 ? R.mipmap.ic_mic_cp_border_male : R.mipmap.ic_mic_cp_border_female);
            } else {
                genderBorderView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void showEmptySeat(int position) {
            super.showEmptySeat(position);
            nickView.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.seat_empty));
        }
    }
}
