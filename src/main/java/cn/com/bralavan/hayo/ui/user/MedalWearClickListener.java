/*
 * Handles a tap on the wear button of the medal detail by asking the medal model to wear or unwear
 * the activity's current medal, then shows the outcome in the UI. Known error codes map to their
 * own toasts. Any other code counts as success: it flips the matching adapter item's status and
 * refreshes the cached user info. The listener reads activity.currentMedal at click time, so that
 * field must be set before the button is tapped.
 */
package cn.com.bralavan.hayo.ui.user;

import android.util.Log;
import android.view.View;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.user.MedalModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.Consumer;

class MedalWearClickListener implements View.OnClickListener {


    final MedalWallActivity activity;

    final int medalId;

    MedalWearClickListener(MedalWallActivity activity, int medalId) {
        this.activity = activity;
        this.medalId = medalId;
    }

    @Override
    public void onClick(View v) {

        // The first argument is true unless the current medal has status 2; for a status-2 medal
        // it is false, and on success the item is flipped back to 1 below. Errors toast their
        // message, and String.valueOf turns a null message into the text null instead of throwing.
        MedalModel.get().useMedal(activity.currentMedal.getStatus() != 2, activity.currentMedal.getMedalId(), medalId)
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(da -> {
                    Log.d("hsj","useMedal: " + da.toString());
                    activity.hideMedalDetail();
                    if (da.getCode() == MedalModel.ERROR_CODE_33000)
                        ToastUtil.show(activity.getString(R.string.wear_error_code_33000));
                    else if (da.getCode() == MedalModel.ERROR_CODE_33001)
                        ToastUtil.show(activity.getString(R.string.wear_error_code_33001));
                    else if (da.getCode() == MedalModel.ERROR_CODE_33002)
                        ToastUtil.show(activity.getString(R.string.wear_error_code_33002));
                    else if (da.getCode() == MedalModel.ERROR_CODE_33003)
                        ToastUtil.show(activity.getString(R.string.wear_error_code_33003));
                    else if (da.getCode() == MedalModel.ERROR_CODE_33004)
                        ToastUtil.show(activity.getString(R.string.wear_error_code_33004));
                    else {
                        // Only the first adapter item whose id matches the current medal is
                        // toggled, because the loop breaks after it.
                        for (int i = 0; i < activity.medalAdapter.getData().size(); i++) {
                            if (activity.medalAdapter.getData().get(i).getMedalId() == activity.currentMedal.getMedalId()){
                                if (activity.medalAdapter.getData().get(i).getStatus() == 2){
                                    activity.medalAdapter.getData().get(i).setStatus(1);
                                    ToastUtil.show(activity.getString(R.string.cancel_wear_medal));
                                }else {
                                    activity.medalAdapter.getData().get(i).setStatus(2);
                                    ToastUtil.show(activity.getString(R.string.wear_success_tips));
                                }
                                activity.medalAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        // Reloads the user info after a change; a failure here is only logged.
                        UserModel.get().updateCurrentUserInfo().subscribe(u -> {}, t -> Log.e("hsj", "updateCurrentUserInfo", t));
                    }
                }).doOnError((Consumer<Throwable>) e -> ToastUtil.show(String.valueOf(e.getMessage()))).subscribe(r -> {}, t -> Log.e("hsj", "useMedal", t));
    }
}
