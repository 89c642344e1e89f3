/*
 * Shows the room's administrator list and lets the user remove an administrator after confirming a
 * dialog. onCreate builds the views, shows loading and calls loadData, which asks the presenter
 * through loadManagerList with the argument 500. Results arrive in onAdminsLoaded, which fills the
 * adapter and the count label. Removal starts in onMemberRemove, which opens an OK/cancel dialog
 * whose callback receives the member. When the presenter reports onAdminRemoved, every row with
 * that account is dropped from the adapter's list.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.RemovableMemberAdapter;
import cn.com.bralavan.hayo.avroom.presenter.RoomManagerPresenter;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.view.ChatMemberListView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_library.base.annotation.PresenterBinding;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

@PresenterBinding(RoomManagerPresenter.class)
public class RoomManagerListActivity extends BaseMvpActivity<ChatMemberListView, RoomManagerPresenter> implements RemovableMemberAdapter.OnMemberRemoveListener, ChatMemberListView {
    private TextView countView;
    private RecyclerView recyclerView;
    private RemovableMemberAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomManagerListActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        this.countView = this.findViewById(R.id.count);
        this.recyclerView = this.findViewById(R.id.recycler_view);
        this.adapter = new RemovableMemberAdapter(this);
        this.adapter.setOnMemberRemoveListener(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
    }

    final void loadData() {
        this.getMvpPresenter().loadManagerList(500);
    }

    @Override
    public void onNetworkError() {
        this.showNetworkErr();
    }

    @Override
    public void onMemberRemove(ChatRoomMember member) {
        // The removal itself is left to RoomManagerRemoveCallback, which receives both this
        // activity and the member.
        this.getDialogManager().showOkCancelDialog(this.getString(R.string.tip_remove_admin), true, new RoomManagerRemoveCallback(this, member));
    }

    @Override
    public void onAdminsLoaded(List<ChatRoomMember> members) {
        this.hideStatus();
        // A null or empty list shows the no-data state and a count of 0 instead of an empty list.
        if (members != null && members.size() > 0) {
            this.adapter.setMembers(members);
            this.adapter.notifyDataSetChanged();
            // The count is filled into the string resource as text from the list size, for example
            // "3" for three admins.
            this.countView.setText(this.getString(R.string.room_admin_list_num, new Object[]{String.valueOf(members.size())}));
        } else {
            this.showNoData();
            this.countView.setText(this.getString(R.string.room_admin_list_num, new Object[]{String.valueOf(0)}));
        }

    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new RoomManagerRetryListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_room_manager_list);
        this.initTitleBar(this.getString(R.string.admin));
        this.initViews();
        this.showLoading();
        this.loadData();
    }

    @Override
    public void onAdminUpdated(int code, String account) {
    }

    @Override
    public void onAdminRemoved(String reason, String details, String account) {
        // With an empty account no row can match, so nothing changes and no success toast is
        // shown.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        List<ChatRoomMember> members = this.adapter.getMembers();
        if (!ListUtils.isListEmpty(members)) {
            this.hideStatus();
            // Removing through the iterator edits the adapter's list in place and drops every
            // matching row, duplicates included; Objects.equals also handles null accounts.
            ListIterator<ChatRoomMember> iterator = members.listIterator();

            while (iterator.hasNext()) {
                ChatRoomMember member = iterator.next();
                if (Objects.equals(member.getAccount(), account)) {
                    iterator.remove();
                }
            }

            this.adapter.notifyDataSetChanged();
            // Once the last admin is gone, the no-data state replaces the empty list.
            if (members.size() == 0) {
                this.showNoData(this.getString(R.string.no_list_data));
            }
        } else {
            this.showNoData(this.getString(R.string.no_list_data));
        }

        // The success toast is shown even when no row matched the account.
        this.toast(this.getString(R.string.tip_remove_admin_success));
    }

}
