/*
 * Binds each CarInfo into a car grid item with a rounded cover picture and a status flag. Status 2
 * gets the expired background and text, status 1 gets the out-of-shelves ones, and any other
 * status hides the flag. Taps on the picture are reported as child clicks through the adapter's
 * item-child click listener.
 */
package cn.com.bralavan.hayo.ui.user.adapter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

/**
 * <p> 我的座驾</p>
 *
 */

public class MyCarAdapter extends BaseQuickAdapter<CarInfo, BaseViewHolder> {
    public MyCarAdapter() {
        super(R.layout.user_info_my_car_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarInfo item) {
        // -1 means "no flag resource", so the setters below are skipped for statuses other than 1
        // and 2, whose flag is hidden anyway.
        int flagRes = -1;
        int flagTextRes = -1;
        if (item.getStatus() == 2) {
            //已过期
            flagRes = R.drawable.bg_user_info_car_expired;
            flagTextRes = R.string.past_due;
        } else if (item.getStatus() == 1) {
            //已下架
            flagRes = R.drawable.bg_user_info_car_out_of_shelves;
            flagTextRes = R.string.out_of_shelves;
        }


        helper
                .setVisible(R.id.user_info_car_flag, item.getStatus() == 2 || item.getStatus() == 1)
                .addOnClickListener(R.id.user_info_car_pic)
        ;
        if (flagRes != -1) {
            helper.setBackgroundRes(R.id.user_info_car_flag, flagRes);
        }
        if (flagTextRes != -1) {
            helper.setText(R.id.user_info_car_flag, flagTextRes);
        }
        RoundedImageView view = helper.getView(R.id.user_info_car_pic);
        ImageLoader.loadCoverRounded(mContext, item.getPic(), view, 10);
    }
}
