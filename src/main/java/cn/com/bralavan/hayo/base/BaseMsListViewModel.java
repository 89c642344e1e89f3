/*
 * Same paging model as BaseListViewModel, but this version holds a binding. It adds
 * RxHelper.handleSchedulers() to the chain and shows no toast on error. Callers can subscribe
 * themselves, or use the overload that binds the request to a lifecycle provider.
 */
package cn.com.bralavan.hayo.base;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.List;

public abstract class BaseMsListViewModel<V extends ViewDataBinding, D> {

    public V mBinding;

    public BaseMsListViewModel(V mBinding) {
        this.mBinding = mBinding;
    }

    public int page = 1;
    public int pageSize = 20;
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean isLode = new ObservableBoolean(false);
    public ObservableArrayList<D> data = new ObservableArrayList<>();
    public ObservableArrayList<D> loadData = new ObservableArrayList<>();
    public ObservableField<Throwable> throwable = new ObservableField<>();

    public abstract Single<ServiceResult<List<D>>> getSingle();

    public Single<List<D>> loadData(boolean isLoadMore) {
        isLode.set(isLoadMore);
        if (isLoadMore) {
            page += 1;
        } else {//下拉刷新时重置为第一页
            page = 1;
            loading.set(true);
        }
        // page and the loading flags change on the calling thread before getSingle() is
        // subscribed.
        return getSingle().compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doFinally(() -> {
                    loading.set(false);
                })
                .doOnSuccess((response) -> {
                    throwable.set(null);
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
                        loading.set(false);
                        // Undoing the increment keeps a failed load-more from skipping a page.
                        if (isLoadMore) {
                            page -= 1;
                        }
                        throwable.set(throwable1);
                    }
                });
    }

    /**
     * Subscribes with bindToLifecycle so the request ends with its owner; results and errors are
     * handled only through the observable fields.
     */
    public <E> void loadData(LifecycleProvider<E> bean, boolean isLoadMore) {
        loadData(isLoadMore).compose(bean.bindToLifecycle()).subscribe(list -> {
        }, error -> {
        });
    }

}
