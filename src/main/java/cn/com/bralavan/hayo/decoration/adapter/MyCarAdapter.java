/*
 * Binds a user's owned cars into CarBaseBinding rows showing the image, the price, a status
 * action, a remaining-days or past-due description, a use button, sold-out text and a noble-level
 * tag. convert derives each view from the item's status, remaining days, label type and using
 * flag. Later steps in convert can override the visibility that earlier steps set. renewCar adds
 * purchased days to the matching item, and setUsingCar flags which car is in use; both change
 * mData in place and then notify the adapter.
 */
package cn.com.bralavan.hayo.decoration.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.bindadapter.BindingViewHolder;
import cn.com.bralavan.hayo.databinding.CarBaseBinding;
import cn.com.bralavan.hayo.decoration.dialog.DecorationUtils;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

public class MyCarAdapter extends BaseAdapter<CarInfo> {

    public MyCarAdapter() {
        super(R.layout.item_car_garage_normal, 13);
    }

    @Override
    protected void convert(BindingViewHolder helper, CarInfo item) {
        super.convert(helper, item);
        CarBaseBinding binding = (CarBaseBinding) helper.getBinding();
        // Loads the car picture with Glide, without animation or transformation, scaled with
        // fitCenter.
        GlideApp.with(binding.imageCar).load(item.getPic()).dontAnimate().dontTransform().fitCenter().into(binding.imageCar);
        helper.addOnClickListener(R.id.tv_buy);
        helper.addOnClickListener(R.id.tv_used);
        boolean isFree = item.isFree();
        int day = item.getRemainingDay();
        int status = item.getStatus();
        boolean leftStatus = false;
        //价格
        binding.tvPrice.setText(String.valueOf(item.isRenew()?item.getRenewPrice():item.getPrice()));
        // Status 3 with zero or more remaining days sets leftStatus, which later enables the use
        // button, and offers a renew-free or buy-again action depending on isFree. Status 3 with
        // negative days matches none of these branches, so tvStatus is not touched here.
        if (day >= 0 && (status == 3)) {
            leftStatus = true;
            binding.tvStatus.setVisibility(View.VISIBLE);
            if (isFree) {
                binding.tvStatus.setText(R.string.renew_free);
            } else {
                binding.tvStatus.setText(R.string.buy_again);
            }
            binding.tvStatus.setBackgroundResource(R.drawable.shape_round_26f0ce_00dbdb_radius_15dp);
        } else if (status == 1) {
            binding.tvStatus.setVisibility(View.GONE);
        } else if (status == 2) {
            binding.tvStatus.setVisibility(View.VISIBLE);
            if (isFree) {
                binding.tvStatus.setText(R.string.free);
            } else {
                binding.tvStatus.setText(R.string.buy);
            }
            binding.tvStatus.setBackgroundResource(R.drawable.shape_round_26f0ce_00dbdb_radius_15dp);
        }
        // For example, status 3 with 12 days puts the remainder text, 12 and the day text,
        // separated by spaces, into the status wrapper format. Status 1 or 2 puts the past-due
        // text into the same wrapper instead.
        if (day >= 0 && status == 3) {
            binding.tvDescription.setText(String.format(mContext.getResources().getString(R.string.decoration_status_wrapper), mContext.getResources().getString(R.string.decoration_remainder) + " " + day + " " + mContext.getResources().getString(R.string.day)));
        } else if (status == 1 || status == 2) {
            binding.tvDescription.setText(String.format(binding.tvDescription.getResources().getString(R.string.decoration_status_wrapper), binding.tvDescription.getResources().getString(R.string.past_due)));
        }
        // The use button is disabled unless leftStatus is set; when it is set, isUsing picks
        // between the used style and the can-use style.
        this.updateButtonState(binding.tvUse, leftStatus, item.isUsing());
        DecorationUtils.applyLabel(item, binding.stvName);
        // Label types 3 and 4 hide tvStatus. Otherwise it is shown, except that a status 1 row
        // keeps it hidden.
        if (3 == item.getLabelType() || 4 == item.getLabelType()) {
            binding.tvStatus.setVisibility(View.GONE);
        } else if (status != 1) {
            binding.tvStatus.setVisibility(View.VISIBLE);
        }
        // Status 1 takes precedence over the label type, so a status 1 row shows sold out even
        // with label type 3 or 4.
        if (status == 1) {
            binding.tvSoldOut.setVisibility(View.VISIBLE);
            binding.tvSoldOut.setText(R.string.sold_out);
        }else {
            if (3 == item.getLabelType() || 4 == item.getLabelType()) {
                binding.tvSoldOut.setVisibility(View.VISIBLE);
                binding.tvSoldOut.setText(R.string.not_sell);

            }else {
                binding.tvSoldOut.setVisibility(View.GONE);
            }
        }

        int rId = 0;
        // Noble ids 1 to 7 map to ic_tag_1 through ic_tag_7; any other id leaves rId at 0.
        switch (item.getNobleId()) {
            case 1:
                rId = R.drawable.ic_tag_1;
                break;
            case 2:
                rId = R.drawable.ic_tag_2;
                break;
            case 3:
                rId = R.drawable.ic_tag_3;
                break;
            case 4:
                rId = R.drawable.ic_tag_4;
                break;
            case 5:
                rId = R.drawable.ic_tag_5;
                break;
            case 6:
                rId = R.drawable.ic_tag_6;
                break;
            case 7:
                rId = R.drawable.ic_tag_7;
                break;
        }
        binding.imageTag.setImageResource(rId);
    }

    /**
     * Adds to a matched item's remaining days when they are above 0 and replaces them otherwise.
     * For example, 5 remaining plus a 30-day purchase gives 35, while 0 or -1 remaining gives 30.
     * The item then gets status 3, which convert binds with leftStatus set because the days are
     * not negative. A car id of zero or below, an empty list or no indexOf match changes nothing.
     */
    public void renewCar(CarInfo gift) {
        if (gift.getCarId() > 0 && !ListUtils.isListEmpty(mData)) {
            int position = mData.indexOf(gift);
            if (position == -1) return;
            if (mData.get(position).getRemainingDay() > 0) {
                mData.get(position).setRemainingDay(mData.get(position).getRemainingDay() + gift.getDays());
            } else {
                mData.get(position).setRemainingDay(gift.getDays());
            }
            mData.get(position).setStatus(3);
            notifyItemChanged(position);
        }
    }

    /**
     * A false status gives a disabled can-use button with the invalid background. Otherwise
     * usedStatus chooses between an enabled used-style button and an enabled can-use button. Every
     * branch sets visibility, text, background, color and enabled state, so a recycled view
     * carries nothing over from its previous row.
     */
    private void updateButtonState(TextView tv, boolean status, boolean usedStatus) {
        if (!status) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(R.string.label_can_use);
            tv.setBackgroundResource(R.drawable.bg_my_head_invalid);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv.setEnabled(false);
        } else if (usedStatus) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(R.string.label_used);
            tv.setBackgroundResource(R.drawable.bg_btn_cancel);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF758C));
            tv.setEnabled(true);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(R.string.label_can_use);
            tv.setBackgroundResource(R.drawable.bg_my_head_use);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv.setEnabled(true);
        }
    }

    /**
     * Matches by car id rather than equals. Every row with the same id as the given car gets using
     * 1 and all other rows get 0. The whole list is rebound because any row's flag may have
     * changed. An empty list returns before any change.
     */
    public void setUsingCar(CarInfo headwearInfo) {
        if (ListUtils.isListEmpty(mData)) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            CarInfo use = mData.get(i);
            if (headwearInfo.getCarId() == use.getCarId()) {
                use.setUsing(1);
            } else {
                use.setUsing(0);
            }
        }
        notifyDataSetChanged();
    }
}
