/*
 * Hosts the user's decorations in two pager tabs, headwear first and cars second, with a tab
 * indicator bound to the pager. It opens on the tab index passed to start. It implements
 * CarSelectionListener for the car tab: buyCar shows the purchase dialog, whose CarBuyCallback
 * updates the car list and may set refreshPending. takeRefreshFlag hands that flag to the car list
 * once and then resets it. Back handling and the close button also stop and hide an SVGA animation
 * layer when one exists.
 */
package cn.com.bralavan.hayo.decoration.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.PwdRuleChecker;
import cn.com.bralavan.hayo.decoration.dialog.DecorationDialogHelper;
import cn.com.bralavan.hayo.home.adapter.ColorTabAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.ViewPagerHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的装饰
 */
@ActivityLayout(R.layout.activity_my_decoration)
public class MyDecorationActivity extends BaseBindingActivity<PwdRuleChecker> implements CarSelectionListener, View.OnClickListener, ColorTabAdapter.OnItemClickListener2 {
    private ViewStub viewStub;


    // magic indicator
    private MagicIndicator indicator;
    private ViewPager viewPager;

    /**
     * Package-visible because CarBuyCallback reads its text to decide whether the car list must
     * reload.
     */
    TextView buyStateText;
    private RelativeLayout svgaLayout;
    private SVGAImageView svgaImage;
    private SVGAParser svgaParser;

    private int startPosition;

    /**
     * Both fragments are created once in initViews and served by MyDecorationPagerAdapter;
     * CarBuyCallback reaches them through these package-visible fields.
     */
    MyHeadWearFragment headWearFragment;
    MyCarListFragment carFragment;

    /**
     * Starts true, so the first time the car tab becomes visible it reloads; takeRefreshFlag
     * clears it on each read.
     */
    private boolean refreshPending = true;


    private void initViews() {
        viewPager = mBinding.viewPager;
        viewStub = mBinding.viewStubHolder.getViewStub();

        indicator = mBinding.indicator;


        // Tab order must match MyDecorationPagerAdapter: 0 is headwear, 1 is items (cars).
        List<String> tabTexts = new ArrayList<>(2);
        tabTexts.add(getString(R.string.headweares));
        tabTexts.add(getString(R.string.items));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two tabs across the full width of the indicator.
        commonNavigator.setAdjustMode(true);
        ColorTabAdapter pagerTabIndicatorAdapter = new ColorTabAdapter(this, tabTexts);
        pagerTabIndicatorAdapter.setOnItemClickListener(this);
        commonNavigator.setAdapter(pagerTabIndicatorAdapter);
        indicator.setNavigator(commonNavigator);
        indicator.setBackgroundColor(getResources().getColor(R.color.white));

        // Binding keeps the indicator in step with pager swipes; tab taps go the other way through
        // onItemClick.
        ViewPagerHelper.bind(indicator, viewPager);

        mBinding.ivBack.setOnClickListener(this);

        // The fragments must exist before the pager adapter is set, because the adapter returns
        // these fields.
        headWearFragment = new MyHeadWearFragment();
        carFragment = MyCarListFragment.newInstance(this);

        viewPager.setAdapter(new MyDecorationPagerAdapter(this, getSupportFragmentManager()));

        viewPager.addOnPageChangeListener(new DecorationPageChangeListener(this));
        // ViewPager clamps an out-of-range start position to the valid pages; for example, 5 opens
        // tab 1.
        viewPager.setCurrentItem(startPosition);
    }

    @Override
    protected void init() {
        svgaParser = new SVGAParser(this);
        // 获取参数
        startPosition = getIntent().getIntExtra("position", 0);

        // startPosition is read just above, before initViews uses it to choose the first page.
        initViews();
    }

    @Override
    public void onBackPressed() {
        // While the animation layer is visible, back only closes it; otherwise any animation is
        // cleared and the activity closes as usual.
        if (svgaLayout != null && svgaLayout.getVisibility() == View.VISIBLE) {
            svgaImage.stopAnimation(true);
            svgaImage.clearAnimation();
            svgaImage.setImageDrawable(null);
            svgaLayout.setVisibility(View.GONE);
        } else {
            if (svgaLayout != null && svgaImage != null) {
                svgaImage.stopAnimation(true);
                svgaImage.clearAnimation();
                svgaImage.setImageDrawable(null);
                svgaLayout.setVisibility(View.GONE);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // The back icon finishes the activity, while the cancel button only hides the
            // animation layer.
            finish();

            hideSvgaLayer();
        } else if (v.getId() == R.id.tv_buy_cancel) {
            hideSvgaLayer();
        }
    }

    // 隐藏动画层
    private void hideSvgaLayer() {
        if (svgaLayout != null) {
            svgaImage.stopAnimation(true);
            svgaImage.setImageDrawable(null);
            svgaLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public boolean takeRefreshFlag() {
        // Read-and-clear: it returns true, then false on the next call, until setRefreshPending
        // sets the flag again.
        boolean result = refreshPending;
        refreshPending = false;
        return result;
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }


    // 启动入口
    public static void start(Context context, int position) {
        // The tab index travels as the "position" extra that init reads, with 0 as the default.
        Intent intent = new Intent(context, MyDecorationActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        viewPager.setCurrentItem(position);
    }


    private void showCarDialog(CarInfo carInfo) {
        DecorationDialogHelper.Builder builder = new DecorationDialogHelper.Builder();
        builder.setType(2);
        builder.setDecoration(carInfo);
        builder.setCustomSuccessCallback(true);
        DecorationDialogHelper.Options options = builder.build();
        DecorationDialogHelper helper = new DecorationDialogHelper(context, getDialogManager(), options);
        helper.show2();
        // The callback gets the car, so the success path can renew that same entry in the car
        // list.
        helper.setCallback(new CarBuyCallback(this, carInfo));
    }

    @Override
    public void buyCar(CarInfo decorationInfo) {
        showCarDialog(decorationInfo);
    }

}
