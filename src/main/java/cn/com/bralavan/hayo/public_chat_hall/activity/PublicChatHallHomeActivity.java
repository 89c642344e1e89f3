/*
 * Hosts the public chat hall as a two-page pager, "let's talk" at index 0 and "what's new" at
 * index 1, with a colored tab strip and a popup menu for related-to-me, the report wall and help.
 * The page to show comes from the KEY_PAGE extra on first launch. Because launches use single-top,
 * later launches while this screen is on top set the page the same way. Back presses go to the
 * let's talk fragment first.
 */
package cn.com.bralavan.hayo.public_chat_hall.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.chatroom.social.PublicChatHallFragment;
import cn.com.bralavan.hayo.databinding.ServiceGiftBinding;
import cn.com.bralavan.hayo.home.adapter.ColorTabAdapter;
import cn.com.bralavan.hayo.public_chat_hall.adapter.PublicChatHallTabAdapter;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicatorHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.base.UIUtil;
import cn.com.bralavan.hayo.ui.widget.magicindicator.base.navigator.CommonNavigator;
import cn.com.bralavan.hayo.whatsnew.WhatsNewFragment;

import com.netease.nim.uikit.StatusBarUtil;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityLayout(R.layout.activity_public_chat_hall)
public class PublicChatHallHomeActivity extends BaseBindingActivity<ServiceGiftBinding> {

    private static final String KEY_PAGE = "key_page";
    private com.zyyoona7.lib.EasyPopup menuPopup;
    private PublicChatHallFragment letsTalkFragment;
    /**
     * Index of the pager page to show; kept between intents so a launch without the extra reuses
     * the last choice.
     */
    private int currentPage = 0;

    private List<Fragment> fragments = new ArrayList<>();
    private PublicChatHallTabAdapter pagerAdapter = new PublicChatHallTabAdapter(getSupportFragmentManager());

    public static void start(Context context, int page) {
        Intent intent = new Intent(context, PublicChatHallHomeActivity.class);
        intent.putExtra(KEY_PAGE, page);
        // Single-top routes a repeat launch to onNewIntent when this screen is already on top,
        // which switches the page instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startWhatsNew(Context context) {
        // Page 1 is the what's new fragment, second in the list built in init.
        start(context, 1);
    }

    public static void startLetsTalk(Context context) {
        start(context, 0);
    }

    private void initPopupMenu() {
        // Built in a local and stored in the field only after createPopup. It is sized 159 by 171
        // dp and dims the background by 0.3.
        com.zyyoona7.lib.EasyPopup menuPopup = new com.zyyoona7.lib.EasyPopup(this);
        menuPopup.setContentView(R.layout.menu_public_chat_hall_home);
        menuPopup.setFocusAndOutsideEnable(true);
        menuPopup.setBackgroundDimEnable(true);
        menuPopup.setDimValue(0.3f);
        menuPopup.setWidth(UIUtil.dip2px(this, 159.0));
        menuPopup.setHeight(UIUtil.dip2px(this, 171.0));

        menuPopup.createPopup();

        this.menuPopup = menuPopup;
        // Menu item clicks are handled by this activity's onClick.
        menuPopup.getView(R.id.tv_related_to_me).setOnClickListener(this);
        menuPopup.getView(R.id.tv_face_wall).setOnClickListener(this);
        menuPopup.getView(R.id.tv_help).setOnClickListener(this);
    }

    @Override
    protected void init() {
        String[] titles = new String[]{getString(R.string.lets_talk), getString(R.string.whats_new)};
        letsTalkFragment = PublicChatHallFragment.newInstance();
        fragments.add(letsTalkFragment);
        fragments.add(WhatsNewFragment.newInstance());
        pagerAdapter.setFragments(fragments);
        mBinding.pager.setAdapter(pagerAdapter);

        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // Tab labels follow the same order as the fragments, so tapping tab i shows page i.
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.lets_talk));
        titleList.add(getString(R.string.whats_new));
        ColorTabAdapter tabAdapter = new ColorTabAdapter(context, titleList);
        tabAdapter.setOnItemClickListener(index -> mBinding.pager.setCurrentItem(index));
        commonNavigator.setAdapter(tabAdapter);
        mBinding.indicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(mBinding.indicator, mBinding.pager);

        mBinding.firstImage.setOnClickListener(this);
        mBinding.secondImage.setOnClickListener(this);

        initPopupMenu();

        if (getIntent() != null) {
            // Falls back to the current value, 0 on first launch, when the extra is absent.
            currentPage = getIntent().getIntExtra(KEY_PAGE, currentPage);
        }
        mBinding.pager.setCurrentItem(currentPage);

    }

    @Override
    public void onBackPressed() {
        // A true result from the let's talk fragment means it handled back, so the screen stays
        // open.
        if (letsTalkFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Shows the menu anchored to the second header image, shifted by -20 dp and 20 dp.
            case R.id.iv_more:
                // 更多
                menuPopup.showAtAnchorView(mBinding.secondImage, 2,
                        4, UIUtil.dip2px(this, -20.0), UIUtil.dip2px(this, 20.0));
                break;
            // Each menu entry opens its screen and then dismisses the popup.
            case R.id.tv_related_to_me:
                // 与我相关
                PublicChatHallRelatedToMeActivity.start(this);
                menuPopup.dismiss();
                break;
            case R.id.tv_face_wall:
                // 举报公示墙——封禁
                CommonWebViewActivity.start(this, UriProvider.getReportWallUrl());
                menuPopup.dismiss();
                break;
            case R.id.tv_help:
                // 帮助
                CommonWebViewActivity.start(this, UriProvider.getPublicChatHallHelpUrl());
                menuPopup.dismiss();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Same rule as the first launch: a missing extra keeps the page already shown.
            currentPage = intent.getIntExtra(KEY_PAGE, currentPage);
        }
        mBinding.pager.setCurrentItem(currentPage);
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
