/*
 * Lets the user pick a recipient for a car or headwear from three tabs (friends, attention and
 * fans) and then opens a confirmation dialog for that user. The launching intent carries key_type
 * (1 for a car, 2 for headwear) and the matching item. init reads these, puts the three fragments
 * into a ViewPager and wires a tab indicator to it. The fragments call sendDecoration with the
 * tapped user's uid and nick. A RESULT_OK for request code 200 is handed back to this activity's
 * caller and closes the screen.
 */
package cn.com.bralavan.hayo.ui.user.decorationsend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.adapter.FragmentTabPagerAdapter;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.DecorationSendBinding;
import cn.com.bralavan.hayo.decoration.dialog.DecorationDialogHelper;
import cn.com.bralavan.hayo.home.adapter.ColorTabAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicatorHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.CommonNavigator;

import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityLayout(R.layout.activity_decoration_send)
public class DecorationSendActivity extends BaseBindingActivity<DecorationSendBinding>
        implements ColorTabAdapter.OnItemClickListener2 {

    /**
     * Titles for the pager adapter, resolved through NimUIKit when the activity object is created.
     * Their order must match createFragments.
     */
    private String[] tabTitles = {
            NimUIKit.getString(R.string.friends),
            NimUIKit.getString(R.string.attention),
            NimUIKit.getString(R.string.fan)
    };

    /**
     * 1 means a car and 2 means headwear, as written by startWithCar and startWithHeadWear.
     */
    int sendType;

    CarInfo selectedCar;

    HeadWearInfo selectedHeadWear;

    /**
     * The order is friends, attention, fans, matching tabTitles and the indicator texts, so one
     * index picks the same page in both.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        FriendListFragment friendListFragment = FriendListFragment.newInstance();
        fragments.add(friendListFragment);
        AttentionListFragment attentionListFragment = AttentionListFragment.newInstance();
        fragments.add(attentionListFragment);
        FansListFragment fansListFragment = FansListFragment.newInstance();
        fragments.add(fansListFragment);
        return fragments;
    }


    @Override
    public void onItemClick(int position) {
        // A tab click moves the pager to the same index.
        mBinding.viewPager.setCurrentItem(position);
    }

    @Override
    public void init() {
        // Defaults to 1 (car) when the extra is absent. Any value other than 1 or 2 calls finish.
        sendType = getIntent().getIntExtra("key_type", 1);
        if (sendType != 1 && sendType != 2) {
            finish();
        }

        // Both extras are read whatever the type; sendDecoration only uses the one that matches
        // sendType.
        selectedCar = (CarInfo) getIntent().getSerializableExtra("carInfo");
        selectedHeadWear = (HeadWearInfo) getIntent().getSerializableExtra("wearInfo");

        initTitleBar(getString(R.string.title_select_friend), R.color.white);
        mBinding.titleBar.addAction(new DecorationSearchAction(this));
        // With three pages, a limit of 3 keeps every fragment alive while swiping between tabs.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), createFragments(), tabTitles));

        CommonNavigator commonNavigator;
        List<String> tabTexts = new ArrayList<>();
        tabTexts.add(getString(R.string.friends));
        tabTexts.add(getString(R.string.attention));
        tabTexts.add(getString(R.string.fan));
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        ColorTabAdapter colorTabAdapter = new ColorTabAdapter(this, tabTexts);
        colorTabAdapter.setOnItemClickListener(this);
        commonNavigator.setAdapter(colorTabAdapter);
        mBinding.magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        mBinding.magicIndicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 200 is forwarded, and the received intent becomes
        // this activity's result as it is.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Opens the picker in car mode; the CarInfo travels as a serializable extra under carInfo.
     */
    public static void startWithCar(Context context, CarInfo carInfo) {
        Intent i = new Intent(context, DecorationSendActivity.class);
        i.putExtra("key_type", 1);
        i.putExtra("carInfo", carInfo);
        context.startActivity(i);
    }

    /**
     * Opens the picker in headwear mode; the HeadWearInfo travels under wearInfo.
     */
    public static void startWithHeadWear(Context context, HeadWearInfo headWearInfo) {
        Intent i = new Intent(context, DecorationSendActivity.class);
        i.putExtra("key_type", 2);
        i.putExtra("wearInfo", headWearInfo);
        context.startActivity(i);
    }

    /**
     * Maps sendType to a dialog type: headwear (2) uses dialog type 3 and a car (1) uses type 4,
     * each with the recipient's nick, uid and the selected item. When the item for the current
     * mode is null, or sendType is neither 1 nor 2, no dialog is shown.
     */
    public void sendDecoration(long uid, String userName) {

        switch (sendType) {
            case 2:
                if (selectedHeadWear == null) {
                    return;
                }

                DecorationDialogHelper.Builder builder = new DecorationDialogHelper.Builder();
                builder.setType(3);
                builder.setNick(userName);
                builder.setDecoration(selectedHeadWear);
                builder.setTargetUid(uid);

                DecorationDialogHelper.Options options = builder.build();
                DecorationDialogHelper dialogHelper = new DecorationDialogHelper(this.context, getDialogManager(), options);
                dialogHelper.show2();
                break;

            case 1:
                if (selectedCar == null) {
                    return;
                }

                builder = new DecorationDialogHelper.Builder();
                builder.setType(4);
                builder.setNick(userName);
                builder.setDecoration(selectedCar);
                builder.setTargetUid(uid);

                options = builder.build();
                dialogHelper = new DecorationDialogHelper(this.context, getDialogManager(), options);
                dialogHelper.show2();
                break;
        }
    }
}
