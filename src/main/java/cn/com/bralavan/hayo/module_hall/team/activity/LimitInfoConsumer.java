/*
 * Rx consumer that receives a HTeamChatLimit and shows its three limits in
 * CreateHallTeamActivity's limit text view.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.module_hall.team.bean.HTeamChatLimit;

import io.reactivex.functions.Consumer;

class LimitInfoConsumer implements Consumer<HTeamChatLimit> {
  final CreateHallTeamActivity activity;

  LimitInfoConsumer(CreateHallTeamActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(HTeamChatLimit limit) throws Exception {
    // The format string takes three integers in this order: public max, private max, member max;
    // the resource's placeholders must follow the same order.
    String str = activity.getString(R.string.hall_crate_hint_1, new Object[] { Integer.valueOf(limit.getPublicMax()), Integer.valueOf(limit.getPrivateMax()), Integer.valueOf(limit.getMemberMax()) });
    activity.tvLimitInfo.setText(str);
  }
}
