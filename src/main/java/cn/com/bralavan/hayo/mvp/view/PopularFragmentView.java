package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.base.MvpView;
import java.util.List;

/**
 * The popular rooms page.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface PopularFragmentView extends MvpView {

    void showNoData();

    default void showEmpty() {
    }

    default void showError(String msg) {
    }

    default void showHomeData(List<HomeItem> homeItems) {
    }

    default void showHomeItems(Object arg0) {
    }

    default void showMoreHomeData(List<HomeItem> homeItems) {
    }

    default void showNoMoreData() {
    }

    /**
     * Stands in for a detached screen, so late results go nowhere.
     */
    class EmptyView implements PopularFragmentView {
        @Override
        public void showNoData() {
        }
    }
}
