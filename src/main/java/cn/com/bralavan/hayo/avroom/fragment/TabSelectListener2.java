package cn.com.bralavan.hayo.avroom.fragment;

/**
 * Callback that receives the position of the selected tab.
 */
public interface TabSelectListener2 {
    void onSelected(int pos);
}
