package cn.com.bralavan.hayo.mvp.presenter;

import io.reactivex.Single;

/**
 * Paging of a list: keeps the page number and asks the data source for the first page (refresh)
 * or the next one (loadMore). The page number moves only when a page arrived, so a failed load
 * can simply be retried. Pages count from 1.
 *
 * @param <T> what one page is, usually a List
 */
public class ListPresenter<T> {

    public static final int FIRST_PAGE = 1;

    private final ListDataSource<T> dataSource;
    private int page = FIRST_PAGE - 1;
    private volatile boolean loading;

    public ListPresenter(ListDataSource<T> dataSource) {
        this.dataSource = dataSource;
    }

    public Single<T> refresh() {
        return load(FIRST_PAGE);
    }

    public Single<T> loadMore() {
        return load(page + 1);
    }

    private Single<T> load(final int target) {
        return dataSource.loadData(target)
                .doOnSubscribe(d -> loading = true)
                .doOnSuccess(data -> page = target)
                .doFinally(() -> loading = false);
    }

    public Single<T> reload() {
        return refresh();
    }

    /**
     * Makes nextPage the page the next loadMore asks for (when the first page came from
     * elsewhere).
     */
    public void setPage(int nextPage) {
        page = nextPage - 1;
    }

    /**
     * Whether a page is being loaded.
     */
    public boolean isLoading() {
        return loading;
    }

    public Single<T> refreshData() {
        return refresh();
    }

    public Single<T> loadMoreData() {
        return loadMore();
    }

    /**
     * The last page that arrived, 0 before the first.
     */
    public int getPage() {
        return page;
    }

    /**
     * Loads one page. Sources implement loadData or loadPage, whichever name they use.
     */
    public interface ListDataSource<T> {

        default Single<T> loadData(int page) {
            return loadPage(page);
        }

        default Single<T> loadPage(int page) {
            return loadData(page);
        }
    }
}
