package cn.com.bralavan.hayo.mvp.roomview;

/**
 * Lets a page of the main rooms page tell its host whether it is visible; the host keeps its
 * check state in step with it.
 */
public interface MainFragmentCallback {

    void setCheckStatus(boolean status);

    default void onFragmentVisible(boolean visible) {
        setCheckStatus(visible);
    }
}
