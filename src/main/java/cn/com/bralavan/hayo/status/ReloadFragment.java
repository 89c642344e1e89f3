package cn.com.bralavan.hayo.status;

import android.os.Bundle;

import cn.com.bralavan.hayo.R;

/**
 * Status page after a failed load, asking for a reload; a tap reloads through the screen's load
 * listener.
 */
public class ReloadFragment extends StatusFragment {

    /**
     * @param resId   image of the page, 0 for none
     * @param retryId string of the page, 0 for the default network error text
     */
    public static ReloadFragment newInstance(int resId, int retryId) {
        ReloadFragment fragment = new ReloadFragment();
        Bundle args = args(0, resId, null);
        args.putInt("status_retry_id", retryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindPage(android.view.View root, Bundle args) {
        int retryId = args.getInt("status_retry_id");
        if (retryId != 0) {
            args.putCharSequence(KEY_TEXT, getString(retryId));
        }
        super.bindPage(root, args);
    }

    @Override
    protected int defaultText() {
        return R.string.network_error;
    }
}
