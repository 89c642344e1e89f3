/*
 * Lays out the room's mic seats as a four-column grid and picks one of three seat views per
 * position. Adapter position 0 is the boss seat, and position 8 is a king seat in rooms whose
 * permit value is 1 or 3; every other position is a plain seat with a PK team mark. Each adapter
 * position maps to mic position minus one, and seat data comes from the shared AvRoomDataManager
 * singleton at bind time. The holders extend SeatViewHolder, overriding bind and reset so their
 * extra views follow the base seat state.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.utils.RegexUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * @des 队列麦位
 */
public class RoomMicAdapter extends MicSeatAdapter {

    /**
     * Tag height in whole pixels, read once from resources when the adapter is built.
     */
    private int tagHeight2;

    private String placeholder = "";

    public RoomMicAdapter(Context context) {
        super(context);
        tagHeight2 = context.getResources().getDimensionPixelOffset(R.dimen.tag_height);
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Column spans per item are delegated to MicQueueSpanSizeLookup over this adapter.
        layoutManager.setSpanSizeLookup(new MicQueueSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
    }

    @Override
    public int getItemViewType(int position) {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // The boss seat is always first, whatever the room type.
        if (position == 0) {
            return 1;
        }

        // The room info is read fresh on each call, so a room switch changes the type of position
        // 8 on the next layout.
        if (mCurrentRoomInfo != null && (mCurrentRoomInfo.getIsPermitRoom() == 1 || mCurrentRoomInfo.getIsPermitRoom() == 3)) {
            if (position==8) {
                return 2;
            } else {
                return 0;
            }
        } else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AvRoomDataManager avRoomDataManager = AvRoomDataManager.get();
        // Shifts by one so the boss seat binds mic position -1; adapter position 8, for example,
        // binds mic position 7.
        int micPosition = position - 1;
        RoomQueueInfo roomQueueInfo = avRoomDataManager.getRoomQueueMemberInfoByMicPosition(micPosition);
        // With no queue entry for that mic position the holder is not bound and keeps its current
        // views.
        if (roomQueueInfo == null) return;
        ((SeatViewHolder) holder).bind(roomQueueInfo, micPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gives the boss layout, type 0 the plain PK seat, and any other value, only 2 from
        // getItemViewType, the king layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boss_micro, parent, false);
            return new BossMicViewHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_micro, parent, false);
            return new PkMicViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_micro_king, parent, false);
        return new KingMicViewHolder(view);
    }

    public class KingMicViewHolder extends SeatViewHolder {

        private RotateAnimation rotateAnimation;

        ImageView chairImage;
        FrameLayout kingFrame;
        ImageView upImage2;

        KingMicViewHolder(View itemView) {
            super(itemView);
            chairImage = itemView.findViewById(R.id.iv_boss_chair);
            kingFrame =  itemView.findViewById(R.id.fl_king);
            upImage2 = itemView.findViewById(R.id.up_image_img);
        }

        @Override
        void bind(RoomQueueInfo roomQueueInfo, int position) {
            super.bind(roomQueueInfo, position);

            boolean isAnim = false;
            ChatRoomMember mChatRoomMember = roomQueueInfo.mChatRoomMember;
            // Built once per holder and reused on later binds: a full turn about the view's centre
            // every 3000 ms, linear and repeating without end.
            if (rotateAnimation == null) {
                rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(3000);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setRepeatMode(Animation.RESTART);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(Animation.INFINITE);
            }


            // An occupied seat hides the king frame and stops the spin.
            if (mChatRoomMember != null) {
                kingFrame.setVisibility(View.GONE);

            } else {
                RoomMicInfo mRoomMicInfo = roomQueueInfo.mRoomMicInfo;

                // If both member and mic info are null the frame's visibility is left as it was,
                // but the spin is still stopped below.
                if (mRoomMicInfo != null) {
                    // Only an empty, unlocked seat shows the frame and spins the image.
                    if (!mRoomMicInfo.isMicLock()) {
                        kingFrame.setVisibility(View.VISIBLE);
                        isAnim = true;
                    } else {
                        kingFrame.setVisibility(View.GONE);
                    }
                }
            }

            if (isAnim){
                upImage2.startAnimation(rotateAnimation);
                upImage2.setVisibility(View.VISIBLE);
            } else {
                // Cancelling and then clearing the animation stops the spin before the image is
                // made INVISIBLE, which keeps its layout space.
                rotateAnimation.cancel();
                upImage2.setAnimation(null);
                upImage2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void reset() {
            super.reset();
            // The animation exists only after a first bind, so reset may run while it is still
            // null.
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
            }

        }
    }

    class PkMicViewHolder extends SeatViewHolder {

        TextView pkMarkView;

        PkMicViewHolder(View itemView) {
            super(itemView);
            pkMarkView = itemView.findViewById(R.id.tv_pk_mark);
        }

        @Override
        public void reset() {
            super.reset();
            // Hiding the mark on reset keeps a recycled holder from showing the previous seat's
            // team.
            pkMarkView.setVisibility(View.GONE);
        }

        @Override
        void bind(RoomQueueInfo roomQueueInfo, int position) {
            super.bind(roomQueueInfo, position);
            int groupType = roomQueueInfo.groupType;
            // Group type 2 marks the red team and 1 the blue team; any other value hides the mark.
            if (groupType == 2) {
                pkMarkView.setVisibility(View.VISIBLE);
                pkMarkView.setBackgroundResource(R.drawable.shape_pk_mic_queue_mark_red);
                pkMarkView.setText(mContext.getString(R.string.red_team));
            } else if (groupType == 1) {
                pkMarkView.setVisibility(View.VISIBLE);
                pkMarkView.setBackgroundResource(R.drawable.shape_pk_mic_queue_mark_blue);
                pkMarkView.setText(mContext.getString(R.string.blue_team));
            } else {
                pkMarkView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Being a PkMicViewHolder, the boss seat also shows the team mark, and adds the room's tag,
     * its description and an edit icon.
     */
    public class BossMicViewHolder extends PkMicViewHolder {

        TextView roomTypeView;
        TextView roomDescView;
        View editView;

        BossMicViewHolder(View itemView) {
            super(itemView);
            roomTypeView = itemView.findViewById(R.id.tv_room_type);
            roomDescView = itemView.findViewById(R.id.tv_room_desc);
            editView = itemView.findViewById(R.id.iv_room_can_edit);
            // All three views click through to this holder's own onClick, which defers to the base
            // handler.
            roomDescView.setOnClickListener(this);
            roomTypeView.setOnClickListener(this);
            editView.setOnClickListener(this);

        }

        @Override
        void bind(RoomQueueInfo roomQueueInfo, int position) {
            super.bind(roomQueueInfo, position);
            // Runs after the base bind, so the transparent background and white text below win
            // over any nick styling set there.
            bindRoomInfo();
            nickView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            nickView.setTextColor(mContext.getResources().getColor(R.color.white));

            // The edit icon is shown only to room managers and re-checked on every bind.
            if (AvRoomDataManager.get().isManager()) {
                editView.setVisibility(View.VISIBLE);
            } else {
                editView.setVisibility(View.GONE);
            }
        }

        void bindRoomInfo() {
            RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            // Without current room info the description and tag keep whatever text they had.
            if (mCurrentRoomInfo == null) return;

            // The description is filtered through getPrintableString; an empty one shows the
            // no-description string for managers and other users alike.
            if (!TextUtils.isEmpty(mCurrentRoomInfo.getRoomDesc())) {
                roomDescView.setText(RegexUtil.getPrintableString(mCurrentRoomInfo.getRoomDesc()));
            } else if (AvRoomDataManager.get().isManager()) {
                roomDescView.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_no_desc));
            } else {
                roomDescView.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_no_desc));
            }

            roomTypeView.setText(mCurrentRoomInfo.getRoomTag());

        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
        }


        @Override
        protected void showEmptySeat(int position) {
            // An empty boss seat shows a blank name with no drawable instead of the base
            // empty-seat display.
            nickView.setText("");
            nickView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        @Override
        protected void showSeatUser(int position, String account, int gender) {
            super.showSeatUser(position, account, gender);
            // Gender value 1 is passed as true to onBindSeatText and any other value as false.
            onBindSeatText(nickView, gender == 1);
        }

        @Override
        public void reset() {
            super.reset();
            // Reset restores the default description and the default tag text for reuse.
            roomDescView.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_no_desc));
            roomTypeView.setText(mContext.getString(R.string.to_chat_with));
        }


    }

}
