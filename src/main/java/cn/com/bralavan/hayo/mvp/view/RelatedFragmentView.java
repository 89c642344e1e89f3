/*
 * Contract for the related rooms page: presenters call showItems, which sends a null or empty list
 * to showEmptyState and any other list to onItemsLoaded; EmptyRelatedFragmentView ignores both
 * after the page detaches.
 */
package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * The related rooms page.
 */
public interface RelatedFragmentView extends MvpView {

    void onItemsLoaded(List<HomeItem> adsList);

    void showEmptyState();

    /**
     * Null and empty are treated alike, so onItemsLoaded never gets an empty list through this
     * path.
     */
    default void showItems(List<HomeItem> items) {
        if (items == null || items.isEmpty()) {
            showEmptyState();
        } else {
            onItemsLoaded(items);
        }
    }

    default void hideLoading() {
    }

    /**
     * Stands in for a detached page, so late results go nowhere.
     */
    class EmptyRelatedFragmentView implements RelatedFragmentView {
        @Override
        public void onItemsLoaded(List<HomeItem> adsList) {
        }

        @Override
        public void showEmptyState() {
        }
    }
}
