package cn.com.bralavan.hayo.status;

import cn.com.bralavan.hayo.R;

/**
 * Status page for a failed connection; a tap retries through the screen's load listener.
 */
public class NetworkErrorFragment extends StatusFragment {

    @Override
    protected int defaultText() {
        return R.string.network_error_try_again;
    }
}
