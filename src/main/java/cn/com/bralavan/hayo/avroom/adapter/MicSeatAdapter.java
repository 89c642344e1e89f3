/*
 * Base adapter for mic seat panels. It maps adapter position p to mic position p - 1, so position
 * 0 reads mic -1, and looks that position up in AvRoomDataManager. SeatViewHolder.bind then
 * chooses between the open, locked, muted and occupied seat states. Subclasses supply the layout
 * manager through bindToRecyclerView, create the holders, and may override the count, the view
 * types and the hooks showEmptySeat, showSeatUser and onBindSeatText. Taps on the up, lock and
 * avatar icons go to the MicActionListener given to setListener, and that listener is cleared on
 * detach.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * 麦位列表适配器
 */
public abstract class MicSeatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    private MicActionListener listener;
    private int tagHeight;

    public MicSeatAdapter(Context context) {
        this.mContext = context;
        this.tagHeight = context.getResources().getDimensionPixelOffset(R.dimen.tag_height);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Default of nine seats: adapter positions 0 to 8 map to mic positions -1 to 7.
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        // Subclasses use view type 1 in onCreateViewHolder to pick the boss layout for position 0.
        return position == 0 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AvRoomDataManager manager = AvRoomDataManager.get();
        // Example: adapter position 3 reads mic position 2. When there is no queue info the holder
        // is not bound and keeps what it showed before.
        RoomQueueInfo roomQueueInfo = manager.getRoomQueueMemberInfoByMicPosition(position - 1);
        if (roomQueueInfo == null) {
            return;
        }

        // Every holder created by subclasses must extend SeatViewHolder, or this cast throws.
        SeatViewHolder seatHolder = (SeatViewHolder) holder;
        seatHolder.bind(roomQueueInfo, position - 1);
    }

    /**
     * With the listener cleared, onClick's null check drops later seat taps until setListener is
     * called again.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        // clear callback
        listener = null;

        super.onDetachedFromRecyclerView(view);
    }

    public void setListener(MicActionListener listener) {
        this.listener = listener;
    }

    public abstract void bindToRecyclerView(RecyclerView recyclerView);

    /**
     * Empty hook. KtvMicAdapter's boss holder calls it with the seat's name view and whether
     * gender is 1, so subclasses can decorate an occupied name.
     */
    public void onBindSeatText(TextView textView, boolean isMale) {
    }

    /**
     * Keeps the info and mic position from the last bind so that onClick can report them; position
     * -2 means unbound.
     */
    public class SeatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // 声波框
        ImageView haloImage;
        // 上麦图标
        ImageView upImage;
        // 上锁图标
        ImageView lockImage;
        // 禁麦图标
        ImageView muteImage;
        // 头像
        CircleImageView avatarView;
        // 昵称
        TextView nickView;

        TextView numberView;

        // 头饰
        ImageView headWearView;

        // 缓存数据
        RoomQueueInfo info;

        // 缓存位置
        int position = -2;

        SeatViewHolder(View itemView) {
            super(itemView);
            this.haloImage = itemView.findViewById(R.id.iv_halo);
            this.upImage = itemView.findViewById(R.id.up_image);
            this.lockImage = itemView.findViewById(R.id.lock_image);
            this.muteImage = itemView.findViewById(R.id.mute_image);
            this.avatarView = itemView.findViewById(R.id.avatar);
            this.headWearView = itemView.findViewById(R.id.iv_head_wear);
            this.nickView = itemView.findViewById(R.id.nick);
            this.numberView = itemView.findViewById(R.id.tv_number);

            // Only these three views are wired. Every layout used with this holder must contain
            // up_image, lock_image and avatar, or these calls throw NullPointerException.
            upImage.setOnClickListener(this);
            lockImage.setOnClickListener(this);
            avatarView.setOnClickListener(this);
        }

        // 重置为空位状态
        public void reset() {
            // The -2 sentinel, unlike -1, which is a real mic position, makes onClick ignore taps
            // until the next bind.
            this.info = null;
            this.position = -2;
            haloImage.setBackground(null);
            haloImage.clearAnimation();
            headWearView.setImageDrawable(null);
            upImage.setVisibility(View.VISIBLE);
            lockImage.setVisibility(View.GONE);
            muteImage.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            nickView.setVisibility(View.INVISIBLE);
        }

        /**
         * 点击事件
         */
        @Override
        public void onClick(View v) {
            // Taps are dropped before the first bind, after reset, or once the adapter has been
            // detached and has lost its listener.
            if (info == null || position == -2 || listener == null) {
                return;
            }

            if (v.getId() == R.id.up_image) {
                // The member passed here is null when the up icon is tapped on an open seat.
                listener.onMemberSelected(position, info.mChatRoomMember);
            } else if (v.getId() == R.id.lock_image) {
                // A tap on the lock icon is reported through onMicLongClick.
                listener.onMicLongClick(position);
            } else if (v.getId() == R.id.avatar) {
                //头像的点击事件
                listener.onUserClick(position);
            } else if (v.getId() == R.id.tv_room_desc || v.getId() == R.id.tv_room_type || v.getId() == R.id.iv_room_can_edit) {
                listener.onListChanged();
            }
        }

        // 每个item绑定数据
        void bind(RoomQueueInfo info, int position) {
            // Cached before the state branches, so a tap in any state reports the latest data.
            this.info = info;
            this.position = position;
            // 麦位列表数据
            RoomMicInfo item = info.mRoomMicInfo;

            // 队列成员信息
            ChatRoomMember member = info.mChatRoomMember;

            // 清除声波
            haloImage.setBackground(null);
            haloImage.clearAnimation();

            // 清除头饰
            headWearView.setImageDrawable(null);
            headWearView.clearAnimation();
            // Glide's clear cancels any load still pending into this view from an earlier bind,
            // and the tag reset drops the previous headwear key.
            GlideApp.with(mContext).clear(headWearView);
            headWearView.setTag(R.id.mic_item_head_wear, null);

            // No mic info shows a plain open seat. A member shows the occupied state if the
            // account is a positive number and an open seat otherwise. No member shows either a
            // locked or an open seat. Mute is shown whenever mic info exists.
            if (item == null) {
                upImage.setVisibility(View.VISIBLE);
                lockImage.setVisibility(View.GONE);
                muteImage.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                showEmptySeat(position);
            } else if (member != null) {
                lockImage.setVisibility(View.GONE);
                // 是否禁麦
                muteImage.setVisibility(item.isMicMute() ? View.VISIBLE : View.GONE);
                // The account is parsed as a long. "0" or a negative value counts as an empty
                // seat, and a non-numeric account throws NumberFormatException.
                if (!TextUtils.isEmpty(member.getAccount()) && Long.valueOf(member.getAccount()) > 0) {
                    upImage.setVisibility(View.GONE);
                    avatarView.setVisibility(View.VISIBLE);
                    // 是否隐身进入
                    if (NobleUtil.isEnterHide(NobleUtil.ENTER_HIDE, member)) {
                        ImageLoader.loadResource(BasicConfig.INSTANCE.getAppContext(), R.mipmap.secret_gay, avatarView);
                        showSeatUser(position, BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.mystery_man), info.gender);
                    } else {
                        ImageLoader.loadUserHeadDefault(BasicConfig.INSTANCE.getAppContext(), member.getAvatar(), avatarView);
                        showSeatUser(position, member.getNick(), info.gender);
                    }
                    // Headwear is loaded for hidden and visible members alike.
                    loadHeadWear(member);
                } else {
                    upImage.setVisibility(View.VISIBLE);
                    avatarView.setVisibility(View.GONE);
                    showEmptySeat(position);
                }

            } else {
                muteImage.setVisibility(item.isMicMute() ? View.VISIBLE : View.GONE);
                // A locked seat replaces the up icon with the lock icon and takes taps through
                // onMicLongClick.
                if (item.isMicLock()) {
                    upImage.setVisibility(View.GONE);
                    lockImage.setVisibility(View.VISIBLE);
                    avatarView.setVisibility(View.GONE);
                } else {
                    upImage.setVisibility(View.VISIBLE);
                    avatarView.setVisibility(View.GONE);
                    lockImage.setVisibility(View.GONE);
                }
                showEmptySeat(position);
            }
        }

        protected void showEmptySeat(int position) {
            nickView.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.seat));
            if (numberView != null) {
                // Shows the seat number 1-based: mic position 0 shows "1", and the -1 seat shows
                // "0".
                numberView.setText(String.valueOf(position + 1));
            }
        }

        protected void showSeatUser(int position, String nick, int gender) {
            // Blanks are removed from the nick before display.
            nickView.setText(StringUtil.removeBlanks(nick));
            if (numberView != null) {
                numberView.setText(String.valueOf(position + 1));
            }
        }

        /**
         * 加载头饰
         *
         * @param member
         */
        private void loadHeadWear(ChatRoomMember member) {
            // A headwear URL takes precedence over a local location code. If both are empty, the
            // view's visibility is left as it was and its image stays cleared from bind.
            String locationCode = (String) (NobleUtil.getResource("headwear", member));
            String headWearUrl = NobleUtil.getHeadResource("pic", member);
            if (!TextUtils.isEmpty(headWearUrl)) {
                headWearView.setVisibility(View.VISIBLE);
                // The tag holds the same key that is passed to loadMicHeadWear under the same tag
                // id.
                headWearView.setTag(R.id.mic_item_head_wear, headWearUrl);
                NobleUtil.loadMicHeadWear(headWearUrl, headWearView,
                        R.id.mic_item_head_wear, headWearUrl);
            } else {
                if (!TextUtils.isEmpty(locationCode)) {
                    headWearView.setVisibility(View.VISIBLE);
                    headWearView.setTag(R.id.mic_item_head_wear, locationCode);
                    NobleUtil.loadMicHeadWear(NobleUtil.getLocalResourcePath(locationCode), headWearView,
                            R.id.mic_item_head_wear, locationCode);
                }
            }
        }
    }
}
