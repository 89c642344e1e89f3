package cn.com.bralavan.hayo.fragment;

/**
 * The status page base (cn.com.bralavan.hayo.status.StatusFragment) under the package name the
 * family pages import.
 */
public abstract class StatusFragment extends cn.com.bralavan.hayo.status.StatusFragment {
}
