/*
 * RecyclerView adapter for blocked users, with one row per user showing avatar, name, account ID
 * and a remove button. setNewData replaces the whole list and redraws it. Each holder remembers
 * the user it last bound. Tapping remove opens an OK/Cancel dialog, and its OK callback,
 * RemoveBlackListOkListener, unblocks that user and deletes the row from users through the
 * holder's adapter reference.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible so the remove callback can delete an entry directly. It is null until
     * setNewData runs, and getItemCount treats that as an empty list.
     */
    List<NimUserInfo> users;
    private RecyclerView recyclerView;

    BlackListAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BlackListViewHolder) {
            ((BlackListViewHolder) holder).bind(users.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's XML layout params are not resolved
        // against the RecyclerView.
        return new BlackListViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_friend_black_list_manage2, null));
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list show up
     * here. notifyDataSetChanged then redraws every row.
     */
    public void setNewData(List<NimUserInfo> data) {
        users = data;
        notifyDataSetChanged();
    }

    class BlackListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Enclosing adapter, reachable from the remove confirmation callback
        final BlackListAdapter adapter = BlackListAdapter.this;

        private ImageView avatarView;
        TextView nameView;
        private TextView idView;
        private TextView removeView;
        private NimUserInfo userInfo;

        BlackListViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            idView = itemView.findViewById(R.id.tv_id);
            removeView = itemView.findViewById(R.id.tv_remove);
            removeView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_remove) {
                // Ignores a click that arrives while the list is null or empty.
                if (ListUtils.isEmpty(users)) {
                    return;
                }
                // getAdapterPosition captures the row's position at tap time. The OK callback
                // later passes it to notifyItemRemoved.
                confirmRemove(userInfo, getAdapterPosition());
            }
        }

        void bind(NimUserInfo info) {
            this.userInfo = info;
            ImageLoader.loadUserHeadSized100(itemView.getContext(), info.getAvatar(),
                    avatarView, true);
            nameView.setText(info.getName());
            idView.setText("ID:" + this.userInfo.getAccount());
        }

        private void confirmRemove(NimUserInfo info, int position) {
            new DialogManager(nameView.getContext())
                    .showOkCancelDialog(nameView.getContext().getString(R.string.unblock_room_desc), true,
                            new RemoveBlackListOkListener(this, info, position));
        }
    }
}
