/*
 * Handles the reply to the family-creation cost request. On an error, missing data or a price that
 * isn't a number, it closes the creation screen, with a toast for the first two. Otherwise it
 * stores the gold price on the activity and updates the create button's label and the rule image.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.family.bean.response.CreateFamilyParam;

import io.reactivex.functions.BiConsumer;

// 家族创建
class FamilyCreateCostCallback implements BiConsumer<ServiceResult<CreateFamilyParam>, Throwable> {
    final FamilyCreateActivity activity;

    FamilyCreateCostCallback(FamilyCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ServiceResult<CreateFamilyParam> result, Throwable throwable) throws Exception {
        // RxJava passes a null result with the error, so this branch has to run before the result
        // is read.
        if (throwable != null) {
            activity.toast(throwable.getMessage());
            activity.finish();
            return;
        }
        if (result == null || result.getData() == null) {
            activity.toast(R.string.netword_error);
            activity.finish();
            return;
        }
        String gold = result.getData().getCreateFamilyNeedGold();
        // A value such as "12a" makes Long.valueOf throw, and the screen then closes without any
        // toast.
        try {
            Long.valueOf(gold);
        } catch (Exception e) {
            e.printStackTrace();
            activity.finish();
            return;
        }
        activity.requiredGold = Long.valueOf(gold);
        long rg1 = activity.requiredGold;
        // With a price of 500, the label is create_with_coins filled with the string "500".
        activity.createButton.setText(activity.getString(R.string.create_with_coins, String.valueOf(activity.requiredGold)));
        ImageLoader.loadImageNoAnimate(activity.context, result.getData().getParamPicUrl(), activity.ruleImage);
    }
}
