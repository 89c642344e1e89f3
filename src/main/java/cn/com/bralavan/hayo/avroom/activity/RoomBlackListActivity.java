/*
 * Shows the room's block list and lets the user unblock members. The presenter loads the list and
 * reports it through onMemberListLoaded or onMemberListLoadFailed. Each removal first asks for
 * confirmation in a dialog. When the presenter reports the change in onBlackListChanged, the
 * member is removed from the adapter's list and the count text is updated. The retry listener
 * reloads after a network error.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.RemovableMemberAdapter;
import cn.com.bralavan.hayo.avroom.presenter.RoomBlackPresenter;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.view.ChatRoomMemberView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

@RequiresPresenter(RoomBlackPresenter.class)
public class RoomBlackListActivity extends BaseMvpActivity<ChatRoomMemberView, RoomBlackPresenter> implements RemovableMemberAdapter.OnMemberRemoveListener, ChatRoomMemberView {

    private RecyclerView recyclerView;
    private RemovableMemberAdapter adapter;
    private TextView countText;

    public static void launch(Context context) {
        Intent intent = new Intent(context, RoomBlackListActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        countText = (TextView) findViewById(R.id.count);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new RemovableMemberAdapter(this);
        adapter.setOnMemberRemoveListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    final void loadData() {
        // Passes 500 to the presenter's block-list load; the reply arrives in onMemberListLoaded
        // or onMemberListLoadFailed.
        getMvpPresenter().loadBlackList(500);
    }

    @Override
    public void onMemberRemove(ChatRoomMember member) {
        getDialogManager().showOkCancelDialog(getString(R.string.unblock_room_desc), true,
                new RoomBlackListRemoveCallback(this, member));
    }

    @Override
    public void onMemberListLoaded(List<ChatRoomMember> list) {
        // Clears the loading status that onCreate showed, whether or not the list is empty.
        hideStatus();
        if (list != null && list.size() > 0) {
            adapter.setMembers(list);
            adapter.notifyDataSetChanged();
            countText.setText(getString(R.string.room_black_list_num, String.valueOf(list.size())));
        } else {
            showNoData();
            countText.setText(getString(R.string.room_black_list_num, String.valueOf(0)));
        }
    }

    @Override
    public void onBlackListChangeFailed(int code, String errMsg, boolean requestType) {
    }

    @Override
    public void onBlackListChanged(ChatRoomMember roomMember, boolean exitType) {
        if (roomMember == null) {
            return;
        }
        List<ChatRoomMember> members = adapter.getMembers();
        if (!ListUtils.isListEmpty(members)) {
            hideStatus();
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing during a for-each loop would cause.
            ListIterator<ChatRoomMember> iterator = members.listIterator();
            while (iterator.hasNext()) {
                if (Objects.equals(iterator.next().getAccount(), roomMember.getAccount())) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
            countText.setText(getString(R.string.room_black_list_num, String.valueOf(members.size())));
            // Removing the last member switches to the no-data state.
            if (members.size() == 0) {
                showNoData();
            }
        } else {
            showNoData();
            countText.setText(getString(R.string.room_black_list_num, String.valueOf(0)));
        }
        toast(R.string.success);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Retry from the error or status view; the listener holds this activity.
        return new RoomBlackListRetryListener(this);
    }

    @Override
    public void onMemberListLoadFailed() {
        showNetworkErr();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_black_list);
        initTitleBar(getString(R.string.blocklist));

        initViews();
        // Loading is shown before the request; onMemberListLoaded hides it.
        showLoading();
        loadData();
    }
}
