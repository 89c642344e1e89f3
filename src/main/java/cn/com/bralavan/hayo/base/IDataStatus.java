package cn.com.bralavan.hayo.base;

import android.view.View;

/**
 * Status pages a screen can show over its content (loading, network error, no data, reload,
 * paging footer). BaseMvpActivity and BaseFragment implement it, so presenters and helpers can
 * drive any screen through this one type.
 */
public interface IDataStatus {

    void showLoading();

    void showLoading(View view);

    void showLoading(int resId, int titleId);

    void showLoading(View view, int resId, int titleId);

    void showNetworkErr();

    void showNoData();

    void showNoData(CharSequence title);

    void showNoData(int resId, CharSequence title);

    void showNoData(View view, int resId, CharSequence title);

    void showReload();

    void showReload(int resId, int retryId);

    void showReload(View view, int resId, int retryId);

    void showNoLogin();

    void showPageError(int errMsg);

    void showPageError(View view, int errMsg);

    void showPageLoading();

    void hideStatus();

    View.OnClickListener getLoadListener();

    View.OnClickListener getLoadMoreListener();

    View.OnClickListener getNoMobileLiveDataListener();
}
