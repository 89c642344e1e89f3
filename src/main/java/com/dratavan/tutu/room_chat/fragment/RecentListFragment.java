/*
 * Hosts RecentContactsFragment as a child in R.id.recent_container and installs
 * RecentContactsCallbackImpl on it. onFindViews creates and attaches the child, and initiate sets
 * the callback, so initiate needs onFindViews to have run first or recentListFragment is still
 * null. The fragment listens on EventBus from creation to destruction, and each login-user info
 * event makes the child reload its messages.
 */
package com.dratavan.tutu.room_chat.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;

import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentListFragment extends BaseFragment {
    private RecentContactsFragment recentListFragment;

    public static RecentListFragment newInstance() {
        return new RecentListFragment();
    }

    @Override
    public void initiate() {
        recentListFragment.setCallback(new RecentContactsCallbackImpl(this));

    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscriber from outliving the
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_recent_list;
    }

    @Override
    public void onFindViews() {
        recentListFragment = RecentContactsFragment.newInstance();
        // commitAllowingStateLoss lets the child be attached even after state has been saved, at
        // the cost of that transaction not being kept in the saved state.
        getChildFragmentManager().beginTransaction().replace(R.id.recent_container,recentListFragment).commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoadLoginUserInfoEvent event) {
        // Delivered on the main thread; it assumes the child fragment has already been created in
        // onFindViews.
        recentListFragment.requestMessages(true);
    }
}
