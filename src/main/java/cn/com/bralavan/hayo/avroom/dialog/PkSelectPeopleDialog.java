/*
 * Lets the user pick up to four people from the room's mic seats for one PK team. onCreate builds
 * a 4-column grid of nine items. refreshSeats then copies the occupied seats into those items in
 * ascending seat-key order, preselecting people already in this team and disabling people in
 * another team. Taps toggle selection through TeamSelectClickListener, capped by canSelectMore. OK
 * dismisses the dialog and hands the adapter's items to the listener.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.ui.widget.dialog.BaseDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.bean.PKMemberInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PkSelectPeopleDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView okButton;

    List<PkSelectItem> items = new ArrayList<>();
    PkSelectAdapter adapter;
    private OnSelectListener listener;

    /**
     * Team being edited; isInTeam treats -1 as "any team", so this value decides which people come
     * preselected.
     */
    private int teamId = -1;

    /**
     * Current PK members with their team ids, replaced by the constructor argument and searched by
     * isInTeam.
     */
    private List<PKMemberInfo> members = new ArrayList<>();

    public PkSelectPeopleDialog(Context context, int teamId, List<PKMemberInfo> memberInfoList) {
        super(context, R.style.easy_dialog_style);
        this.teamId = teamId;
        this.members = memberInfoList;
    }

    /**
     * Counts the selected items and allows more while fewer than four are chosen: 3 selected gives
     * true, 4 gives false.
     */
    final boolean canSelectMore() {
        int selectedCount = 0;
        for (PkSelectItem item : items) {
            if (item.selected) {
                selectedCount++;
            }
        }

        return selectedCount < 4;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == okButton.getId()) {
            dismiss();
            if (listener != null) {
                // The listener gets every item the adapter holds, empty and unselected seats
                // included, so it must filter on selected itself.
                listener.onSelected(adapter.getData());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_pk_select_people);

        recyclerView = findViewById(R.id.rv_list);
        // Four columns; together with HeaderSpanSizeLookup the first item fills a whole row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new SpacingItemDecoration(this));

        // Nine fixed slots; refreshSeats writes into them by position in the sorted seat list, not
        // by seat key.
        for (int i = 0; i < 9; i++) {
            items.add(new PkSelectItem());
        }

        adapter = new PkSelectAdapter(getContext(), items);
        adapter.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
        recyclerView.setAdapter(adapter);

        okButton = findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);

        // Runs after the adapter is attached so that its notifyDataSetChanged redraws the grid.
        refreshSeats();
    }

    private void refreshSeats() {
        SparseArray<RoomQueueInfo> seats = AvRoomDataManager.get().mMicQueueMemberMap;
        // Seat keys are collected and sorted so that item i matches the i-th lowest key; keys 0, 2
        // and 5 fill items 0, 1 and 2.
        int[] indexes = new int[seats.size()];
        for (int i = 0; i < seats.size(); i++) {
            indexes[i] = seats.keyAt(i);
        }
        Arrays.sort(indexes);
        for (int i = 0; i < indexes.length; i++) {
            int index = indexes[i];
            RoomQueueInfo seat = seats.get(index);
            ChatRoomMember mem = seat.mChatRoomMember;
            // A seat without a member leaves its item untouched, with no account, so convert draws
            // it as an empty seat.
            if (mem != null) {
                this.items.get(i).avatar = mem.getAvatar();
                this.items.get(i).nick = mem.getNick();
                this.items.get(i).account = mem.getAccount();
                this.items.get(i).gender = seat.gender;
                this.items.get(i).selected = false;
                this.items.get(i).disabled = false;

                if (isInTeam(teamId, mem.getAccount())) {
                    // 判断是否可选：
                    // 1. 所有人都不在队伍中，可选
                    // 2. 恰好在自己队伍中，可选
                    // 3. 在其他队伍中，不可选
                    this.items.get(i).selected = true;
                }

                // Someone in any team but not this one is disabled: with teamId 1, a member of
                // team 2 is shown but cannot be tapped.
                if (isInTeam(-1, mem.getAccount()) && !isInTeam(teamId, mem.getAccount())) {
                    this.items.get(i).disabled = true;
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    // teamId -1 matches a member of any team
    private boolean isInTeam(int teamId, String account) {
        // Matches by turning each member's numeric uid into a string and comparing it with the
        // seat's account string.
        for (PKMemberInfo member : members) {
            if (teamId == -1) {
                if (String.valueOf(member.getUserInfo().getUid()).equals(account)) {
                    return true;
                }
                continue;
            }

            if (member.getTeamId() == teamId && String.valueOf(member.getUserInfo().getUid()).equals(account)) {
                return true;
            }
        }

        return false;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog field gives TeamSelectClickListener access to the shared items list and the
     * selection cap.
     */
    class PkSelectAdapter extends BaseQuickAdapter<PkSelectItem, BaseViewHolder> {

        final PkSelectPeopleDialog dialog = PkSelectPeopleDialog.this;

        private Context context;

        public PkSelectAdapter(Context context, @Nullable List<PkSelectItem> data) {
            super(R.layout.item_pk_select_people_rv, data);
            this.context = context;
        }

        Context getAdapterContext() {
            return mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, PkSelectItem item) {
            CircleImageView avatar = helper.getView(R.id.civ_avatar);
            TextView selectedMark = helper.getView(R.id.tv_select_mark);
            TextView nickName = helper.getView(R.id.tv_name);

            // An item without an account is an empty seat: a placeholder image, the adapter
            // position followed by the seat label (position 3 gives "3 " plus the label), and no
            // click. The listener is cleared because holders are reused.
            if (TextUtils.isEmpty(item.account)) {
                avatar.setImageResource(R.mipmap.bg_pk_select_people_seat);
                nickName.setText(helper.getAdapterPosition() + " " + BasicConfig.INSTANCE.getAppContext().getString(R.string.seat));
                selectedMark.setVisibility(View.GONE);

                helper.itemView.setOnClickListener(null);
                return;
            }

            GlideApp.with(context)
                    .load(item.avatar)
                    .dontAnimate()
                    .placeholder(R.drawable.default_avatar)
                    .into(avatar);

            nickName.setText(item.nick);
            // Disabled people show no mark and take no taps; the mark's selected state is reset so
            // a reused holder does not show an old tick.
            if (!item.disabled) {
                selectedMark.setVisibility(View.VISIBLE);
                selectedMark.setSelected(item.selected);
                // A new listener on each bind captures this item and holder, so the toggle always
                // matches the cell being drawn.
                helper.itemView.setOnClickListener(new TeamSelectClickListener(this, item, helper));
            } else {
                selectedMark.setVisibility(View.GONE);
                selectedMark.setSelected(false);
                helper.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Mutable per-slot state shared by the dialog, adapter and click listener; an empty account
     * marks an unoccupied seat.
     */
    public class PkSelectItem {
        public String avatar;
        public String nick;
        public String account;
        public int gender;

        public boolean disabled = false;
        public boolean selected = false;
    }

    public interface OnSelectListener {
        void onSelected(List<PkSelectItem> items);
    }
}
