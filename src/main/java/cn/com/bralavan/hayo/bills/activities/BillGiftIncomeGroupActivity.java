/*
 * Hosts two bill tabs in a ViewPager, chosen by the byte type passed to start. Type 1 shows
 * IncomeFragment and RadishGiftFragment with 2; any other value shows ExpendFragment and
 * RadishGiftFragment with 1. A CommonNavigator with BillTabAdapter draws the tabs, tab taps move
 * the pager, and onNavigatorSelected shows the charge action only on the first tab. The go-to-top
 * button asks whichever fragment is current to scroll up.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.FragmentListPagerAdapter;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.bills.presenter.BillGiftIncomeGroupPresenter;
import cn.com.bralavan.hayo.bills.ui.ExpendFragment;
import cn.com.bralavan.hayo.bills.ui.IncomeFragment;
import cn.com.bralavan.hayo.bills.ui.RadishGiftFragment;
import cn.com.bralavan.hayo.bills.view.BillGiftIncomeGroupView;
import cn.com.bralavan.hayo.bills.view.ScrollableFragment;
import cn.com.bralavan.hayo.bills.widget.BillTabAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicatorHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.CommonNavigator;

import com.dratavan.xchat_android_library.base.annotation.BindPresenter;

import java.util.ArrayList;

@BindPresenter(BillGiftIncomeGroupPresenter.class)
public class BillGiftIncomeGroupActivity extends BaseMvpActivity<BillGiftIncomeGroupView, BillGiftIncomeGroupPresenter>
        implements BillGiftIncomeGroupView, CommonNavigator.NavigatorSelectedListener {
    private TextView goldNumText;
    private ImageView gotoTopButton;
    private ViewPager pager;
    /**
     * Defaults to 1, which is also the fallback when the intent carries no "type_bill" extra.
     */
    private byte billType;

    /**
     * The type travels as a byte extra under "type_bill" and is read back in onCreate with 1 as
     * its default.
     */
    public static void start(Context context, byte type) {
        Intent intent = new Intent(context, BillGiftIncomeGroupActivity.class);
        intent.putExtra("type_bill", type);
        context.startActivity(intent);
    }

    public BillGiftIncomeGroupActivity() {
        billType = 1;
    }

    /**
     * Clears the action at index 0 before optionally adding one, so switching tabs repeatedly does
     * not stack copies of the charge action.
     */
    private void updateChargeAction(boolean show) {
        if (mTitleBar.getActionCount() > 0) {
            mTitleBar.removeActionAt(0);
        }
        if (show) {
            mTitleBar.addAction(new GiftIncomeGroupChargeAction(this, getString(R.string.charge)));
        }
    }

    /**
     * Casts the current page to ScrollableFragment. Any failure, such as a page that does not
     * implement it, is caught and printed.
     */
    private void scrollCurrentToTop() {
        try {
            if (pager != null) {
                int position = pager.getCurrentItem();
                FragmentListPagerAdapter adapter = (FragmentListPagerAdapter) pager.getAdapter();
                if (adapter != null) {
                    ScrollableFragment fragment = (ScrollableFragment) adapter.getItem(position);
                    if (fragment != null) {
                        fragment.scrollToTop();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNavigatorSelected(int position) {
        // Only the first tab gets the charge action.
        updateChargeAction(position == 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarLightModes(true);
        setContentView(R.layout.activity_bill_gift_income_group);
        //获取账单类型
        billType = getIntent().getByteExtra("type_bill", (byte) 1);
        // The title uses the same type check as the fragment choice below.
        String title = billType == 1 ? getString(R.string.gift_income) : getString(R.string.gift_record);
        initTitleBar(title);
        goldNumText = findViewById(R.id.tv_gold_num);
        gotoTopButton = findViewById(R.id.iv_goto_top);
        gotoTopButton.setOnClickListener(view -> {
            scrollCurrentToTop();
        });
        pager = findViewById(R.id.vp_bill_gift_income_group);
        MagicIndicator indicator = findViewById(R.id.mi_bill);
        ArrayList<Fragment> fragments = new ArrayList<>(2);
        //根据类型设置fragment
        if (billType == 1) {
            fragments.add(IncomeFragment.newInstance());
            fragments.add(RadishGiftFragment.newInstance((byte) 2));
        } else {
            fragments.add(ExpendFragment.newInstance());
            fragments.add(RadishGiftFragment.newInstance((byte) 1));
        }
        // Fragment order fixes the tab positions: index 0 is the main list and index 1 the
        // RadishGiftFragment page.
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        // Selection callbacks reach onNavigatorSelected, which toggles the charge action.
        navigator.setmNavigatorSelectedListener(this);
        BillTabAdapter tabAdapter = new BillTabAdapter();
        // Tapping a tab moves the pager to that index.
        tabAdapter.setTabSelectListener(index -> pager.setCurrentItem(index));
        navigator.setAdapter(tabAdapter);
        indicator.setNavigator(navigator);
        // Binding lets page swipes update the indicator as well.
        MagicIndicatorHelper.bind(indicator, pager);
    }

}
