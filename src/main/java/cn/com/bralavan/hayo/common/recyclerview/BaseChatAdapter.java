package cn.com.bralavan.hayo.common.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter of a chat list: the messages, with a header row that fetches older messages when it
 * scrolls into view (until fetchMoreEnd) and a footer row for newer ones. Subclasses make and
 * bind the message rows.
 *
 * @param <T> message type
 */
public abstract class BaseChatAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    protected final RecyclerView recyclerView;
    protected final List<T> mData;
    private LoadingFooterView headerView;
    private LoadingFooterView footerView;
    private OnFetchMoreListener fetchMoreListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean fetchEnabled = true;
    private boolean fetching;
    private boolean animate = true;

    protected BaseChatAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.mData = data;
    }

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, T item, int position);

    /**
     * View type of the message at position; all alike by default.
     */
    protected int getItemViewTypeOf(T item) {
        return 0;
    }

    public List<T> getData() {
        return mData;
    }

    public void closeLoadAnimation() {
        animate = false;
    }

    public boolean isLoadAnimationOpen() {
        return animate;
    }

    public void setHeaderView(LoadingFooterView view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void setFooterView(LoadingFooterView view) {
        footerView = view;
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headerView == null ? 0 : 1;
    }

    /**
     * Takes the load listener; one that also fetches older messages is used for that too.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (listener instanceof OnFetchMoreListener) {
            fetchMoreListener = (OnFetchMoreListener) listener;
        }
    }

    public void setOnFetchMoreListener(OnFetchMoreListener listener) {
        fetchMoreListener = listener;
    }

    public void clearData() {
        mData.clear();
        fetchEnabled = true;
        fetching = false;
        notifyDataSetChanged();
    }

    /**
     * Older messages arrived (oldest first): they go on top, and more may be fetched.
     */
    public void fetchMoreComplete(List<T> older) {
        fetching = false;
        addOnTop(older);
    }

    /**
     * The last older messages arrived; with noMore, no further fetch is made.
     */
    public void fetchMoreEnd(List<T> older, boolean noMore) {
        fetching = false;
        fetchEnabled = !noMore;
        addOnTop(older);
    }

    private void addOnTop(List<T> older) {
        if (headerView != null) {
            headerView.setStatus(fetchEnabled ? LoadingFooterView.STATUS_DEFAULT : LoadingFooterView.STATUS_END);
        }
        if (older != null && !older.isEmpty()) {
            mData.addAll(0, older);
        }
        notifyDataSetChanged();
    }

    /**
     * Adapter position of the newest message (the last data row).
     */
    public int getBottomDataPosition() {
        return getHeaderLayoutCount() + mData.size() - 1;
    }

    /**
     * Redraws the message at index dataIndex of the data.
     */
    public void notifyDataItemChanged(int dataIndex) {
        notifyItemChanged(getHeaderLayoutCount() + dataIndex);
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        int index = position - getHeaderLayoutCount();
        if (index >= mData.size()) {
            return TYPE_FOOTER;
        }
        return getItemViewTypeOf(mData.get(index));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            LoadingFooterView row = viewType == TYPE_HEADER ? headerView : footerView;
            View view = row.createView(parent.getContext());
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            // The header came into view: older messages are fetched.
            if (fetchEnabled && !fetching && fetchMoreListener != null && !mData.isEmpty()) {
                fetching = true;
                headerView.setStatus(LoadingFooterView.STATUS_LOADING);
                recyclerView.post(fetchMoreListener::onFetchMoreRequested);
            }
            headerView.bind(holder.itemView);
            return;
        }
        if (type == TYPE_FOOTER) {
            footerView.bind(holder.itemView);
            if (loadMoreListener != null) {
                recyclerView.post(loadMoreListener::onLoadMoreRequested);
            }
            return;
        }
        int index = position - getHeaderLayoutCount();
        onBindItemViewHolder((VH) holder, mData.get(index), index);
    }

    /**
     * Asks for older messages.
     */
    public interface OnFetchMoreListener {
        void onFetchMoreRequested();
    }

    /**
     * Asks for newer messages.
     */
    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
