/*
 * Screen that shows a radish total above two paged record lists with a tab indicator, on top of a
 * presenter-backed base activity. onCreate binds views through ButterKnife, styles the title bar
 * and shows 0 as a placeholder total. It then builds the pager's fragment list and the tab
 * navigator so that tab taps and page changes stay in step. WalletInfoObserver, registered with
 * the wallet holder, updates the total, and the presenter is then asked to refresh the wallet.
 * View fields are released in onDestroy through the saved Unbinder.
 */
package cn.com.bralavan.hayo.radish.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.FragmentListPagerAdapter;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.module.record.RadishRecordFragmentFactory;
import cn.com.bralavan.hayo.radish.presenter.RadishRecordPresenter;
import cn.com.bralavan.hayo.radishgame.tab.IncomeExpendTabAdapter;
import cn.com.bralavan.hayo.radishgame.record.RadishRecordView;
import cn.com.bralavan.hayo.radishgame.wallet.RadishWalletHolder;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicatorHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.navigator.common.CommonNavigator;

import com.netease.nim.uikit.StatusBarUtil;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.base.factory.PresenterHost;

import java.util.ArrayList;

@PresenterHost(RadishRecordPresenter.class)
public class RadishRecordActivity extends BaseMvpActivity<RadishRecordView, RadishRecordPresenter> implements RadishRecordView {


    /**
     * Filled by RadishRecordActivity_ViewBinding during ButterKnife.bind in onCreate and reset to
     * null by unbind in onDestroy, so they are null outside that window.
     */
    MagicIndicator mMagicIndicator;
    ViewPager mVpRadishRecord;
    TextView tvTotalRadish;

    private Unbinder unbinder;

    /**
     * Records the my-radish click statistics event first, then launches this screen from the given
     * context.
     */
    public static void start(Context context) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_RADISH_CLICK,"我的萝卜");
        Intent intent = new Intent(context, RadishRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * The null check lets this run after unbind has cleared the label. The presenter turns the raw
     * amount into display text, for example the placeholder 0 passed from onCreate.
     */
    final void showRadishTotal(long amount) {
        if (tvTotalRadish != null) tvTotalRadish.setText(getMvpPresenter().formatAmount(amount));
    }

    private void addHelpAction(){
        if (mTitleBar != null){
            mTitleBar.addAction(new HelpTitleAction(this, R.mipmap.common_ic_help_white));
        }
    }

    /**
     * Each title bar call is guarded because mTitleBar comes from the base class and may be
     * absent; the help action is added after styling through its own guarded method.
     */
    @Override
    public void initTitleBar(String title) {
        if(mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.white));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left_white);
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTitleBar.setLeftClickListener(view -> finish());
        }
        addHelpAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radish_record);
        // Must come before any view access below. ButterKnife finds
        // RadishRecordActivity_ViewBinding by class name to fill the three view fields.
        unbinder = ButterKnife.bind(this);
        initTitleBar(getString(R.string.radish_record));
        showRadishTotal(0L);
        // Pager index 0 holds the type-2 record list and index 1 the type-1 list. Tab positions go
        // straight to setCurrentItem, so the tab order must match this list order.
        ArrayList<Fragment> pagerList = new ArrayList<>(2);
        pagerList.add(RadishRecordFragmentFactory.create((byte) 2));
        pagerList.add(RadishRecordFragmentFactory.create((byte) 1));
        mVpRadishRecord.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), pagerList));
        CommonNavigator mIncomeExpendNavigator = new CommonNavigator(this);
        mIncomeExpendNavigator.setAdjustMode(true);
        IncomeExpendTabAdapter mIncomeExpendTabAdapter = new IncomeExpendTabAdapter();
        mIncomeExpendTabAdapter.setOnTabClickListener(position -> mVpRadishRecord.setCurrentItem(position));
        mIncomeExpendNavigator.setAdapter(mIncomeExpendTabAdapter);
        mMagicIndicator.setNavigator(mIncomeExpendNavigator);
        // Ties the indicator to the pager's page changes; taps work the other way, through the
        // click listener above.
        MagicIndicatorHelper.bindViewPager(mMagicIndicator, mVpRadishRecord);

        //观察萝卜值变化
        RadishWalletHolder.getInstance().observeWallet(this,new WalletInfoObserver(this));
        // Requested after the observer is attached, so the refreshed wallet amount can reach the
        // total label.
        getMvpPresenter().refreshWallet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null only if onCreate never reached the bind call; unbind itself throws if
        // run a second time.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Runs after the base status bar setup, so the transparent bar and light mode are applied
        // last.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

}
