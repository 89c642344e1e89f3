package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.base.MvpView;
import java.util.List;

/**
 * The recommended rooms page.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface RecommendFragmentView extends MvpView {

    void showNoData();

    default void onItemUpdate(int arg0, int arg1, int position) {
    }

    default void onMarketVerifyUpdate() {
    }

    default void showError(String msg) {
    }

    default void showHomeData(List<HomeItem> homeItems) {
    }

    /**
     * Stands in for a detached screen, so late results go nowhere.
     */
    class EmptyView implements RecommendFragmentView {
        @Override
        public void showNoData() {
        }
    }
}
