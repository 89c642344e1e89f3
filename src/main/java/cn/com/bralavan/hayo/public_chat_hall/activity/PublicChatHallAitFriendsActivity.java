/*
 * Lets the user choose friends to mention in a public chat hall message from three tabs: friends,
 * following and followers. Row changes arrive as AitFriendChangeEvent on the event bus and update
 * two parallel lists of names and ids, and the title shows the count. The confirm button, or
 * AitSearchCompleteEvent from the search screen, posts both lists in an AitFriendsEvent and closes
 * the screen.
 */
package cn.com.bralavan.hayo.public_chat_hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.model.event.AitFriendChangeEvent;
import cn.com.bralavan.hayo.chatroom.event.AitFriendsEvent;
import cn.com.bralavan.hayo.chatroom.event.AitSearchCompleteEvent;
import cn.com.bralavan.hayo.chatroom.social.FollowersFragment;
import cn.com.bralavan.hayo.chatroom.social.FollowingFragment;
import cn.com.bralavan.hayo.chatroom.social.FriendListFragment;
import cn.com.bralavan.hayo.databinding.TabPageBinding;
import cn.com.bralavan.hayo.public_chat_hall.adapter.PublicChatHallTabAdapter;

import com.netease.nim.uikit.StatusBarUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :  @指定好友
 */
@ActivityLayout(R.layout.activity_public_chat_hall_ait_friends)
public class PublicChatHallAitFriendsActivity extends BaseBindingActivity<TabPageBinding> {

    /**
     * Titles must stay in the same order as the fragments added in init, since the tab layout
     * pairs them by position.
     */
    private final String[] titles = {NimUIKit.getString(R.string.friends), NimUIKit.getString(R.string.following)
            , NimUIKit.getString(R.string.followers)};
    private List<Fragment> fragments = new ArrayList<>();
    private PublicChatHallTabAdapter pagerAdapter = new PublicChatHallTabAdapter(getSupportFragmentManager());
    /**
     * Parallel lists: the i-th name belongs to the i-th id, so entries are added and removed
     * together. Duplicates are detected by name only.
     */
    private List<String> selectedNames = new ArrayList<>();
    private List<String> selectedIds = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, PublicChatHallAitFriendsActivity.class));
    }

    @Override
    protected void init() {
        fragments.add(FriendListFragment.newInstance());
        fragments.add(FollowingFragment.newInstance());
        fragments.add(FollowersFragment.newInstance());
        pagerAdapter.setFragments(fragments);
        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.tabLayout.setViewPager(mBinding.viewPager, titles);
        // A limit of 2 with three pages keeps every tab alive whichever one is showing, so their
        // state survives swiping.
        mBinding.viewPager.setOffscreenPageLimit(2);
        mBinding.setClickListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Sets the title as soon as the layout is in place, before any selection, so it starts
        // with the plain title.
        super.setContentView(layoutResID);
        refreshTitle();
    }

    public void refreshTitle(){
        if(selectedNames.size() == 0){
            initTitleBar(getString(R.string.title_ait_friends), R.color.white);
        }else{
            // With a selection, the count is formatted into the title; for example, three picked
            // names fill the string with "3".
            initTitleBar(getString(R.string.title_ait_friends_number, String.valueOf(selectedNames.size())), R.color.white);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_search_hints:
                // 搜索好友
                AitFriendsSearchActivity.start(this);
                break;
            case R.id.btn_confirm:
                // 确定@的好友
                submitSelection();
                break;
        }
    }

    /**
     * Also reached from the search screen, so confirming there sends the same selection as the
     * confirm button.
     */
    private void submitSelection() {
        AitFriendsEvent msg = new AitFriendsEvent();
        msg.setNames(selectedNames);
        msg.setIds(selectedIds);
        EventBus.getDefault().post(msg);
        finish();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void countingAitFriends(AitFriendChangeEvent event) {
        // Action "0" adds a friend if the name is new, and "1" removes a known one; for example,
        // adding the same name twice leaves one entry. Any other action changes nothing but still
        // refreshes the title.
        switch (event.getAction()) {
            case "0":
                if (!selectedNames.contains(event.getName())) {
                    selectedNames.add(event.getName());
                    selectedIds.add(event.getUid());
                }
                break;
            case "1":
                if (selectedNames.contains(event.getName())) {
                    selectedNames.remove(event.getName());
                    selectedIds.remove(event.getUid());
                }
                break;
        }
        refreshTitle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSearchComplete(AitSearchCompleteEvent msg) {
        submitSelection();
    }


    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }
}
