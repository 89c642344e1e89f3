/*
 * Lists the current room's online members in a four-column grid with pull-to-refresh and
 * load-more, fetching pages through the presenter. Tapping an item opens either a noble purchase
 * dialog or a user card. The presenter answers through the ChatMemberView callbacks, which store
 * the page it reports, move past that page after non-empty data and close the matching refresh or
 * load-more indicator. The list reloads on initiate, when the host marks the fragment visible
 * while it is resumed, and when the presenter asks for a refresh while both hold. Mic and manager
 * changes go to the presenter along with the current page.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.OnlineUserAdapter;
import cn.com.bralavan.hayo.avroom.presenter.HomePartyUserListPresenter;
import cn.com.bralavan.hayo.avroom.widget.DialogMenuItem;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.helper.RoomMenuHelper;
import cn.com.bralavan.hayo.view.ChatMemberView;
import cn.com.bralavan.hayo.ui.widget.UserInfoCardDialog;
import cn.com.bralavan.hayo.ui.widget.dialog.NobleOpenDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.NumberUtils;

import java.util.List;

@CreatePresenter(HomePartyUserListPresenter.class)
public class HomePartyUserListFragment extends BaseMvpFragment<ChatMemberView, HomePartyUserListPresenter>
        implements BaseQuickAdapter.OnItemClickListener, ChatMemberView, OnlineUserAdapter.OnlineUserListener {

    private RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    OnlineUserAdapter adapter;
    /**
     * The next page to request. It starts at 1, and the load callbacks rewrite it from the page
     * the presenter reports.
     */
    private int page = 1;
    /**
     * Set only by the host through setUserVisible, and false until then, so presenter refresh
     * requests are ignored before the host shows this page.
     */
    private boolean userVisible = false;

    /**
     * Always restarts at page 1 and passes the adapter's current rows to the presenter with the
     * request.
     */
    public void reloadFirstPage() {
        page = 1;
        loadPage(0);
    }

    @Override
    public void initiate() {

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new OnlineUserAdapter(mContext, true);
        // With no rows, every position takes the full width of 4 columns. Otherwise each item
        // supplies its own span.
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> {

            List<OnlineChatMember> data = adapter.getData();
            if (ListUtils.isEmpty(data)) return 4;
            return data.get(position).getSpanSize();
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnlineUserListener(this);
        reloadFirstPage();
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    @Override
    public void onNeedRefresh() {
        // A refresh runs only when the fragment is both resumed and visible to the user; otherwise
        // the request is dropped, not queued.
        if (!isResumed()) return;
        if (!isUserVisible()) return;
        reloadFirstPage();
    }

    @Override
    public void onDestroy() {
        // The adapter is released before the base class tears down. It is null if initiate never
        // ran.
        if (adapter != null) adapter.release();
        super.onDestroy();
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.refresh_layout);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps do nothing outside a room.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            List<OnlineChatMember> data = this.adapter.getData();
            if (ListUtils.isEmpty(data)) return;

            OnlineChatMember member = data.get(position);
            ChatRoomMember chatRoomMember = member.chatRoomMember;
            // An item with no chat room member and a uid of 0 is not a real user, so it leads to
            // the noble offer instead of a user card.
            if (chatRoomMember == null && member.uid == 0) {
                // A logged-in user who already has noble data gets a toast instead of the purchase
                // dialog.
                if (UserModel.get().getCacheLoginUserInfo().getNobleUsers() != null) {//是贵族
                    toast(R.string.already_noble);
                    return;
                }
                // Items of type 5 open nothing.
                if (member.getItemType() == 5) return;
                new NobleOpenDialog(mContext, 0, 0, null).show();
            } else {
                NobleInfo nobleUsers = member.nobleUsers;
                // Members hidden on entry get no card. This is checked first from their noble info
                // and then from the chat room member's enterHide resource, which counts when it is
                // Boolean true or the string "1".
                if (nobleUsers != null && nobleUsers.isNobleEnterHide()) {
                    return;
                }

                Object resource = NobleUtil.getResource("enterHide", member.chatRoomMember);
                if ((resource instanceof Boolean && (boolean) resource) || (resource instanceof String && resource.equals("1"))) {
                    return;
                }

                List<DialogMenuItem> menuItems;
                // When the member has no chat room member, the uid is used as the account.
                String account = chatRoomMember != null ? chatRoomMember.getAccount() : String.valueOf(member.uid);
                menuItems = RoomMenuHelper.buildUserMenuItems(getActivity(), NumberUtils.toLong(account), false, true, true, null);
                new UserInfoCardDialog(mContext, NumberUtils.toLong(account), menuItems, true).show();

            }
        }
    }

    @Override
    public void onLoadOnlineUsersSuccess(List<OnlineChatMember> data, int page) {
        // Example: rows for page 1 finish the refresh and page becomes 2. An empty answer for page
        // 3 finishes load-more and page stays 3, so the next load asks for 3 again.
        this.page = page;
        if (!ListUtils.isEmpty(data)) {
            // setNewData replaces the adapter's rows with the list as given rather than adding to
            // them.
            adapter.setNewData(data);
            if (this.page == 1) {
                refreshLayout.finishRefresh();//第一页
            } else {
                refreshLayout.finishLoadMore(0);
            }

            this.page++;
        } else {
            if (this.page == 1) {
                refreshLayout.finishRefresh();//第一页
            } else {
                refreshLayout.finishLoadMore(0);
            }
        }
    }

    @Override
    public void onLoadOnlineUsersFailed(String message, int page) {
        Logger.i("获取到数据失败,page=" + page);
        // Storing the failed page means the next load retries that same page.
        this.page = page;
        if (this.page == 1) {
            refreshLayout.finishRefresh();//第一页
        } else {
            refreshLayout.finishLoadMore(0);
        }
    }

    /**
     * Becoming visible while resumed always reloads from page 1. Becoming hidden only clears the
     * flag.
     */
    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
        if (userVisible && isResumed()) {
            reloadFirstPage();
        }
    }

    @Override
    public void onMemberEnter(String account, List<OnlineChatMember> data) {

    }

    @Override
    public void onMemberExit(String account, List<OnlineChatMember> data) {

    }

    @Override
    public void onMemberDownUpMic(String account, boolean upMic, List<OnlineChatMember> data) {
        // Mic changes are ignored unless the fragment is resumed. The current page goes to the
        // presenter with the event.
        if (!isResumed()) return;
        getMvpPresenter().onMemberUpDownMic(account, upMic, data, page);
    }

    @Override
    public void onUpdateMemberManager(String account, boolean isManager, List<OnlineChatMember> data) {
        if (!isResumed()) return;
        getMvpPresenter().onMemberManagerUpdate(account, data, isManager, page);
    }

    @Override
    public void onSetListener() {
        // The refresh layout exists only after onFindViews, so this must run after it.
        refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadMoreListener(this));
    }

    /**
     * Before initiate the adapter is null and no rows are passed. The delay argument is not read
     * here.
     */
    final void loadPage(long delay) {
        getMvpPresenter().loadMemberPage(
                page, AvRoomDataManager.get().getRoomId(), adapter == null ? null : adapter.getData());
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_refresh_recycler_view;
    }


}
