/*
 * Adapts a list of items to a RecyclerView with a single item layout. onCreateViewHolder inflates
 * the layout into a BaseViewHolder, and onBindViewHolder hands each holder and its item to the
 * subclass's convert before wiring the click listeners. mData is the only backing store:
 * setNewData replaces it with a full refresh, and addData appends and notifies just the inserted
 * range. getData hands out the live list itself, so changes made through it need a notify call
 * from the caller.
 */
package cn.com.bralavan.hayo.base.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One-layout list adapter of the RefreshRecyclerView pages: subclasses bind an item in convert.
 * Item taps and taps on the child views named by addChildClickIds go to their listeners with the
 * holder, the position and the item.
 */
public abstract class CommonAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected final int mLayoutResId;
    protected final List<T> mData = new ArrayList<>();
    private final List<Integer> childClickIds = new ArrayList<>();
    private OnItemClickListener<T, VH> onItemClickListener;
    private OnItemChildClickListener<T, VH> onItemChildClickListener;

    public CommonAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public CommonAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        if (data != null) {
            mData.addAll(data);
        }
    }

    protected abstract void convert(VH helper, T item);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent when a view is first created, so mContext is null
        // until a row has been created.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position) {
        final T item = mData.get(position);
        convert(holder, item);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so a row shifted
            // by later inserts reports its current index; NO_POSITION, a row being removed, is
            // ignored.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(holder, mData.get(pos), pos);
            }
        });
        // Only ids registered through addChildClickIds before a row is bound get listeners on that
        // row; ids the layout lacks are skipped.
        for (int id : childClickIds) {
            View child = holder.getView(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (onItemChildClickListener != null && pos != RecyclerView.NO_POSITION) {
                        onItemChildClickListener.onItemChildClick(holder, pos, mData.get(pos), getItemViewType(pos));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing, e.g. getItem(-1) or getItem(size).
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // Null or empty input returns early so no empty insert range is notified; adding 3 items
        // to 10 notifies start 10, count 3.
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public CommonAdapter<T, VH> addChildClickIds(int... ids) {
        for (int id : ids) {
            childClickIds.add(id);
        }
        return this;
    }

    public CommonAdapter<T, VH> setOnItemClickListener(OnItemClickListener<T, VH> listener) {
        onItemClickListener = listener;
        return this;
    }

    public CommonAdapter<T, VH> setOnItemChildClickListener(OnItemChildClickListener<T, VH> listener) {
        onItemChildClickListener = listener;
        return this;
    }

    public interface OnItemClickListener<T, VH> {
        void onItemClick(VH holder, T item, int position);
    }

    public interface OnItemChildClickListener<T, VH> {
        void onItemChildClick(VH holder, int position, T data, int viewType);
    }
}
