/*
 * Lays out nine KTV mic seats in a horizontal two-row grid, with adapter position 4 spanning both
 * rows as the larger boss seat. Each adapter position is remapped through positionOrder to a seat
 * order, and order - 1 is looked up in AvRoomDataManager and bound by KtvViewHolder. The holder
 * adds red or blue team tags and a singing marker, which it derives by comparing the seat member's
 * account with the uid of KtvMusicManager's current song. A MusicCountEvent subscription made in
 * the constructor redraws every seat, and that subscription is disposed when the adapter is
 * detached from its RecyclerView.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.ktv.KtvMusicManager;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.ktv.event.MusicCountEvent;
import com.dratavan.xchat_android_core.utils.StringUtils;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class KtvMicAdapter extends MicSeatAdapter {
    // 麦位的坐标
    private int[] positionOrder = {1, 5, 2, 6, 0, 3, 7, 4, 8};

    /**
     * Item sizes are forced in onBindViewHolder. A normal seat is 18.75% of the screen width by
     * 80dp, for example 202 pixels wide on a 1080-pixel screen.
     */
    private ViewGroup.LayoutParams normalLayoutParams;
    /**
     * The boss seat is a quarter of the screen width (270 pixels on a 1080-pixel screen) and 160dp
     * tall, twice a normal seat, because it spans both rows.
     */
    private ViewGroup.LayoutParams bossLayoutParams;
    private CompositeDisposable disposables = new CompositeDisposable();

    public KtvMicAdapter(Context context) {
        super(context);
        // 普通麦位的尺寸
        normalLayoutParams = new ViewGroup.LayoutParams((int) (ScreenUtil.screenWidth * 0.1875),
                UIUtil.dp2px(context, 80));
        // 房主麦位的尺寸
        bossLayoutParams = new ViewGroup.LayoutParams(ScreenUtil.screenWidth / 4,
                UIUtil.dp2px(context, 160));

        // Every MusicCountEvent, handled on the main thread, rebinds all seats so the singing
        // markers follow the current song.
        disposables.add(RxBus.getInstance()
                .toObservable(MusicCountEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(musicCountEvent -> notifyDataSetChanged()));
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // With two spans laid out horizontally, items fill column by column: positions 0 and 1
        // form column 1, 2 and 3 column 2, 4 fills the tall middle column, then 5 and 6, then 7
        // and 8. Through positionOrder, the top row reads orders 1, 2, 0, 3, 4 and the bottom row
        // reads 5, 6, 0, 7, 8.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        gridLayoutManager.setSpanSizeLookup(new KtvSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: position 4 gives order 0 and mic position -1, and position 1 gives order 5 and
        // mic position 4.
        int order = positionOrder[position];
        AvRoomDataManager manager = AvRoomDataManager.get();
        RoomQueueInfo roomQueueInfo = manager.getRoomQueueMemberInfoByMicPosition(order - 1);
        // Size is applied before the null check, so every item is sized even when there is no
        // queue info and nothing is bound.
        holder.itemView.setLayoutParams(position == 4 ? bossLayoutParams : normalLayoutParams);
        if (roomQueueInfo == null) {
            return;
        }
        SeatViewHolder seatHolder = (SeatViewHolder) holder;
        seatHolder.bind(roomQueueInfo, order - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 1 occurs only at position 4, and the same test sets isBoss, which switches the
        // holder's empty-seat and name handling.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ktv_boss_micro, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ktv_micro, parent, false);
        }
        return new KtvViewHolder(view, viewType == 1);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // After the base clears the action listener, the MusicCountEvent subscription is ended so
        // it no longer triggers redraws.
        disposables.dispose();
    }

    @Override
    public int getItemViewType(int position) {
        // Moves view type 1 from the base's position 0 to position 4, the middle column.
        return position == 4 ? 1 : 0;
    }

    class KtvViewHolder extends SeatViewHolder {
        ImageView singerIcon;
        TextView pkMarkView;
        boolean isBoss;

        KtvViewHolder(View itemView, boolean isBoss) {
            super(itemView);
            this.singerIcon = itemView.findViewById(R.id.iv_singer);
            this.pkMarkView = itemView.findViewById(R.id.tv_pk_mark);
            this.isBoss = isBoss;
        }

        /**
         * True only for a non-null member whose account, converted with StringUtils.toLong, equals
         * the uid of the current song; a null member gives false.
         */
        private boolean isSinging(ChatRoomMember member) {
            return member != null && KtvMusicManager.INSTANCE.getCurrMusic().getUid() == StringUtils.toLong(member.getAccount());
        }


        @Override
        public void reset() {
            super.reset();
            singerIcon.setVisibility(View.GONE);
            pkMarkView.setVisibility(View.GONE);
        }

        @Override
        protected void showEmptySeat(int position) {
            // Clears any drawables that onBindSeatText may have added while the seat was occupied.
            nickView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (isBoss) {
                // The boss seat shows seat_empty in 30% white without calling the base, so its
                // seat number is not written; normal seats keep the base label and number.
                nickView.setTextColor(mContext.getResources().getColor(R.color.white_transparent_30));
                nickView.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.seat_empty));
            } else {
                super.showEmptySeat(position);
            }
        }

        @Override
        protected void showSeatUser(int position, String nick, int gender) {
            // The base writes the name and number. The boss seat then passes its name view and
            // whether gender is 1 to onBindSeatText, while normal seats drop any compound
            // drawables.
            super.showSeatUser(position, nick, gender);
            if (isBoss) {
                onBindSeatText(nickView, gender == 1);
            } else {
                nickView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        @Override
        void bind(RoomQueueInfo info, int position) {
            super.bind(info, position);
            // groupType 2 tags the seat red, 1 tags it blue, and any other value shows no tag. In
            // team mode the singing marker moves onto the tag as a left drawable and singerIcon
            // stays hidden.
            int groupType = info.groupType;
            if (groupType == 2) {
                pkMarkView.setVisibility(View.VISIBLE);
                pkMarkView.setBackgroundResource(R.drawable.shape_pk_mic_queue_mark_red);
                pkMarkView.setText(mContext.getString(R.string.red_team));
                singerIcon.setVisibility(View.GONE);
                if (isSinging(info.mChatRoomMember)) {
                    Drawable drawableLeft = pkMarkView.getResources().getDrawable(R.drawable.ktv_pk_singing_mark);
                    pkMarkView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                } else {
                    pkMarkView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else if (groupType == 1) {
                pkMarkView.setVisibility(View.VISIBLE);
                pkMarkView.setBackgroundResource(R.drawable.shape_pk_mic_queue_mark_blue);
                pkMarkView.setText(mContext.getString(R.string.blue_team));
                singerIcon.setVisibility(View.GONE);
                if (isSinging(info.mChatRoomMember)) {
                    Drawable drawableLeft = pkMarkView.getResources().getDrawable(R.drawable.ktv_pk_singing_mark);
                    pkMarkView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                } else {
                    pkMarkView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                // Without a team, singerIcon alone shows whether this member is singing the
                // current song.
                pkMarkView.setVisibility(View.GONE);
                if (isSinging(info.mChatRoomMember)) {
                    singerIcon.setVisibility(View.VISIBLE);
                } else {
                    singerIcon.setVisibility(View.GONE);
                }
            }

        }
    }
}
