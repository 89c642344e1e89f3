/*
 * Lets the user pick one online room member to invite and returns that member to the caller as an
 * activity result. onCreate reads the target position from the launching intent, wires the adapter
 * and the refresh layout, then calls refresh, which resets page to 1 and asks the presenter for
 * members. The presenter answers through onMembersLoaded or onLoadError with the page it handled,
 * and that page becomes the current one. Tapping a member runs an eligibility check on the
 * member's extension map, then either shows a toast or finishes with result code 100.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.RoomInviteAdapter;
import cn.com.bralavan.hayo.avroom.presenter.RoomInvitePresenter;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.view.OnlineMemberView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.annotation.PresenterBinding;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;
import java.util.Map;

@PresenterBinding(RoomInvitePresenter.class)
public class RoomInviteActivity extends BaseMvpActivity<OnlineMemberView, RoomInvitePresenter> implements OnlineMemberView
        , RoomInviteAdapter.OnMemberClickListener, RoomInviteAdapter.OnRoomEventListener {
    RoomInviteAdapter adapter;
    /**
     * Seat position handed in by start and echoed back unchanged in the result; Integer.MIN_VALUE
     * when the extra is missing, 0 when the intent itself is null.
     */
    private int position;
    private RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Page most recently requested or reported; refresh sets it to 1 and both load callbacks
     * overwrite it with the page the presenter reports.
     */
    private int page = 1;

    final void loadMembers(long uid) {
        this.getMvpPresenter().loadInviteMembers(page, uid);
    }

    @Override
    public void onMemberInserted(int position) {
        // A position of 0 is treated as an empty list, so the no-data state is shown.
        if (position == 0)
            this.showNoData();
    }

    public void refresh() {
        this.page = 1;
        this.loadMembers(0L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_room_invite);
        this.initTitleBar(this.getString(R.string.title_online));
        Intent intent = this.getIntent();
        if (intent != null) {
            this.position = intent.getIntExtra("position", Integer.MIN_VALUE);
        }

        this.recyclerView = this.findViewById(R.id.recycler_view);
        this.refreshLayout = this.findViewById(R.id.refresh_layout);
        this.recyclerView.setLayoutManager(new RoomInviteLayoutManager(this, this));
        this.adapter = new RoomInviteAdapter(this, this);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnRoomEventListener(this);
        this.refreshLayout.setOnRefreshLoadMoreListener(new RoomInviteRefreshListener(this));
        // The loading state stays up until a load callback calls hideStatus or showNoData.
        this.showLoading();
        this.refresh();
    }

    @Override
    protected void onDestroy() {
        if (this.adapter != null) {
            this.adapter.release();
        }

        super.onDestroy();
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
        this.showLoading();
        this.refresh();
    }

    @Override
    public void onLoadError(String msg, int page) {
        // Adopting the presenter's page keeps the next load-more in step; a first-page error
        // replaces the list with an error state, while a later-page error only stops the load-more
        // indicator.
        this.page = page;
        if (this.page == 1) {
            this.refreshLayout.finishRefresh(0);
            this.showNoData(this.getString(R.string.data_error));
        } else {
            this.refreshLayout.finishLoadMore(0);
        }

    }

    public static void start(FragmentActivity activity, int position) {
        Intent intent = new Intent(activity, RoomInviteActivity.class);
        intent.putExtra("position", position);
        // Request code 200; the chosen member comes back under result code 100, set in
        // onMemberClick.
        activity.startActivityForResult(intent, 200);
    }

    @Override
    public void onMembersLoaded(List<ChatRoomMember> members, int page) {
        this.page = page;
        if (this.page == 1) {
            // For page 1 the list the adapter returns is cleared first, so a reload that yields no
            // members does not leave old rows behind.
            List<ChatRoomMember> oldList = this.adapter.getMembers();
            if (!ListUtils.isListEmpty(oldList)) {
                oldList.clear();
            }

            this.refreshLayout.finishRefresh(0);
            if (ListUtils.isListEmpty(members)) {
                this.showNoData(this.getString(R.string.no_users_at_the_moment));
            } else {
                this.hideStatus();
                this.adapter.setMembers(members);
            }
        } else {
            this.refreshLayout.finishLoadMore(0);
            // An empty later page only stops the load-more indicator and leaves the adapter
            // untouched.
            if (!ListUtils.isListEmpty(members)) {
                this.adapter.setMembers(members);
            }
        }

    }

    @Override
    public void onMemberClick(ChatRoomMember member) {
        if (member == null) {
            return;
        }
        // Only members whose user type is not 3 or whose level is above zero may be invited
        boolean denied = true;
        Map<String, Object> ext = member.getExtension();
        if (ext != null) {
            // The extension is keyed by account; each value is prefixed with "" so that stored
            // numbers and strings both reach parseInt as text.
            Map<String, Object> map = (Map<String, Object>) ext.get(member.getAccount());
            if (map != null) {
                String userType = map.get(UserInfo.DEF_USER) == null ? null : "" + map.get(UserInfo.DEF_USER);
                String userLevel = map.get("level") == null ? null : "" + map.get("level");
                // Example: type 3 with level 0 stays denied; type 3 with level 2 is allowed, and
                // so is type 1 at any level. A non-numeric value makes parseInt throw
                // NumberFormatException.
                if ((!TextUtils.isEmpty(userType) && Integer.parseInt(userType) != 3) || (!TextUtils.isEmpty(userLevel) && Integer.parseInt(userLevel) > 0)) {
                    denied = false;
                }
            }
        }

        if (denied) {
            Toast.makeText(this.context, context.getResources().getString(R.string.unable_to_up_mic_by_level),Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("account", member.getAccount());
            String nick = member.getNick();
            intent.putExtra("nick", nick == null ? "" : nick);
            intent.putExtra("position", this.position);
            // Result 100 carries the account, the nick (an empty string when null) and the
            // original position.
            this.setResult(100, intent);
            this.finish();
        }

    }

    /**
     * Online-member results are ignored here; invite lists arrive through onMembersLoaded.
     */
    @Override
    public void onOnlineMembersLoaded(List<OnlineChatMember> members, int page) {
    }
}
