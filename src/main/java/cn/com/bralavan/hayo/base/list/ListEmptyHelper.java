package cn.com.bralavan.hayo.base.list;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * The usual empty state of the lists: the common no-data image and text.
 */
public final class ListEmptyHelper {

    private ListEmptyHelper() {
    }

    public static int getEmptyResId(IRecyclerListener<?, ?> listener) {
        return R.mipmap.ic_common_no_data;
    }

    public static String getEmptyTips(IRecyclerListener<?, ?> listener) {
        return BasicConfig.INSTANCE.getString(R.string.no_data);
    }
}
