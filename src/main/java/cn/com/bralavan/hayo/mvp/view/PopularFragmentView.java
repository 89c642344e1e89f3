package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * The popular rooms page, first page and more pages. The presenter's results reach the page's
 * own callbacks through the default methods.
 */
public interface PopularFragmentView extends MvpView {

    void onItemsLoaded(List<HomeItem> items);

    void onMoreItemsLoaded(List<HomeItem> items);

    void onNoData();

    void onNetworkError(String message);

    void onLoadMoreEnd();

    default void showHomeData(List<HomeItem> homeItems) {
        onItemsLoaded(homeItems);
    }

    default void showMoreHomeData(List<HomeItem> homeItems) {
        onMoreItemsLoaded(homeItems);
    }

    default void showEmpty() {
        onNoData();
    }

    default void showNoData() {
        onNoData();
    }

    default void showError(String msg) {
        onNetworkError(msg);
    }

    default void showNoMoreData() {
        onLoadMoreEnd();
    }

    default void showHomeItems(Object items) {
    }

    /**
     * Stands in for a detached page, so late results go nowhere.
     */
    class EmptyView implements PopularFragmentView {
        @Override
        public void onItemsLoaded(List<HomeItem> items) {
        }

        @Override
        public void onMoreItemsLoaded(List<HomeItem> items) {
        }

        @Override
        public void onNoData() {
        }

        @Override
        public void onNetworkError(String message) {
        }

        @Override
        public void onLoadMoreEnd() {
        }
    }
}
