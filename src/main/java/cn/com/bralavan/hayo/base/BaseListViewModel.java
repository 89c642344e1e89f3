/*
 * Pages a list for data binding. loadData(false) goes back to page 1 and replaces data;
 * loadData(true) advances the page and appends. The flags, the latest page and the last error are
 * exposed as observables. page is updated before getSingle() is called, so a subclass can read
 * page and pageSize there. The refresh and load-more listeners subscribe and ignore the results,
 * relying on these side effects.
 */
package cn.com.bralavan.hayo.base;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.List;

public abstract class BaseListViewModel<D> {

    public int page = 1;
    public int pageSize = 20;
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean isLode = new ObservableBoolean(false);
    public ObservableArrayList<D> data = new ObservableArrayList<>();
    public ObservableArrayList<D> loadData = new ObservableArrayList<>();
    public ObservableField<Throwable> throwable = new ObservableField<>();
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> {
        // Errors are swallowed here; they still reach the toast and throwable through doOnError.
        loadData(false).subscribe(list -> {
        }, e -> {
        });
    };
    public BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> {
        loadData(true).subscribe(list -> {
        }, e -> {
        });
    };

    public abstract Single<ServiceResult<List<D>>> getSingle();

    /**
     * A failed load-more steps page back so a retry requests the same page, e.g. 2 becomes 3 on
     * request and 2 again on error. loading is raised only on refresh, but it is cleared on every
     * finish.
     */
    public Single<List<D>> loadData(boolean isLoadMore) {
        isLode.set(isLoadMore);
        if (isLoadMore) {
            page += 1;
        } else {//下拉刷新时重置为第一页
            page = 1;
            loading.set(true);
        }
        return getSingle().compose(RxHelper.handleBeanData())
                .doFinally(() -> {
                    loading.set(false);
                })
                .doOnSuccess((response) -> {
                    throwable.set(null);
                    // loadData holds only the most recent page, while data accumulates across
                    // load-more calls.
                    loadData.clear();
                    loadData.addAll(response);
                    if (!isLoadMore) {//非加载更多时，刷新数据，即清空列表
                        data.clear();
                    }
                    data.addAll(response);

                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable1) throws Exception {
                        ToastUtil.show(BasicConfig.INSTANCE.getAppContext(), throwable1.getMessage());
                        loading.set(false);
                        if (isLoadMore) {
                            page -= 1;
                        }
                        throwable.set(throwable1);
                    }
                });
    }

}
