/*
 * After a headwear purchase from MyHeadWearFragment, adds the bought days to the item, sets its
 * status to 1 and redraws only that row of the fragment's adapter.
 */
package cn.com.bralavan.hayo.decoration.view;

import cn.com.bralavan.hayo.decoration.dialog.DecorationDialogHelper;

import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

/**
 * 购买回调
 */
class HeadWearBuyCallback extends DecorationDialogHelper.Callback {
    final MyHeadWearFragment fragment;
    final HeadWearInfo headWear;
    final int position;

    HeadWearBuyCallback(MyHeadWearFragment myHeadWearFragment, HeadWearInfo headWearInfo, int position) {
        fragment = myHeadWearFragment;
        headWear = headWearInfo;
        this.position = position;
    }

    @Override
    public void onHeadwearBought() {
        // Remaining days are extended when positive; otherwise the count restarts from the bought
        // days. For example, 5 left plus 30 bought gives 35, while 0 left gives 30.
        if (headWear.getExpireDays() > 0) {
            headWear.setExpireDays(headWear.getExpireDays() + headWear.getDays());
        }else {
            headWear.setExpireDays(headWear.getDays());
        }
        headWear.setStatus(1);
        fragment.adapter.getData().set(position, headWear);
        fragment.adapter.notifyItemChanged(position);

    }
}
