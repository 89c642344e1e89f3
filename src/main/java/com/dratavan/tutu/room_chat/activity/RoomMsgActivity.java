/*
 * Hosts the in-room message screen: a ViewPager of recent chats, friends, fans and followed users
 * under a SlidingTabLayout, inside a panel whose height is computed from the display. Views are
 * bound by ButterKnife in onCreate before init() builds the pager and subscriptions. An account
 * extra opens a private chat on first creation. The screen closes on room event 2, on a touch of
 * the top area or root view, or when RootViewClickedEvent arrives, and finish() plays a downward
 * animation.
 */
package com.dratavan.tutu.room_chat.activity;

import app.room.chat.event.model.RootViewClickedEvent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.adapter.FragmentTabPagerAdapter;
import cn.com.bralavan.hayo.decoration.view.tab.CarTabAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.tutu.room_chat.fragment.AttentionListFragment;
import com.dratavan.tutu.room_chat.fragment.FansListFragment;
import com.dratavan.tutu.room_chat.fragment.FriendListFragment;
import com.dratavan.tutu.room_chat.fragment.RecentListFragment;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_library.utils.DisplayUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 在线聊天界面container，包括四个fragment。
 */
public class RoomMsgActivity extends BaseActivity implements CarTabAdapter.OnTabClickListener {
    View v_dialog_top;


    SlidingTabLayout viewIndicator;
    ViewPager viewpager;
    View content;


    /**
     * This default is read through NimUIKit at construction. init() overwrites it with the
     * activity's own strings before the pager uses it.
     */
    private String[] tabTitles = new String[]{NimUIKit.getString(R.string.message), NimUIKit.getString(R.string.friend), NimUIKit.getString(R.string.following), NimUIKit.getString(R.string.followers)};

    /**
     * Holds the account from the start() extra. A private chat with it is opened only when the
     * activity is first created.
     */
    private String pendingAccount;

    /**
     * 打开这个页面
     *
     * @param context
     * @param account 打开之后直接跳转到和这个人私聊的页面
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent(context, RoomMsgActivity.class);
        intent.putExtra("key_private_chat_account", account);
        context.startActivity(intent);
    }

    public static void startWithTransition(Context context){
        Intent intent = new Intent(context, RoomMsgActivity.class);
        context.startActivity(intent);
        // The upward enter animation is applied only when the caller is an Activity; any other
        // Context gets the default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.up_in, R.anim.up_out);
        }
    }

    /**
     * 创建页面相关Fragments
     *
     * @return
     */
    private ArrayList<Fragment> createFragments() {
        // The order sets tab positions: 0 recent, 1 friends, 2 fans, 3 followed. It must match the
        // titles set in init.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(RecentListFragment.newInstance());
        fragments.add(FriendListFragment.newInstance());
        // tabLimit is declared below, but field initializers run at construction, so it already
        // holds 5 here.
        fragments.add(FansListFragment.newInstance(tabLimit));
        fragments.add(AttentionListFragment.newInstance());
        return fragments;
    }

    private int tabLimit = 5;

    /**
     * The panel height is the display height minus 190 dp. For example, a 1920-pixel display where
     * dip2px(190) is 570 gives 1350 pixels. Without a WindowManager it falls back to 469 dp.
     */
    private int calculateContentHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.heightPixels - DisplayUtils.dip2px(context, 190.0F);
        } else {
            return DisplayUtils.dip2px(context, 469.0F);
        }
    }

    /**
     * tab点击事件
     *
     * @param position
     */
    @Override
    public void onTabClick(int position) {
        viewpager.setCurrentItem(position);
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after super.finish(), so every close path that calls
        // this method plays it.
        overridePendingTransition(R.anim.down_in, R.anim.down_out);
    }

    @SuppressLint("CheckResult")
    public void init() {
        tabTitles = new String[]{getString(R.string.message), getString(R.string.friend), getString(R.string.fan), getString(R.string.attention)};
        List<TabInfo> infoList = new ArrayList<>(2);
        for (int i = 0; i < tabTitles.length; i++) {
            TabInfo info = new TabInfo(i, tabTitles[i]);
            infoList.add(info);
        }
        // Keeps up to two pages on each side of the current one. For example, on tab 0 pages 1 and
        // 2 stay created, and page 3 is built when it is approached.
        viewpager.setOffscreenPageLimit(2);
        FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(getSupportFragmentManager(), createFragments(), tabTitles);
        viewpager.setAdapter(adapter);
        viewIndicator.setViewPager(viewpager, tabTitles, this, createFragments());
        // Marks the first tab as selected at start.
        viewIndicator.onPageSelected(0);

        // Chat room events with code 2 close this container. The subscription ends at DESTROY
        // through bindToLifecycle.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter((Predicate<RoomEvent>) event -> event.getEvent() == 2)
                .subscribe((Consumer<RoomEvent>) event -> {
                    finish();
                });

        v_dialog_top.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_message);
        // Binding must happen before init(), which uses viewpager, viewIndicator and v_dialog_top.
        ButterKnife.bind(this);
        init();
        pendingAccount = getIntent().getStringExtra("key_private_chat_account");
        // Checking savedInstanceState keeps a recreated activity, for example after rotation, from
        // opening the private chat a second time.
        if (savedInstanceState == null && !TextUtils.isEmpty(pendingAccount)) {
            NimRoomP2PMessageActivity.start(this, pendingAccount);
        }

        // Lets onRootViewClicked close this screen when the team chat posts RootViewClickedEvent.
        // It is undone in onDestroy.
        EventBus.getDefault().register(this);

        // content is bound by ButterKnife, so this must follow bind().
        ViewGroup.LayoutParams contentLayoutParams = content.getLayoutParams();
        contentLayoutParams.height = calculateContentHeight();
        content.setLayoutParams(contentLayoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRootViewClicked(RootViewClickedEvent event) {
        onViewClicked();
    }

    /**
     * Also wired to the root view by RoomMsgActivity_ViewBinding, so touching the root closes the
     * screen.
     */
    public void onViewClicked() {
        finish();
    }
}
