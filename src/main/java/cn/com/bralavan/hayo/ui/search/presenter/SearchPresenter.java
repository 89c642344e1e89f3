/*
 * Runs a room search through AvRoomModel and sends the outcome to the attached SearchView. The
 * request is bound to the presenter's lifecycle. Every outcome other than a successful result goes
 * through showSearchError, which checks connectivity at that moment and picks between an error
 * message with the empty state or the network-error state.
 */
package cn.com.bralavan.hayo.ui.search.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.ui.search.view.SearchView;

import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.NetworkUtils;

import java.util.List;

/**
 * 搜索页面的presenter
 *
 */

public class SearchPresenter extends BaseMvpPresenter<SearchView> {

    private void showSearchResult(List<SearchRoomInfo> search) {
        getMvpView().showRooms(search);
    }

    /**
     * Connectivity is checked only when an error arrives. While online, the message is shown and
     * then the no-data state. Offline, the message is dropped and only showNetworkErr runs.
     */
    private void showSearchError(final String error) {
        final boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(BasicConfig.INSTANCE.getAppContext());
        if (isNetworkAvailable) {
            getMvpView().showError(error);
            getMvpView().showNoData();
        } else {
            getMvpView().showNetworkErr();
        }
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle bundle) {
        super.onCreatePresenter(bundle);
    }

    @SuppressLint("CheckResult")
    public void searchRooms(String search) {
        // The callback has four branches: a throwable, a successful result, a result flagged
        // unsuccessful, and a null result with no throwable. The last falls back to the localized
        // unknown_error string, so the view always gets some outcome.
        AvRoomModel.get().roomSearch(search)
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> {
                    if (throwable != null) {
                        showSearchError(throwable.getMessage());
                    } else if (result != null && result.isSuccess()) {
                        showSearchResult(result.getData());
                    } else if (result != null && !result.isSuccess()) {
                        showSearchError(result.getError());
                    } else {
                        showSearchError(BasicConfig.INSTANCE.getString(R.string.unknown_error));
                    }
                });
    }

}
