/*
 * A generic BaseQuickAdapter that binds items through data binding. getItemView inflates each row
 * as a binding and keeps it on the root view, and convert assigns the item to the variable id brid
 * and binds at once. A layout that is not a data-binding layout falls back to the superclass's
 * plain inflation.
 */
package cn.com.bralavan.hayo.bindadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class BaseAdapter<T> extends BaseQuickAdapter<T, BindingViewHolder> {
    /**
     * The binding variable id that convert assigns each item to. It must match a variable declared
     * in the row layout.
     */
    private int brid;
    @Nullable
    private int[] clickIds;

    public BaseAdapter(@LayoutRes int layoutResId, int brid) {
        this(layoutResId, brid, null);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding =
                DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // DataBindingUtil.inflate returns null for a layout without data-binding markup, and the
        // ordinary view is used instead.
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        // The binding is kept on the root view under this id so it can be retrieved from the item
        // view later.
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }


    public BaseAdapter(@LayoutRes int layoutResId, int brid, @Nullable int[] clickIds) {
        super(layoutResId);
        this.clickIds = clickIds;
        this.brid = brid;
    }

    @Override
    protected void convert(BindingViewHolder helper, T item) {
        ViewDataBinding binding = helper.getBinding();
        binding.setVariable(brid, item);
        // This forces the binding to run now rather than on the next frame, so a recycled row
        // never shows the previous item's values.
        binding.executePendingBindings();
    }
}
