/*
 * Lists chat-room members, each with a remove control, and reports taps to an
 * OnMemberRemoveListener. The adapter itself is the click listener for every remove view: each
 * bind tags the view with its member, and onClick reads that tag back. setMembers only stores the
 * list, so whoever sets it must notify the RecyclerView.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.List;

public class RemovableMemberAdapter extends RecyclerView.Adapter<RemovableMemberAdapter.MemberViewHolder> implements View.OnClickListener {
    private Context context;
    private List<ChatRoomMember> members;
    private OnMemberRemoveListener removeListener;

    public RemovableMemberAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and sends no change notification.
     */
    public void setMembers(List<ChatRoomMember> members) {
        this.members = members;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setMembers is called.
        if (members == null) return 0;
        return members.size();
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_room_normal, parent, false);
        MemberViewHolder holder = new MemberViewHolder(view);
        return holder;
    }

    public void setOnMemberRemoveListener(OnMemberRemoveListener listener) {
        this.removeListener = listener;
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        // members is non-null here, because getItemCount reports 0 while it is null.
        ChatRoomMember member = members.get(position);
        holder.nickView.setText(member.getNick());
        // The tag carries this row's member to the shared onClick; rebinding a recycled row
        // replaces it.
        holder.removeView.setTag(member);
        holder.removeView.setOnClickListener(this);

        ImageLoader.loadUserHeadDefault(context, member.getAvatar(), holder.avatarView);
    }

    @Override
    public void onClick(View v) {
        // Taps on views without a ChatRoomMember tag are ignored.
        if (v.getTag() == null) {
            return;
        }
        if (!(v.getTag() instanceof ChatRoomMember)) {
            return;
        }

        ChatRoomMember member = (ChatRoomMember) v.getTag();
        // With no listener registered, a remove tap does nothing.
        if (removeListener != null) {
            removeListener.onMemberRemove(member);
        }
    }

    public interface OnMemberRemoveListener {
        void onMemberRemove(ChatRoomMember member);
    }

    /**
     * Returns the same list instance passed to setMembers, or null before it is set.
     */
    public List<ChatRoomMember> getMembers() {
        return members;
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarView;
        private TextView nickView;
        private TextView removeView;
        private TextView ercNoView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nickView = itemView.findViewById(R.id.nick);
            ercNoView = itemView.findViewById(R.id.erban_no);
            removeView = itemView.findViewById(R.id.remove_opration);
        }
    }
}
