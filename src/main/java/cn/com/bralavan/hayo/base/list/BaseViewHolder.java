package cn.com.bralavan.hayo.base.list;

import android.view.View;

/**
 * View holder of the app's CommonAdapter lists, with the same view helpers (getView, setText,
 * setGone, ...) as the quick adapters' holder it extends.
 */
public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
