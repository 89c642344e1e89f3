/*
 * Wraps one entry for a multi-type adapter list: the type given at construction is what
 * getItemType reports, while the payload and span size are set afterwards.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MagicBangItem<T> implements MultiItemEntity {

    private int itemType;
    private T data;
    public int spanSize;


    public MagicBangItem(int itemType) {
        this.itemType = itemType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
