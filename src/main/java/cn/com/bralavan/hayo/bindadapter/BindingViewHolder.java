package cn.com.bralavan.hayo.bindadapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Quick adapter view holder of data-bound rows: getBinding returns the binding BaseAdapter put
 * on the row view, or null for a row that is not a data binding layout.
 */
public class BindingViewHolder extends BaseViewHolder {

    public BindingViewHolder(View view) {
        super(view);
    }

    public ViewDataBinding getBinding() {
        return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
    }
}
