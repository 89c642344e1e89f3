package com.dratavan.xchat_android_core.base.listener;

import android.view.View;

/**
 * Click on one item of a list: the clicked view, its adapter position and the item's data.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T data);
}
