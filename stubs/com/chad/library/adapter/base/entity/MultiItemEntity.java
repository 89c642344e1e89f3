/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from its callers:
 * the item of a BaseMultiItemQuickAdapter names its view type.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item that tells a multi-type adapter which row layout it takes.
 */
public interface MultiItemEntity {

    int getItemType();
}
