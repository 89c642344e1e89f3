package cn.com.bralavan.hayo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

/**
 * Container of a list page with a paging footer (the child R.id.loading_more sits in it): the
 * footer shows a spinner while the next page loads, or an error text that retries on tap, and is
 * hidden again a moment after the page arrived.
 */
public class StatusLayout extends FrameLayout {

    private static final long HIDE_DELAY_MS = 300;

    /**
     * The paging footer; HideLoadMoreHandler hides it.
     */
    View loadMoreView;
    private ProgressBar mProgress;
    private TextView mText;
    private final HideLoadMoreHandler mHideHandler = new HideLoadMoreHandler(this);

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The footer is the layout's R.id.loading_more child when it has one, else one made here and
     * put at the bottom.
     */
    private void ensureFooter() {
        if (loadMoreView == null) {
            loadMoreView = findViewById(R.id.loading_more);
        }
        if (loadMoreView == null) {
            LinearLayout footer = new LinearLayout(getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setId(R.id.loading_more);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            loadMoreView = footer;
        }
        if (mProgress == null && loadMoreView instanceof LinearLayout) {
            LinearLayout footer = (LinearLayout) loadMoreView;
            mProgress = new ProgressBar(getContext());
            mText = new TextView(getContext());
            footer.addView(mProgress);
            footer.addView(mText);
        }
    }

    /**
     * Spinner in the footer while the next page loads.
     */
    public void showLoadingMore() {
        ensureFooter();
        mHideHandler.removeCallbacksAndMessages(null);
        loadMoreView.setVisibility(VISIBLE);
        loadMoreView.setOnClickListener(null);
        if (mProgress != null) {
            mProgress.setVisibility(VISIBLE);
            mText.setText(R.string.loading);
        }
    }

    public void showLoading() {
        showLoadingMore();
    }

    /**
     * Error text in the footer; a tap runs the retry listener.
     */
    public void showLoadMoreError(int errMsg, OnClickListener retry) {
        ensureFooter();
        mHideHandler.removeCallbacksAndMessages(null);
        loadMoreView.setVisibility(VISIBLE);
        if (mProgress != null) {
            mProgress.setVisibility(GONE);
            mText.setText(errMsg);
        }
        loadMoreView.setOnClickListener(retry);
    }

    public void showError(int errMsg, OnClickListener retry) {
        showLoadMoreError(errMsg, retry);
    }

    /**
     * Hides the footer after a short delay, so a fast page does not flash it.
     */
    public void hideLoadMore() {
        ensureFooter();
        mHideHandler.sendEmptyMessageDelayed(0, HIDE_DELAY_MS);
    }
}
