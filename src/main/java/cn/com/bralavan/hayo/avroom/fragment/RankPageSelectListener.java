/*
 * Single-method callback that receives a selected page position as an int.
 */
package cn.com.bralavan.hayo.avroom.fragment;

public interface RankPageSelectListener {
    void onSelected(int pos);
}
