package cn.com.bralavan.hayo.base;

/**
 * The set-up steps a screen runs in order once its view exists: find the views, set their
 * listeners, then load and bind the first data.
 */
public interface IAcitivityBase {

    void onFindViews();

    void onSetListener();

    /**
     * First load and binding; nothing by default.
     */
    default void initiate() {
    }
}
