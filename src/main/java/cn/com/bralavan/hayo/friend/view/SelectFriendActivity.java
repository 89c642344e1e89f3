/*
 * Lets the user pick a contact from tabbed lists of friends, followed users, fans and sometimes a
 * team list, then returns the pick to the caller. init reads the page type and second operator
 * from the launching intent, decides whether the team tab exists, and builds matching pages, pager
 * titles and indicator tabs. showSelectDialog and showInviteDialog show a confirmation whose OK
 * listener sets the result and finishes; a result for request 200 is passed straight through
 * instead.
 */
package cn.com.bralavan.hayo.friend.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.adapter.FragmentTabPagerAdapter;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.databinding.FriendSelectBinding;
import cn.com.bralavan.hayo.home.adapter.ColorTabAdapter;
import cn.com.bralavan.hayo.home.fragment.AttentionListFragment;
import cn.com.bralavan.hayo.team.view.TeamListFragment;
import cn.com.bralavan.hayo.ui.im.friend.FriendListFragment;
import cn.com.bralavan.hayo.ui.relation.FansListFragment;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicatorHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.navigator.common.CommonNavigator;

import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 选择好友
 * ================================================
 */
@ActivityLayout(R.layout.activity_select_friend)
public class SelectFriendActivity extends BaseBindingActivity<FriendSelectBinding> implements ColorTabAdapter.OnItemClickListener2 {
    /**
     * Pager titles; 3 entries, or 4 with the team tab, in the same order as createPages.
     */
    private String[] titles;
    //页面类型
    int type;
    /**
     * Set in init before createPages, which adds the team page only when it is true.
     */
    private boolean teamEnabled;//是否开启公会
    /**
     * Passed to setOffscreenPageLimit; raised to 4 so every page stays alive when the team tab
     * exists.
     */
    private int pageLimit = 3;//默认页最大缓存为3

    //二级操作，未设置时为0
    int secondOperator = 0;

    /**
     * Opens the picker in type 4 with operator 102; the request code equals the operator, so the
     * caller can tell the three starters apart in onActivityResult.
     */
    public static void startForOperator102(Activity context) {
        Intent intent = new Intent(context, SelectFriendActivity.class);
        intent.putExtra("key_type", 4);
        intent.putExtra("KEY_SECOND_OPERATOR", 102);
        context.startActivityForResult(intent, 102);
    }

    /**
     * Type 4 with operator 101, the one whose confirm dialog shows the family invite slogan.
     */
    public static void startForOperator101(Activity context) {
        Intent intent = new Intent(context, SelectFriendActivity.class);
        intent.putExtra("key_type", 4);
        intent.putExtra("KEY_SECOND_OPERATOR", 101);
        context.startActivityForResult(intent, 101);
    }

    public static void startForOperator100(Activity context) {
        Intent intent = new Intent(context, SelectFriendActivity.class);
        intent.putExtra("key_type", 4);
        intent.putExtra("KEY_SECOND_OPERATOR", 100);
        context.startActivityForResult(intent, 100);
    }

    /**
     * 列表item点击监听
     *
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        mBinding.viewPager.setCurrentItem(position);
    }

    /**
     * 创建每一个页面片段对象
     */
    private List<Fragment> createPages() {
        // Order is friends, following, fans, then team, and must match titles and tabTitles so tab
        // i selects page i.
        List<Fragment> pages = new ArrayList<>();
        //好友
        pages.add(FriendListFragment.newInstance(true, type));
        //关注
        pages.add(AttentionListFragment.newInstance(type));
        //粉丝
        pages.add(FansListFragment.newInstanceWithKeyType(type));
        //公会家族列表
        if (teamEnabled) {
            pages.add(TeamListFragment.newInstance(type));
        }
        return pages;
    }

    /**
     * 初始化标题栏
     *
     * @param title
     */
    @Override
    public void initTitleBar(String title) {
        // Replaces the base title bar setup to add SearchAction; immersive mode is set only from
        // KitKat on and when needSteepStateBar allows it.
        mTitleBar = findViewById(R.id.title_bar);
        if (null != mTitleBar) {
            mTitleBar.setTitle(title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_1A1A1A));
            mTitleBar.setLeftImageResource(R.drawable.rtl_common_ic_back);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
            mTitleBar.addAction(new SearchAction(this));
        }
    }


    /**
     * 子页面返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 200 is forwarded, with its data unchanged, and closes this
        // picker; others are ignored.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            //回传数据
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public void init() {
        // Missing extras give type 0 and operator 0, which hide both confirm dialogs and the team
        // tab.
        type = getIntent().getIntExtra("key_type", 0);
        secondOperator = getIntent().getIntExtra("KEY_SECOND_OPERATOR", 0);
        //初始化标题栏
        initTitleBar(getString(R.string.title_select_friend));
        titles = new String[]{getString(R.string.friends), getString(R.string.following), getString(R.string.followers)};
        // Needs a family, type 4 and a non-zero operator: startForOperator101 for a user in a
        // family gives true and four pages; the same without a family gives three.
        teamEnabled = FamilyModel.Instance().getMyFamily() != null && type == 4 && secondOperator != 0;
        if (teamEnabled) {
            pageLimit = 4;//有公会页面时，将最大缓存增多至4页
            titles = new String[]{getString(R.string.friends), getString(R.string.following), getString(R.string.followers), getString(R.string.tab_title_team)};
        }
        //设置缓存页面数量
        mBinding.viewPager.setOffscreenPageLimit(pageLimit);
        // createPages runs here, after type and teamEnabled are set, since both shape the page
        // list.
        mBinding.viewPager.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), createPages(), titles));
        // Indicator labels use their own strings, built in the same order and under the same team
        // condition as titles.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.tab_title_friends));
        tabTitles.add(getString(R.string.tab_title_attentions));
        tabTitles.add(getString(R.string.tab_title_fans));
        if (teamEnabled) {
            tabTitles.add(getString(R.string.tab_title_team));
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        //设置导航栏适配器
        ColorTabAdapter adapter = new ColorTabAdapter(this, tabTitles);
        // Tab clicks come back to onItemClick, which moves the pager.
        adapter.setOnItemClickListener(this);
        commonNavigator.setAdapter(adapter);
        mBinding.indicator.setNavigator(commonNavigator);
        //绑定指示器和ViewPager
        MagicIndicatorHelper.bind(mBinding.indicator, mBinding.viewPager);
    }

    /**
     * 显示确认对话框
     *
     * @param uid
     * @param avatar
     * @param name
     */
    public void showSelectDialog(String uid, String avatar, String name) {
        // Types 1 and 2 return at once; only type 4 shows a dialog, and other types do nothing.
        if (type == 1 || type == 2) {
            return;
        }
        if (type == 4) {
            // Content is the invite slogan for operator 101 and empty for 100, 102 or any other
            // value.
            String content = (101 == secondOperator) ? getResources().getString(R.string.family_invite_friends_slogan) : "";
            DialogManager dialogManager = getDialogManager();
            dialogManager.showShareConfirm(avatar, name, content, new SessionOneConfirmListener(this, uid, name));
        }
    }

    /**
     * 显示确认对话框
     *
     * @param uid
     * @param avatar
     * @param name
     */
    public void showInviteDialog(String uid, String avatar, String name) {
        // Same dialog as showSelectDialog; only type 4 acts, and on OK the result is tagged with
        // session type 2.
        if (type == 4) {
            String content = (101 == secondOperator) ? getResources().getString(R.string.family_invite_friends_slogan) : "";
            DialogManager dialogManager = getDialogManager();
            dialogManager.showShareConfirm(avatar, name, content, new SessionTwoConfirmListener(this, uid, name));
        }
    }


}
