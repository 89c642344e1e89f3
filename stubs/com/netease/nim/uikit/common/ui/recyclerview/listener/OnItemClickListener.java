/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.common.ui.recyclerview.listener;

import android.view.View;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.IRecyclerView;

/** Clicks on rows and on views inside rows of the kit's lists. */
public abstract class OnItemClickListener {
    public abstract void onItemClick(IRecyclerView adapter, View view, int position);

    public void onItemLongClick(IRecyclerView adapter, View view, int position) {
    }

    public void onItemChildClick(IRecyclerView adapter, View view, int position) {
    }
}
