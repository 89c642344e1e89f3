/*
 * Prize record row adapter that lets the base class bind each item, then shows either the time
 * view or the gold view depending on a mode fixed at construction.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.bindadapter.BindingViewHolder;

import com.dratavan.xchat_android_core.room.bean.PrizeInfo;

public class BoxRecordAdapter extends BaseAdapter<PrizeInfo> {

    /**
     * True for the time-sorted list, false for the worth-sorted list, as chosen by whoever builds
     * the adapter.
     */
    private boolean timeMode;

    public BoxRecordAdapter(int layoutId, int bindingVariable, boolean timeMode) {
        super(layoutId, bindingVariable);
        this.timeMode = timeMode;
    }

    @Override
    protected void convert(BindingViewHolder helper, PrizeInfo item) {
        super.convert(helper, item);
        // Both views are set in each branch, because recycled holders may keep the other mode's
        // visibility.
        if (timeMode) {
            helper.setGone(R.id.tv_time, true);
            helper.setGone(R.id.tv_gold, false);
        }else {
            helper.setGone(R.id.tv_time, false);
            helper.setGone(R.id.tv_gold, true);
        }
    }
}
