/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from its callers: a
 * layout around one content view that refreshes on a pull down and loads more on a pull up.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * The content is the child from the layout file. While it cannot scroll further up, a pull down
 * past the trigger distance starts a refresh; while it cannot scroll further down, a pull up
 * starts a load. A spinner shows at the top or bottom until finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final int touchSlop;
    private final int triggerDistance = DensityUtil.dp2px(60);
    /**
     * Plain ProgressBar views stand in for the header and footer in this stub. The library draws
     * these with RefreshHeader and RefreshFooter views, which a caller can set or which default
     * creators supply.
     */
    private final ProgressBar headerSpinner;
    private final ProgressBar footerSpinner;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSetByUser;
    private int state = STATE_NONE;

    private float downY;
    private boolean dragging;
    private float dragOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int size = DensityUtil.dp2px(30);
        headerSpinner = new ProgressBar(context);
        headerSpinner.setVisibility(GONE);
        footerSpinner = new ProgressBar(context);
        footerSpinner.setVisibility(GONE);
        addView(headerSpinner, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(footerSpinner, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** The content: the first child that is not one of the spinners. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerSpinner && child != footerSpinner) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The spinners draw above the content.
        headerSpinner.bringToFront();
        footerSpinner.bringToFront();
    }

    // ---- listeners and switches ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // A load-more listener turns the pull up on, unless the caller decided otherwise.
        if (!loadMoreSetByUser) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByUser = true;
        enableLoadMore = enabled;
        return this;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    // ---- refresh and load ----

    /** Starts a refresh after delayed ms, as if the user had pulled; false when one cannot start. */
    @Override
    public boolean autoRefresh(int delayed) {
        if (state != STATE_NONE || !enableRefresh) {
            return false;
        }
        // In this stub the delayed start shows the spinner and offsets the content in one jump,
        // whereas the library first animates the header pulling down.
        postDelayed(this::startRefresh, Math.max(0, delayed));
        return true;
    }

    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    private void startRefresh() {
        if (state != STATE_NONE) {
            return;
        }
        state = STATE_REFRESHING;
        headerSpinner.setVisibility(VISIBLE);
        moveContent(triggerDistance);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (state != STATE_NONE) {
            return;
        }
        state = STATE_LOADING;
        footerSpinner.setVisibility(VISIBLE);
        moveContent(-triggerDistance);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        // Here the spinner goes and the content snaps back in one step, whereas the library plays
        // the header's finish and an animated rebound.
        postDelayed(() -> {
            if (state == STATE_REFRESHING) {
                state = STATE_NONE;
                headerSpinner.setVisibility(GONE);
                moveContent(0);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        // As with refresh, the footer and content return at once here, without the library's
        // rebound animation.
        postDelayed(() -> {
            if (state == STATE_LOADING) {
                state = STATE_NONE;
                footerSpinner.setVisibility(GONE);
                moveContent(0);
            }
        }, Math.max(0, delayed));
        return this;
    }

    private void moveContent(float offset) {
        dragOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    // ---- touch ----

    private boolean canPullDown() {
        View content = getContent();
        return enableRefresh && state == STATE_NONE && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = getContent();
        return enableLoadMore && state == STATE_NONE && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the pull feels resisted.
                float offset = (ev.getY() - downY) / 2;
                if (offset > 0 && !enableRefresh || offset < 0 && !enableLoadMore) {
                    offset = 0;
                }
                moveContent(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (dragOffset >= triggerDistance) {
                    startRefresh();
                } else if (dragOffset <= -triggerDistance) {
                    startLoadMore();
                } else {
                    moveContent(0);
                }
                return true;
            default:
                return true;
        }
    }
}
