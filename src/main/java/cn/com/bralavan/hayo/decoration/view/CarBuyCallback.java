/*
 * Handles a finished car purchase started from MyDecorationActivity. It renews the bought car in
 * the car list adapter and may flag the activity so the car list reloads. It then shows an
 * OK/Cancel dialog asking whether to use the car, and CarConfirmListener receives that choice.
 * useCar sends the drive request for a car; on success it marks that car as in use in the adapter,
 * and either outcome shows a toast.
 */
package cn.com.bralavan.hayo.decoration.view;

import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.decoration.dialog.DecorationDialogHelper;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

/**
 * 购买回调
 */
class CarBuyCallback extends DecorationDialogHelper.Callback {
    final MyDecorationActivity activity;
    final CarInfo car;

    CarBuyCallback(MyDecorationActivity activity, CarInfo carInfo) {
        this.activity = activity;
        car = carInfo;
    }

    @Override
    public void onCarBought() {
        super.onCarBought();
        if (activity.carFragment != null) {
            if (activity.carFragment.getCarAdapter() != null) {
                activity.carFragment.getCarAdapter().renewCar(car);
            }
        }
        if (activity.headWearFragment != null) {
            MyHeadWearFragment headWearFragment = activity.headWearFragment;
            if (headWearFragment.getAdapter() != null) {
                // The reload flag is raised only while the buy-state text still reads the "buy"
                // string; the car list later takes and clears it through takeRefreshFlag.
                if (activity.buyStateText.getText().equals(activity.getString(R.string.buy))) {
                    activity.setRefreshPending(true);
                }
            }
        }
        activity.getDialogManager().showOkCancelDialog(activity.getString(R.string.buy_succeed_hint), true, new CarConfirmListener(this, car));
    }

    public void useCar(CarInfo car) {
        // The request is bound to the activity's DESTROY event, so a result that arrives after the
        // activity is gone is dropped.
        CarModel.get().driveThisCar(car.getCarId())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(result -> {
                    Toast.makeText(activity, R.string.use_succeed, Toast.LENGTH_SHORT).show();
                    activity.carFragment.getCarAdapter().setUsingCar(car);
                }, error -> Toast.makeText(activity.context, R.string.use_car_error, Toast.LENGTH_SHORT).show());
    }


}
