package cn.com.bralavan.hayo.status;

import cn.com.bralavan.hayo.R;

/**
 * Status page for an empty list or result: an image and a message.
 */
public class NoDataFragment extends StatusFragment {

    @Override
    protected int defaultImage() {
        return R.mipmap.ic_common_no_data;
    }

    @Override
    protected int defaultText() {
        return R.string.no_data;
    }
}
