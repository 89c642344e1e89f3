/*
 * Wraps a RecyclerView in a SwipeRefreshLayout, drives it from an IRecyclerListener and keeps the
 * paging state. setRecyclerListener installs the adapter and layout manager and starts the first
 * load. The refresh gesture and a scroll that reaches the bottom both go through load, whose
 * result either replaces or extends the adapter's data. An empty view stacked over the list is
 * shown or hidden after each result. setRecyclerListener must run before any load has a listener
 * to call.
 */
package cn.com.bralavan.hayo.base.list;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

/**
 * A pull-to-refresh list that pages by itself: the page supplies adapter, layout manager and the
 * load of one page through IRecyclerListener; pages are loaded from 1 on refresh and the next one
 * when the list is scrolled to its end, until a page comes back shorter than the page size. Loads
 * end with the owner's lifecycle. An empty first page shows the page's empty image and text.
 *
 * @param <E> lifecycle event type of the owner (activity or fragment)
 */
public class RefreshRecyclerView<E, T, VH extends BaseViewHolder> extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final LinearLayout emptyView;
    private final ImageView emptyImage;
    private final TextView emptyText;
    private IRecyclerListener<T, VH> listener;
    private LifecycleProvider<E> lifecycle;
    private CommonAdapter<T, VH> adapter;
    /**
     * Items asked for per page; a page shorter than this marks the end of the list.
     */
    private int pageSize = 20;
    /**
     * Last page that loaded successfully, 0 before any.
     */
    private int page;
    private boolean loading;
    private boolean noMore;
    /**
     * Counter of started loads: a result is applied only while its id still matches, so when a
     * refresh starts during a pending loadMore, the older reply is dropped.
     */
    private int loadId;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyImage = new ImageView(context);
        emptyText = new TextView(context);
        emptyView.addView(emptyImage);
        emptyView.addView(emptyText);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(this::onRefreshList);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires on downward scrolls only once the list cannot scroll further down;
                // loadMore's guards stop repeat calls while a load runs.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The adapter of the list, for notifying changes made to its items.
     */
    public CommonAdapter<T, VH> getWrapper() {
        return adapter;
    }

    /**
     * Takes the page's adapter and layout manager and loads the first page.
     */
    public void setRecyclerListener(IRecyclerListener<T, VH> listener, LifecycleProvider<E> lifecycle) {
        this.listener = listener;
        this.lifecycle = lifecycle;
        this.adapter = listener.createAdapter(getContext());
        RecyclerView.LayoutManager manager = listener.createLayoutManager();
        // A null layout manager from the page falls back to a vertical LinearLayoutManager.
        recyclerView.setLayoutManager(manager != null ? manager : new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        onRefreshList();
    }

    public void onRefreshList() {
        if (listener == null) {
            return;
        }
        // A refresh clears noMore so paging can start again, and it skips the loading check, so it
        // may overtake a pending load.
        noMore = false;
        load(1);
    }

    private void loadMore() {
        if (listener == null || loading || noMore) {
            return;
        }
        load(page + 1);
    }

    private void load(final int target) {
        loading = true;
        final int id = ++loadId;
        if (target == 1) {
            refreshLayout.setRefreshing(true);
        }
        listener.getSingle(target, pageSize)
                .compose(lifecycle.<List<T>>bindToLifecycle())
                .subscribe((data, throwable) -> {
                    if (id != loadId) {
                        return;
                    }
                    loading = false;
                    refreshLayout.setRefreshing(false);
                    if (throwable != null) {
                        // Errors keep page and noMore as they were, so the next bottom scroll
                        // retries the same page; the empty view appears only when the first page
                        // failed with nothing shown.
                        if (target == 1 && adapter.getItemCount() == 0) {
                            showEmpty();
                        }
                        return;
                    }
                    page = target;
                    // A null page or one shorter than pageSize ends paging: with pageSize 20, a
                    // page of 20 allows another load and a page of 19 does not.
                    noMore = data == null || data.size() < pageSize;
                    if (target == 1) {
                        adapter.setNewData(data);
                    } else {
                        adapter.addData(data);
                    }
                    if (adapter.getItemCount() == 0) {
                        showEmpty();
                    } else {
                        emptyView.setVisibility(GONE);
                    }
                });
    }

    private void showEmpty() {
        emptyImage.setImageResource(listener.getEmptyResId());
        emptyText.setText(listener.getEmptyTips());
        emptyView.setVisibility(VISIBLE);
    }
}
