/*
 * Dialog callback for the win rule confirmation, built with open set to true for the host and
 * false for a viewer. On confirm, the host path opens a new wheel with the selected bet tag and
 * the participate checkbox, copies the returned summary into the activity's wheel info,
 * originator, version, counters and wheel view, and then locks the bet buttons. The viewer path
 * joins the wheel of the activity's current version and updates the counts, members and joined
 * flag. Both paths show the error message as a toast on failure and are bound to the activity's
 * lifecycle.
 */
package cn.com.bralavan.hayo.avroom.luckywheel;

import android.view.View;

import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.room.luckywheel.LuckyWheelModel;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelInfo;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.Consumer;

class WinRuleListener extends DialogManager.DialogCallbackAdapter {
    final LuckyWheelActivity activity;
    /**
     * True opens a wheel as host; false joins an existing one.
     */
    final boolean open;

    WinRuleListener(LuckyWheelActivity activity, boolean open) {
        this.activity = activity;
        this.open = open;
    }

    @Override
    public void onOk() {
        if (open) {
            // The selected bet button's tag holds the bet amount as a Long, set by
            // updateBetVisibility.
            LuckyWheelModel.get().openLuckyWheel((Long) activity.selectedView.getTag(), activity.mBinding.cbParticipate.isChecked())
                    .compose(activity.bindToLifecycle())
                    .doOnSuccess((summary) -> {

                        // A wheel can be opened while no wheel info exists yet, for example when
                        // getWheelInfo returned no data, so one is created here.
                        if (activity.wheelInfo == null) {
                            activity.wheelInfo = new LuckyWheelInfo();
                        }
                        activity.wheelInfo.setLuckyWheelSummary(summary);


                        activity.originatorUid = summary.getOriginatorUid();
                        activity.wheelVersion = summary.getWheelVersion();
                        activity.mBinding.tvMemberCount.setText(String.valueOf(summary.getMembers().size()));
                        activity.mBinding.tvTotalGold.setText(String.valueOf(summary.getTotalGoldNum()));
                        activity.mBinding.wheelView.setMembers(summary.getMembers());

                        // More than one member gives wheel status 1 and a lone member status 2,
                        // the same split updateLayout uses for the host.
                        if (summary.getMembers().size() > 1) {
                            activity.mBinding.wheelView.setStatus(1);
                        } else {
                            activity.mBinding.wheelView.setStatus(2);
                        }

                        // 不可点击
                        activity.mBinding.rbBet1.setClickable(false);
                        activity.mBinding.rbBet2.setClickable(false);
                        activity.mBinding.rbBet3.setClickable(false);
                        activity.mBinding.rbBet4.setClickable(false);

                        activity.mBinding.cbParticipate.setVisibility(View.GONE);
                    })
                    .doOnError((Consumer<Throwable>) (e) -> ToastUtil.show(e.getMessage()))
                    .subscribe((s) -> {}, (e) -> {});
        } else {
            LuckyWheelModel.get().joinLuckyWheel(activity.wheelVersion)
                    .compose(activity.bindToLifecycle())
                    .doOnSuccess((summary) -> {

                        activity.originatorUid = summary.getOriginatorUid();
                        activity.wheelVersion = summary.getWheelVersion();
                        // Wheel info can still be null here, in which case only the fields and
                        // views are updated.
                        if (activity.wheelInfo != null){
                            activity.wheelInfo.setHaveJoined(true);
                        }

                        activity.mBinding.tvMemberCount.setText(String.valueOf(summary.getMembers().size()));
                        activity.mBinding.tvTotalGold.setText(String.valueOf(summary.getTotalGoldNum()));
                        activity.mBinding.wheelView.setMembers(summary.getMembers());


                        // A viewer who has joined always gets status 2, matching updateLayout for
                        // a joined viewer.
                        activity.mBinding.wheelView.setStatus(2);
                    })
                    .doOnError((Consumer<Throwable>) (e) -> ToastUtil.show(e.getMessage()))
                    .subscribe((s) -> {}, (e) -> {});
        }
    }
}
