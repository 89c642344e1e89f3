/*
 * Single-method callback interface with a no-argument onDismiss.
 */
package cn.com.bralavan.hayo.avroom.fragment;

public interface DismissListener {
    void onDismiss();
}
