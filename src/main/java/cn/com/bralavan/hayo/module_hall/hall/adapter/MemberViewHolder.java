/*
 * Empty BaseViewHolder subclass whose protected constructor passes a null item view to the base
 * class.
 */
package cn.com.bralavan.hayo.module_hall.hall.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

public class MemberViewHolder extends BaseViewHolder {

    protected MemberViewHolder() {
        super(null);
    }
}
