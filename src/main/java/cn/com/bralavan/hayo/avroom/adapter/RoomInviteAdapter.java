/*
 * Lists chat-room members for inviting and grows the list as members come in. Attaching to a
 * RecyclerView subscribes a MemberRemovalConsumer to IMNetEaseManager's chat-room event stream.
 * onRoomEvent looks an event's account up in AvRoomDataManager, appends the member once, then
 * reports the new count to the OnRoomEventListener. The owner must call release to end the
 * subscription. Each row shows the avatar, the nick and a gender icon taken from NimUserInfoCache
 * or, on a cache miss, fetched remotely.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.helper.MemberDiffCallback;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RoomInviteAdapter extends RecyclerView.Adapter<RoomInviteAdapter.InviteMemberViewHolder> {
    /**
     * Backing list. setMembers may adopt the caller's list itself, so later edits by the caller
     * show through.
     */
    List<ChatRoomMember> members;
    private Context context;
    /**
     * Package-visible so MemberClickListener can read it at click time; may be null.
     */
    OnMemberClickListener memberClickListener;
    /**
     * Chat-room event subscription, opened on attach and ended in release.
     */
    private Disposable roomEventDisposable;
    /**
     * Told the new item count after onRoomEvent appends a member; may be null.
     */
    OnRoomEventListener roomEventListener;
    private LayoutInflater inflater;

    public RoomInviteAdapter(Context context, OnMemberClickListener memberClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.memberClickListener = memberClickListener;
    }

    @Override
    public InviteMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InviteMemberViewHolder(inflater.inflate(R.layout.room_invite_list_item_layout, parent, false));
    }

    /**
     * Ignores accounts that AvRoomDataManager does not know as chat-room members.
     */
    void onRoomEvent(RoomEvent roomEvent) {
        ChatRoomMember member = AvRoomDataManager.get().getChatRoomMember(roomEvent.getAccount());
        if (member == null) {
            return;
        }
        // The duplicate scan keeps each account listed once, matching accounts with
        // Objects.equals.
        if (!ListUtils.isEmpty(members)) {
            for (ChatRoomMember chatRoomMember : members) {
                if (Objects.equals(chatRoomMember.getAccount(), member.getAccount())) {//已在列表中则不重复添加
                    return;
                }
            }
        }

        // A fresh one-item list is needed because setMembers adopts it as the backing list when
        // the current list is empty, and that list is later appended to.
        List<ChatRoomMember> list = new ArrayList<>(1);
        list.add(member);
        setMembers(list);
        if (this.roomEventListener != null) {
            // The count is read after the append, so it gives 6 after adding to 5 members.
            this.roomEventListener.onMemberInserted(this.getItemCount());
        }
    }

    public void setOnRoomEventListener(OnRoomEventListener DiffUtilConsumer) {
        this.roomEventListener = DiffUtilConsumer;
    }

    /**
     * The given list must be non-null in both branches. When the current list is null or empty,
     * the given list becomes the backing list and its first N positions are reported changed.
     * Otherwise its items are appended and diffed.
     */
    public void setMembers(List<ChatRoomMember> members) {
        if (ListUtils.isEmpty(this.members)) {
            this.members = members;
            notifyItemRangeChanged(0, members.size());
        } else {
            // Appends in place, then dispatches the diff from the list before the append.
            List<ChatRoomMember> oldMembers = new ArrayList<>(this.members);
            this.members.addAll(members);
            // The true argument turns on DiffUtil move detection for the MemberDiffCallback
            // comparison.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MemberDiffCallback(oldMembers, this.members), true);
            diffResult.dispatchUpdatesTo(this);
        }
    }

    public List<ChatRoomMember> getMembers() {
        return members;
    }

    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }

    @Override
    public void onBindViewHolder(final InviteMemberViewHolder holder, final int position) {
        ChatRoomMember chatRoomMember = members.get(position);
        // A null entry returns early, leaving the recycled row's previous content in place.
        if (chatRoomMember == null) {
            return;
        }

        NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(chatRoomMember.getAccount());
        ImageView sexView = holder.sexView;
        if (nimUserInfo == null) {
            // On a cache miss, GenderIconCallback gets this row's sex view for the remote result.
            // Until then, the view keeps whatever it last showed.
            NimUserInfoCache.getInstance().getUserInfoFromRemote(chatRoomMember.getAccount(), new GenderIconCallback(this, sexView));
        } else {
            if (nimUserInfo.getGenderEnum() == GenderEnum.MALE) {
                sexView.setVisibility(View.VISIBLE);
                sexView.setImageResource(R.drawable.ic_male);
            } else if (nimUserInfo.getGenderEnum() == GenderEnum.FEMALE) {
                sexView.setVisibility(View.VISIBLE);
                sexView.setImageResource(R.drawable.ic_female);
            } else {
                // Any other gender hides the icon, so a recycled row does not show a stale one.
                sexView.setVisibility(View.GONE);
            }
        }
        // The divider shows on every row but the last; with 4 members, rows 0 to 2 show it.
        holder.lineView.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
        ImageLoader.loadUserHeadDefault(context, chatRoomMember.getAvatar(), holder.avatarView);
        holder.nameView.setText(chatRoomMember.getNick());
        // A new listener per bind captures this row's member.
        holder.itemView.setOnClickListener(new MemberClickListener(this, chatRoomMember));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Every attach opens a subscription that stays live until release is called.
        this.roomEventDisposable = IMNetEaseManager.get().getChatRoomEventObservable().subscribe(new MemberRemovalConsumer(this));
    }

    public void release() {
        if (this.roomEventDisposable != null) {
            // Nulling the field lets release be called more than once.
            this.roomEventDisposable.dispose();
            this.roomEventDisposable = null;
        }
    }

    public interface OnRoomEventListener {
        void onMemberInserted(int count);
    }

    public interface OnMemberClickListener {
        void onMemberClick(ChatRoomMember chatRoomMember);
    }

    static class InviteMemberViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        View lineView;
        private TextView nameView;
        private ImageView sexView;

        InviteMemberViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            sexView = itemView.findViewById(R.id.sex);
            nameView = itemView.findViewById(R.id.tv_member_name);
            lineView = itemView.findViewById(R.id.view_line);
        }
    }

}
