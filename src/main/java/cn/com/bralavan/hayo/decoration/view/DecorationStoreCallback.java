/*
 * Updates DecorationStoreActivity after a purchase in the store completes, with one method for
 * cars and one for headwear. Each method marks the selected item as bought in its list adapter
 * when the fragment and adapter exist. It then redraws the price, the buy button and the price
 * color with renewState cleared, shows the bottom bar and stores false under the
 * IS_CHECK_MY_DECORATION preference key. The headwear path also asks for the current user's info
 * to be reloaded.
 */
package cn.com.bralavan.hayo.decoration.view;

import android.view.View;

import cn.com.bralavan.hayo.decoration.dialog.DecorationDialogHelper;

import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

/**
 * 购买success listener
 */
class DecorationStoreCallback extends DecorationDialogHelper.Callback {
    final DecorationStoreActivity activity;

    DecorationStoreCallback(DecorationStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCarBought() { // 车饰购买成功
        if (activity.carFragment != null && activity.carFragment.getAdapter() != null) {
            activity.carFragment.getAdapter().markPurchased(activity.selectedCar);
        }
        activity.updatePrice(activity.selectedCar, true);
        // renewState is reset first, and the same value goes to the button and color updates so
        // that all three agree.
        activity.renewState = false;
        activity.updateBuyButton(activity.renewState);
        activity.updatePriceColor(activity.renewState);
        activity.mBinding.bottomLayout.setVisibility(View.VISIBLE);
        SharedPreferenceUtils.put("IS_CHECK_MY_DECORATION", false);
    }

    @Override
    public void onHeadwearBought() { // 头饰购买成功
        if (activity.headWearFragment != null && activity.headWearFragment.getShopAdapter() != null) {
            activity.headWearFragment.getShopAdapter().markPurchased(activity.selectedHeadWear);
        }
        activity.updatePrice(activity.selectedHeadWear, true);
        activity.renewState = false;
        activity.updateBuyButton(activity.renewState);
        activity.updatePriceColor(activity.renewState);
        activity.mBinding.bottomLayout.setVisibility(View.VISIBLE);
        SharedPreferenceUtils.put("IS_CHECK_MY_DECORATION", false);
        // 刷新用户信息
        UserModel.get().updateCurrentUserInfo().subscribe();
    }
}
