/*
 * Screen for picking a user to add to the family from three tabs: friend, attention and fan lists.
 * init builds a ViewPager with one fragment per tab and a tab strip whose clicks switch pages, and
 * binds the strip to the pager. onUserClicked opens an invite confirmation dialog for that user,
 * and FamilyInviteConfirmListener handles the dialog's result. The caller's SelectFriendListener
 * is kept in a static field that start sets and onDestroy clears.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.adapter.FragmentTabPagerAdapter;
import cn.com.bralavan.hayo.decoration.view.tab.CarTabAdapter;
import cn.com.bralavan.hayo.family.contract.SimpleInfoView;
import cn.com.bralavan.hayo.family.dialog.InviteConfirmDialog;
import cn.com.bralavan.hayo.family.list.FamilyAttentionFragment;
import cn.com.bralavan.hayo.family.list.FamilyFansFragment;
import cn.com.bralavan.hayo.family.list.FamilyFriendFragment;
import cn.com.bralavan.hayo.family.presenter.FamilySelectFriendPresenter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicatorHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.navigator.common.CommonNavigator;

import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.annotation.PresenterHost;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 添加成员
 */
@PresenterHost(FamilySelectFriendPresenter.class)
public class FamilySelectFriendActivity extends BaseMvpActivity<SimpleInfoView, FamilySelectFriendPresenter> implements SimpleInfoView, CarTabAdapter.OnTabClickListener {

    private TitleBar titleBar;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * Static so start can hand the callback over outside the Intent; each start call replaces it,
     * and onDestroy sets it to null.
     */
    static SelectFriendListener listener;
    private String[] titles;
    /**
     * Used as the pager's offscreen limit; with three pages, every fragment is kept once it has
     * been created.
     */
    private int pageLimit = 3;

    public interface SelectFriendListener {
        /**
         * Gives the implementer the picked user's uid along with an Activity to work with.
         */
        void onFriendPicked(Activity activity, long uid);
    }

    public static void start(Context context, SelectFriendListener selectFriendListener) {
        // Stored before the launch so the new screen can reach it; a second start overwrites the
        // first caller's listener.
        listener = selectFriendListener;
        Intent intent = new Intent(context, FamilySelectFriendActivity.class);
        context.startActivity(intent);
    }

    private void showUserDialog(UserInfo userInfo) {
        // The dialog shows the user's avatar and nickname, and FamilyInviteConfirmListener
        // receives both this screen and the user.
        InviteConfirmDialog inviteDialog = new InviteConfirmDialog(this);
        inviteDialog.setAvatarUrl(userInfo.getAvatar());
        inviteDialog.setMessage(userInfo.getNick());
        inviteDialog.setListener(new FamilyInviteConfirmListener(this, userInfo));
        inviteDialog.show();
    }

    private void init() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        initTitleBar(getString(R.string.title_select_friend));
        // One title per fragment, in createFragments order: friend, attention, fan.
        titles = new String[]{getString(R.string.friend), getString(R.string.attention), getString(R.string.fan)};
        indicator = findViewById(R.id.view_indicator);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(pageLimit);
        FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(getSupportFragmentManager(),
                createFragments(), titles);
        viewPager.setAdapter(adapter);

        // Three tabs in the same order as the fragments, so a tab's position is also its page
        // index in onTabClick.
        List<TabInfo> mTabInfos = new ArrayList<>(2);
        mTabInfos.add(new TabInfo(1, getString(R.string.tab_title_friends)));
        mTabInfos.add(new TabInfo(2, getString(R.string.tab_title_attentions)));
        mTabInfos.add(new TabInfo(3, getString(R.string.tab_title_fans)));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        CarTabAdapter tabAdapter = new CarTabAdapter(this, mTabInfos, 0);
        tabAdapter.setOnTabClickListener(this);
        commonNavigator.setAdapter(tabAdapter);
        indicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with the pager, while tab clicks move the pager through
        // onTabClick.
        MagicIndicatorHelper.bind(indicator, viewPager);
    }

    /**
     * The order must match titles and the tab list: index 0 friend, 1 attention, 2 fan.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FamilyFriendFragment.newInstance());
        fragments.add(FamilyAttentionFragment.newInstance());
        fragments.add(FamilyFansFragment.newInstance());
        return fragments;
    }

    @Override
    public void onTabClick(int position) {
        // The tab position is used directly as the page index, because tabs and fragments share
        // the same order.
        viewPager.setCurrentItem(position);
    }


    @Override
    public void initTitleBar(String title) {
        // Replaces the base title bar setup with the family title colour and back arrow; immersive
        // mode is set only from KITKAT onward and when needSteepStateBar agrees.
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_select_friend);
        init();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so the static field stops holding the caller's listener
        // once this screen is destroyed.
        listener = null;
        super.onDestroy();
    }

    /**
     * Public so other classes can report a tapped user; it only opens the confirmation dialog, and
     * nothing is sent at this point.
     */
    public void onUserClicked(UserInfo userInfo) {
        showUserDialog(userInfo);
    }
}
