/*
 * Data-binding setters for list screens. One feeds a RecyclerView's BaseAdapter with data and
 * drives its load-more state. The other attaches a SwipeRefreshLayout refresh listener.
 */
package cn.com.bralavan.hayo.bindadapter;

import android.databinding.BindingAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class RvAdapter {
    @BindingAdapter(requireAll = false, value = {"date", "newData", "isLode", "error", "pageSize", "loadMoreListener"})
    public static <T> void bindRvData(RecyclerView view,
                                       List<T> data,
                                       List<T> newData,
                                       boolean isLode, Throwable error,
                                       int pageSize,
                                       BaseQuickAdapter.RequestLoadMoreListener listener){
        // The cast requires the RecyclerView's adapter to be a BaseAdapter set before this binding
        // runs.
        BaseAdapter<T> adapter = (BaseAdapter<T>) view.getAdapter();

        if (listener != null) {
            adapter.setOnLoadMoreListener(listener, view);
        }
        // setNewData replaces the whole list every time, so data must hold all loaded items and
        // not just the latest page.
        adapter.setNewData(data);
        if (error != null) {
            adapter.loadMoreFail();
        } else {
            // With pageSize 20, a newData of 12 items or a null newData ends loading, while
            // exactly 20 items keeps it open. isLode then only decides whether the current load is
            // marked complete.
            if (newData == null || newData.size() < pageSize) {
                adapter.loadMoreEnd(true);
            }else {
                if(isLode) adapter.loadMoreComplete();
            }
        }
    }

    @BindingAdapter(requireAll = false, value = "refreshAction")
    public static void refresh(SwipeRefreshLayout view, SwipeRefreshLayout.OnRefreshListener listener){
        view.setOnRefreshListener(listener);
    }
}
