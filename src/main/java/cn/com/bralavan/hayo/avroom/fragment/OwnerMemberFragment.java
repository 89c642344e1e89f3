/*
 * Owner-side member panel with two tabs, the room member list and the pending list, shown in a
 * ViewPager. Tabs switch by tapping a header or by paging. selectTab recolors the headers, shows
 * the matching tip and re-runs initiate on that tab's child fragment. Choosing the pending tab
 * also clears the apply red-tip count locally, posts a RoomMemberEvent and asks the server to
 * clear the unread count. Taps on the top strip go to a listener the host sets.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.FragmentListPagerAdapter;
import cn.com.bralavan.hayo.base.BaseFragment;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.member.MemberModel;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OwnerMemberFragment extends BaseFragment {
    private RelativeLayout memberTab;
    private RelativeLayout pendingTab;
    private TextView memberText;
    private TextView pendingText;
    private TextView memberTipText;
    private TextView pendingTipText;
    private ViewPager viewPager;
    /**
     * Built in initiate. Index 0 is the room member list and index 1 is the pending list, and
     * selectTab casts each entry by that index.
     */
    private List<Fragment> fragments;
    View.OnClickListener topClickListener;
    /**
     * Written only by selectTab: 0 means the member tab and any other value means the pending tab.
     */
    private int tabIndex = 0;
    /**
     * Created at construction with a reference to this fragment and attached to the pager in
     * onFindViews.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new OwnerMemberPageChangeListener(this);

    public static OwnerMemberFragment newInstance() {
        Bundle bundle = new Bundle();
        OwnerMemberFragment fragment = new OwnerMemberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void markApplyRead() {
        // Only the room owner clears the count. The local number is zeroed and the event is posted
        // before the server call is made.
        if (AvRoomDataManager.get() != null && AvRoomDataManager.get().isRoomOwner()) {
            AvRoomDataManager.get().setRedTipNum(0L);
            EventBus.getDefault().post(new RoomMemberEvent());
            // The server reply is not used. Both handlers are empty.
            MemberModel.get().clearApplyUnreadNum().doOnSuccess(s -> {
            }).doOnError((Consumer<Throwable>) e1 -> {
            }).subscribe();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_owner_member;
    }

    @Override
    public void initiate() {
        this.fragments = new ArrayList<>();
        this.fragments.add(OwnerRoomMemberListFragment.newInstance());
        this.fragments.add(OwnerMemberListFragment.newInstance());
        this.viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), this.fragments));
        this.viewPager.setCurrentItem(0);
    }

    public void selectTab(int i) {
        this.tabIndex = i;
        if (this.tabIndex == 0) {
            this.memberText.setTextColor(getResources().getColor(R.color.color_edc687));
            this.pendingText.setTextColor(getResources().getColor(R.color.white_transparent_50));
            this.memberTipText.setVisibility(View.VISIBLE);
            this.pendingTipText.setVisibility(View.GONE);
            List<Fragment> list = this.fragments;
            // With the list built in initiate, index 0 is always an OwnerRoomMemberListFragment,
            // so the instanceof test holds. The child re-initiates on every switch to this tab,
            // whatever the refresh flag says.
            if (list != null && list.size() > 0 && (this.fragments.get(0) instanceof OwnerRoomMemberListFragment || MemberModel.get().isRefreshMemberList())) {
                ((OwnerRoomMemberListFragment) this.fragments.get(0)).initiate();
            }
            return;
        }
        this.pendingText.setTextColor(getResources().getColor(R.color.color_edc687));
        this.memberText.setTextColor(getResources().getColor(R.color.white_transparent_50));
        this.memberTipText.setVisibility(View.GONE);
        this.pendingTipText.setVisibility(View.VISIBLE);
        markApplyRead();
        List<Fragment> list2 = this.fragments;
        // As with the member tab, index 1 is always an OwnerMemberListFragment, so the pending
        // child re-initiates on every switch regardless of isRefreshPendingList.
        if (list2 != null && list2.size() > 1 && (this.fragments.get(1) instanceof OwnerMemberListFragment || MemberModel.get().isRefreshPendingList())) {
            ((OwnerMemberListFragment) this.fragments.get(1)).initiate();
        }
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        this.memberTab = mView.findViewById(R.id.ll_member);
        this.pendingTab = mView.findViewById(R.id.ll_pending);
        this.memberText = mView.findViewById(R.id.tv_member);
        this.memberTipText = mView.findViewById(R.id.tv_member_tip);
        this.pendingText = mView.findViewById(R.id.tv_pending);
        this.pendingTipText = mView.findViewById(R.id.tv_pending_tip);
        this.viewPager = mView.findViewById(R.id.viewpager);
        // A header tap updates the headers and children first, then moves the pager.
        this.memberTab.setOnClickListener(view -> {
            selectTab(0);
            viewPager.setCurrentItem(0);
        });
        this.pendingTab.setOnClickListener(view -> {
            selectTab(1);
            viewPager.setCurrentItem(1);
        });
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        // The top strip uses a forwarder rather than topClickListener itself, since that field may
        // still be null here.
        mView.findViewById(R.id.v_dialog_top).setOnClickListener(new ForwardClickListener(this));
    }

    /**
     * Can be set at any time after the views exist, because the forwarder reads this field on each
     * click.
     */
    public void setTopClickListener(View.OnClickListener onClickListener) {
        this.topClickListener = onClickListener;
    }
}
