package cn.com.bralavan.hayo.common.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The row a BaseChatAdapter shows at the top while older items are fetched (and at the bottom
 * while newer ones load): a small spinner, hidden when there is nothing to load.
 */
public class LoadingFooterView {

    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_END = 2;

    private int status = STATUS_DEFAULT;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    View createView(Context context) {
        FrameLayout row = new FrameLayout(context);
        ProgressBar progress = new ProgressBar(context);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        row.addView(progress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        row.setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    void bind(View row) {
        row.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        row.getLayoutParams().height = status == STATUS_LOADING
                ? android.view.ViewGroup.LayoutParams.WRAP_CONTENT : 0;
    }
}
