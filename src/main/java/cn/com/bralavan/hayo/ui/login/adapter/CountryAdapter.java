/*
 * Shows CountryInfo items in a list by passing a layout id and an empty-view resource id to
 * BaseAdapter; convert adds nothing to the base binding.
 */
package cn.com.bralavan.hayo.ui.login.adapter;

import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.bindadapter.BindingViewHolder;

import com.dratavan.xchat_android_core.home.bean.CountryInfo;

public class CountryAdapter extends BaseAdapter<CountryInfo>{
    public CountryAdapter(int layoutId, int emptyResId) {
        super(layoutId, emptyResId);
    }

    @Override
    protected void convert(BindingViewHolder holder, CountryInfo item) {
        super.convert(holder, item);
    }
}
