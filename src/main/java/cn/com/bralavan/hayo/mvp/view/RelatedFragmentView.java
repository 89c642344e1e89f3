package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.base.MvpView;
import java.util.List;

/**
 * The related rooms page.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface RelatedFragmentView extends MvpView {

    default void hideLoading() {
    }

    default void showItems(List<HomeItem> items) {
    }

    /**
     * Stands in for a detached screen, so late results go nowhere.
     */
    class EmptyRelatedFragmentView implements RelatedFragmentView {
    }
}
