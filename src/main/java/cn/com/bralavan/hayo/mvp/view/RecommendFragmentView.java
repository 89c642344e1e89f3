package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * The recommended rooms page. The presenter's results reach the page's own callbacks through the
 * default methods; a market verify update makes the page reload.
 */
public interface RecommendFragmentView extends MvpView {

    void onItemsLoaded(List<HomeItem> items);

    void onNoData();

    void onNetworkError(String message);

    void onItemChanged(int position, int operateType, Object data);

    void onRefreshRequested();

    default void showHomeData(List<HomeItem> homeItems) {
        onItemsLoaded(homeItems);
    }

    default void showNoData() {
        onNoData();
    }

    default void showError(String msg) {
        onNetworkError(msg);
    }

    /**
     * An item changed: type is the kind of change (1 update, 2 removal).
     */
    default void onItemUpdate(int kind, int type, int position) {
        onItemChanged(position, type, null);
    }

    default void onMarketVerifyUpdate() {
        onRefreshRequested();
    }

    /**
     * Stands in for a detached page, so late results go nowhere.
     */
    class EmptyView implements RecommendFragmentView {
        @Override
        public void onItemsLoaded(List<HomeItem> items) {
        }

        @Override
        public void onNoData() {
        }

        @Override
        public void onNetworkError(String message) {
        }

        @Override
        public void onItemChanged(int position, int operateType, Object data) {
        }

        @Override
        public void onRefreshRequested() {
        }
    }
}
