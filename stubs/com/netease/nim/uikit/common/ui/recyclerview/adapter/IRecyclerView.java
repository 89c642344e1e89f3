/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

/** What item listeners may ask of the kit's adapters. */
public interface IRecyclerView {
    int getHeaderLayoutCount();

    int getViewType(int position);

    void remove(int position);

    void notifyDataItemChanged(int dataIndex);
}
