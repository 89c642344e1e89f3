package cn.com.bralavan.hayo.base.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import io.reactivex.Single;

import java.util.List;

/**
 * What a RefreshRecyclerView page supplies: its adapter and layout manager, the load of one page
 * (page from 1, pageSize items), and the image and text of its empty state.
 */
public interface IRecyclerListener<T, VH extends BaseViewHolder> {

    Single<List<T>> getSingle(int page, int pageSize);

    CommonAdapter<T, VH> createAdapter(Context context);

    RecyclerView.LayoutManager createLayoutManager();

    default int getEmptyResId() {
        return ListEmptyHelper.getEmptyResId(this);
    }

    default String getEmptyTips() {
        return ListEmptyHelper.getEmptyTips(this);
    }
}
